/*
 * Builds a count plan over the area where received inventory lies, checks it, and reads the
 * effects: the plan turns ACTIVE, its detail and its count record take the inventory's quantity,
 * and that quantity is queued on the inventory. Checks of a plan with no details, of a plan
 * already checked, and of a list containing an empty plan are all refused without changes. The
 * last lines run the shared maintenance helper on the three resources.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/**
 * Job 23: stocktaking, a plan over an area checked into count records for the inventory there.
 */
class StocktakingTest extends ApiTest {

    @Test
    void planOverAnAreaCheckedIntoCountRecords() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        JSONObject stock = stock(type);
        // Nine units are received onto a point, and the plan targets that point's area.
        Map<String, Object> inventory = receive(item, stock, 9);
        Long areaId = jdbc.queryForObject("select area_id from base_point where id = ?", Long.class, inventory.get("point_id"));

        JSONObject plan = create("/api/countPlan", new JSONObject().fluentPut("name", "月盘").fluentPut("type", "ZONE"));
        assertTrue(plan.getString("code").startsWith("CP"));
        // A plan without details cannot be checked.
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.PUT, "/api/countDetail/checkCountPlan", "[" + plan.get("id") + "]").getStatusCode());
        JSONObject detail = create("/api/countDetail", new JSONObject().fluentPut("plan", ref(plan)).fluentPut("area", new JSONObject().fluentPut("id", areaId)));
        assertEquals(1, JSON.parseArray(ok(HttpMethod.GET, "/api/countDetail/queryPlanCountDetail?planId=" + plan.get("id"), null).getBody()).size());

        // Checking copies the nine units into plan_qty and queued_qty and writes the count
        // records, one here.
        ok(HttpMethod.PUT, "/api/countDetail/checkCountPlan", "[" + plan.get("id") + "]");
        assertEquals("ACTIVE", jdbc.queryForObject("select status from data_count_plan where id = ?", String.class, plan.get("id")));
        assertEquals(9.0, jdbc.queryForObject("select plan_qty from data_count_detail where id = ?", Double.class, detail.get("id")));
        assertEquals(9.0, jdbc.queryForObject("select queued_qty from data_inventory where id = ?", Double.class, inventory.get("id")));
        JSONArray records = JSON.parseArray(ok(HttpMethod.GET, "/api/countRecord/queryPlanCountRecord?planId=" + plan.get("id"), null).getBody());
        assertEquals(1, records.size());
        assertEquals(9.0, records.getJSONObject(0).getDouble("planQty"));
        // a plan checked already is refused, and so is a list of plans with one that has no details: nothing changes
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.PUT, "/api/countDetail/checkCountPlan", "[" + plan.get("id") + "]").getStatusCode());
        assertEquals(9.0, jdbc.queryForObject("select plan_qty from data_count_detail where id = ?", Double.class, detail.get("id")));
        JSONObject second = create("/api/countPlan", new JSONObject().fluentPut("name", "周盘").fluentPut("type", "ZONE"));
        create("/api/countDetail", new JSONObject().fluentPut("plan", ref(second)).fluentPut("area", new JSONObject().fluentPut("id", areaId)));
        JSONObject empty = create("/api/countPlan", new JSONObject().fluentPut("name", "空盘").fluentPut("type", "ZONE"));
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.PUT, "/api/countDetail/checkCountPlan", "[" + second.get("id") + "," + empty.get("id") + "]")
                .getStatusCode());
        // The second plan has a detail of its own, yet it stays OPEN because the empty plan in the
        // same list was refused.
        assertEquals("OPEN", jdbc.queryForObject("select status from data_count_plan where id = ?", String.class, second.get("id")));

        // Each call passes the resource path, a body to create, and a field name with a value.
        maintain("/api/countPlan", new JSONObject().fluentPut("name", "年盘").fluentPut("type", "ITEM"), "remark", "备注");
        maintain("/api/countDetail", new JSONObject().fluentPut("plan", ref(plan)).fluentPut("item", ref(item)), "countQty", 8.0);
        maintain("/api/countRecord", new JSONObject().fluentPut("item", ref(item)).fluentPut("planQty", 1), "countQty", 1.0);
    }
}
