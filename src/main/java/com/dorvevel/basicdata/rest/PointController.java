/*
 * Exposes REST endpoints under /api/point for storage points: export to a spreadsheet, bulk import
 * from an uploaded Excel sheet, paged and unpaged queries, create, update and delete, an anonymous
 * status lookup by point code, and a batch adjustment of every point in one small area. Each
 * handler checks a permission through the el bean, except the anonymous lookup, and then delegates
 * to PointService, AreaService or AgvTaskService. The import and batch-adjust handlers hold the
 * only real logic. They translate spreadsheet rows or JSON fields into Point entities and report
 * problems as 400 responses carrying an ApiError or ApiResult body instead of throwing.
 */
package com.dorvevel.basicdata.rest;

import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.AreaService;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.basicdata.service.dto.AreaDto;
import com.dorvevel.basicdata.service.dto.PointQueryCriteria;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.config.FileProperties;
import com.dorvevel.exception.handler.ApiError;
import com.dorvevel.exception.handler.ApiResult;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Api(tags = "ponit管理")
@RequestMapping("/api/point")
@RequiredArgsConstructor
@Slf4j
public class PointController {
    private final PointService pointService;

    private final AreaService areaService;

    private final FileProperties properties;

    private final AgvTaskService agvTaskService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('point:list')")
    public void exportPoint(HttpServletResponse response, PointQueryCriteria criteria) throws IOException {
        // Runs the unpaged query with the same criteria as the list view and streams the whole
        // result into the servlet response.
        pointService.download(pointService.queryAll(criteria), response);
    }

