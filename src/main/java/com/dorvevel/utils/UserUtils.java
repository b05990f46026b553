/*
 * Builds a Dept holding only an id, taken from the first entry of the current user's data scopes
 * or set to 0 when that list is empty, and logs the id at error level.
 */
package com.dorvevel.utils;

import cn.hutool.json.JSONUtil;

import com.dorvevel.modules.system.domain.Dept;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class UserUtils {

    public static Dept getDept() {
        List<Long> dataScopes = SecurityUtils.getCurrentUserDataScope();
        Dept dept = new Dept();
        if(dataScopes.size()>0){
            dept.setId(dataScopes.get(0));
        }
        else {
            dept.setId(0L);
        }
        log.error(JSONUtil.toJsonStr("用户仓库ID："+dept.getId()));
        return dept;
    }
}
