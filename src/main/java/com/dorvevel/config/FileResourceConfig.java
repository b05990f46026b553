/*
 * Maps download URLs under /file/ onto the configured upload directory.
 */
package com.dorvevel.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 上传的文件（如 APP 安装包）在 /file/** 下载，即 SysAppUpdate 的下载地址
 */
@Configuration
public class FileResourceConfig implements WebMvcConfigurer {

    private final FileProperties properties;

    public FileResourceConfig(FileProperties properties) {
        this.properties = properties;
    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // The file: prefix makes Spring read from the file system, and the path is used as given,
        // so /data/files/ serves /file/a.apk from /data/files/a.apk. A missing file.path section
        // throws here at startup.
        registry.addResourceHandler("/file/**").addResourceLocations("file:" + properties.getPath().getPath());
    }
}
