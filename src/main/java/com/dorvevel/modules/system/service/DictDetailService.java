/*
 * Service contract with one lookup that answers a dictionary's details as a map.
 */
package com.dorvevel.modules.system.service;

import com.dorvevel.modules.system.domain.DictDetail;

import java.util.Map;

public interface DictDetailService {

    /**
     * 按字典名称查询其详情，以标签为键
     */
    Map<String, DictDetail> getDictDetailByName(String name);
}
