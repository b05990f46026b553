/*
 * Handles inbound String messages on device connections. It keeps live channels in a static group
 * that NettyUtils.getChannel searches by IP, and counts 36-character heartbeats per IP in Redis so
 * it can request device status from time to time. Each button field reading 01 starts a press. A
 * press is guarded by a per-button Redis flag and saved as a LampLog, with its box code resolved
 * through a cached Redis hash. The matching light is switched on and the button released through
 * NettyUtils, and the box code is passed to buttonService, which runs the box's call workflow.
 */
package com.dorvevel.Netty;

import com.dorvevel.basicdata.domain.Box;
import com.dorvevel.basicdata.domain.LampLog;
import com.dorvevel.basicdata.repository.BoxRepository;
import com.dorvevel.basicdata.repository.LampLogRepository;
import com.dorvevel.basicdata.service.dto.BoxDto;
import com.dorvevel.basicdata.service.dto.BoxQueryCriteria;
import com.dorvevel.basicdata.service.impl.BoxServiceImpl;
import com.dorvevel.basicdata.service.impl.LampLogServiceImpl;
import com.dorvevel.basicdata.service.mapstruct.BoxMapper;
import com.dorvevel.domain.Log;
import com.dorvevel.exception.handler.ApiResult;
import com.dorvevel.service.impl.LogServiceImpl;
import com.dorvevel.utils.RedisUtils;
import com.dorvevel.utils.SpringContextHolder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.net.InetSocketAddress;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

