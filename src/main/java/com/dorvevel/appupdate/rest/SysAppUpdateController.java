/*
 * Exposes REST endpoints for managing app release records: export, paged listing, upload, edit and
 * delete. Each of these is checked against a sysAppUpdate permission and passed to
 * SysAppUpdateService. An anonymous GET returns the latest release to a client and turns its
 * stored download path into a full URL using a base supplied by the caller. After an edit, every
 * client channel held by ServerListenerHandler is signalled through NettyUtils using the channel's
 * remote IP.
 */
package com.dorvevel.appupdate.rest;

import com.dorvevel.Netty.NettyUtils;
import com.dorvevel.Netty.ServerListenerHandler;
import com.dorvevel.annotation.Log;
import com.dorvevel.annotation.rest.AnonymousGetMapping;
import com.dorvevel.appupdate.domain.SysAppUpdate;
import com.dorvevel.appupdate.service.SysAppUpdateService;
import com.dorvevel.appupdate.service.dto.SysAppUpdateQueryCriteria;
import com.dorvevel.appupdate.service.dto.SysNewAppUpdateDto;

import io.netty.channel.Channel;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;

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

/**
 * app_update
 */
@RestController
@Api(tags = "APP版本管理")

@RequestMapping("/api/sysAppUpdate")
@RequiredArgsConstructor
@Slf4j
public class SysAppUpdateController {
    /**
     * Streams every record matching the criteria, without paging, into the response through the
     * service's download.
     */
    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('sysAppUpdate:list')")
    public void exportSysAppUpdate(HttpServletResponse response, SysAppUpdateQueryCriteria criteria) throws IOException {
        sysAppUpdateService.download(sysAppUpdateService.queryAll(criteria), response);
    }

    /**
     * Returns one page of records matching the criteria.
     */
    @GetMapping
    @Log("查询app_update")
    @ApiOperation("查询app_update")
    @PreAuthorize("@el.check('sysAppUpdate:list')")
    public ResponseEntity<Object> querySysAppUpdate(SysAppUpdateQueryCriteria criteria, Pageable pageable){
        return new ResponseEntity<>(sysAppUpdateService.queryAll(criteria,pageable), HttpStatus.OK);
    }

    /**
     * Needs no login. The last entry from queryByname is treated as the newest, so the order that
     * method returns decides which release is sent; no match gives an empty string body with
     * status 200.
     */
    @Log("获取最新版本")
    @ApiOperation("获取最新版本tdshfdisuhfosihfosi093t")
    @AnonymousGetMapping(value = "/new")
    public ResponseEntity<Object> querySysNewAppUpdate(SysAppUpdateQueryCriteria criteria, Pageable pageable){
        log.error(criteria.getBaseurl());
        List<SysNewAppUpdateDto> list = sysAppUpdateService.queryByname(criteria);
        if(list.size()>0) {
            SysNewAppUpdateDto so = list.get(list.size()-1);
            String url = so.getDownloadUrl();
            so.setCode("0");
            so.setUpdateStatus(1);
            // The base is prefixed as plain text: with base B and stored path /p the client gets
            // B/p, and with no base it gets /p unchanged.
            so.setDownloadUrl((criteria.getBaseurl()==null?"":criteria.getBaseurl())+url);
            return new ResponseEntity<>(so, HttpStatus.OK);
        }
        return new ResponseEntity<>("", HttpStatus.OK);

    }

    /**
     * Multipart upload: the form fields and the file go to the service's create, and its result is
     * returned with 201 Created.
     */
    @PostMapping
    @ApiOperation("上传文件")
    @PreAuthorize("@el.check('sysAppUpdate:add')")
    public ResponseEntity<Object> createSysAppUpdate(
            @RequestParam String appName,
            @RequestParam int versionCode,
            @RequestParam String versionName,
            @RequestParam String modifyContent,
            @RequestParam("file") MultipartFile file){


        return new ResponseEntity<>(sysAppUpdateService.create(appName,versionCode,versionName,modifyContent,file),HttpStatus.CREATED);

    }

    @PutMapping
    @Log("修改app_update")
    @ApiOperation("修改app_update")
    @PreAuthorize("@el.check('sysAppUpdate:edit')")
    public ResponseEntity<Object> updateSysAppUpdate(@Validated @RequestBody SysAppUpdate resources){
        sysAppUpdateService.update(resources);
        // Runs only after update returns, so a failing update sends no signal; each channel's
        // remote address is cast to InetSocketAddress to read its IP.
        for(Channel client : ServerListenerHandler.clients){
            String devce_ip = ((InetSocketAddress )client.remoteAddress()).getAddress().getHostAddress();//获取从机ip
            NettyUtils.light_on(devce_ip,NettyUtils.light_1,null);
        }
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除app_update")
    @ApiOperation("删除app_update")
    @PreAuthorize("@el.check('sysAppUpdate:del')")
    public ResponseEntity<Object> deleteSysAppUpdate(@RequestBody Integer[] ids) {
        // Deletes every record whose ID is in the JSON array body.
        sysAppUpdateService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    /**
     * Injected through the constructor that Lombok generates for final fields.
     */
    private final SysAppUpdateService sysAppUpdateService;
}
