/*
 * Checks over HTTP that a base code's code must be unique: reusing a saved code gets 400, while a
 * record with its own fresh code goes to maintain.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/**
 * Job 24: base codes, a duplicate code refused.
 */
class BaseCodeTest extends ApiTest {

    @Test
    void baseCodesRefuseADuplicateCode() {
        String code = unique("BC");
        create("/api/baseCode", new JSONObject().fluentPut("code", code).fluentPut("key", "K").fluentPut("value", "0"));
        // Only the key differs from the saved record, so the 400 can come only from the repeated
        // code.
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/baseCode",
                new JSONObject().fluentPut("code", code).fluentPut("key", "K2").fluentPut("value", "0")).getStatusCode());
        maintain("/api/baseCode", new JSONObject().fluentPut("code", unique("BC")).fluentPut("key", "K").fluentPut("value", "1"), "value", "2");
    }
}
