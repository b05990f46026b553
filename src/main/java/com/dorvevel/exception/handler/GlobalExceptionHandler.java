package com.dorvevel.exception.handler;

import com.dorvevel.exception.BadRequestException;
import com.dorvevel.exception.EntityExistException;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常统一返回 400 与 ApiError
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler({BadRequestException.class, EntityExistException.class})
    public ResponseEntity<ApiError> badRequest(RuntimeException e) {
        return new ResponseEntity<>(ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), e.getMessage()), HttpStatus.BAD_REQUEST);
    }
}
