/*
 * Two end-to-end tests over the API. One uploads two versions of an app, checks that the newest is
 * served and downloadable, then edits, exports and deletes a row. The other stores the agv_on_off
 * dictionary entry as ON and drives the PDA endpoints containerIn, callStock, bindStock,
 * containerOut and lineReturn through empty-cart, full-cart, storage and refusal cases, reading
 * point, stock, task and inventory rows with jdbc. The AfterEach hook deletes that entry so later
 * tests run without it.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Jobs 25 and 26: app versions, and the PDA app calling the AMR stand-in with agv_on_off ON.
 */
class AppTest extends ApiTest {

    /**
     * Runs after each test, after a failure too, so the ON row never leaks into later tests
     * sharing the database.
     */
    @AfterEach
    void agvOff() {
        jdbc.update("DELETE FROM sys_dict WHERE name = 'agv_on_off'");
    }

    @Test
    void appVersionsUploadedAndTheNewestServed() {
        String app = unique("pda-");
        byte[] apk = "apk content".getBytes(StandardCharsets.UTF_8);
        // Versions 1 and 2 of one app are uploaded as multipart files with form fields, and each
        // must answer 201.
        for (int version = 1; version <= 2; version++) {
            ResponseEntity<String> uploaded = upload("/api/sysAppUpdate", "pda.apk", apk, Map.of("appName", app,
                    "versionCode", String.valueOf(version), "versionName", "1." + version, "modifyContent", "修复"));
            assertEquals(HttpStatus.CREATED, uploaded.getStatusCode(), uploaded.getBody());
        }
        // Asked anonymously with an empty baseurl; the downloadUrl answered is then fetched
        // through the same template, also without login.
        JSONObject newest = JSON.parseObject(callAs(null, null, HttpMethod.GET, "/api/sysAppUpdate/new?appName=" + app + "&baseurl=", null).getBody());
        // Version 2 outranks 1, and the answer must carry code 0.
        assertEquals(2, newest.getIntValue("versionCode"));
        assertEquals("0", newest.getString("code"));
        assertEquals("apk content", callAs(null, null, HttpMethod.GET, newest.getString("downloadUrl"), null).getBody());

        // Takes the first row of the page filtered by this app's name for the edit.
        JSONObject row = JSON.parseObject(ok(HttpMethod.GET, "/api/sysAppUpdate?appName=" + app, null).getBody()).getJSONArray("content").getJSONObject(0);
        ok(HttpMethod.PUT, "/api/sysAppUpdate", row.fluentPut("modifyContent", "强制更新").fluentPut("updateStatus", 1));
        assertEquals("强制更新", jdbc.queryForObject("select modify_content from sys_app_update where id = ?", String.class, row.get("id")));
        assertEquals("PK", new String(rest.withBasicAuth("admin", "admin123").getForEntity("/api/sysAppUpdate/download", byte[].class).getBody(), 0, 2));
        ok(HttpMethod.DELETE, "/api/sysAppUpdate", "[" + row.get("id") + "]");
        // Two rows were uploaded and one deleted, so one remains under this app name.
        assertEquals(1, JSON.parseObject(ok(HttpMethod.GET, "/api/sysAppUpdate?appName=" + app, null).getBody()).getIntValue("totalElements"));
    }

    private String status(String table, Object id) {
        return jdbc.queryForObject("select status from " + table + " where id = ?", String.class, id);
    }

