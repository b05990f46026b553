/*
 * Converts between hex strings and byte arrays through Hutool's HexUtil; encoding writes uppercase
 * hex digits.
 */
package com.dorvevel.Netty;

import cn.hutool.core.util.HexUtil;

/**
 * 十六进制字符串与字节的转换
 */
public class HexTools {

    public static byte[] hexString2Bytes(String hex) {
        return HexUtil.decodeHex(hex);
    }

    public static String bytes2HexString(byte[] bytes) {
        return HexUtil.encodeHexStr(bytes, false);
    }
}
