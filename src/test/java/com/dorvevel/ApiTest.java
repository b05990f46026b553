/*
 * Abstract base for the HTTP tests: it boots the whole application on a random port against a
 * schema Hibernate recreates at startup, with two configured login users, and hands subclasses a
 * TestRestTemplate and a JdbcTemplate. Requests go through callAs; call fixes the admin login, ok
 * adds a 2xx check and create a 201 check. Builders such as area, point, stockType, stock and item
 * create basic data through the API and answer the parsed body, which later requests pass on as id
 * references made by ref. Tests then read results straight from tables with jdbc.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Runs the program against MariaDB database wms_test, Redis and the stand-ins in stubs/, and calls it over
 * HTTP as its users do. Users: admin (all, warehouse 1), viewer (area:list and stock:list, warehouse 2).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/wms_test",
        "spring.jpa.hibernate.ddl-auto=create",
        "netty.port=18090",
        "file.path.path=target/test-files/",
        "login.users[0].username=admin", "login.users[0].password=admin123",
        "login.users[0].permissions=admin", "login.users[0].depts=1",
        "login.users[1].username=viewer", "login.users[1].password=viewer123",
        "login.users[1].permissions=area:list,stock:list", "login.users[1].depts=2"})
public abstract class ApiTest {

    // Bound to the random port, so relative URLs such as /api/area reach the running application.
    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    // Eight hex characters of a random UUID keep codes and names distinct across tests sharing one
    // database, e.g. A-3f9c2b1e.
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    protected ResponseEntity<String> call(HttpMethod method, String url, Object body) {
        return callAs("admin", "admin123", method, url, body);
    }

    protected ResponseEntity<String> callAs(String user, String password, HttpMethod method, String url, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A String body is sent as it is, which lets callers pass raw JSON such as [5]; null sends
        // no body, and anything else is serialized with fastjson.
        String text = body == null || body instanceof String ? (String) body : JSON.toJSONString(body);
        // A null user sends the request without credentials; otherwise Basic authentication is
        // added.
        TestRestTemplate template = user == null ? rest : rest.withBasicAuth(user, password);
        return template.exchange(url, method, new HttpEntity<>(text, headers), String.class);
    }

    protected ResponseEntity<String> ok(HttpMethod method, String url, Object body) {
        ResponseEntity<String> response = call(method, url, body);
        // The assertion message carries the status and body, so a failure shows the server's
        // reason.
        assertTrue(response.getStatusCode().is2xxSuccessful(), url + " answered " + response.getStatusCode() + " " + response.getBody());
        return response;
    }

    protected JSONObject create(String api, Object body) {
        ResponseEntity<String> response = call(HttpMethod.POST, api, body);
        // Creation must answer 201 Created; the body is parsed as the new entity with its id.
        assertEquals(HttpStatus.CREATED, response.getStatusCode(), response.getBody());
        return JSON.parseObject(response.getBody());
    }

    /**
     * The maintenance a controller offers: create, update one field, find it in the page query, export to Excel, delete.
     */
    protected JSONObject maintain(String api, JSONObject body, String field, Object value) {
        JSONObject created = create(api, body);
        // The create body is reused for the update, now carrying the new id and the changed field.
        body.put("id", created.get("id"));
        body.put(field, value);
        ok(HttpMethod.PUT, api, body);
        List<JSONObject> content = JSON.parseObject(ok(HttpMethod.GET, api + "?size=100", null).getBody())
                .getJSONArray("content").toJavaList(JSONObject.class);
        // Both sides go through String.valueOf, so a number sent as 5 still matches however the
        // JSON row types it.
        assertTrue(content.stream().anyMatch(row -> created.get("id").equals(row.get("id"))
                && String.valueOf(value).equals(String.valueOf(row.get(field)))), api + " page query lacks the update");
        // Export is checked through a Basic-auth GET for bytes, since the body is binary.
        ResponseEntity<byte[]> excel = rest.withBasicAuth("admin", "admin123").getForEntity(api + "/download", byte[].class);
        assertEquals(HttpStatus.OK, excel.getStatusCode());
        assertEquals("PK", new String(excel.getBody(), 0, 2));
        // Deletion comes last, so the row is still present for the page query and the export.
        ok(HttpMethod.DELETE, api, "[" + created.get("id") + "]");
        return created;
    }

    // Reduces an entity to just its id, the form relation fields take in request bodies.
    protected static JSONObject ref(JSONObject entity) {
        return new JSONObject().fluentPut("id", entity.get("id"));
    }

    // basic data the business flows run on: an area, points in it, a container type, containers and items of that type
    protected JSONObject area(String name) {
        return create("/api/area", new JSONObject().fluentPut("code", unique("A-")).fluentPut("name", name));
    }

    protected JSONObject point(JSONObject area, String type, String status) {
        // The random code doubles as the point's name.
        String code = unique("P-");
        return create("/api/point", new JSONObject().fluentPut("code", code).fluentPut("name", code).fluentPut("type", type)
                .fluentPut("status", status).fluentPut("enabled", true).fluentPut("area", ref(area)));
    }

    protected JSONObject stockType() {
        String code = unique("ST-");
        return create("/api/stockType", new JSONObject().fluentPut("code", code).fluentPut("name", code));
    }

    protected JSONObject stock(JSONObject stockType) {
        String code = unique("S-");
        return create("/api/stock", new JSONObject().fluentPut("code", code).fluentPut("name", code).fluentPut("status", "FREE")
                .fluentPut("stockType", ref(stockType)));
    }

    protected JSONObject item(JSONObject stockType) {
        String code = unique("IT-");
        return create("/api/item", new JSONObject().fluentPut("code", code).fluentPut("name", code).fluentPut("unit", "PCS")
                .fluentPut("stockType", ref(stockType)));
    }

    /**
     * Receives the quantity of the item in the container onto a new storage point through an ASN detail checked in,
     * and answers the inventory row.
     */
    protected Map<String, Object> receive(JSONObject item, JSONObject stock, double quantity) {
        point(area(unique("存储区")), "STORAGE", "FREE");
        ok(HttpMethod.POST, "/api/asnDetail", new JSONObject().fluentPut("item", ref(item)).fluentPut("stock", ref(stock)).fluentPut("orderQty", quantity));
        // max(id) for this container picks the detail just posted, as the POST answer is not read.
        Long detail = jdbc.queryForObject("select max(id) from data_asn_detail where stock_id = ?", Long.class, stock.get("id"));
        // checkAsn takes a JSON array of detail ids, here one.
        ok(HttpMethod.PUT, "/api/asnDetail/checkAsn", "[" + detail + "]");
        // queryForMap needs exactly one inventory row for the container, so one receive per
        // container.
        return jdbc.queryForMap("select * from data_inventory where stock_id = ?", stock.get("id"));
    }

    protected static byte[] excel(List<Map<String, Object>> rows) {
        // Builds an xlsx workbook in memory, with the first row's keys written as the header, for
        // upload tests.
        ExcelWriter writer = ExcelUtil.getWriter(true);
        writer.write(rows, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // flush with true closes the byte stream after writing, then the writer is closed.
        writer.flush(out, true);
        writer.close();
        return out.toByteArray();
    }

    protected ResponseEntity<String> upload(String url, String name, byte[] content, Map<String, String> fields) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no filename of its own; overriding getFilename gives the part one,
        // so the server sees an uploaded file named name.
        form.add("file", new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return name;
            }
        });
        // Extra form fields travel as plain text parts beside the file.
        fields.forEach(form::add);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // Uploads always run as admin.
        return rest.withBasicAuth("admin", "admin123").postForEntity(url, new HttpEntity<>(form, headers), String.class);
    }
}
