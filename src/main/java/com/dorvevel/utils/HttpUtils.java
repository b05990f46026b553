/*
 * Turns an ApiResult into an HTTP response: status 400 becomes a 400 ApiError carrying the
 * message, and any other status returns the data with 200 OK.
 */
package com.dorvevel.utils;

import com.dorvevel.exception.handler.ApiError;
import com.dorvevel.exception.handler.ApiResult;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class HttpUtils {

    public static ResponseEntity<Object> handle(ApiResult result){
        if(result.getStatus()==400){
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(),result.getMessage());
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        }
        return new ResponseEntity<>(result.getData(), HttpStatus.OK);
    }
}
