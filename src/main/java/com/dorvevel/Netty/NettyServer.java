/*
 * Spring bean that binds the injected, already configured ServerBootstrap to the configured port
 * once the bean is constructed, and closes that channel when the bean is destroyed. stop depends
 * on the channel that start stores, so start must have succeeded first.
 */
package com.dorvevel.Netty;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 程序启动时在配置的端口上启动按钮盒 TCP 服务，程序停止时关闭
 */
@Slf4j
@Component
public class NettyServer {

    private final ServerBootstrap serverBootstrap;
    private final NettyProperties nettyProperties;
    private Channel channel;

    public NettyServer(ServerBootstrap serverBootstrap, NettyProperties nettyProperties) {
        this.serverBootstrap = serverBootstrap;
        this.nettyProperties = nettyProperties;
    }

    @PostConstruct
    public void start() throws InterruptedException {
        // sync waits for the bind to finish and rethrows a failure such as a port already in use,
        // so startup fails instead of running without a listener.
        channel = serverBootstrap.bind(nettyProperties.getPort()).sync().channel();
        log.info("按钮盒 TCP 服务启动，端口：{}", nettyProperties.getPort());
    }

    @PreDestroy
    public void stop() {
        channel.close().syncUninterruptibly();
    }
}
