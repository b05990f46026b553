/*
 * Unchecked, so callers need not declare it; its message becomes the message of the 400 body.
 */
package com.dorvevel.exception;

/**
 * 请求错误，返回 400
 */
public class BadRequestException extends RuntimeException {

    public BadRequestException(String msg) {
        super(msg);
    }
}
