/*
 * Exercises the REST endpoints of the basic master data, one test per kind of record, using
 * helpers inherited from ApiTest. Most tests build a record with a code from unique, save it with
 * create, look for that code in a list response, and then give maintain a second record together
 * with one field name and its new value. The item, point and stock tests also upload generated
 * Excel sheets. Several tests then read the database through jdbc to confirm what the HTTP calls
 * stored.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.core.map.MapUtil;
import cn.hutool.poi.excel.ExcelUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Jobs 1 to 14: the basic data maintenance.
 */
class BasicDataTest extends ApiTest {

    /**
     * Builds the minimal body most coded records need. The code comes from unique with the given
     * prefix and is reused as the name, so a list response can be searched for that one string.
     */
    private static JSONObject coded(String prefix) {
        String code = unique(prefix);
        return new JSONObject().fluentPut("code", code).fluentPut("name", code);
    }

    @Test
    void areas() {
        JSONObject area = create("/api/area", coded("A-"));
        // The list is read as raw text and searched for the new code, which needs no knowledge of
        // the response's shape.
        assertTrue(ok(HttpMethod.GET, "/api/area/queryAreaList", null).getBody().contains(area.getString("code")));
        maintain("/api/area", coded("A-"), "description", "库区");
    }

    @Test
    void agvScenes() {
        JSONObject scene = create("/api/agvScene", coded("SC-"));
        assertTrue(ok(HttpMethod.GET, "/api/agvScene/agvSceneAll", null).getBody().contains(scene.getString("code")));
        maintain("/api/agvScene", coded("SC-"), "remark", "场景");
    }

    @Test
    void bigBoms() {
        // These lines carry no code, so the body holds plain numeric bigItem and item values, and
        // quantity is the maintained field, going from 3.0 to 4.0.
        maintain("/api/bigBom", new JSONObject().fluentPut("bigItem", 1).fluentPut("item", 2).fluentPut("quantity", 3.0), "quantity", 4.0);
    }

    @Test
    void bigItems() {
        JSONObject item = create("/api/bigItem", coded("BI-"));
        assertTrue(ok(HttpMethod.GET, "/api/bigItem/All", null).getBody().contains(item.getString("code")));
        maintain("/api/bigItem", coded("BI-"), "type", "套件");
    }

    @Test
    void billTypes() {
        maintain("/api/billType", coded("BT-"), "type", "ASN");
    }

    @Test
    void buttonBoxes() {
        // Lamp codes are four-digit strings such as 0001, the same form that the refusal message
        // below quotes back.
        maintain("/api/box", coded("BOX-").fluentPut("ip", "127.0.0.9").fluentPut("lampCode", "0001"), "lampStatus", "0");
        // a second box bound to a lamp of the same IP that another box holds is refused with the message
        create("/api/box", coded("BOX-").fluentPut("ip", "127.0.0.8").fluentPut("lampCode", "0002"));
        JSONObject second = coded("BOX-").fluentPut("ip", "127.0.0.8").fluentPut("lampCode", "0001");
        // The saved id is copied into the body so the PUT below updates this record instead of
        // adding one.
        second.put("id", create("/api/box", second).get("id"));
        // Moving to lamp 0002 is refused because the box created just above already holds that
        // lamp at the same IP.
        ResponseEntity<String> refused = call(HttpMethod.PUT, "/api/box", second.fluentPut("lampCode", "0002").fluentPut("lampStatus", "0"));
        assertEquals(HttpStatus.BAD_REQUEST, refused.getStatusCode());
        // The message quotes the clashing lamp code, 0002 here.
        assertEquals("按钮盒编号0002已绑定!", JSON.parseObject(refused.getBody()).getString("message"));
    }

    @Test
    void carRegistrations() {
        // The car number is a unique value with a plate-style prefix, and number is sent as an
        // int.
        maintain("/api/carReg", new JSONObject().fluentPut("carNo", unique("渝A")).fluentPut("number", 2), "supplier", "供应商");
    }

