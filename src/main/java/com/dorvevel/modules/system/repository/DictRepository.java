/*
 * Spring Data repository for Dict; findByName returns null when no dictionary has that name.
 */
package com.dorvevel.modules.system.repository;

import com.dorvevel.modules.system.domain.Dict;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DictRepository extends JpaRepository<Dict, Long> {

    Dict findByName(String name);
}
