package com.dorvevel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据权限：只查询当前用户仓库（dept）内的数据
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataPermission {

    // 关联的实体属性，如 "dept"
    String joinName() default "";

    // 关联实体中与仓库ID比较的属性，如 "id"
    String fieldName() default "";
}
