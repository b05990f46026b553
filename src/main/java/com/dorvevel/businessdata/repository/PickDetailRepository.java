/*
 * Spring Data JPA repository for PickDetail, with native queries that join data_pick_detail to
 * base_item. They keep only rows whose item is named 后桶 or 前桶 and that were created after a given
 * time.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.PickDetail;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface PickDetailRepository extends JpaRepository<PickDetail, Long>, JpaSpecificationExecutor<PickDetail> {

    /**
     * 查询前桶、后桶物料在指定时间之后的出库明细
     * @return
     */
    @Query(value = "select a.* from data_pick_detail a INNER JOIN " +
            "base_item b on a.item_id = b.id WHERE b.name = '后桶' and a.create_time > :time  and a.`status` = :status UNION " +
            "select a.* from data_pick_detail a INNER JOIN " +
            "base_item b on a.item_id = b.id WHERE b.name = '前桶' and a.create_time > :time and a.`status` = :status ",
            nativeQuery = true)
    List<PickDetail> queryOutQHData(String time, String status);

    /**
     * Uses the same item and time filter as queryOutQHData but applies no status condition; UNION
     * drops duplicate rows between the two halves.
     */
    @Query(value = "select a.* from data_pick_detail a INNER JOIN " +
            "base_item b on a.item_id = b.id WHERE b.name = '后桶' and a.create_time > :time  UNION " +
            "select a.* from data_pick_detail a INNER JOIN " +
            "base_item b on a.item_id = b.id WHERE b.name = '前桶' and a.create_time > :time ",
            nativeQuery = true)
    List<PickDetail> queryOutQHAllData(String time);
}
