/*
 * Builds the pipeline for each accepted connection. An inline decoder turns every received buffer
 * into an uppercase hex string. A new ServerListenerHandler for that channel then receives those
 * strings.
 */
package com.dorvevel.Netty;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * 新连接的通道处理器：设备发来的二进制帧转为十六进制字符串，交给 ServerListenerHandler
 */
public class NettyServerHandler extends ChannelInitializer<SocketChannel> {

    @Override
    protected void initChannel(SocketChannel channel) {
        channel.pipeline()
                .addLast(new MessageToMessageDecoder<ByteBuf>() {
                    @Override
                    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
                        // Each inbound buffer becomes one string as it arrives, and no framing
                        // step comes first, so a message may be split or merged across strings;
                        // for example, the bytes 0x0A 0xFF yield "0AFF".
                        out.add(HexTools.bytes2HexString(ByteBufUtil.getBytes(msg)));
                    }
                })
                .addLast(new ServerListenerHandler());
    }
}
