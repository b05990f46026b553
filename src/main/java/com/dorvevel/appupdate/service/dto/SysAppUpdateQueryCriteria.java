/*
 * Carries the filter for app-update queries; appName is tagged for an EQUAL match by the Query
 * annotation, baseurl carries no such tag.
 */
package com.dorvevel.appupdate.service.dto;

import com.dorvevel.annotation.Query;
import lombok.Data;

/**
 * @description 查询参数
 */
@Data
public class SysAppUpdateQueryCriteria {

    @Query(type = Query.Type.EQUAL)
    private String appName;
    private String baseurl;
}
