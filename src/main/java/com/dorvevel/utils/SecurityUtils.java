/*
 * Reads the current login from Spring Security's context and derives the username, authority
 * strings and dept IDs used for data permission. getCurrentUserDataScope looks the user up in
 * LoginProperties through SpringContextHolder, so the Spring context must already be set.
 */
package com.dorvevel.utils;

import com.dorvevel.config.LoginProperties;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 当前登录用户：用户名、权限、数据权限（仓库ID）
 */
public class SecurityUtils {

    private static Authentication getAuthentication() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // An anonymous token counts as not logged in, so callers get null or empty lists rather
        // than the anonymous principal.
        if (authentication == null || authentication instanceof AnonymousAuthenticationToken) {
            return null;
        }
        return authentication;
    }

    // 未登录时返回 null
    public static String getCurrentUsername() {
        Authentication authentication = getAuthentication();
        return authentication == null ? null : authentication.getName();
    }

    public static List<String> getCurrentPermissions() {
        Authentication authentication = getAuthentication();
        if (authentication == null) {
            // A caller who is not logged in gets an empty list.
            return Collections.emptyList();
        }
        return authentication.getAuthorities().stream().map(GrantedAuthority::getAuthority).collect(Collectors.toList());
    }

    // 当前用户的仓库（dept）ID
    public static List<Long> getCurrentUserDataScope() {
        String username = getCurrentUsername();
        LoginProperties.LoginUser user = username == null ? null : SpringContextHolder.getBean(LoginProperties.class).find(username);
        // Unknown and anonymous users get an empty list, which QueryHelp turns into a filter that
        // matches nothing.
        return user == null ? Collections.emptyList() : user.getDepts();
    }
}
