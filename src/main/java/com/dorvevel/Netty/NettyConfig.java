/*
 * Registers the Netty server parts as Spring beans: two NIO event loop groups sized from
 * NettyProperties, and a ServerBootstrap that combines them with NIO server channels, the
 * configured timeout and a NettyServerHandler for each accepted connection.
 */
package com.dorvevel.Netty;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration//使类成为配置类
@EnableConfigurationProperties//启用配置属性绑定
public class NettyConfig {
    /**
     * Set by constructor injection and read only when the beans below are created.
     */
    final NettyProperties nettyProperties;

    //作用：Netty服务器配置类的构造函数通过依赖注入获取NettyProperties对象，初始化成员变量nettyProperties。
    public NettyConfig(NettyProperties nettyProperties) {
        this.nettyProperties = nettyProperties;
    }
    //boosGroup()和workerGroup()方法使用@Bean注解，将EventLoopGroup注册为Bean。
    @Bean
    public NioEventLoopGroup boosGroup() {
        // If the properties give a thread count of 0, Netty uses its default thread count.
        return new NioEventLoopGroup(nettyProperties.getBoss());
    }

    //EventLoopGroup在Netty中用于处理异步事件的调度和处理，是Netty服务的核心组件之一
    @Bean
    public NioEventLoopGroup workerGroup() {
        return new NioEventLoopGroup(nettyProperties.getWorker());
    }

    @Bean
    public ServerBootstrap serverBootstrap() {
        // Calling boosGroup() and workerGroup() here returns the same singleton beans rather than
        // new groups, because Spring proxies @Bean methods in a @Configuration class.
        ServerBootstrap serverBootstrap = new ServerBootstrap()
                .group(boosGroup(), workerGroup())
                .channel(NioServerSocketChannel.class)
                //CONNECT_TIMEOUT_MILLIS：连接超时毫秒数，取自配置
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS,nettyProperties.getTimeout())
                //配置新连接的通道处理器
                .childHandler(new NettyServerHandler());

        return serverBootstrap;
    }
}