    @Test
    void pdaAppAgainstTheAmrServer() {
        // A dictionary's description is its value, so this row reads as agv_on_off = ON.
        jdbc.update("INSERT INTO sys_dict (name, description) VALUES ('agv_on_off', 'ON')");
        JSONObject type = stockType();
        JSONObject emptyArea = area("1F空车区");
        JSONObject line = area(unique("1号产线"));

        // an empty cart entered at a point of the empty cart area, then called to a line point
        JSONObject cart = stock(type);
        JSONObject parking = point(emptyArea, "STORAGE", "FREE");
        // Entering the cart at the parking point marks that point USED.
        ok(HttpMethod.POST, "/api/app/containerIn", new JSONObject().fluentPut("containerCode", cart.get("code")).fluentPut("position", parking.get("code")));
        assertEquals("USED", status("base_point", parking.get("id")));
        JSONObject linePoint = point(line, "BOX", "FREE");
        // callStock with scene 1 and the empty cart area reserves the line point as USED and
        // creates an EMPTY_OUT task ending there.
        ok(HttpMethod.POST, "/api/app/callStock", new JSONObject().fluentPut("scene", 1).fluentPut("areaName", "1F空车区")
                .fluentPut("pointCode", linePoint.get("code")));
        assertEquals("USED", status("base_point", linePoint.get("id")));
        assertEquals("EMPTY_OUT", jdbc.queryForObject("select type from data_agv_task where end_slot_code = ?", String.class, linePoint.get("code")));

        // a full cart bound at a line point goes to a free storage point of 1F
        JSONObject item = item(type);
        JSONObject full = stock(type);
        // A free 1F storage point is made before bindStock runs.
        point(area("1F存储区"), "STORAGE", "FREE");
        JSONObject from = point(line, "BOX", "FREE");
        // bindStock marks the container USED, opens an ASN detail for it, and the end point of its
        // task is USED.
        ok(HttpMethod.POST, "/api/app/bindStock", new JSONObject().fluentPut("itemCode", item.get("code")).fluentPut("stockCode", full.get("code"))
                .fluentPut("pointCode", from.get("code")));
        assertEquals("USED", status("base_stock", full.get("id")));
        assertEquals("OPEN", jdbc.queryForObject("select status from data_asn_detail where stock_id = ?", String.class, full.get("id")));
        assertEquals("USED", jdbc.queryForObject("select p.status from base_point p join data_agv_task t on t.end_slot_code = p.code where t.stock_code = ?",
                String.class, full.get("code")));
        // Binding the same container a second time is refused with 400.
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/app/bindStock", new JSONObject().fluentPut("itemCode", item.get("code"))
                .fluentPut("stockCode", full.get("code")).fluentPut("pointCode", from.get("code"))).getStatusCode());

        // a full container entered at storage holds inventory until it leaves again
        JSONObject entered = stock(type);
        JSONObject place = point(area("1F存储区"), "STORAGE", "FREE");
        // With itemCode, containerIn also records inventory, quantity 1.0 for the container.
        ok(HttpMethod.POST, "/api/app/containerIn", new JSONObject().fluentPut("containerCode", entered.get("code")).fluentPut("position", place.get("code"))
                .fluentPut("itemCode", item.get("code")));
        assertEquals(1.0, jdbc.queryForObject("select quantity from data_inventory where stock_id = ?", Double.class, entered.get("id")));
        // containerOut removes the inventory row and frees the point.
        ok(HttpMethod.POST, "/api/app/containerOut", new JSONObject().fluentPut("containerCode", entered.get("code")));
        assertEquals(0, jdbc.queryForObject("select count(*) from data_inventory where stock_id = ?", Integer.class, entered.get("id")));
        assertEquals("FREE", status("base_point", place.get("id")));

        // an emptied cart returned from the line to the empty cart area
        point(emptyArea, "STORAGE", "FREE");
        JSONObject returned = stock(type);
        ok(HttpMethod.POST, "/api/app/containerIn", new JSONObject().fluentPut("containerCode", returned.get("code"))
                .fluentPut("position", point(emptyArea, "STORAGE", "FREE").get("code")));
        // lineReturn from the line point creates an EMPTY_IN task for the cart.
        ok(HttpMethod.POST, "/api/app/lineReturn", new JSONObject().fluentPut("stockCode", returned.get("code")).fluentPut("pointCode", from.get("code"))
                .fluentPut("areaName", "1F空车区"));
        assertEquals("EMPTY_IN", jdbc.queryForObject("select type from data_agv_task where stock_code = ?", String.class, returned.get("code")));

        // a container the AMR server does not hold: its exit is refused and its inventory stays, and it is not returned
        JSONObject unknown = stock(type);
        // receive puts 3 of the item into a container that was never entered at the AMR server.
        receive(item, unknown, 3);
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/app/containerOut", new JSONObject().fluentPut("containerCode", unknown.get("code")))
                .getStatusCode());
        // The refused exit leaves the quantity at 3.0.
        assertEquals(3.0, jdbc.queryForObject("select quantity from data_inventory where stock_id = ?", Double.class, unknown.get("id")));
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/app/lineReturn", new JSONObject().fluentPut("stockCode", unknown.get("code"))
                .fluentPut("pointCode", from.get("code")).fluentPut("areaName", "1F空车区")).getStatusCode());
        // The refused return creates no task for the container.
        assertEquals(0, jdbc.queryForObject("select count(*) from data_agv_task where stock_code = ?", Integer.class, unknown.get("code")));

        // scanning an unknown point is refused
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/app/callStock", new JSONObject().fluentPut("scene", 1)
                .fluentPut("pointCode", "NO-SUCH-POINT")).getStatusCode());
    }
}
