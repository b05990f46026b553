/*
 * Calls every dashboard chart endpoint without credentials and checks that data the test made
 * shows up in the answers. The first test places points in named areas, puts a container on one,
 * opens an AGV task to it, and fills the arm and cart areas, then compares the answers with counts
 * read from the database. The second test writes linked rows into the mdwms schema and reads them
 * back through the MD screen.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Jobs 27 and 28: the dashboard screens from rows the test made, and the MD warehouse screen over the mdwms stand-in.
 */
class ScreenTest extends ApiTest {

    /**
     * Makes a free STORAGE point in the area and rewrites its code, position and description, with
     * the description matching the goodType of the items used here; the returned JSON gets the new
     * code so callers can match it in chart answers.
     */
    private JSONObject placed(JSONObject area, String code, double x, double y) {
        JSONObject point = point(area, "STORAGE", "FREE");
        jdbc.update("update base_point set code = ?, pos_x = ?, pos_y = ?, description = '前桶440' where id = ?", code, x, y, point.get("id"));
        return point.fluentPut("code", code);
    }

    @Test
    void dashboards() {
        JSONObject type = stockType();
        JSONObject item = create("/api/item", new JSONObject().fluentPut("code", unique("IT-")).fluentPut("name", "前桶").fluentPut("unit", "PCS")
                .fluentPut("goodType", "前桶440").fluentPut("stockType", ref(type)));
        JSONObject storage = area("1F存储区");
        JSONObject stored = placed(storage, unique("MA1151-QHL"), 5, 6);
        placed(area("1F空车区"), unique("MA1151-QHK"), 7, 8);
        // the empty cart areas of both floors count together
        point(area("1F空车区"), "STORAGE", "USED");
        point(area("2F空车区"), "STORAGE", "USED");
        JSONObject stock = stock(type);
        // Puts the container holding the item on the stored point, so that point carries inventory
        // of the item.
        ok(HttpMethod.POST, "/api/app/containerIn", new JSONObject().fluentPut("containerCode", stock.get("code")).fluentPut("position", stored.get("code"))
                .fluentPut("itemCode", item.get("code")));
        create("/api/agvTask", new JSONObject().fluentPut("stockCode", stock.get("code")).fluentPut("stockTypeCode", "T").fluentPut("startSlotCode", "A")
                .fluentPut("endSlotCode", stored.get("code")).fluentPut("status", "OPEN").fluentPut("jobType", "01").fluentPut("type", "PICK"));
        // INSERT IGNORE keeps the fixed area ids 31 and 27 from failing when the rows already
        // exist; points are then moved into these areas by id.
        jdbc.update("INSERT IGNORE INTO base_area (id, code, name) VALUES (31, 'JXB', '机械臂区'), (27, 'KC', '空车区')");
        // The arm prefix takes three characters of a unique value, so its two sides, -01 and -02,
        // are new on each run.
        String arm = "MA1151-J" + unique("").substring(0, 3);
        for (String side : new String[]{"-01", "-02"}) {
            jdbc.update("update base_point set area_id = 31, status = 'USED' where id = ?", placed(storage, arm + side, 9, 9).get("id"));
        }
        jdbc.update("update base_point set area_id = 27, status = 'USED' where id = ?", placed(storage, unique("KC-"), 1, 1).get("id"));
        // Summing the boolean counts the USED points; used and total cover both floors' empty cart
        // areas and give the expected kmdView percentage.
        Map<String, Object> carts = jdbc.queryForMap("select sum(p.status = 'USED') used, count(*) total from base_point p join base_area a on a.id = p.area_id "
                + "where a.name in ('1F空车区', '2F空车区') and p.status in ('FREE', 'USED')");

        Map<String, String> charts = new HashMap<>();
        for (String chart : new String[]{"inForDay", "outForDay", "kmdView", "inOutForMonth", "inMonth", "outMonth", "inOutDay",
                "inventoryView", "taskPerformed", "locLayout", "locJxbLayout?zoneType=QHT", "itemTypePie?itemType=前桶440",
                "itemTypePieQty?itemType=KC", "areaInOutDay?type=IN&areaType=1", "locLayoutOld", "inOutData"}) {
            // Both user and password are null, so each chart must answer an anonymous call.
            ResponseEntity<String> answer = callAs(null, null, HttpMethod.POST, "/api/screeView/" + chart, null);
            assertEquals(HttpStatus.OK, answer.getStatusCode(), chart + " " + answer.getBody());
            // Keys drop the query string: locJxbLayout?zoneType=QHT is stored as locJxbLayout.
            charts.put(chart.replaceAll("\\?.*", ""), answer.getBody());
        }
        assertTrue(JSON.parseArray(charts.get("inForDay")).getJSONObject(1).getJSONObject("number").getIntValue("content") >= 1);
        assertEquals(3, JSON.parseObject(charts.get("kmdView")).getJSONArray("data").size());
        // The expected value is a percentage rounded to two decimals: with 3 used of 8 points, 3 ×
        // 10000 / 8 = 3750, which rounds to 3750, and 3750 / 100.0 gives 37.5.
        assertEquals(Math.round(((Number) carts.get("used")).doubleValue() * 10000 / ((Number) carts.get("total")).doubleValue()) / 100.0,
                JSON.parseObject(charts.get("kmdView")).getJSONArray("data").getJSONObject(1).getDoubleValue("value"), 0.001);
        assertTrue(charts.get("inventoryView").contains(item.getString("code")));
        assertTrue(charts.get("taskPerformed").contains(stock.getString("code")));
        // The layout answer is matched on the last six characters of the point code.
        assertTrue(charts.get("locLayout").contains(stored.getString("code").substring(stored.getString("code").length() - 6)));
        // The arm layout is matched on the code without its MA1151- prefix, here the -02 side.
        assertTrue(charts.get("locJxbLayout").contains(arm.replace("MA1151-", "") + "-02"));
        assertTrue(JSON.parseObject(charts.get("itemTypePie")).toJSONString().contains("Pressure"));
        assertTrue(JSON.parseObject(charts.get("itemTypePieQty")).getIntValue("data") >= 1);
        assertTrue(JSON.parseObject(charts.get("areaInOutDay")).getString("data").contains("车"));
        assertTrue(JSON.parseObject(charts.get("inOutData")).getIntValue("inAll") >= 1);
        // a type with no inventory shows 0, and one with inventory but no points its gauge
        assertEquals("0车  0", JSON.parseObject(callAs(null, null, HttpMethod.POST, "/api/screeView/itemTypePieQty?itemType=后桶1400单洗", null)
                .getBody()).getString("data"));
        receive(create("/api/item", new JSONObject().fluentPut("code", unique("IT-")).fluentPut("name", "前桶").fluentPut("unit", "PCS")
                .fluentPut("goodType", "前桶480").fluentPut("stockType", ref(type))), stock(type), 2);
        assertTrue(callAs(null, null, HttpMethod.POST, "/api/screeView/itemTypePie?itemType=前桶480", null).getBody().contains("Pressure"));
    }