    @Test
    void itemsWithExcelImport() {
        // The assertions below expect the label 个 to be stored as PCS and 前桶 as QT, and these
        // dictionary rows are what pair those labels with those values.
        jdbc.update("INSERT INTO sys_dict (name, description) VALUES ('item_unit', '单位'), ('item_type', '物料类型')");
        // Each INSERT ... SELECT looks up its parent's dict_id by name, so the detail rows do not
        // depend on generated ids.
        jdbc.update("INSERT INTO sys_dict_detail (dict_id, label, value) SELECT dict_id, '个', 'PCS' FROM sys_dict WHERE name = 'item_unit'");
        jdbc.update("INSERT INTO sys_dict_detail (dict_id, label, value) SELECT dict_id, '前桶', 'QT' FROM sys_dict WHERE name = 'item_type'");
        maintain("/api/item", coded("IT-").fluentPut("unit", "PCS"), "specs", "10x10");
        String code = unique("IT-");
        // The map keys are the sheet's column headers, and every value is a string, as it would be
        // read from a cell. 容器类型 is left empty.
        Map<String, Object> row = MapUtil.<String, Object>builder("物料代码", code).put("物料名称", "导入物料").put("容器类型", "")
                .put("单位", "个").put("默认容器装载数", "6").put("物料类型", "前桶").put("长", "1").put("宽", "2").put("高", "3").build();
        // The sheet built by excel is posted as items.xlsx with no extra form fields.
        ResponseEntity<String> imported = upload("/api/item/import_data", "items.xlsx", excel(Collections.singletonList(row)), Collections.emptyMap());
        // The body is passed as the failure message, so a failed import shows the server's reply.
        assertEquals(HttpStatus.OK, imported.getStatusCode(), imported.getBody());
        // itemList filtered by code returns a JSON array, and its first element is the imported
        // item.
        JSONObject item = JSON.parseArray(ok(HttpMethod.GET, "/api/item/itemList?code=" + code, null).getBody()).getJSONObject(0);
        assertEquals("PCS", item.getString("unit"));
        // The import stored values rather than labels: 个 became PCS, 前桶 became QT, and the string
        // 6 became the integer packNumber 6.
        assertEquals("QT", item.getString("goodType"));
        assertEquals(6, item.getIntValue("packNumber"));
        // a sheet with an unknown unit in its second row saves none of its rows
        String first = unique("IT-");
        // bad is copied before row gets its new code, so it keeps the code already imported above
        // and differs only in its unknown unit.
        Map<String, Object> bad = new java.util.HashMap<>(row);
        bad.put("单位", "无此单位");
        row.put("物料代码", first);
        imported = upload("/api/item/import_data", "items.xlsx", excel(List.of(row, bad)), Collections.emptyMap());
        assertEquals(HttpStatus.BAD_REQUEST, imported.getStatusCode(), imported.getBody());
        // The first row was valid, yet its code is absent, which shows the whole sheet was
        // rejected and not just the bad row.
        assertEquals("[]", ok(HttpMethod.GET, "/api/item/itemList?code=" + first, null).getBody());
    }

    @Test
    void lampLogs() {
        maintain("/api/lampLog", new JSONObject().fluentPut("ip", "127.0.0.9").fluentPut("buttonCode", "0001"), "returnState", "按下");
    }

