/*
 * Runtime annotation placed on criteria fields, carrying a property name, a comparison kind and a
 * join path that predicate building reads.
 */
package com.dorvevel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 查询条件：QueryHelp 按字段生成查询谓词
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Query {

    // 实体属性名，为空时取字段名
    String propName() default "";

    Type type() default Type.EQUAL;

    // 关联路径，如 "itemKey>item>"，按 ">" 逐级关联
    String joinName() default "";

    enum Type {
        EQUAL,
        NOT_EQUAL,
        INNER_LIKE,
        IN,
        BETWEEN
    }
}
