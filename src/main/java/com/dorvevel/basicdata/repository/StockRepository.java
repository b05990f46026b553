/*
 * Spring Data JPA repository for Stock that adds native queries over base_stock. Two of them are
 * id/code projections, returned either as maps or as object arrays, and the third is a whole-row
 * lookup by code.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.Stock;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface StockRepository extends JpaRepository<Stock, Long>, JpaSpecificationExecutor<Stock> {

    @Query(value = "SELECT u.id,u.code FROM base_stock u WHERE u.enabled=1 and u.status='FREE' and (u.code = ?1 or 1=1 )",nativeQuery = true)
    List<Map<String,String>> getKyStockList(String code);
    /**
     * Each row comes back as an array in select order, with id at index 0 and code at index 1.
     */
    @Query(value = "SELECT u.id as id,u.code as code FROM base_stock u WHERE u.code = ?1 or 1=1",nativeQuery = true)
    List<Object[]> getStockList2(String code);

    /**
     * The code must match exactly. No row gives null, and several matching rows make Spring Data
     * throw.
     */
    @Query(value = "SELECT  * FROM base_stock u WHERE u.code = ?1 ",nativeQuery = true)
    Stock getStockByCode(String code);

}
