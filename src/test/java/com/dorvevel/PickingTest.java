/*
 * Walks pick details through allocation, picking, returns and cancelled allocation, checking each
 * step in the pick detail, inventory, task and AGV task tables. Allocation delivers to a line-side
 * point, which lineSideBox provides by binding the item to a button box at a new point. Allocated
 * amounts show up as queued_qty on the inventory rows. The first test follows an order of 5
 * against 8 in stock and then an order split over two containers. The second covers allocating
 * with no stock, with no line-side point, and as stock arrives.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/**
 * Job 16: picking, from the pick detail allocated on inventory to the picked and returned quantities.
 */
class PickingTest extends ApiTest {

    private Map<String, Object> pickDetail(Object id) {
        // Reads the three columns the tests assert on straight from the table.
        return jdbc.queryForMap("select status, allocated_qty, picked_qty from data_pick_detail where id = ?", id);
    }

    // the button box whose point the item is delivered to
    private JSONObject lineSideBox(JSONObject item) {
        // The point has type BOX and status FREE in a freshly made area. Its code is where the AGV
        // task for a picked container is expected to end.
        JSONObject lineSide = point(area(unique("拣货区")), "BOX", "FREE");
        create("/api/box", new JSONObject().fluentPut("code", unique("BOX-")).fluentPut("item", ref(item)).fluentPut("point", ref(lineSide)));
        return lineSide;
    }

    @Test
    void allocatePickReturnAndCancel() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        JSONObject lineSide = lineSideBox(item);
        JSONObject stock = stock(type);
        Map<String, Object> inventory = receive(item, stock, 8);

        JSONObject pick = create("/api/pickDetail", new JSONObject().fluentPut("item", ref(item)).fluentPut("orderQty", 5));
        ok(HttpMethod.POST, "/api/pickDetail/allocate", "[" + pick.get("id") + "]");
        assertEquals("ALLOCATE", pickDetail(pick.get("id")).get("status"));
        // Allocating 5 of the 8 received puts 5 into queued_qty on that inventory row.
        assertEquals(5.0, jdbc.queryForObject("select queued_qty from data_inventory where id = ?", Double.class, inventory.get("id")));
        assertEquals(lineSide.getString("code"), jdbc.queryForObject("select end_slot_code from data_agv_task where stock_code = ?",
                String.class, stock.get("code")));
        assertTrue(ok(HttpMethod.POST, "/api/pickDetail/queryTaskApp", new JSONObject()).getBody().contains(stock.getString("code")));

        ok(HttpMethod.POST, "/api/pickDetail/pickingApp", new JSONObject().fluentPut("pickDetailId", pick.get("id")));
        // Picking the whole 5 takes the inventory from 8 to 3 and sets the status to PICK_ALL.
        assertEquals("PICK_ALL", pickDetail(pick.get("id")).get("status"));
        assertEquals(3.0, jdbc.queryForObject("select quantity from data_inventory where id = ?", Double.class, inventory.get("id")));
        // A detail already picked in full is refused a further pick.
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/pickDetail/picking", pick.get("id")).getStatusCode());

        // pickBarBack returns the pick, putting the status back to ALLOCATE and picked_qty back to
        // 0.
        ok(HttpMethod.POST, "/api/pickDetail/pickBarBack", pick.get("id"));
        assertEquals("ALLOCATE", pickDetail(pick.get("id")).get("status"));
        assertEquals(0.0, pickDetail(pick.get("id")).get("picked_qty"));
        ok(HttpMethod.POST, "/api/pickDetail/picking", pick.get("id"));
        assertEquals(5.0, pickDetail(pick.get("id")).get("picked_qty"));
        // After the return and the second pick, quantity is 3, the same as after the first pick.
        assertEquals(3.0, jdbc.queryForObject("select quantity from data_inventory where id = ?", Double.class, inventory.get("id")));

