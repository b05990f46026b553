/*
 * Serves dashboard data for storage locations over anonymous POST endpoints, and every query goes
 * to the injected ScreenMdServiceImpl. The layout endpoint turns location rows into grid cells.
 * Each cell is shifted so the zone's minimum corner becomes the origin, has its row and column
 * swapped, has its Y axis flipped, and is tagged with a status type. The pie endpoint turns a
 * status count and a total count into a one-decimal percentage and builds an ECharts option
 * through PieChart. The quantity endpoint returns the raw status count.
 */
package com.dorvevel.appupdate.rest;

import cn.hutool.json.JSONArray;

import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.service.impl.ScreenMdServiceImpl;
import com.dorvevel.report_data.utils.PieChart;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.icepear.echarts.Option;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 大屏统计图表数据
 */

@RestController
@Api(tags = "示例客户大屏数据显示")

@RequestMapping("/api/screenMdView")
@Slf4j
public class ScreenMdController {
    /**
     * Builds the seat-style layout map; when no location rows come back, the response holds only
     * the two spacing entries.
     */
    @PostMapping(value = "/locLayout")
    @Log("库位布局")
    @ApiOperation("库位布局")
    @AnonymousAccess
    public ResponseEntity<Object> locLayout(String zoneType) {
        // A missing zoneType falls back to the MD zone for both queries.
        if (zoneType == null)
            zoneType = "MD";
        //坐标范围 minX,minY,maxX,maxY
        List<Object[]> xys = screenMdImpl.getLocXy(zoneType);
        // Each row is read by position: id, code, X, Y, barcode, lot, disabled flag, inventory
        // status, location status.
        List<Object[]> objs = screenMdImpl.queryLayout(zoneType);
        Map<String, Object> map = new HashMap<>();
        map.put("mg_top", 2);//每个座椅之间的间距
        map.put("mg_left", 1);//每个座椅之间的间距
        Map<String,Object> d = new HashMap<>();
        int type0=0;
        int type1=0;
        int type2=0;
        int type3=0;
        if (objs.size() > 0) {
            JSONArray seat = new JSONArray();
            double gRow = 0d;
            double gCol = 0d;
            double maxY = 0d;
            double maxX = 0d;
            double minY = 0d;
            double minX = 0d;

            // Only the first bounds row is used, and it applies to every location row.
            Object[] xy = xys.get(0);

            for(Object[] obj:objs){

                // The bounds are parsed again for every row because the shifting below sets minX
                // and minY to zero and changes maxX and maxY in place.
                minX = Double.parseDouble(xy[0].toString());
                minY = Double.parseDouble(xy[1].toString());
                maxX = Double.parseDouble(xy[2].toString());
                maxY = Double.parseDouble(xy[3].toString());
                d = new HashMap<>();
                Object id =obj[0];
                Object code =obj[1];
                gRow = Double.parseDouble(obj[2].toString());
                gCol = Double.parseDouble(obj[3].toString());
                Object barCode =obj[4];
                Object lot =obj[5];
                Object disabled =obj[6];
                String inv_status =obj[7]==null?"":(obj[7].toString());
                Object loc_status =obj[8];
                //1禁用 2占用OPEN 3占用ZY 4空闲无货 5占用无库存状态
                String type = "4";
                if(disabled.toString().equals("true")){
                    type="1";
                } else if (loc_status.equals("OCCUPY") && inv_status.equals("OPEN")) {
                    type="2";
                } else if (loc_status.equals("OCCUPY") && inv_status.equals("ZY")) {
                    type="3";
                } else if (loc_status.equals("FREE") && inv_status.equals("")) {
                    type="4";
                } else if (loc_status.equals("OCCUPY") && inv_status.equals("")) {
                    type="5";
                }

                d.put("id", obj[0]+"");
                gRow-=minX;
                gCol-=minY;
                maxX-=minX;
                maxY-=minY;
                minX-=minX;
                minY-=minY;

                //行列对调，行按最大值翻转
                d.put("gRow", Math.abs(gCol-maxY));
                d.put("gCol", gRow);
                d.put("type", type);
                d.put("lot", lot);
                d.put("code", code);
                d.put("item_code", barCode);
                seat.add(d);
            }
            String movieName = "重庆示例客户点位布局图";
            map.put("movieName", movieName);

            map.put("seatList", seat);
        }
        return new ResponseEntity<>(map, HttpStatus.OK);
    }


    /**
     * Returns an ECharts pie option showing sjCount as a percentage of locCount; both counts are
     * fetched for the same type.
     */
    @PostMapping(value = "/locTypePie")
    @Log("库位比列")
    @ApiOperation("库位比列")
    @AnonymousAccess
    public ResponseEntity<Object> locTypePie(String type) {
        DecimalFormat df = new DecimalFormat("#.0");

        int locCount = screenMdImpl.getLocCount(type);
        int sjCount = screenMdImpl.getLocStatusCount(type);
        String color0 = "#ededed";
        String color1 = "#FF0000";
        String scoreName = "SCORE";
        // The factors 0.1 and 10 cancel apart from floating-point noise, and zero locations give
        // 0; for example, 3 of 8 gives about 37.5.
        double percentage = locCount==0?0:sjCount*100*0.1*10/locCount;
        // Rounds to one decimal by formatting with #.0 and parsing the result back; values under 1
        // format like .5, which still parses.
        percentage =  Double.parseDouble(df.format(percentage));
        // For types 1 to 5, color1 ends as #021334FF because the second assignment in each branch
        // wins; any other type keeps the #FF0000 default.
        if(type.equals("1")){
            color1 = "#0CC8E6";
            color1 = "#021334FF";
        } else if (type.equals("2")) {
            color1 = "#35B45E";
            color1 = "#021334FF";
        } else if (type.equals("3")) {
            color1 = "#F29961";
            color1 = "#021334FF";
        } else if (type.equals("4")) {
            color1 ="#E53240";
            color1 = "#021334FF";
        } else if (type.equals("5")) {
            color1 ="#6244E6";
            color1 = "#021334FF";
        }

        Option option = PieChart.pieStyle(color0,color1,scoreName,percentage);
        return new ResponseEntity<>(option, HttpStatus.OK);
    }

    /**
     * Returns the same status count the pie uses, as the number under the key data.
     */
    @PostMapping(value = "/locTypePieQty")
    @Log("库位比列数量")
    @ApiOperation("库位比列数量")
    @AnonymousAccess
    public ResponseEntity<Object> locTypePieQty(String type) {

        int sjCount = screenMdImpl.getLocStatusCount(type);
        Map<String, Object> map = new HashMap<>();
        map.put("data",sjCount);
        return new ResponseEntity<>(map, HttpStatus.OK);
    }

    /**
     * Supplied through the constructor below; every endpoint reads through it.
     */
    private final ScreenMdServiceImpl screenMdImpl;
    public ScreenMdController(ScreenMdServiceImpl screenMdImpl) {
        this.screenMdImpl = screenMdImpl;
    }
}
