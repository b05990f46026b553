/*
 * Wraps a RedisTemplate for plain values and hash fields, storing keys and hash fields as strings.
 * Reads return null when nothing is found, unless a default is supplied.
 */
package com.dorvevel.utils;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * Redis 工具：键为字符串，值保留其 Java 类型
 */
@Component
public class RedisUtils {

    private final RedisTemplate<Object, Object> redisTemplate;

    /**
     * The serializers are set on the injected template itself, not on a copy, so anything else
     * holding that template also gets string keys.
     */
    public RedisUtils(RedisTemplate<Object, Object> redisTemplate) {
        redisTemplate.setKeySerializer(new StringRedisSerializer());
        redisTemplate.setHashKeySerializer(new StringRedisSerializer());
        this.redisTemplate = redisTemplate;
    }

    public Object get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    /**
     * When the key is missing, defaultValue is returned instead of null.
     */
    public Object get(String key, Object defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value;
    }

    public void set(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
    }

    /**
     * The key expires once the given number of seconds has passed.
     */
    public void set(String key, Object value, long seconds) {
        redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    public Object hget(String key, String item) {
        return redisTemplate.opsForHash().get(key, item);
    }

    public Object hget(String key, String item, Object defaultValue) {
        Object value = hget(key, item);
        return value == null ? defaultValue : value;
    }

    // 设置哈希项，并刷新整个键的过期时间
    public boolean hset(String key, String item, Object value, long seconds) {
        redisTemplate.opsForHash().put(key, item, value);
        // Returns true only when expire reports success; a null reply counts as false.
        return Boolean.TRUE.equals(redisTemplate.expire(key, seconds, TimeUnit.SECONDS));
    }

    public void del(String key) {
        redisTemplate.delete(key);
    }
}
