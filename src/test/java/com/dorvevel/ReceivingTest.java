/*
 * Walks the receiving flow over HTTP and checks the tables it changes. A scanned MO ticket yields
 * the item and quantity, the container is bound and stored as an ASN detail, and putaway then
 * moves it from a BOX point to a STORAGE point, where the inventory, its log and the point status
 * are asserted. The second test covers details made by hand, container swaps, batch checks that
 * succeed or fail as a whole, and MO import from Excel. The third sends codes that must be refused
 * with 400.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Job 15: receiving, from the MO ticket scanned on the PDA to the inventory on a storage point.
 */
class ReceivingTest extends ApiTest {

    /**
     * Builds a ticket of six ']'-separated fields: MO, a unique code starting CJ, PC1, the item
     * code, the quantity and END; for item IT-7 and quantity 5 this reads MO]CJ…]PC1]IT-7]5]END.
     */
    private static String mo(JSONObject item, int qty) {
        return "MO]" + unique("CJ") + "]PC1]" + item.getString("code") + "]" + qty + "]END";
    }

    @Test
    void receivingFromTheScannedTicketToInventory() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        JSONObject stock = stock(type);
        JSONObject area = area(unique("收货区"));
        JSONObject src = point(area, "BOX", "FREE");
        JSONObject dst = point(area, "STORAGE", "FREE");

        String mo = mo(item, 5);
        // scanMO splits the ticket and answers with the item's id and the quantity taken from it.
        JSONObject scanned = JSON.parseObject(ok(HttpMethod.POST, "/api/asnDetail/scanMO", new JSONObject().fluentPut("scanCode", mo)).getBody());
        assertEquals(item.getLong("id"), scanned.getLong("itemId"));
        assertEquals(5.0, scanned.getDouble("qty"));
        JSONObject bound = JSON.parseObject(ok(HttpMethod.POST, "/api/asnDetail/scanStockCode",
                new JSONObject().fluentPut("itemId", item.get("id")).fluentPut("stockCode", stock.get("code"))).getBody());
        assertEquals(stock.getLong("id"), bound.getLong("stockId"));
        ok(HttpMethod.POST, "/api/asnDetail/storeAsnDetail", new JSONObject().fluentPut("mo", mo).fluentPut("itemId", item.get("id"))
                .fluentPut("stockId", stock.get("id")).fluentPut("qty", 5).fluentPut("pch", "PC1").fluentPut("cjbh", "CJ"));
        assertEquals("USED", jdbc.queryForObject("select status from base_stock where id = ?", String.class, stock.get("id")));

        JSONObject rk = JSON.parseObject(ok(HttpMethod.POST, "/api/asnDetail/putawayStock", new JSONObject().fluentPut("stockCode", stock.get("code"))).getBody());
        // rk gathers the answers of each step: the putawayStock answer is sent on with the source
        // point code, and the reply is merged back, so the confirm call gets every field both
        // steps returned, asnDetailId included.
        rk.putAll(JSON.parseObject(ok(HttpMethod.POST, "/api/asnDetail/putawaySrcPoint", rk.fluentPut("srcPointCode", src.get("code"))).getBody()));
        assertEquals(src.getLong("id"), rk.getLong("srcPointId"));
        // Confirming with the destination STORAGE point creates the inventory there, receives the
        // detail and fills the point.
        ok(HttpMethod.POST, "/api/asnDetail/putawayConfirmApp", rk.fluentPut("dstPoinCode", dst.get("code")));

