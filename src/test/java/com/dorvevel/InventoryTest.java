/*
 * Checks inventory and item keys through their REST endpoints and the database. The inventory test
 * receives 6 of a new item into a new container and finds that row by query and by paged list. It
 * then updates the quantity, exports the inventory, and creates and deletes two copies, one of
 * them without a bigStock. Last, it checks the inventory log and its export. The item-key test
 * creates, updates, lists, exports and deletes one key for an item in department 1.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.poi.excel.ExcelUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Jobs 21 and 22: inventory with its log, and item keys (batches).
 */
class InventoryTest extends ApiTest {

    @Test
    void inventoryAndItsLog() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        JSONObject stock = stock(type);
        // receive returns the inventory row as a column map, so its keys are snake_case, such as
        // item_key_id and point_id.
        Map<String, Object> inventory = receive(item, stock, 6);
        JSONArray found = JSON.parseArray(ok(HttpMethod.GET, "/api/inventory/queryInv?itemKeyId=" + inventory.get("item_key_id")
                + "&pointId=" + inventory.get("point_id") + "&stockId=" + stock.get("id") + "&deptId=1", null).getBody());
        assertEquals(1, found.size());
        assertEquals(6.0, found.getJSONObject(0).getDouble("quantity"));
        JSONObject page = JSON.parseObject(ok(HttpMethod.GET, "/api/inventory?itemCodeOne=" + item.get("code"), null).getBody());
        assertEquals(1, page.getIntValue("totalElements"));

        JSONObject row = page.getJSONArray("content").getJSONObject(0);
        // The PUT body refers to related records through ref and names the same container as both
        // stock and bigStock. dept is given directly as id 1.
        JSONObject update = new JSONObject().fluentPut("id", row.get("id")).fluentPut("itemKey", ref(row.getJSONObject("itemKey")))
                .fluentPut("point", ref(row.getJSONObject("point"))).fluentPut("stock", ref(stock)).fluentPut("bigStock", ref(stock)).fluentPut("dept", new JSONObject().fluentPut("id", 1))
                .fluentPut("quantity", 7);
        ok(HttpMethod.PUT, "/api/inventory", update);
        assertEquals(7.0, jdbc.queryForObject("select quantity from data_inventory where id = ?", Double.class, row.get("id")));
        // An xlsx file is a zip archive, so its first two bytes are the letters PK.
        assertEquals("PK", new String(rest.withBasicAuth("admin", "admin123").getForEntity("/api/inventory/download", byte[].class).getBody(), 0, 2));
        // fluentPut changes update in place. With its id cleared and quantity set to 1, the same
        // body creates a new record, which is then deleted.
        JSONObject copy = create("/api/inventory", update.fluentPut("id", null).fluentPut("quantity", 1));
        // DELETE takes a JSON array of ids as its body.
        ok(HttpMethod.DELETE, "/api/inventory", "[" + copy.get("id") + "]");
        // inventory without a large container
        ok(HttpMethod.DELETE, "/api/inventory", "[" + create("/api/inventory", update.fluentPut("bigStock", null)).get("id") + "]");

        JSONObject logs = JSON.parseObject(ok(HttpMethod.GET, "/api/inventoryLog?size=1000", null).getBody());
        Object itemKey = row.getJSONObject("itemKey").get("id");
        // The log is read as one page of up to 1000 rows and searched for an entry whose itemKey
        // id matches.
        assertTrue(logs.getJSONArray("content").stream().anyMatch(l -> itemKey.equals(((JSONObject) l).getJSONObject("itemKey").get("id"))));
        // the log export keeps the item key beside the target point
        byte[] excel = rest.withBasicAuth("admin", "admin123").getForEntity("/api/inventoryLog/download", byte[].class).getBody();
        assertTrue(ExcelUtil.getReader(new ByteArrayInputStream(excel)).readAll().stream()
                .anyMatch(r -> r.values().stream().anyMatch(v -> String.valueOf(v).startsWith("ItemKey("))));
        maintain("/api/inventoryLog", new JSONObject().fluentPut("logType", "ADJUST").fluentPut("incDec", 1)
                .fluentPut("itemKey", ref(row.getJSONObject("itemKey"))), "description", "调整");
    }

    @Test
    void itemKeys() {
        JSONObject item = item(stockType());
        JSONObject key = create("/api/itemKey", new JSONObject().fluentPut("item", ref(item)).fluentPut("propC1", "PC1")
                .fluentPut("dept", new JSONObject().fluentPut("id", 1)));
        // The key is round-tripped through a JSON string to get a separate copy. item and dept are
        // set again as plain references before propC2 changes to CJ1.
        ok(HttpMethod.PUT, "/api/itemKey", JSON.parseObject(JSON.toJSONString(key)).fluentPut("item", ref(item))
                .fluentPut("dept", new JSONObject().fluentPut("id", 1)).fluentPut("propC2", "CJ1"));
        JSONArray keys = JSON.parseObject(ok(HttpMethod.GET, "/api/itemKey?itemId=" + item.get("id") + "&deptId=1", null).getBody())
                .getJSONArray("content");
        // Exactly one key exists for this item and department, so the PUT changed the record
        // instead of adding another.
        assertEquals(1, keys.size());
        assertEquals("CJ1", keys.getJSONObject(0).getString("propC2"));
        assertEquals("PK", new String(rest.withBasicAuth("admin", "admin123").getForEntity("/api/itemKey/download?itemId=" + item.get("id")
                + "&deptId=1", byte[].class).getBody(), 0, 2));
        ok(HttpMethod.DELETE, "/api/itemKey", "[" + key.get("id") + "]");
    }
}
