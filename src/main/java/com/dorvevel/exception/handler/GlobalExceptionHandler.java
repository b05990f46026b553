/*
 * Catches any RuntimeException thrown from a controller and answers 400 with its message.
 */
package com.dorvevel.exception.handler;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常（BadRequestException、EntityExistException 及服务层抛出的 RuntimeException）统一返回 400 与 ApiError；权限不足仍交给 Spring Security 返回 403
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(RuntimeException.class)
    public ResponseEntity<ApiError> badRequest(RuntimeException e) {
        // Rethrowing lets the exception leave this advice, so Spring Security's own handling can
        // produce 403 instead of a 400 body.
        if (e instanceof AccessDeniedException) {
            throw e;
        }
        // A null exception message gives a body whose message field is null.
        return new ResponseEntity<>(ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), e.getMessage()), HttpStatus.BAD_REQUEST);
    }
}
