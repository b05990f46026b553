/*
 * Grants access from the current user's permission list as returned by SecurityUtils.
 */
package com.dorvevel.config;

import com.dorvevel.utils.SecurityUtils;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 权限校验：@PreAuthorize("@el.check('area:list')")，拥有其中一个权限或 admin 即可
 */
@Service(value = "el")
public class AuthorityConfig {

    public Boolean check(String... permissions) {
        List<String> elPermissions = SecurityUtils.getCurrentPermissions();
        // The list is read on every call. For example, check("area:list", "area:edit") passes a
        // user holding only area:edit, and a call with no arguments passes only admin.
        return elPermissions.contains("admin") || Arrays.stream(permissions).anyMatch(elPermissions::contains);
    }
}