    /**
     * 根据EXCEL导入点位
     */
    @Log("导入点位")
    @PostMapping("/import_point")
    @ApiOperation("导入点位")
    @PreAuthorize("@el.check('point:importPoint')")
    public ResponseEntity<Object> importPoint(@RequestParam("file") MultipartFile multipartFile) {
        // The size is checked before anything is written to disk. The file is then stored under
        // the configured base path in a sub-folder named after its file type.
        FileUtil.checkSize(properties.getMaxSize(), multipartFile.getSize());
        String suffix = FileUtil.getExtensionName(multipartFile.getOriginalFilename());
        String type = FileUtil.getFileType(suffix);
        File file = FileUtil.upload(multipartFile, properties.getPath().getPath() + type + File.separator);
        // The department is read once from the logged-in user and stamped on every imported or
        // updated point.
        Dept dept = UserUtils.getDept();
        ExcelReader reader = ExcelUtil.getReader(file);
        // i is declared outside the loop so the catch block can name the failing row. After a
        // complete loop it equals the number of data rows, which the success message reports.
        int i = 0, edit_len = 0, new_len = 0;
        try {
            List<Map<String, Object>> readAll = reader.readAll();
            for (i = 0; i < readAll.size(); i++) {
                // 编码, 类型 and 库区 are required. A missing cell makes toString throw, and the catch
                // turns that into a 400 naming the row.
                String code = readAll.get(i).get("编码").toString().trim();
                String types = readAll.get(i).get("类型").toString().trim();
                String areaCode = readAll.get(i).get("库区").toString().trim();
                // 存储类型 and the coordinates are optional. A missing storage type becomes an empty
                // string and a missing coordinate becomes 0.
                String ccTYPE = readAll.get(i).get("存储类型") == null ? "" :readAll.get(i).get("存储类型").toString().trim();
                Double x = readAll.get(i).get("坐标X") == null ? 0 :Double.parseDouble(readAll.get(i).get("坐标X").toString());
                Double y = readAll.get(i).get("坐标Y") == null ? 0 :Double.parseDouble(readAll.get(i).get("坐标Y").toString());
                // An unknown area code stops the import at that row with a 400. Rows handled
                // before it are not reported in the response.
                Area area = areaService.findByCode(areaCode);
                if(area == null){
                    ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(),"找不到库区"+areaCode);
                    return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
                }
                // An existing point is matched by code alone, so a row whose code already exists
                // updates that point instead of creating a duplicate.
                Point point = pointService.getPoint(code,null,null,null);    //检查是否已有同编码的点位
                if (point == null) {
                    point = new Point();
                    point.setCode(code);
                    point.setName(code);
                    String lx = "";
                    // Only the two listed Chinese labels map to STORAGE or BOX. Any other text
                    // leaves the type as an empty string.
                    if(types.equals("缓存点")){
                        lx = "STORAGE";
                    }else if(types.equals("线边点位")){
                        lx = "BOX";
                    }
                    point.setType(lx);
                    point.setArea(area);
                    point.setDept(dept);
                    point.setDescription(ccTYPE);
                    point.setPosX(x);
                    point.setPosY(y);
                    // New points start enabled with status FREE. The update branch below does not
                    // touch enabled or status, so those keep their current values.
                    point.setEnabled(true);
                    point.setStatus("FREE");
                    pointService.create(point);
                    new_len += 1;
                } else {
                    point.setCode(code);
                    point.setName(code);
                    String lx = "";
                    if(types.equals("缓存点")){
                        lx = "STORAGE";
                    }else if(types.equals("线边点位")){
                        lx = "BOX";
                    }
                    point.setType(lx);
                    point.setArea(area);
                    point.setDept(dept);
                    point.setDescription(ccTYPE);
                    point.setPosX(x);
                    point.setPosY(y);
                    pointService.update(point);
                    edit_len += 1;
                }
                log.info("导入" + (i + 1) + "行");
            }
        } catch (Exception e) {
            // Rows are numbered from 1 over data rows. For example, an exception while handling
            // readAll index 2 reports 第3行.
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), "导入异常---第" + (i + 1) + "行："+e.toString());
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        } finally {
            reader.close();
        }
        // Example: a sheet of 5 rows with 3 new codes and 2 known codes reports 导入成功：5行
        // 新增（3)修改（2).
        ApiError apiError = ApiError.errorJosn(HttpStatus.OK.value(), "导入成功：" + i + "行 新增（" + new_len + ")修改（" + edit_len + ")");
        return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
    }

    @GetMapping
    @Log("查询point")
    @ApiOperation("查询point")
    @PreAuthorize("@el.check('point:list')")
    public ResponseEntity<Object> queryPoint(PointQueryCriteria criteria, Pageable pageable){
        return new ResponseEntity<>(pointService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @GetMapping("/queryPointList")
    @Log("下拉查询点位")
    @ApiOperation("下拉查询点位")
    @PreAuthorize("@el.check('point:queryPointList')")
    public ResponseEntity<Object> queryPointList(PointQueryCriteria criteria){
         // Returns the full unpaged list for drop-down selectors. The separate permission key lets
         // this be granted without point:list.
         return new ResponseEntity<>(pointService.queryAll(criteria),HttpStatus.OK);
    }

    @GetMapping("/queryKyPointList")
    @Log("查询可用空闲的点位point")
    @ApiOperation("查询可用空闲的点位point")
    @PreAuthorize("@el.check('point:list')")
    public ResponseEntity<Object> queryKyPointList(PointQueryCriteria criteria, Pageable pageable){
        return new ResponseEntity<>(pointService.queryKyPointList(),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增point")
    @ApiOperation("新增point")
    @PreAuthorize("@el.check('point:add')")
    public ResponseEntity<Object> createPoint(@Validated @RequestBody Point resources){
        // Any dept sent in the body is overwritten with the caller's department.
        resources.setDept(UserUtils.getDept());
        return new ResponseEntity<>(pointService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改point")
    @ApiOperation("修改point")
    @PreAuthorize("@el.check('point:edit')")
    public ResponseEntity<Object> updatePoint(@Validated @RequestBody Point resources){
        // This endpoint and updatePointOK perform the same update. They differ only in the status
        // returned: 204 here, 200 there.
        pointService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @PutMapping("/updatePoint")
    @Log("修改point")
    @ApiOperation("修改point")
    @PreAuthorize("@el.check('point:edit')")
    public ResponseEntity<Object> updatePointOK(@Validated @RequestBody Point resources){
        pointService.update(resources);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    @DeleteMapping
    @Log("删除point")
    @ApiOperation("删除point")
    @PreAuthorize("@el.check('point:del')")
    public ResponseEntity<Object> deletePoint(@RequestBody Long[] ids) {
        pointService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    @PostMapping("/queryPoint")
    @Log("光电点位状态查询")
    @ApiOperation("光电点位状态查询")
    @AnonymousAccess
    public ResponseEntity<Object> queryPoint(@RequestBody String json){
        JSONObject jsonObject = JSON.parseObject(json);
        String pointCode = jsonObject.getString("pointCode") == null ? "" : jsonObject.getString("pointCode");
        return new ResponseEntity<>(agvTaskService.querypoint(pointCode), HttpStatus.OK);
    }

    @PostMapping("/multiAdjust")
    @Log("点位批量调整")
    @ApiOperation("点位批量调整")
    @PreAuthorize("@el.check('point:edit')")
    public ResponseEntity<Object> multiAdjust(@RequestBody String json){
        JSONObject jsonObject = JSON.parseObject(json);
        String smallArea = jsonObject.getString("smallArea") == null ? "" : jsonObject.getString("smallArea");
        String description = jsonObject.getString("description") == null ? "" : jsonObject.getString("description");
        // A missing or empty areaId becomes "0", which the checks below treat as "no area chosen".
        String areaId = jsonObject.getString("areaId") == null || jsonObject.getString("areaId").equals("") ? "0" : jsonObject.getString("areaId");
        String enabled = jsonObject.getString("enabled") == null || jsonObject.getString("enabled").equals("") ? "" : jsonObject.getString("enabled");
        // Exactly one of description (storage type) and areaId must be supplied. Neither and both
        // are each rejected with a 400.
        if((description == null || description.length() <= 0) && areaId.equals("0")){
            return new ResponseEntity<>(ApiResult.success(HttpStatus.BAD_REQUEST.value(),"存储类型和库区至少选择一项!",""),HttpStatus.BAD_REQUEST);
        }
        if((description != null && description.length() > 0) && !areaId.equals("0")){
            return new ResponseEntity<>(ApiResult.success(HttpStatus.BAD_REQUEST.value(),"存储类型和库区只能选择一项!",""),HttpStatus.BAD_REQUEST);
        }
        // Points are selected by their small-area code. An empty result is rejected before any
        // update.
        List<Point> pointList = pointService.getPointByBeat_code(smallArea);
        if(pointList.size() <= 0){
            return new ResponseEntity<>(ApiResult.success(HttpStatus.BAD_REQUEST.value(),smallArea+"没有小库区对应的点位，请维护!",""),HttpStatus.BAD_REQUEST);
        }
        if(description != null && description.length() > 0){
            // Only the first point's area is checked against the empty-cart area name. The result
            // then decides the whole batch.
            Point point = pointList.get(0);
            Area area = point.getArea();
            if(area.getName().equals("前后桶空车区")){
                return new ResponseEntity<>(ApiResult.success(HttpStatus.BAD_REQUEST.value(),smallArea+"小库区为前后桶空车区，不能绑定存储类型!",""),HttpStatus.BAD_REQUEST);
            }
            for (Point p:pointList
                 ) {
                p.setDescription(description);
                // Boolean.parseBoolean returns true only for "true", in any case. A missing or
                // empty enabled field therefore disables every adjusted point.
                p.setEnabled(Boolean.parseBoolean(enabled));
                pointService.update(p);
            }
            log.info(smallArea+"小库区批量调整存储类型为"+description+"状态为"+Boolean.parseBoolean(enabled));
        }
        if(!areaId.equals("0")){
            // A non-numeric areaId makes Long.parseLong throw NumberFormatException.
            AreaDto areaDto = areaService.findById(Long.parseLong(areaId));
            Area area = areaService.toEntity(areaDto);
            for (Point p:pointList
            ) {
                p.setArea(area);
                p.setEnabled(Boolean.parseBoolean(enabled));
                pointService.update(p);
            }
            log.info(smallArea+"小库区批量调整库区为"+area.getName()+"状态为"+Boolean.parseBoolean(enabled));
        }
        return new ResponseEntity<>(ApiResult.success(HttpStatus.OK.value(),"调整成功!",""),HttpStatus.OK);
    }
}
