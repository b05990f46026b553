/*
 * Error body built by errorJosn. The timestamp is taken when the object is created, not when it is
 * sent.
 */
package com.dorvevel.exception.handler;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 错误返回体
 */
@Data
public class ApiError {

    private Integer status;

    private LocalDateTime timestamp = LocalDateTime.now();

    private String message;

    public static ApiError errorJosn(Integer status, String message) {
        ApiError apiError = new ApiError();
        apiError.setStatus(status);
        apiError.setMessage(message);
        return apiError;
    }
}
