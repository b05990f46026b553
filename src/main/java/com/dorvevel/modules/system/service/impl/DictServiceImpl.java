/*
 * Serves both dictionary interfaces from one repository, returning either the whole Dict by name
 * or its details keyed by label.
 */
package com.dorvevel.modules.system.service.impl;

import com.dorvevel.modules.system.domain.Dict;
import com.dorvevel.modules.system.domain.DictDetail;
import com.dorvevel.modules.system.repository.DictRepository;
import com.dorvevel.modules.system.service.DictDetailService;
import com.dorvevel.modules.system.service.DictService;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class DictServiceImpl implements DictService, DictDetailService {

    private final DictRepository dictRepository;

    @Override
    public Dict getDictDescription(String name) {
        // Returns the entity as found, or null when the name is unknown.
        return dictRepository.findByName(name);
    }

    @Override
    @Transactional(readOnly = true)
    public Map<String, DictDetail> getDictDetailByName(String name) {
        Map<String, DictDetail> map = new HashMap<>();
        Dict dict = dictRepository.findByName(name);
        // Unknown names give an empty map rather than null.
        if (dict != null) {
            for (DictDetail detail : dict.getDictDetails()) {
                // A repeated label keeps whichever detail comes later in the list.
                map.put(detail.getLabel(), detail);
            }
        }
        return map;
    }
}