        // a second order over both containers (3 left in the first, 2 in another): allocated, then the allocation cancelled
        JSONObject other = stock(type);
        receive(item, other, 2);
        JSONObject second = create("/api/pickDetail", new JSONObject().fluentPut("item", ref(item)).fluentPut("orderQty", 5));
        ok(HttpMethod.POST, "/api/pickDetail/allocate", "[" + second.get("id") + "]");
        // The 5 is split over the 3 left in the first container and the 2 in the other, which
        // gives two task rows for this detail.
        assertEquals(2, jdbc.queryForObject("select count(*) from data_task where pick_detail_id = ?", Integer.class, second.get("id")));
        ok(HttpMethod.POST, "/api/pickDetail/cancelAllocate", "[" + second.get("id") + "]");
        assertEquals("OPEN", pickDetail(second.get("id")).get("status"));
        assertEquals(0.0, pickDetail(second.get("id")).get("allocated_qty"));
        // Summing abs(queued_qty) over both containers checks that no queued amount remains,
        // positive or negative.
        assertEquals(0.0, jdbc.queryForObject("select sum(abs(queued_qty)) from data_inventory where stock_id in (?, ?)", Double.class,
                stock.get("id"), other.get("id")));

        maintain("/api/pickDetail", new JSONObject().fluentPut("item", ref(item)).fluentPut("orderQty", 1), "remark", "备注");
    }

    @Test
    void allocationWithNoStockAllocatesNothing() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        lineSideBox(item);
        JSONObject pick = create("/api/pickDetail", new JSONObject().fluentPut("item", ref(item)).fluentPut("orderQty", 2));
        ok(HttpMethod.POST, "/api/pickDetail/allocate", "[" + pick.get("id") + "]");
        // With nothing to allocate, the detail stays OPEN with 0 allocated, and picking it is
        // refused.
        assertEquals("OPEN", pickDetail(pick.get("id")).get("status"));
        assertEquals(0.0, pickDetail(pick.get("id")).get("allocated_qty"));
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/pickDetail/pickingApp",
                new JSONObject().fluentPut("pickDetailId", pick.get("id"))).getStatusCode());
        // an item that no button box serves has no line-side point to deliver to
        JSONObject orphan = create("/api/pickDetail", new JSONObject().fluentPut("item", ref(item(type))).fluentPut("orderQty", 2));
        // No box is bound to this new item, so allocation answers 400.
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/api/pickDetail/allocate", "[" + orphan.get("id") + "]").getStatusCode());

        // stock received later is allocated up to the order's quantity
        JSONObject first = stock(type);
        receive(item, first, 1);
        ok(HttpMethod.POST, "/api/pickDetail/allocate", "[" + pick.get("id") + "]");
        // With 1 in stock, only 1 of the 2 ordered is allocated.
        assertEquals(1.0, pickDetail(pick.get("id")).get("allocated_qty"));
        receive(item, stock(type), 8);
        ok(HttpMethod.POST, "/api/pickDetail/allocate", "[" + pick.get("id") + "]");
        assertEquals("ALLOCATE", pickDetail(pick.get("id")).get("status"));
        // The next allocate takes what is still needed from the new 8, stopping at 2 allocated,
        // the order's quantity.
        assertEquals(2.0, pickDetail(pick.get("id")).get("allocated_qty"));
        // a container picked empty gets its inventory back when the pick is returned
        ok(HttpMethod.POST, "/api/pickDetail/pickingApp", new JSONObject().fluentPut("pickDetailId", pick.get("id")));
        // Picking took the single unit from first, and its inventory row is removed rather than
        // kept at 0.
        assertEquals(0, jdbc.queryForObject("select count(*) from data_inventory where stock_id = ?", Integer.class, first.get("id")));
        ok(HttpMethod.POST, "/api/pickDetail/pickBarBack", pick.get("id"));
        // The return recreates a row for first holding quantity 1.
        assertEquals(1.0, jdbc.queryForObject("select quantity from data_inventory where stock_id = ?", Double.class, first.get("id")));
    }
}
