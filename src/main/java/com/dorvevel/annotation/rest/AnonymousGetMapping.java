/*
 * Composed annotation that maps a handler to HTTP GET and also carries the AnonymousAccess marker,
 * so one annotation does both jobs.
 */
package com.dorvevel.annotation.rest;

import com.dorvevel.annotation.AnonymousAccess;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 匿名访问的 GetMapping
 */
@AnonymousAccess
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RequestMapping(method = RequestMethod.GET)
public @interface AnonymousGetMapping {

    /**
     * AliasFor forwards value to RequestMapping's value, so the paths given here become the paths
     * of the GET mapping.
     */
    @AliasFor(annotation = RequestMapping.class)
    String[] value() default {};
}
