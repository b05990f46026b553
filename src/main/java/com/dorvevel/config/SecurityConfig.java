/*
 * Builds the HTTP security chain and the user store. At startup it collects the URL patterns of
 * handler methods marked AnonymousAccess and permits them, requires authentication everywhere
 * else, loads users from LoginProperties into memory, and supplies the current username for JPA
 * auditing. Method-level @PreAuthorize checks are switched on, so @el.check expressions run on
 * each annotated call.
 */
package com.dorvevel.config;

import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.utils.SecurityUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.data.domain.AuditorAware;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.provisioning.InMemoryUserDetailsManager;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * 登录替身（stand-in）：HTTP Basic，用户来自 LoginProperties（application.yml 的 login.users）。
 * 标注 @AnonymousAccess（或 AnonymousGetMapping）的接口无需登录，其余接口都需登录。
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig {

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http,
            @Qualifier("requestMappingHandlerMapping") RequestMappingHandlerMapping handlerMapping) throws Exception {
        // 上传文件的下载地址无需登录
        Set<String> anonymousUrls = new HashSet<>(Collections.singleton("/file/**"));
        // Only method annotations are read. The merged lookup also finds AnonymousAccess used as a
        // meta-annotation, and every pattern of a matching mapping is opened for all HTTP methods.
        handlerMapping.getHandlerMethods().forEach((RequestMappingInfo info, org.springframework.web.method.HandlerMethod method) -> {
            if (AnnotatedElementUtils.hasAnnotation(method.getMethod(), AnonymousAccess.class)) {
                anonymousUrls.addAll(info.getPatternValues());
            }
        });
        // With no session kept, each request must carry Basic credentials again. The permitAll
        // matchers are registered before anyRequest because the first matching rule wins.
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and().authorizeRequests()
                .antMatchers(anonymousUrls.toArray(new String[0])).permitAll()
                .anyRequest().authenticated()
                .and().httpBasic();
        return http.build();
    }

    @Bean
    public UserDetailsService userDetailsService(LoginProperties loginProperties) {
        InMemoryUserDetailsManager manager = new InMemoryUserDetailsManager();
        for (LoginProperties.LoginUser user : loginProperties.getUsers()) {
            // The {noop} prefix makes the delegating encoder compare the configured text as it is,
            // and each permission string becomes a granted authority. A repeated username makes
            // createUser fail, which stops startup.
            manager.createUser(User.withUsername(user.getUsername()).password("{noop}" + user.getPassword())
                    .authorities(user.getPermissions().toArray(new String[0])).build());
        }
        return manager;
    }

    // 创建人、更新人取当前登录用户
    @Bean
    public AuditorAware<String> auditorAware() {
        // An empty Optional when nobody is logged in leaves the created-by and updated-by fields
        // unset.
        return () -> Optional.ofNullable(SecurityUtils.getCurrentUsername());
    }
}
