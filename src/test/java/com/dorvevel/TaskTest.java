/*
 * Checks the task API against a real receipt: receiving 4 units of a new item into a new stock
 * must yield one receiving task with planQty 4, found both by its receipt detail and by its
 * destination point. An unknown pick detail must give an empty list. The test then passes a MOVE
 * task and a task log, built on that task's item key, through maintain().
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Job 17: tasks and task logs.
 */
class TaskTest extends ApiTest {

    @Test
    void tasksOfReceiptsAndPicksAndTaskLogs() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        JSONObject stock = stock(type);
        receive(item, stock, 4);
        // The receipt detail id is read from the database because receive() returns nothing;
        // max(id) takes the newest detail row for this stock.
        Long asnDetail = jdbc.queryForObject("select max(id) from data_asn_detail where stock_id = ?", Long.class, stock.get("id"));
        JSONArray asnTasks = JSON.parseArray(ok(HttpMethod.GET, "/api/task/queryAsnTask?asnDetailId=" + asnDetail, null).getBody());
        assertEquals(1, asnTasks.size());
        assertEquals(4.0, asnTasks.getJSONObject(0).getDouble("planQty"));
        // The task list is paged, so its rows sit under "content"; filtering by the receiving
        // task's dstPointCode must find that same task first.
        JSONArray toPoint = JSON.parseObject(ok(HttpMethod.GET, "/api/task?dstLocCode=" + asnTasks.getJSONObject(0).getString("dstPointCode"), null)
                .getBody()).getJSONArray("content");
        assertEquals(asnTasks.getJSONObject(0).get("id"), toPoint.getJSONObject(0).get("id"));
        // The detail id -1 must match no pick task, so the body is exactly an empty JSON array.
        assertEquals("[]", ok(HttpMethod.GET, "/api/task/queryPickTask?pickDetailId=-1", null).getBody());
        JSONObject itemKey = ref(asnTasks.getJSONObject(0).getJSONObject("itemKey"));
        // The item key comes from the receiving task, so the MOVE task and the task log below
        // point at an item key that already exists.
        maintain("/api/task", new JSONObject().fluentPut("taskType", "MOVE").fluentPut("itemKey", itemKey).fluentPut("planQty", 1), "taskStatus", "FINISH");
        maintain("/api/taskLog", new JSONObject().fluentPut("itemKey", itemKey).fluentPut("moveQty", 1), "putCode", "P1");
    }
}
