/*
 * Unchecked error for a value that already exists.
 */
package com.dorvevel.exception;

/**
 * 数据已存在，返回 400
 */
public class EntityExistException extends RuntimeException {

    public EntityExistException(Class<?> clazz, String field, String val) {
        // For example, (Dept.class, "name", "A") gives "Dept with name A existed".
        super(clazz.getSimpleName() + " with " + field + " " + val + " existed");
    }
}
