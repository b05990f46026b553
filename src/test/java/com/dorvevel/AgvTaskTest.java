/*
 * End-to-end tests of AGV tasks through the HTTP API and the database. Helpers create a task
 * between two points and read it back, read a status column, and send mission reports either as
 * the AMR server callback or as the box robot callback. The tests check how UP_CONTAINER,
 * COMPLETED and CANCELED reports change task status, point status and the container's point, that
 * completing a task turns the ASN tasks attached to it into inventory, and that the conveyor
 * endpoints answer. Each test builds its own areas, points and containers with unique codes, since
 * all tests share one database.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Jobs 18 to 20: AGV tasks, the KMReS mission callback and the conveyor line, against the AMR stand-in.
 */
class AgvTaskTest extends ApiTest {

    /**
     * Creates an OPEN PICKER_MOVE task between the two points' codes, then reads the row back
     * through JDBC, so callers see column keys such as id and stock_code rather than API field
     * names.
     */
    private JSONObject agvTask(JSONObject start, JSONObject end, String stockCode) {
        create("/api/agvTask", new JSONObject().fluentPut("stockCode", stockCode).fluentPut("stockTypeCode", "T")
                .fluentPut("startSlotCode", start.get("code")).fluentPut("endSlotCode", end.get("code")).fluentPut("status", "OPEN")
                .fluentPut("jobType", "PICKER_MOVE"));
        // queryForMap requires exactly one row, so each stock code must belong to a single task;
        // the unique codes from stock() keep it so.
        return JSON.parseObject(JSON.toJSONString(jdbc.queryForMap("select * from data_agv_task where stock_code = ?", stockCode)));
    }

    private String status(String table, Object id) {
        // Reads one row's status; queryForObject fails the test when the id matches no row.
        return jdbc.queryForObject("select status from " + table + " where id = ?", String.class, id);
    }

    private void callback(JSONObject task, String stockCode, String missionStatus) {
        // Reports a state as the AMR server does, with the task id as missionCode, and requires
        // status 200 inside the answer body, not just a 2xx HTTP status.
        JSONObject answer = JSON.parseObject(ok(HttpMethod.POST, "/interfaces/api/amr/missionStateCallback", new JSONObject()
                .fluentPut("missionCode", task.get("id")).fluentPut("containerCode", stockCode).fluentPut("missionStatus", missionStatus)).getBody());
        assertEquals(200, answer.getIntValue("status"));
    }

    // the box robot's report through /api/agvTask/agvTaskCallback, answered with its status
    private int boxRobotReport(Object taskCode, String podCode, String missionStatus) {
        // Returns the status field of the body, so callers can assert 200 or 400 while ok() has
        // already required the HTTP call itself to answer 2xx.
        return JSON.parseObject(ok(HttpMethod.POST, "/api/agvTask/agvTaskCallback", new JSONObject().fluentPut("taskCode", taskCode)
                .fluentPut("podCode", podCode).fluentPut("missionStatus", missionStatus)).getBody()).getIntValue("status");
    }

    @Test
    void agvTaskMaintenanceAndCallbacks() {
        // The start point is USED in a fresh area and the end point FREE in 1F空车区, so each
        // report's effect on both points can be seen.
        JSONObject start = point(area(unique("区")), "STORAGE", "USED");
        JSONObject end = point(area("1F空车区"), "STORAGE", "FREE");
        JSONObject stock = stock(stockType());
        JSONObject task = agvTask(start, end, stock.getString("code"));
        // UP_CONTAINER is stored as the task status, the task keeps the container's code, and the
        // start point turns FREE.
        assertEquals(200, boxRobotReport(task.get("id"), stock.getString("code"), "UP_CONTAINER"));
        assertEquals("UP_CONTAINER", status("data_agv_task", task.get("id")));
        assertEquals(stock.getString("code"), jdbc.queryForObject("select stock_code from data_agv_task where id = ?", String.class, task.get("id")));
        assertEquals("FREE", status("base_point", start.get("id")));
        // COMPLETED moves the container onto the end point.
        assertEquals(200, boxRobotReport(task.get("id"), stock.getString("code"), "COMPLETED"));
        assertEquals(end.getLong("id"), jdbc.queryForObject("select point_id from base_stock where id = ?", Long.class, stock.get("id")));
        // An unknown task code is answered with status 400 in the body.
        assertEquals(400, boxRobotReport("-1", "", "UP_CONTAINER"));
        // The four conveyor and test endpoints are only required to answer 2xx.
        ok(HttpMethod.POST, "/api/agvTask/NotifyConveyor", new JSONObject().fluentPut("conveyorId", "1").fluentPut("type", "1"));
        ok(HttpMethod.POST, "/api/agvTask/lineApply", new JSONObject().fluentPut("lineCode", "1").fluentPut("type", "1"));
        ok(HttpMethod.POST, "/api/agvTask/test", null);
        ok(HttpMethod.GET, "/api/agvTask/getConveyorState?conveyorId=1", null);

        // A task with jobType 01 and no end slot must still be created with 201.
        create("/api/agvTask", new JSONObject().fluentPut("stockCode", unique("S-")).fluentPut("stockTypeCode", "T")
                .fluentPut("startSlotCode", "P1").fluentPut("status", "OPEN").fluentPut("jobType", "01"));
        // Copies the row read by JDBC and removes snake_case keys such as stock_code, which are
        // column names; the values needed are put back under API names.
        JSONObject updated = JSON.parseObject(JSON.toJSONString(task)).fluentPut("status", "FINISH");
        updated.keySet().removeIf(k -> k.contains("_"));
        ok(HttpMethod.PUT, "/api/agvTask", updated.fluentPut("stockTypeCode", "T").fluentPut("startSlotCode", start.get("code")).fluentPut("jobType", "01")
                .fluentPut("stockCode", task.get("stock_code")));
        assertEquals("FINISH", status("data_agv_task", task.get("id")));
        assertTrue(ok(HttpMethod.GET, "/api/agvTask?size=1000", null).getBody().contains(task.getString("stock_code")));
        // An xlsx file is a zip archive, so a real export starts with the bytes PK.
        assertEquals("PK", new String(rest.withBasicAuth("admin", "admin123").getForEntity("/api/agvTask/download", byte[].class).getBody(), 0, 2));
        // Delete takes a JSON array of ids, here holding one.
        ok(HttpMethod.DELETE, "/api/agvTask", "[" + task.get("id") + "]");
    }