    @Test
    void pointsWithExcelImport() throws Exception {
        // A point needs an existing area. The maintained body refers to it by id, while the import
        // sheet refers to it by code.
        JSONObject area = create("/api/area", coded("A-"));
        maintain("/api/point", coded("P-").fluentPut("status", "FREE").fluentPut("enabled", true)
                .fluentPut("area", new JSONObject().fluentPut("id", area.get("id"))), "type", "STORAGE");
        String code = unique("P-");
        Map<String, Object> row = MapUtil.<String, Object>builder("编码", code).put("类型", "缓存点").put("库区", area.getString("code"))
                .put("存储类型", "").put("坐标X", "3").put("坐标Y", "4").build();
        ResponseEntity<String> imported = upload("/api/point/import_point", "points.xlsx", excel(Collections.singletonList(row)), Collections.emptyMap());
        assertEquals(HttpStatus.OK, imported.getStatusCode(), imported.getBody());
        JSONObject point = JSON.parseArray(ok(HttpMethod.GET, "/api/point/queryKyPointList", null).getBody(), JSONObject.class)
                .stream().filter(p -> code.equals(p.getString("code"))).findFirst().get();
        assertTrue(ok(HttpMethod.GET, "/api/point/queryPointList", null).getBody().contains(code));
        // Giving the imported point beatCode B1 makes it the point that multiAdjust selects below
        // through smallArea B1.
        ok(HttpMethod.PUT, "/api/point/updatePoint", new JSONObject().fluentPut("id", point.get("id")).fluentPut("beatCode", "B1"));
        // The assertion below expects queryPoint to return exactly the 1 written here for this
        // code, so the file has to be written before the call.
        Files.writeString(Path.of("target/mes-data.properties"), "point." + code + "=1\n");
        assertEquals("1", ok(HttpMethod.POST, "/api/point/queryPoint", new JSONObject().fluentPut("pointCode", code)).getBody());
        ok(HttpMethod.POST, "/api/point/multiAdjust", new JSONObject().fluentPut("smallArea", "B1").fluentPut("description", "前桶440")
                .fluentPut("enabled", "false"));
        // The description and enabled values sent to multiAdjust were stored, with the string
        // false stored as boolean false. pos_x still holds the 3 from the 坐标X column, read back as
        // 3.0.
        Map<String, Object> adjusted = jdbc.queryForMap("select type, description, enabled, pos_x from base_point where code = ?", code);
        assertEquals("STORAGE", adjusted.get("type"));
        assertEquals("前桶440", adjusted.get("description"));
        assertEquals(false, adjusted.get("enabled"));
        assertEquals(3.0, adjusted.get("pos_x"));
        // A smallArea that no point carries gets 400 rather than an empty success.
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/point/multiAdjust",
                new JSONObject().fluentPut("smallArea", "NONE").fluentPut("description", "x")).getStatusCode());
    }

    @Test
    void stocksWithExcelImport() {
        // A stock needs a stock type. The maintained body refers to it by id, while the import
        // sheet names it by code in the 类型 column.
        JSONObject type = create("/api/stockType", coded("ST-"));
        maintain("/api/stock", coded("S-").fluentPut("status", "FREE").fluentPut("stockType", new JSONObject().fluentPut("id", type.get("id"))),
                "status", "USED");
        String code = unique("S-");
        ResponseEntity<String> imported = upload("/api/stock/import_stock", "stocks.xlsx",
                excel(Collections.singletonList(MapUtil.<String, Object>builder("代码", code).put("类型", type.getString("code")).build())),
                Collections.emptyMap());
        assertEquals(HttpStatus.OK, imported.getStatusCode(), imported.getBody());
        // The paged list accepts an eq_code filter, and the match sits in the page's content
        // array.
        JSONObject stock = JSON.parseObject(ok(HttpMethod.GET, "/api/stock?eq_code=" + code, null).getBody()).getJSONArray("content").getJSONObject(0);
        assertEquals(type.getString("code"), stock.getJSONObject("stockType").getString("code"));
        assertTrue(ok(HttpMethod.GET, "/api/stock/queryKyStockList", null).getBody().contains(code));
        ok(HttpMethod.PUT, "/api/stock/updateStockOK", new JSONObject().fluentPut("id", stock.get("id")).fluentPut("name", "改名"));
        // updateStockStatus takes a list, so a batch of one is sent.
        ok(HttpMethod.PUT, "/api/stock/updateStockStatus", Collections.singletonList(new JSONObject().fluentPut("id", stock.get("id")).fluentPut("status", "USED")));
        assertEquals("USED", jdbc.queryForObject("select status from base_stock where code = ?", String.class, code));
        // a container with no inventory holds no item
        assertEquals(null, ok(HttpMethod.POST, "/api/stock/getItemCode", code).getBody());
    }

    @Test
    void stockTypes() {
        maintain("/api/stockType", coded("ST-"), "length", 1.5);
    }

    @Test
    void tableConfigsOfTheSignedInUser() {
        // The config value is itself a JSON array held as a string.
        JSONObject config = create("/api/tableConfig", new JSONObject().fluentPut("tableType", "point").fluentPut("value", "[\"code\"]"));
        List<JSONObject> mine = JSON.parseArray(ok(HttpMethod.GET, "/api/tableConfig/All?tableType=point", null).getBody(), JSONObject.class);
        // Ids are compared as returned objects, so the new config has to appear in the list for
        // its table type.
        assertTrue(mine.stream().anyMatch(c -> config.get("id").equals(c.get("id"))));
        maintain("/api/tableConfig", new JSONObject().fluentPut("tableType", "stock").fluentPut("value", "[]"), "value", "[\"name\"]");
        // the export holds only the signed-in user's configs
        jdbc.update("INSERT INTO base_table_config (table_type, value, create_by) VALUES ('point', '[]', 'someoneElse')");
        // The export is fetched as raw bytes with the admin credentials, which makes admin the
        // signed-in user whose rows are expected.
        byte[] excel = rest.withBasicAuth("admin", "admin123").getForEntity("/api/tableConfig/download", byte[].class).getBody();
        List<Map<String, Object>> rows = ExcelUtil.getReader(new ByteArrayInputStream(excel)).readAll();
        // The creator column is read under a header key with a leading space, " createBy".
        assertTrue(rows.stream().anyMatch(r -> "admin".equals(r.get(" createBy"))));
        assertTrue(rows.stream().noneMatch(r -> "someoneElse".equals(r.get(" createBy"))));
    }

    @Test
    void zcjxbDevices() {
        // Here code is a number, and the body carries Modbus TCP connection settings: an IP, port
        // 502 and address 1.
        maintain("/api/zcjxb", new JSONObject().fluentPut("code", 7).fluentPut("ip", "127.0.0.9").fluentPut("port", 502)
                .fluentPut("communicationType", "MODBUSTCP").fluentPut("address", 1), "taskName", "机械臂");
    }
}
