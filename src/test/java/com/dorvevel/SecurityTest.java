/*
 * Checks sign-in and permissions over HTTP: missing or wrong credentials get 401, a signed-in
 * viewer without the permission gets 403, and a listed set of write endpoints refuses anonymous
 * callers. The second test checks that stock listings are limited by department: the admin sees
 * the stock left in its own department, while the viewer sees only the stock moved to department
 * 2.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class SecurityTest extends ApiTest {

    @Test
    void signInAndPermissionsGuardTheEndpoints() {
        assertEquals(HttpStatus.UNAUTHORIZED, callAs(null, null, HttpMethod.GET, "/api/area", null).getStatusCode());
        assertEquals(HttpStatus.UNAUTHORIZED, callAs("viewer", "wrong", HttpMethod.GET, "/api/area", null).getStatusCode());
        // The viewer signs in correctly but lacks access to points, while areas stay open to it.
        assertEquals(HttpStatus.FORBIDDEN, callAs("viewer", "viewer123", HttpMethod.GET, "/api/point", null).getStatusCode());
        assertEquals(HttpStatus.OK, callAs("viewer", "viewer123", HttpMethod.GET, "/api/area", null).getStatusCode());
        // imports, batch changes, picking and the line return need a signed-in user
        for (String url : new String[]{"/api/item/import_data", "/api/point/multiAdjust", "/api/stock/import_stock", "/api/pickDetail/allocate",
                "/api/pickDetail/cancelAllocate", "/api/pickDetail/picking", "/api/pickDetail/pickBarBack", "/api/app/lineReturn"}) {
            // The URL is passed as the failure message, so a failing endpoint is named.
            assertEquals(HttpStatus.UNAUTHORIZED, callAs(null, null, HttpMethod.POST, url, "{}").getStatusCode(), url);
        }
        assertEquals(HttpStatus.UNAUTHORIZED, callAs(null, null, HttpMethod.GET, "/api/task/queryPickTask", null).getStatusCode());
        // an anonymous endpoint needs no sign-in
        assertEquals(HttpStatus.OK, callAs(null, null, HttpMethod.GET, "/api/sysAppUpdate/new?appName=none", null).getStatusCode());
    }

    @Test
    void stockQueryFindsOnlyTheUsersWarehouses() {
        // INSERT IGNORE leaves an existing department 2 in place.
        jdbc.update("INSERT IGNORE INTO sys_dept (dept_id, name, enabled, sub_count, dept_sort) VALUES (2, '二号仓库', 1, 0, 2)");
        String mine = unique("S1-");
        String theirs = unique("S2-");
        create("/api/stock", new JSONObject().fluentPut("code", mine).fluentPut("name", mine).fluentPut("status", "FREE"));
        create("/api/stock", new JSONObject().fluentPut("code", theirs).fluentPut("name", theirs).fluentPut("status", "FREE"));
        // Only the second stock is moved to department 2; the first keeps the department it was
        // created with.
        jdbc.update("UPDATE base_stock SET dept_id = 2 WHERE code = ?", theirs);

        JSONArray admins = JSON.parseObject(ok(HttpMethod.GET, "/api/stock?size=1000", null).getBody()).getJSONArray("content");
        assertEquals(1, admins.stream().filter(s -> mine.equals(((JSONObject) s).getString("code"))).count());
        assertEquals(0, admins.stream().filter(s -> theirs.equals(((JSONObject) s).getString("code"))).count());
        JSONArray viewers = JSON.parseObject(callAs("viewer", "viewer123", HttpMethod.GET, "/api/stock?size=1000", null).getBody())
                .getJSONArray("content");
        assertEquals(1, viewers.size());
        assertEquals(theirs, viewers.getJSONObject(0).getString("code"));
    }
}
