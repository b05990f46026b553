/*
 * Turns each String written to the pipeline into one UTF-8 byte frame ending with the configured
 * delimiter, so a reader that splits on the same delimiter gets the messages back one at a time.
 */
package com.dorvevel.Netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.util.CharsetUtil;

/**
 * 将传入的消息通过传入的分隔符进行拼接，并以utf-8编码为字节流后写入到下一个channel中。
 */
public class MessageEncodeHandler extends MessageToByteEncoder<String> {
    String delimiter;

    public MessageEncodeHandler(String delimiter){
        this.delimiter = delimiter;
    }


    /**
     * 参数解释：
     * @param channelHandlerContext 当前ChannelHandler的上下文对象
     * @param message 要编码的消息内容，这里是一个字符串
     * @param out Writable：用于将编码后的字节流写入下一个ChannelHandler中
     * @throws Exception 在编码过程中可能抛出异常
     */
    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, String message, ByteBuf out) throws Exception {
       // Example: with delimiter "\n" and message "ok", this writes the three bytes of "ok\n".
       out.writeBytes((message + delimiter).getBytes(CharsetUtil.UTF_8));
    }
}