//入站消息处理：管理客户端连接，接收设备心跳，并根据按钮状态点亮灯、触发业务接口。
@Slf4j
public class ServerListenerHandler extends SimpleChannelInboundHandler<String> {
    //连接到服务器的客户端信息（由GlobalEventExecutor.INSTANCE提供）。
    public static final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    //针对客户端新建的监听

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        String ip = ((InetSocketAddress)ctx.channel().remoteAddress()).getAddress().getHostAddress();
        log.info("有新的连接：[{}]",ip);
        // This channel is not in clients yet, so any match is an older connection from the same
        // IP.
        Channel lastClient = NettyUtils.getChannel(ip);
        if (lastClient != null) {
            log.info("当前IP有旧的连接,移除旧的的连接：[{}]",ip);
            // Removing the old channel before closing it keeps getChannel from returning it. The
            // close also triggers handlerRemoved for that channel, and removing a channel that is
            // already gone does nothing.
            clients.remove(lastClient);
            lastClient.close();
        }
        // From this point, NettyUtils commands for this IP are written to this channel.
        clients.add(ctx.channel());
    }

    /**
     * 接收到客户端的消息进行处理
     * @param ctx 服务端连接上下文
     * @param content 客户端给的心跳content
     */
    //由于使用了SimpleChannelInboundHandler类，该方法会在接收到消息时被自动调用。如果消息的长度为36，则会进行一系列的处理操作。
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String content) {
        String ip = ((InetSocketAddress)ctx.channel().remoteAddress()).getAddress().getHostAddress();
        // Each device IP has its own heartbeat counter under "TCP" plus the IP text.
        String key = "TCP"+ip;
        // Only 36-character messages are treated as heartbeats; all other messages are only
        // logged.
        if (content.length() == 36) {
            RedisUtils redisUtils = SpringContextHolder.getBean(RedisUtils.class);
            int time = (int)redisUtils.get(key,10);
            if (time >= 10000) {
                time = 10;
            }
            // Example: if the count read starts at 10, reads 10 to 15 send nothing, 16 sends the
            // status request, then 24, 32 and so on. When the count read reaches 10000, it is
            // replaced by 10 and 11 is stored, so the cycle starts again.
            redisUtils.set(key,time+1);

            //心跳计数从10开始，每8次读取一次设备状态
            if(time%8==0){
                // The frame joins to "000000000006010300010008", which writeToClient matches and
                // sends only once. The null log id keeps its result out of Redis.
                StringBuffer buff = new StringBuffer();
                buff.append("0000");
                buff.append("0000");
                buff.append("0006");
                buff.append("01");
                buff.append("03");
                buff.append("0001");
                buff.append("0008");
                // 获取设备状态
                NettyUtils.writeToClient(null,buff.toString(),ctx.channel(),"读取设备状态");
            }
            log.info("心跳内容"+content);

            // Four two-character fields at offsets 16 to 23. Each field equal to "01" starts a
            // press for button n paired with light n. Several can be "01" in one heartbeat, and
            // they are handled one after another on this thread.
            String bt1 = content.substring(16, 18);
            String bt2 = content.substring(18, 20);
            String bt3 = content.substring(20, 22);
            String bt4 = content.substring(22, 24);

            // 按钮被按下
            if ("01".equals(bt1)) {
                ClickButton( redisUtils,content,ip,NettyUtils.button_1,NettyUtils.light_1);
            }
            if ("01".equals(bt2)) {
                ClickButton( redisUtils,content,ip,NettyUtils.button_2,NettyUtils.light_2);
            }
            if("01".equals(bt3)){
                ClickButton( redisUtils,content,ip,NettyUtils.button_3,NettyUtils.light_3);
            }
            if("01".equals(bt4)){
                ClickButton( redisUtils,content,ip,NettyUtils.button_4,NettyUtils.light_4);
            }
        }else{
            log.info("其他消息内容"+content);
        }
    }

    /**
     * 根据按钮点亮灯、和触发业务接口
     * @param redisUtils
     * @param content
     * @param ip
     * @param ButtonCode
     * @param LightCode
     */
    public void ClickButton( RedisUtils redisUtils, String content,String ip,String ButtonCode,String LightCode){
        //盒子key
        log.info(ButtonCode + "按钮 被按下");
        // One guard key per device and button, for example "TCP" + ip + "0002".
        String bt_key = "TCP" + ip + ButtonCode;
        // A true flag means an earlier press of this button is still being handled, so a repeated
        // "01" in later heartbeats is ignored until the flag is set back to false at the end of
        // this method.
        boolean eq = (boolean) redisUtils.get(bt_key,false);
        if(eq){
            log.error("{}正在执行...",bt_key);
            return;
        }
        // The flag is raised before any other work so overlapping heartbeats skip this button. The
        // final reset to false is written without the 120L argument.
        redisUtils.set(bt_key,true,120L);

        LampLogRepository lampLogRepository = SpringContextHolder.getBean(LampLogRepository.class);
        LampLogServiceImpl lampLogService = SpringContextHolder.getBean(LampLogServiceImpl.class);
        BoxRepository boxRepository = SpringContextHolder.getBean(BoxRepository.class);
        LampLog lampLog = new LampLog();
        lampLog.setIp(ip);
        lampLog.setButtonCode(ButtonCode);
        lampLog.setRequestContent(content);
        lampLog.setReturnState(ButtonCode+"被按下");
        log.info("ButtonBoxCode:" + ip+ButtonCode + "====");
        // The field is the IP followed by the button code, and appending "" turns the returned
        // Object into text.
        Object buttonBoxCode = redisUtils.hget("ButtonBoxCode", ip+ButtonCode, "")+"";
        if("".equals(buttonBoxCode)){
            log.info("ButtonBoxCode为空:" + ip+ButtonCode + "====");
            // On a miss, every box is loaded and stored under its IP followed by its lamp code. A
            // later hit therefore needs a box whose lamp code equals the button code, for example
            // ip + "0002". The value read again becomes the box code.
            List<Box> boxAllData = boxRepository.getBoxAllData();
            for (Box box : boxAllData) {
                redisUtils.hset("ButtonBoxCode", box.getIP()+box.getLampCode(), box.getCode(), 60L);
            }
            lampLog.setButtonBox(redisUtils.hget("ButtonBoxCode", ip+ButtonCode, "")+"");
            log.info("ButtonBoxCode重新从redis获取:" + ip+ButtonCode + "====lampLog"+lampLog.getButtonBox()+"是否正确");
        }else{
            log.info("ButtonBoxCode不为空:" + buttonBoxCode.toString() + "====");
            lampLog.setButtonBox(buttonBoxCode.toString());
        }
        lampLog.setOperationType("自动");
        // Saving assigns the id that light_on passes down as the Redis key for its write result.
        LampLog save = lampLogRepository.save(lampLog);

        //点亮按下按钮所属的灯
        NettyUtils.light_on(ip, LightCode, save.getId());

        //更新按钮盒的灯状态为1
        boxRepository.updateBoxLampStatus(ip, ButtonCode, "1");
        // An empty box code means no box matched this IP and button, so the business call is
        // skipped.
        String boxCode = lampLog.getButtonBox();
        // 调用WMS叫料接口
        if(!(boxCode==null || boxCode.equals("")) ){
            // 业务
            buttonService(boxCode);
        }
        //将回写结果保存到灯日志
        save.setReturnContent((String) redisUtils.get(String.valueOf(save.getId())));
        // ReturnContent takes whatever ReawriteToClient's listener has stored under the log id by
        // now. The key is deleted afterwards so it does not stay in Redis.
        lampLogService.update(save);
        redisUtils.del(String.valueOf(save.getId()));

        // 释放按钮
        NettyUtils.button_off(ip, ButtonCode, null);

        // Clears the press guard only after the button_off frame is sent. That frame uses a null
        // log id, so nothing is stored for it.
        redisUtils.set(bt_key,false);
    }

    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) {
        String ip = ((InetSocketAddress)ctx.channel().remoteAddress()).getAddress().getHostAddress();
        // Runs when the channel closes, including closes started by handlerAdded and
        // exceptionCaught.
        clients.remove(ctx.channel());
        log.info("设备下线了:{}",ip);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        log.info("异常：{}",cause.getMessage() );
        // Closing also triggers handlerRemoved, so the channel is removed from clients twice; the
        // second removal does nothing.
        ctx.close();
        clients.remove(ctx.channel());
    }

    /**
     * 按钮盒对应的WMS业务
     * @param buttonBoxCode 按钮盒编码
     * @return 处理结果
     */
    public ResponseEntity<Object> buttonService(String buttonBoxCode) {
        log.info("WMS按钮"+buttonBoxCode+"的业务......");

        BoxServiceImpl bsi= SpringContextHolder.getBean(BoxServiceImpl.class);
        BoxMapper bm = SpringContextHolder.getBean(BoxMapper.class);
        BoxQueryCriteria bqc = new BoxQueryCriteria();
        bqc.setCode(buttonBoxCode);
        // Looks up boxes by code, and only the first result is used.
        List<BoxDto> bds = bsi.queryAll(bqc);
        if (bds.size() > 0) {
            BoxDto b = bds.get(0);
            try {
                log.info("进来WMS按钮的业务......");
                // 核心
                bsi.callBox(b);
            }catch (Exception e){
                // A failed call is saved as an ERROR Log entry with the box IP and lamp code. The
                // box's lamp status is then reset to 0 through the mapper, and a 400 result
                // carrying the exception message is returned.
                Log log_data = new Log();
                log_data.setRequestIp(b.getIP());
                log_data.setUsername("按钮盒设备:"+b.getLampCode());
                log_data.setDescription("按钮盒设备业务处理");
                log_data.setLogType("ERROR");
                //把错误记录写进来
                log_data.setReturnData(e.getMessage());
                LogServiceImpl lsi = SpringContextHolder.getBean(LogServiceImpl.class);
                lsi.saveLog(log_data);

                //发生异常时将盒子的灯状态重置为0
                log.error("灯日志" + (e.getMessage()));
                Box box = bm.toEntity(b);
                box.setLampStatus("0");
                bsi.update(box);

                return new ResponseEntity<>(ApiResult.success(
                        HttpStatus.BAD_REQUEST.value(),
                        e.getMessage(),
                        ""
                ), HttpStatus.BAD_REQUEST);
            }
            // Returned when callBox finishes without an exception.
            return new ResponseEntity<>(ApiResult.success(
                    HttpStatus.OK.value(),
                    "呼叫成功!",
                    ""
            ), HttpStatus.OK);

        } else {
            // Returned when no box has this code.
            return new ResponseEntity<>(ApiResult.success(
                    HttpStatus.BAD_REQUEST.value(),
                    "找不到对应的按钮数据",
                    ""
            ), HttpStatus.BAD_REQUEST);
        }
    }
}
