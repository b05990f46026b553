/*
 * Sends fixed-layout command frames to connected devices and records the outcome of each write in
 * Redis. Each light or button method builds a hex text frame from constant fields, the device
 * index and a state code. It finds the device's channel by remote IP in
 * ServerListenerHandler.clients through getChannel and hands the frame to writeToClient.
 * writeToClient sends the read-status frame once and every other frame twice, each time through
 * ReawriteToClient. When a log id is given, ReawriteToClient stores a success, failure or error
 * text in Redis under that id, and the caller reads it back later.
 */
package com.dorvevel.Netty;

import com.dorvevel.utils.RedisUtils;
import com.dorvevel.utils.SpringContextHolder;
import com.dorvevel.utils.StringUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.net.InetSocketAddress;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class NettyUtils {

    // 按钮
    public static final String button_1 = "0001";
    public static final String button_2 = "0002";
    public static final String button_3 = "0003";
    public static final String button_4 = "0004";
    /**
     * Private state codes go in the last field of a frame. The button and light sets reuse the
     * same values: "0001" is the code sent by button_on and also by light_on.
     */
    private static final String button_on = "0001";
    private static final String button_off = "0000";

    // 灯
    public static final String light_1 = "0005";
    /**
     * Lights use indexes 0005 to 0008 and buttons use 0001 to 0004; ServerListenerHandler pairs
     * button_n with light_n.
     */
    public static final String light_2 = "0006";
    public static final String light_3 = "0007";
    public static final String light_4 = "0008";
    private static final String light_off = "0000";
    private static final String light_on = "0001";
    private static final String light_fast = "0002";
    private static final String light_slow = "0003";

    //熄灭指定设备ip的灯
    public static void light_off(String ip, String index, Long lamp_log_id) {
        // 获取设备的通道
        Channel channel = getChannel(ip);
        // 组装字符
        String content = "0001" + "0000" + "0006" + "01" + "06" + index + light_off;
        // If getChannel finds no channel, the null is passed on, and ReawriteToClient records the
        // invalid-IP text instead of writing anything.
        writeToClient(lamp_log_id, content, channel, "灯光熄灭");
    }

    //常亮灯
    public static void light_on(String ip, String index, Long lamp_log_id) {
        // 获取设备的通道
        Channel channel = getChannel(ip);
        // 组装字符
        String content = "0001" + "0000" + "0006" + "01" + "06" + index + light_on;
        // Example: light_on(ip, "0005", id) builds "000100000006010600050001", which is 24 hex
        // characters.
        writeToClient(lamp_log_id, content, channel, "灯光常亮");
    }

    //快闪
    public static void light_on_fast_flicker(String ip, String index, Long lamp_log_id) {
        // 获取设备的通道
        Channel channel = getChannel(ip);
        // 组装字符
        String content = "0001" + "0000" + "0006" + "01" + "06" + index + light_fast;
        writeToClient(lamp_log_id, content, channel, "灯光快闪");
    }

    //慢闪
    public static void light_on_slow_flicker(String ip, String index, Long lamp_log_id) {
        // 获取设备的通道
        Channel channel = getChannel(ip);
        // 组装字符
        String content = "0001" + "0000" + "0006" + "01" + "06" + index + light_slow;
        writeToClient(lamp_log_id, content, channel, "灯光慢闪");
    }

    //-------------------------------------------------------------------------------按钮
    //按钮释放
    public static void button_off(String ip, String index, Long lamp_log_id
    ) {
        // 获取设备的通道
        Channel channel = getChannel(ip);
        // 组装字符
        String content = "0001" + "0000" + "0006" + "01" + "06" + index + button_off;
        // Button frames have the same layout as light frames and differ only in index and state;
        // button_off(ip, "0001", null) builds "000100000006010600010000".
        writeToClient(lamp_log_id, content, channel, "按钮释放");
    }

    //按钮按下
    public static void button_on(String ip, String index, Long lamp_log_id
    ) {
        // 获取设备的通道
        Channel channel = getChannel(ip);
        // 组装字符
        String content = "0001" + "0000" + "0006" + "01" + "06" + index + button_on;
        writeToClient(lamp_log_id, content, channel, "按钮按下");
    }

    //测试
    public static void sendMsg(String ip, String content,
                               Long lamp_log_id
    ) {
        // 获取设备的通道
        Channel channel = getChannel(ip);
        // The content is sent unchanged, so it must already be hex text in the form
        // ReawriteToClient passes to HexTools.hexString2Bytes.
        writeToClient(lamp_log_id, content, channel, "测试");
    }


    //根据IP获取channel
    public static Channel getChannel(String ip) {
        // Scans the shared group one channel at a time and returns the first whose remote host
        // address text equals ip, or null if none match. A null ip throws NullPointerException on
        // ip.equals. Because handlerAdded drops an older channel from the same IP, the match is
        // the newest connection.
        for (Channel client : ServerListenerHandler.clients) {
            String devce_ip = ((InetSocketAddress) client.remoteAddress()).getAddress().getHostAddress();
            if (ip.equals(devce_ip)) {
                return client;
            }
        }
        return null;
    }

    /**
     * 通过channel返回数据
     *
     * @param lamp_log_id 记录id
     * @param sendStr     返回的内容
     * @param channel     通道
     * @param mark        标签
     */
    public static void writeToClient(final Long lamp_log_id, final String sendStr, Channel channel, final String mark) {
        //读取设备状态的指令只发送一次，其他指令发送两次
        if ("000000000006010300010008".equals(sendStr)) {
            // The read-status frame built in ServerListenerHandler is
            // "0000"+"0000"+"0006"+"01"+"03"+"0001"+"0008", which equals this string. That makes
            // it the only frame sent once. Any other text goes to the else branch, even one
            // differing only in the first field.
            log.info("回写心跳,执行一次" + sendStr);
            ReawriteToClient(lamp_log_id, sendStr, channel, mark);
        } else {
            log.info("其他数据,执行两次" + sendStr);
            // Both writes use the same log id, so the listener of the second write overwrites the
            // Redis entry set by the first. The 100 ms sleep blocks the calling thread.
            ReawriteToClient(lamp_log_id, sendStr, channel, mark);
            try {
                // Any exception from sleep, including interruption, is swallowed, and the second
                // write still goes out.
                Thread.sleep(100);
            } catch (Exception e) {

            }
            ReawriteToClient(lamp_log_id, sendStr, channel, mark);
        }
    }

    /**
     * 回写数据到客户端，并将结果记录到redis
     *
     * @param lamp_log_id 记录id
     * @param sendStr     返回的内容
     * @param channel     通道
     * @param mark        标签
     */
    public static void ReawriteToClient(final Long lamp_log_id, final String sendStr, Channel channel, final String mark) {
        // This static method has no injected fields, so it takes the bean from the Spring context
        // on every call.
        RedisUtils redisUtils = SpringContextHolder.getBean(RedisUtils.class);
        // When there is no channel, nothing is written. The invalid-IP text is stored under the
        // log id so the caller's later read of that key finds it.
        if (channel == null) {
            if (lamp_log_id != null)
                redisUtils.set(String.valueOf(lamp_log_id), "设备IP无效");
            return;
        }
        try {
            ByteBuf bufff = Unpooled.buffer();
            bufff.writeBytes(HexTools.hexString2Bytes(sendStr));
            // writeAndFlush returns at once. The listener runs only when the write completes, so
            // the Redis entry is set then and not when this method returns.
            channel.writeAndFlush(bufff).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    StringBuilder sb = new StringBuilder();
                    if (!StringUtils.isEmpty(mark)) {
                        // A non-empty mark becomes a bracketed prefix, for example mark 灯光常亮 gives
                        // "【灯光常亮】回写成功" followed by the frame.
                        sb.append("【").append(mark).append("】");
                    }

                    if (future.isSuccess()) {
                        log.info(sb.toString() + "回写成功" + sendStr);
                        if (lamp_log_id != null)
                            redisUtils.set(String.valueOf(lamp_log_id), sb.toString() + "回写成功" + sendStr);
                    } else {
                        log.error(sb.toString() + "回写失败" + sendStr);
                        if (lamp_log_id != null)
                            redisUtils.set(String.valueOf(lamp_log_id), sb.toString() + "回写失败" + sendStr);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or queuing the write are logged and recorded under
            // the log id instead of being passed to the caller.
            e.printStackTrace();

            log.error("调用通用writeToClient()异常" + e.getMessage());
            if (lamp_log_id != null)
                redisUtils.set(String.valueOf(lamp_log_id), "调用通用writeToClient()异常" + e.getMessage());
        }
    }
}
