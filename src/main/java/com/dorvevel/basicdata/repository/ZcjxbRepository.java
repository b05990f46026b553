/*
 * Spring Data JPA repository for Zcjxb with one native update. The update writes modbus_tcp_item
 * on the row with a given code, but only when that row's communication_type is 'MODBUSTCP'.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.Zcjxb;

import io.lettuce.core.dynamic.annotation.Param;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface ZcjxbRepository extends JpaRepository<Zcjxb,Long>, JpaSpecificationExecutor<Zcjxb> {

    @Modifying
    @Transactional
    @Query(value = "UPDATE base_zcjxb zc SET zc.modbus_tcp_item = :modbusTcpItem WHERE zc.communication_type = 'MODBUSTCP' AND zc.code = :code",nativeQuery = true)
    void updateZCJItem(@Param("modbusTcpItem") String modbusTcpItem, @Param("code") String code);

}
