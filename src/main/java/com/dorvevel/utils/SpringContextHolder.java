/*
 * Keeps the ApplicationContext in a static field so that objects Spring does not manage can fetch
 * beans by type.
 */
package com.dorvevel.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 在非 Spring 管理的类（如 Netty 处理器）中获取 Bean
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    /**
     * Calling this before Spring has set the context throws NullPointerException.
     */
    public static <T> T getBean(Class<T> requiredType) {
        return applicationContext.getBean(requiredType);
    }

    @Override
    public void setApplicationContext(ApplicationContext context) {
        // Spring calls this while creating the component, because the class implements
        // ApplicationContextAware.
        SpringContextHolder.applicationContext = context;
    }
}
