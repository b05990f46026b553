/*
 * Starts the Spring Boot application from main, with Spring Data JPA auditing enabled for any
 * entity that declares auditing fields.
 */
package com.dorvevel;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;

/**
 * 开启 WMS 服务
 */
@SpringBootApplication
@EnableJpaAuditing
public class AppRun {

    public static void main(String[] args) {
        SpringApplication.run(AppRun.class, args);
    }
}
