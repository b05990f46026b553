/*
 * Binds upload settings. The directory sits one level down, so it is set as file.path.path, and
 * FileResourceConfig serves files from it.
 */
package com.dorvevel.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 文件上传设置（application.yml 中的 file）
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "file")
public class FileProperties {

    // 文件大小限制，单位 MB
    private Long maxSize;

    private ElPath path;

    @Data
    public static class ElPath {

        // 文件存放目录
        private String path;
    }
}
