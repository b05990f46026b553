/*
 * Runs native MySQL queries for a warehouse screen over location_storage rows of TYPE '05' whose X
 * and Y are set and non-zero. queryLayout joins each location through stock, location and
 * inventory to item_key and item, giving a row per location and inventory. getLocXy returns the
 * coordinate bounds. The count methods count locations, either by status class or in total.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.businessdata.service.ScreenMdService;

import java.util.List;

import javax.persistence.EntityManager;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@AllArgsConstructor
public class ScreenMdServiceImpl implements ScreenMdService {



    private final EntityManager entityManager;


    @Override
    public List<Object[]> queryLayout(String zoneType) {

        // Left joins keep locations that have no stock or inventory, with nulls in the joined
        // columns; a location holding several inventory rows appears once per row. Callers read
        // each Object[] in the selected column order, from id through loc_status.
        String sql="SELECT ls.id,ls.code,ls.X,ls.Y,i.BAR_CODE,ik.LOT,ls.DISABLED ,inv.`STATUS` inv_status,ls.`STATUS` loc_status\n" +
                "FROM mdwms.`location_storage` `ls` \n" +
                "LEFT JOIN mdwms.`stock` `sto` ON `sto`.`LocationStorage_id` = `ls`.`ID` \n" +
                "LEFT JOIN mdwms.`location` `loc` ON `loc`.`STOCK_ID` = `sto`.`ID` \n" +
                "LEFT JOIN mdwms.`inventory` `inv` ON `inv`.`LOCATION_ID` = `loc`.`ID` \n" +
                "LEFT JOIN mdwms.`item_key` `ik` ON `inv`.`ITEM_KEY_ID` = `ik`.`ID` \n" +
                "LEFT JOIN mdwms.`item` `i` ON `i`.`ID` = `ik`.`ITEM_ID` \t\t\n" +
                "WHERE `ls`.`TYPE` = '05' and ls.X is not null and ls.Y is not null and ls.x!=0 and ls.y!=0 \n" +
                "ORDER By `ls`.`CODE`";
        return entityManager.createNativeQuery(sql).getResultList();
    }

    @Override
    public List<Object[]> getLocXy(String zoneType) {
        // Returns one row holding the smallest and largest X and Y, which bound the layout drawn
        // from queryLayout.
        String sql="SELECT min(ls.X) minx,min(ls.Y) miny,max(ls.X) maxx,max(ls.Y) maxy FROM mdwms.`location_storage` `ls` \n" +
                "WHERE `ls`.`TYPE` = '05' and ls.X is not null and ls.Y is not null and ls.x!=0 and ls.y!=0 \n";
        return entityManager.createNativeQuery(sql).getResultList();
    }

    @Transactional(readOnly = true)
    public int  getLocStatusCount(String type){
        //type:1禁用库位 2库存OPEN且库位占用 3库存ZY且库位占用 4空闲无库存库位 5占用但无库存库位
        String sql="SELECT count(ls.id) FROM mdwms.`location_storage` `ls` \n" +
                "LEFT JOIN mdwms.`stock` `sto` ON `sto`.`LocationStorage_id` = `ls`.`ID` \n" +
                "LEFT JOIN mdwms.`location` `loc` ON `loc`.`STOCK_ID` = `sto`.`ID` \n" +
                "LEFT JOIN mdwms.`inventory` `inv` ON `inv`.`LOCATION_ID` = `loc`.`ID` \n" +
                "WHERE `ls`.`TYPE` = '05' and ls.X is not null and ls.Y is not null and ls.x!=0 and ls.y!=0 \n";
        // A type outside 1 to 5 adds no filter and counts every joined row that qualifies.
        if(type.equals("1")){
            sql+=" and ls.DISABLED=1";
        }else if(type.equals("2")){
            sql+=" and ls.DISABLED=0 and inv.status='OPEN' and ls.status='OCCUPY'";
        }else if(type.equals("3")){
            sql+=" and ls.DISABLED=0 and inv.status='ZY' and ls.status='OCCUPY'";
        }else if(type.equals("4")){
            // inv.status is null matches locations where the left join found no inventory.
            sql+=" and ls.DISABLED=0 and inv.status is null and ls.status='FREE'";
        }else if(type.equals("5")){
            sql+=" and ls.DISABLED=0 and inv.status is null and ls.status='OCCUPY'";
        }
        // count(ls.id) counts joined rows, so a location with two inventory rows counts twice.
        List<Object> ts = entityManager.createNativeQuery(sql).getResultList();
        // The driver's numeric count is turned into text and parsed, which works whatever numeric
        // type it returns; a count above Integer.MAX_VALUE throws NumberFormatException.
        return Integer.parseInt(ts.get(0).toString());
    }

    public int  getLocCount(String itemType){
        // Without joins, each qualifying location is counted exactly once.
        String sql="SELECT count(ls.id) FROM mdwms.`location_storage` `ls` \n" +
                "WHERE `ls`.`TYPE` = '05' and ls.X is not null and ls.Y is not null and ls.x!=0 and ls.y!=0 \n";
        List<Object> ts = entityManager.createNativeQuery(sql).getResultList();
        return Integer.parseInt(ts.get(0).toString());
    }


}
