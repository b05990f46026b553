package com.dorvevel.utils;

/**
 * 字符串工具
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
