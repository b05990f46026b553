/*
 * Spring Data JPA repository for Point with one native query. That query returns only the id and
 * code columns of every base_point row whose enabled is 1 and whose status is 'FREE'.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.Point;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface PointRepository extends JpaRepository<Point,Long>, JpaSpecificationExecutor<Point> {


    @Query(value = "SELECT p.id,p.code FROM base_point p WHERE p.enabled=1 and p.status='FREE'",nativeQuery = true)
    List<Map<String,String>> getKyPointList();

}