        Map<String, Object> inv = jdbc.queryForMap("select quantity, point_id from data_inventory where stock_id = ?", stock.get("id"));
        assertEquals(5.0, inv.get("quantity"));
        assertEquals(dst.getLong("id"), ((Number) inv.get("point_id")).longValue());
        assertEquals("RECEIVED", jdbc.queryForObject("select status from data_asn_detail where id = ?", String.class, rk.get("asnDetailId")));
        assertEquals("USED", jdbc.queryForObject("select status from base_point where id = ?", String.class, dst.get("id")));
        // Exactly one log row must exist for the new inventory row, which is looked up again by
        // its container.
        assertEquals(1, jdbc.queryForObject("select count(*) from data_inventory_log where inv_id = ?", Integer.class, jdbc.queryForObject(
                "select id from data_inventory where stock_id = ?", Long.class, stock.get("id"))));
        // receiving the same ticket twice is refused
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/asnDetail/putawayConfirmApp", rk).getStatusCode());
    }

    @Test
    void maintenanceImportAndCheck() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        JSONObject area = area(unique("收货区"));
        point(area, "STORAGE", "FREE");
        JSONObject stock = stock(type);
        JSONObject other = stock(type);

        // created by hand, moved to another container, then received by checkAsn
        ok(HttpMethod.POST, "/api/asnDetail", new JSONObject().fluentPut("item", ref(item)).fluentPut("stock", ref(stock)).fluentPut("orderQty", 2));
        // The detail is found by its container because the create call's answer is not read.
        Long id = jdbc.queryForObject("select id from data_asn_detail where stock_id = ?", Long.class, stock.get("id"));
        // Fetches one page of up to 1000 details and picks this one by id, so that the full object
        // can be sent back on update.
        JSONObject detail = JSON.parseObject(ok(HttpMethod.GET, "/api/asnDetail?size=1000", null).getBody()).getJSONArray("content")
                .toJavaList(JSONObject.class).stream().filter(d -> id.equals(d.getLong("id"))).findFirst().get();
        // Sends the fetched detail back with item and stock as id references and with dept and
        // point cleared; the stockId parameter names the old container, which is freed when the
        // detail moves to the other one.
        ok(HttpMethod.PUT, "/api/asnDetail/updateContainer?stockId=" + stock.get("id"), JSON.parseObject(JSON.toJSONString(detail))
                .fluentPut("item", ref(item)).fluentPut("stock", ref(other)).fluentPut("dept", null).fluentPut("point", null));
        assertEquals("FREE", jdbc.queryForObject("select status from base_stock where id = ?", String.class, stock.get("id")));
        // checkAsn takes a JSON array of detail ids as its body.
        ok(HttpMethod.PUT, "/api/asnDetail/checkAsn", "[" + detail.get("id") + "]");
        assertEquals("RECEIVED", jdbc.queryForObject("select status from data_asn_detail where id = ?", String.class, detail.get("id")));
        // with a received one among them, none of the details is received
        point(area, "STORAGE", "FREE");
        ok(HttpMethod.POST, "/api/asnDetail", new JSONObject().fluentPut("item", ref(item)).fluentPut("stock", ref(stock)).fluentPut("orderQty", 2));
        Long open = jdbc.queryForObject("select id from data_asn_detail where stock_id = ? and status = 'OPEN'", Long.class, stock.get("id"));
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.PUT, "/api/asnDetail/checkAsn", "[" + open + "," + detail.get("id") + "]").getStatusCode());
        assertEquals("OPEN", jdbc.queryForObject("select status from data_asn_detail where id = ?", String.class, open));

        // MO tickets collected one by one and from an Excel file
        JSONObject third = stock(type);
        // createMoInfo takes the ticket as po and identifies the container only by code.
        ok(HttpMethod.POST, "/api/asnDetail/createMoInfo", new JSONObject().fluentPut("po", mo(item, 3)).fluentPut("item", ref(item)).fluentPut("stock", new JSONObject()
                .fluentPut("code", third.get("code"))));
        JSONObject fourth = stock(type);
        // The map keys are the sheet's two column headers, the ticket first and the container code
        // second, with one map per row.
        Map<String, Object> row = MapUtil.<String, Object>builder("MO票", mo(item, 4)).put("容器代码", fourth.getString("code")).build();
        ResponseEntity<String> imported = upload("/api/asnDetail/import_mo", "mo.xlsx", excel(Collections.singletonList(row)), Collections.emptyMap());
        assertEquals(HttpStatus.OK, imported.getStatusCode(), imported.getBody());
        // Both routes leave an OPEN detail on their container, so two are counted.
        assertEquals(2, jdbc.queryForObject("select count(*) from data_asn_detail where stock_id in (?, ?) and status = 'OPEN'", Integer.class,
                third.get("id"), fourth.get("id")));
        // a file whose second ticket is malformed imports none
        JSONObject fifth = stock(type);
        Map<String, Object> malformed = MapUtil.<String, Object>builder("MO票", "MO]X").put("容器代码", stock(type).getString("code")).build();
        Map<String, Object> good = MapUtil.<String, Object>builder("MO票", mo(item, 4)).put("容器代码", fifth.getString("code")).build();
        // The good row comes first, so the zero count below shows that rows read before the bad
        // one are not kept.
        imported = upload("/api/asnDetail/import_mo", "mo.xlsx", excel(List.of(good, malformed)), Collections.emptyMap());
        assertEquals(HttpStatus.BAD_REQUEST, imported.getStatusCode(), imported.getBody());
        assertEquals(0, jdbc.queryForObject("select count(*) from data_asn_detail where stock_id = ?", Integer.class, fifth.get("id")));

        ResponseEntity<byte[]> excel = rest.withBasicAuth("admin", "admin123").getForEntity("/api/asnDetail/download", byte[].class);
        // An .xlsx file is a ZIP archive, and every ZIP archive starts with the bytes PK.
        assertEquals("PK", new String(excel.getBody(), 0, 2));
        ok(HttpMethod.PUT, "/api/asnDetail", JSON.parseObject(JSON.toJSONString(detail)).fluentPut("remark", "备注")
                .fluentPut("item", ref(item)).fluentPut("stock", ref(other)).fluentPut("dept", null).fluentPut("point", null));
        ok(HttpMethod.DELETE, "/api/asnDetail", "[" + detail.get("id") + "]");
        // scanStock echoes the task code in its answer.
        assertTrue(ok(HttpMethod.POST, "/api/asnDetail/scanStock", new JSONObject().fluentPut("taskCode", "T1")).getBody().contains("T1"));
    }

    @Test
    void unknownCodesAreRefused() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        // A two-field code does not have the ticket's six-field shape.
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/asnDetail/scanMO", new JSONObject().fluentPut("scanCode", "A]B")).getStatusCode());
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/asnDetail/scanMO",
                new JSONObject().fluentPut("scanCode", "MO]CJ]PC]NO-SUCH-ITEM]1]E")).getStatusCode());
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/asnDetail/scanStockCode",
                new JSONObject().fluentPut("itemId", item.get("id")).fluentPut("stockCode", "NO-SUCH-STOCK")).getStatusCode());
        // A container of a fresh stock type does not match the item's type.
        JSONObject otherType = stock(stockType());
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/asnDetail/scanStockCode",
                new JSONObject().fluentPut("itemId", item.get("id")).fluentPut("stockCode", otherType.get("code"))).getStatusCode());
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/asnDetail/putawayStock",
                new JSONObject().fluentPut("stockCode", "NO-SUCH-STOCK")).getStatusCode());
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/asnDetail/putawaySrcPoint",
                new JSONObject().fluentPut("srcPointCode", "NO-SUCH-POINT")).getStatusCode());
    }
}
