/*
 * Guards lookups by throwing BadRequestException when the result is null, with a message naming
 * the entity, the parameter and its value.
 */
package com.dorvevel.utils;

import com.dorvevel.exception.BadRequestException;

/**
 * 验证工具
 */
public class ValidationUtil {

    // 数据不存在时抛出 BadRequestException
    public static void isNull(Object obj, String entity, String parameter, Object value) {
        if (obj == null) {
            throw new BadRequestException(entity + " 不存在: " + parameter + " is " + value);
        }
    }
}
