/*
 * Generates sequential codes of the form key + date + zero-padded counter, keeping one counter per
 * key and date in a Redis hash. The hash field is the formatted date, so the count restarts each
 * new day, and the entry expires after one day plus a random 900 to 1800 seconds.
 */
package com.dorvevel.utils;

import cn.hutool.core.util.RandomUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Component
@Slf4j
public class CodeUtils {

    @Resource
    private RedisUtils redisUtils;

    private long idleTime = 24 * 60 * 60; // 闲置超时时间

    private final  String time_yyMMdd = "yyMMdd";

    private final  String time_yyyyMMdd = "yyyyMMdd";



    public synchronized String getCode_yyMMdd(String key,int len){

        return getCode(key,time_yyMMdd,len);
    }

    public synchronized String getCode_yyyyMMdd(String key,int len){

        return getCode(key,time_yyyyMMdd,len);
    }

    // parm为时间格式化的
    public synchronized String getCode(String key,String parm,int len){


        // Example: key ASN, format yyMMdd, len 4 and a stored last index of 12 give a counter of
        // 0013 and the code ASN + date + 0013; with no stored index the counter starts at 0001.
        String key_str =new SimpleDateFormat(parm).format(Calendar.getInstance().getTime());

        String last_index = (String)redisUtils.hget(key,key_str);
        String value_end = "1";
        if(last_index!=null&&last_index.length()>0){
            value_end = (Integer.parseInt(last_index)+1)+"";
        }
        else {
            value_end = "1";
        }
        // Padding only lengthens; a counter already longer than len is kept whole.
        while (value_end.length()<len){
            value_end="0"+value_end;
        }
        String value = key+key_str+value_end;

        long time = idleTime+ RandomUtil.randomInt(900, 1800);

        // A failed Redis write returns null instead of a code, so callers must handle null;
        // synchronized serializes calls only within this bean.
        boolean f = redisUtils.hset(key,key_str,value_end,time);

        if(f){
            return value;
        }
        return null ;
    }
}
