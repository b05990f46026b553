/*
 * Persists a Log entity through the injected LogRepository inside a transaction.
 */
package com.dorvevel.service.impl;

import com.dorvevel.domain.Log;
import com.dorvevel.repository.LogRepository;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 日志服务
 */
@Service
@RequiredArgsConstructor
public class LogServiceImpl {

    private final LogRepository logRepository;

    /**
     * Any exception, checked ones included, rolls the save back; Spring's default rolls back only
     * on unchecked exceptions.
     */
    @Transactional(rollbackFor = Exception.class)
    public void saveLog(Log log) {
        logRepository.save(log);
    }
}
