/*
 * Flattens a Spring Data Page into a two-key map holding the current page's rows and the total row
 * count across all pages.
 */
package com.dorvevel.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.data.domain.Page;

/**
 * 分页结果：content 与 totalElements
 */
public class PageUtil {

    public static Map<String, Object> toPage(Page<?> page) {
        // LinkedHashMap keeps content ahead of totalElements when the map is iterated or
        // serialized.
        Map<String, Object> map = new LinkedHashMap<>(2);
        map.put("content", page.getContent());
        map.put("totalElements", page.getTotalElements());
        return map;
    }
}
