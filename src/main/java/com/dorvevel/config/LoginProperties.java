/*
 * Binds login.users into a list that SecurityConfig loads into memory.
 */
package com.dorvevel.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 登录替身（stand-in）：登录与用户系统不在本项目中，用户列在 application.yml 的 login.users，
 * 每个用户有密码、权限（@el.check 所需的权限词或 admin）与其仓库（dept）ID，即数据权限。
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "login")
public class LoginProperties {

    private List<LoginUser> users = new ArrayList<>();

    /**
     * Linear search that returns the first user whose name matches exactly (case included), or
     * null when none does; with duplicate names only the first is found.
     */
    public LoginUser find(String username) {
        return users.stream().filter(u -> u.getUsername().equals(username)).findFirst().orElse(null);
    }

    @Data
    public static class LoginUser {

        private String username;

        private String password;

        private List<String> permissions = new ArrayList<>();

        /**
         * Binding starts from empty lists, so a user with no permissions or depts configured gets
         * an empty list, not null.
         */
        private List<Long> depts = new ArrayList<>();
    }
}
