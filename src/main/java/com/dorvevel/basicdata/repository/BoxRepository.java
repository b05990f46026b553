/*
 * Spring Data JPA repository for Box that adds native SQL over base_box. It offers single-row
 * lookups by item id or by code, a bulk lamp-status update keyed by IP and lamp code, and a full
 * unfiltered listing.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.Box;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface BoxRepository extends JpaRepository<Box,Long>, JpaSpecificationExecutor<Box> {

    /**
     * This is a single-result native query, so no match yields null and more than one matching row
     * makes Spring Data throw.
     */
    @Query(value = "SELECT * FROM base_box b WHERE b.item_id = ?1 ",nativeQuery = true)
    public Box getBoxByItem(long item_id);

    /**
     * The same single-result behaviour as getBoxByItem applies here, matched on code.
     */
    @Query(value = "SELECT * FROM base_box b WHERE b.code = ?1 ",nativeQuery = true)
    public Box getBoxByCode(String code);

    @Modifying
    @Transactional
    @Query(value = "update base_box b set b.lamp_status = :lamp_status WHERE b.IP = :ip and b.lamp_code =:lamp_code ",nativeQuery = true)
    public void updateBoxLampStatus(@Param("ip")String ip, @Param("lamp_code")String lamp_code, @Param("lamp_status")String lamp_status);

    @Query(value = "SELECT * FROM base_box",nativeQuery = true)
    public List<Box> getBoxAllData();
}
