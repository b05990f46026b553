/*
 * Calls ReportService and ContainerService directly, without HTTP. Reports go through create,
 * update, lookup, both query forms, Excel download and delete. Containers enter and leave storage
 * points while the inventory, point and stock rows are read back, including an exit that is
 * refused when the agv_on_off switch is ON.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dorvevel.appupdate.inputJson.ContainerIn;
import com.dorvevel.appupdate.service.ContainerService;
import com.dorvevel.report_data.domain.Report;
import com.dorvevel.report_data.service.ReportService;
import com.dorvevel.report_data.service.dto.ReportDto;
import com.dorvevel.report_data.service.dto.ReportQueryCriteria;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Jobs 29 and 30: the ReportService and ContainerService beans.
 */
class ServiceBeanTest extends ApiTest {

    @Autowired
    private ReportService reportService;

    @Autowired
    private ContainerService containerService;

    @Test
    void reports() throws Exception {
        Report report = new Report();
        report.setName(unique("日报"));
        report.setContent("{\"rows\":[]}");
        ReportDto created = reportService.create(report);
        // update takes the same entity, carrying the id that create returned.
        report.setId(created.getId());
        report.setThumbnail("thumb.png");
        reportService.update(report);
        assertEquals("thumb.png", reportService.findById(created.getId()).getThumbnail());
        assertTrue(reportService.queryAll(new ReportQueryCriteria()).stream().anyMatch(r -> r.getId().equals(created.getId())));
        // The paged query answers a map whose totalElements entry holds a Long.
        assertTrue((Long) reportService.queryAll(new ReportQueryCriteria(), PageRequest.of(0, 10)).get("totalElements") >= 1);
        MockHttpServletResponse response = new MockHttpServletResponse();
        reportService.download(reportService.queryAll(new ReportQueryCriteria()), response);
        // The mock response holds the written file, and an .xlsx file starts with the ZIP
        // signature PK.
        assertEquals("PK", new String(response.getContentAsByteArray(), 0, 2));
        reportService.deleteAll(new Integer[]{created.getId()});
        assertFalse(reportService.queryAll(new ReportQueryCriteria()).stream().anyMatch(r -> r.getId().equals(created.getId())));
    }

    @Test
    void containersInAndOut() {
        JSONObject type = stockType();
        JSONObject item = item(type);
        JSONObject stock = stock(type);
        JSONObject point = point(area("1F存储区"), "STORAGE", "FREE");
        ContainerIn in = new ContainerIn();
        in.setContainerCode(stock.getString("code"));
        in.setPosition(point.getString("code"));
        in.setItemCode(item.getString("code"));
        assertTrue(containerService.ContainerIn(in));
        // A container entering a position gets one unit of inventory of the item, and the point
        // turns USED.
        assertEquals(1.0, jdbc.queryForObject("select quantity from data_inventory where stock_id = ?", Double.class, stock.get("id")));
        assertEquals("USED", jdbc.queryForObject("select status from base_point where id = ?", String.class, point.get("id")));
        // ContainerOut reuses the same request; it zeroes the quantity rather than deleting the
        // inventory row, and it clears point_id on the stock.
        assertTrue(containerService.ContainerOut(in));
        assertEquals(0.0, jdbc.queryForObject("select quantity from data_inventory where stock_id = ?", Double.class, stock.get("id")));
        assertNull(jdbc.queryForObject("select point_id from base_stock where id = ?", Long.class, stock.get("id")));
        in.setContainerCode("NO-SUCH-STOCK");
        // An unknown container code makes ContainerIn answer false rather than throw.
        assertFalse(containerService.ContainerIn(in));

        // an empty cart enters the second floor's empty cart area
        JSONObject cart = stock(type);
        in.setContainerCode(cart.getString("code"));
        in.setPosition(point(area("2F空车区"), "STORAGE", "FREE").getString("code"));
        assertTrue(containerService.ContainerIn(in));
        // a container the AMR server does not hold keeps its inventory when its exit is refused
        JSONObject held = stock(type);
        in.setContainerCode(held.getString("code"));
        in.setPosition(point(area("1F存储区"), "STORAGE", "FREE").getString("code"));
        assertTrue(containerService.ContainerIn(in));
        // The switch row exists only around the exit call and is deleted before the assertion, so
        // a failing assertion cannot leave it set for other tests.
        jdbc.update("INSERT INTO sys_dict (name, description) VALUES ('agv_on_off', 'ON')");
        boolean out = containerService.ContainerOut(in);
        jdbc.update("DELETE FROM sys_dict WHERE name = 'agv_on_off'");
        assertFalse(out);
        assertEquals(1.0, jdbc.queryForObject("select quantity from data_inventory where stock_id = ?", Double.class, held.get("id")));
    }
}