    @Test
    void mdWarehouseScreen() {
        // Ids from the clock modulo one billion keep repeated runs from reusing ids; the second
        // location takes id + 1.
        long id = System.nanoTime() % 1_000_000_000L;
        jdbc.update("INSERT INTO mdwms.location_storage (ID, CODE, X, Y, DISABLED, STATUS, TYPE) VALUES (?, ?, 3, 4, 0, 'OCCUPY', '05'), (?, ?, 5, 6, 0, 'FREE', '05')",
                id, "L" + id, id + 1, "L" + (id + 1));
        // The stock, location, item_key and inventory rows chain the occupied location to an item
        // with barcode BAR plus id and an OPEN inventory; the free location at id + 1 gets none.
        jdbc.update("INSERT INTO mdwms.stock (ID, LocationStorage_id) VALUES (?, ?)", id, id);
        jdbc.update("INSERT INTO mdwms.location (ID, STOCK_ID) VALUES (?, ?)", id, id);
        jdbc.update("INSERT INTO mdwms.item (ID, BAR_CODE) VALUES (?, ?)", id, "BAR" + id);
        jdbc.update("INSERT INTO mdwms.item_key (ID, ITEM_ID, LOT) VALUES (?, ?, 'LOT1')", id, id);
        jdbc.update("INSERT INTO mdwms.inventory (ID, LOCATION_ID, ITEM_KEY_ID, STATUS) VALUES (?, ?, ?, 'OPEN')", id, id, id);

        JSONObject layout = JSON.parseObject(callAs(null, null, HttpMethod.POST, "/api/screenMdView/locLayout", null).getBody());
        JSONObject seat = layout.getJSONArray("seatList").toJavaList(JSONObject.class).stream()
                .filter(s -> ("L" + id).equals(s.getString("code"))).findFirst().get();
        // The screen reports the occupied, stocked location as type 2 with its item's barcode.
        assertEquals("2", seat.getString("type"));
        assertEquals("BAR" + id, seat.getString("item_code"));
        assertTrue(JSON.parseObject(callAs(null, null, HttpMethod.POST, "/api/screenMdView/locTypePieQty?type=2", null).getBody())
                .getIntValue("data") >= 1);
        assertTrue(callAs(null, null, HttpMethod.POST, "/api/screenMdView/locTypePie?type=4", null).getBody().contains("Pressure"));
    }
}
