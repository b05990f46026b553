package com.dorvevel.Netty;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 按钮盒 TCP 服务的设置（application.yml 中的 netty）
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "netty")
public class NettyProperties {

    // 监听端口
    private int port;

    // boss 线程数
    private int boss;

    // worker 线程数
    private int worker;

    // 连接超时毫秒数
    private int timeout;
}
