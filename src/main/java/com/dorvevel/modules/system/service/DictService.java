/*
 * Service contract with a single lookup of a dictionary by name.
 */
package com.dorvevel.modules.system.service;

import com.dorvevel.modules.system.domain.Dict;

public interface DictService {

    /**
     * 按名称查询字典，其描述即字典的取值；不存在时返回 null
     */
    Dict getDictDescription(String name);
}