    @Test
    void containerWithTwoReceiptsCompletedIntoStorage() {
        // The item and the container share one stock type, and the end point lies in 1F存储区.
        JSONObject type = stockType();
        JSONObject item = item(type);
        JSONObject stock = stock(type);
        JSONObject end = point(area("1F存储区"), "STORAGE", "FREE");
        JSONObject task = agvTask(point(area(unique("线边")), "STORAGE", "USED"), end, stock.getString("code"));
        JSONObject itemKey = create("/api/itemKey", new JSONObject().fluentPut("item", ref(item)).fluentPut("propC1", unique("PC")));
        // qty runs 2 then 3; each round posts an ASN detail for the container and creates an ASN
        // task tied to that detail, the end point and the shared AGV task.
        for (int qty = 2; qty <= 3; qty++) {
            ok(HttpMethod.POST, "/api/asnDetail", new JSONObject().fluentPut("item", ref(item)).fluentPut("stock", ref(stock)).fluentPut("orderQty", qty));
            // max(id) for this container picks the detail just posted, as the POST answer is not
            // read.
            Long detail = jdbc.queryForObject("select max(id) from data_asn_detail where stock_id = ?", Long.class, stock.get("id"));
            create("/api/task", new JSONObject().fluentPut("taskType", "ASN").fluentPut("itemKey", ref(itemKey)).fluentPut("planQty", qty)
                    .fluentPut("asnDetail", new JSONObject().fluentPut("id", detail)).fluentPut("dstPoint", ref(end)).fluentPut("agvTask", ref(task))
                    .fluentPut("dept", new JSONObject().fluentPut("id", 1)));
        }
        assertEquals(200, boxRobotReport(task.get("id"), stock.getString("code"), "COMPLETED"));
        // 2 + 3 = 5.0: on completion both receipts become inventory in the container.
        assertEquals(5.0, jdbc.queryForObject("select sum(quantity) from data_inventory where stock_id = ?", Double.class, stock.get("id")));
    }

    @Test
    void kmresMissionStates() {
        JSONObject type = stockType();
        JSONObject stock = stock(type);
        JSONObject start = point(area(unique("线边")), "STORAGE", "USED");
        JSONObject end = point(area("1F空车区"), "STORAGE", "FREE");
        JSONObject task = agvTask(start, end, stock.getString("code"));
        // ARRIVED must only be accepted with status 200; UP_CONTAINER then frees the start point.
        callback(task, stock.getString("code"), "ARRIVED");
        callback(task, stock.getString("code"), "UP_CONTAINER");
        assertEquals("FREE", status("base_point", start.get("id")));
        // COMPLETED finishes the task, occupies the end point and moves the container there.
        callback(task, stock.getString("code"), "COMPLETED");
        assertEquals("FINISH", status("data_agv_task", task.get("id")));
        assertEquals("USED", status("base_point", end.get("id")));
        assertEquals(end.getLong("id"), jdbc.queryForObject("select point_id from base_stock where id = ?", Long.class, stock.get("id")));

        // a mission to the production line cancelled after the AMR server carried the container frees both points
        JSONObject from = point(area(unique("线边")), "STORAGE", "USED");
        // The end point lies in 1F产线, the production line area the cancel case is about.
        JSONObject line = point(area("1F产线"), "STORAGE", "USED");
        String container = unique("C-");
        JSONObject cancelled = agvTask(from, line, container);
        // Registers the container at the from point and submits its mission straight to the AMR
        // server on port 10870, so the cancel arrives for a container the server has carried.
        rest.postForEntity("http://localhost:10870/interfaces/api/amr/containerIn",
                new JSONObject().fluentPut("containerCode", container).fluentPut("position", from.get("code")).toJSONString(), String.class);
        rest.postForEntity("http://localhost:10870/interfaces/api/amr/submitMission",
                new JSONObject().fluentPut("containerCode", container).toJSONString(), String.class);
        // The CANCELED report must leave both the from point and the line point FREE.
        callback(cancelled, container, "CANCELED");
        assertEquals("FREE", status("base_point", from.get("id")));
        assertEquals("FREE", status("base_point", line.get("id")));
    }

    @Test
    void conveyorLine() {
        // The Robot conveyor endpoint is posted an empty object and must answer status 200 in its
        // body.
        assertEquals(200, JSON.parseObject(ok(HttpMethod.POST, "/api/Robot/NotifyConveyor", new JSONObject()).getBody()).getIntValue("status"));
        // Called without credentials, so the state query must answer an anonymous caller; conveyor
        // 入 reports state 3.
        JSONObject state = JSON.parseObject(callAs(null, null, HttpMethod.GET, "/api/Robot/getConveyorState?conveyorId=入", null).getBody());
        assertEquals("3", state.getJSONObject("data").getString("state"));
    }
}
