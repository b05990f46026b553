/*
 * Sends a JSON body by HTTP POST through Hutool and returns the response body as a string,
 * blocking until it arrives.
 */
package com.dorvevel.utils;

import cn.hutool.http.ContentType;
import cn.hutool.http.HttpRequest;

/**
 * 以 JSON 请求体 POST，返回响应体
 */
public class HttpPostUtil {

    public static String sendPostReq(String url, String json) {
        return HttpRequest.post(url).body(json, ContentType.JSON.getValue()).execute().body();
    }
}
