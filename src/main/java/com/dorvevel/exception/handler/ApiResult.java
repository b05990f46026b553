/*
 * Response envelope of status, message and data. The two-argument success fixes the status at 200,
 * while the other three factories pass the given status through unchanged.
 */
package com.dorvevel.exception.handler;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 接口返回体：状态、消息、数据
 */
@Data
@AllArgsConstructor
public class ApiResult {

    private Integer status;

    private String message;

    private Object data;

    public static ApiResult success(String message, Object data) {
        return new ApiResult(200, message, data);
    }

    public static ApiResult success(Integer status, String message, Object data) {
        return new ApiResult(status, message, data);
    }

    public static ApiResult fail(Integer status, String message, Object data) {
        return new ApiResult(status, message, data);
    }

    public static ApiResult result(Integer status, String message, Object data) {
        return new ApiResult(status, message, data);
    }
}
