/*
 * Stores records of uploaded app package versions, and for them handles listing with criteria and
 * paging, lookup by id, creation from an uploaded file, update, deletion and export to an Excel
 * response. Each query turns the criteria object into a JPA specification through QueryHelp and
 * converts the entities to DTOs with one of two mappers; the second mapper's DTOs carry no id.
 * Creation first writes the file to disk under a folder chosen from its extension and only then
 * saves a row that points at it. Create and update run in transactions that roll back on any
 * exception.
 */
package com.dorvevel.appupdate.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.dorvevel.appupdate.domain.SysAppUpdate;
import com.dorvevel.appupdate.repository.SysAppUpdateRepository;
import com.dorvevel.appupdate.service.SysAppUpdateService;
import com.dorvevel.appupdate.service.dto.SysAppUpdateDto;
import com.dorvevel.appupdate.service.dto.SysAppUpdateQueryCriteria;
import com.dorvevel.appupdate.service.dto.SysNewAppUpdateDto;
import com.dorvevel.appupdate.service.mapstruct.SysAppUpdateMapper;
import com.dorvevel.appupdate.service.mapstruct.SysNewAppUpdateMapper;
import com.dorvevel.config.FileProperties;
import com.dorvevel.exception.BadRequestException;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description 服务实现
 **/
@Service
@AllArgsConstructor
public class SysAppUpdateServiceImpl implements SysAppUpdateService {
    private final SysAppUpdateRepository sysAppUpdateRepository;

    private final SysAppUpdateMapper sysAppUpdateMapper;

    private final SysNewAppUpdateMapper sysNewAppUpdateMapper;

    /**
     * Supplies the upload size limit and the base directory under which uploaded files are stored.
     */
    private final FileProperties properties;

    @Override
    public Map<String, Object> queryAll(SysAppUpdateQueryCriteria criteria, Pageable pageable) {
        // page.map converts each entity to a DTO while keeping the paging totals, and PageUtil
        // then reshapes that page into a map for the response.
        Page<SysAppUpdate> page = sysAppUpdateRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(sysAppUpdateMapper::toDto));
    }

    @Override
    public List<SysAppUpdateDto> queryAll(SysAppUpdateQueryCriteria criteria) {
        // Same filter without paging, so every matching row is loaded at once.
        return sysAppUpdateMapper.toDto(sysAppUpdateRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }
    @Override
    public List<SysNewAppUpdateDto> queryByname(SysAppUpdateQueryCriteria criteria) {
        // Same filter as queryAll, but mapped through the second mapper, so the returned DTOs
        // carry version details without the row id.
        return sysNewAppUpdateMapper.toDto(sysAppUpdateRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public SysAppUpdateDto findById(Integer id) {
        // A missing row becomes an empty entity with a null id, so ValidationUtil.isNull receives
        // the null id instead of the lookup throwing on its own.
        SysAppUpdate sysAppUpdate = sysAppUpdateRepository.findById(id).orElseGet(SysAppUpdate::new);
        ValidationUtil.isNull(sysAppUpdate.getId(), "SysAppUpdate", "id", id);
        return sysAppUpdateMapper.toDto(sysAppUpdate);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public SysAppUpdateDto create(String appName,int versionCode,String versionName,String modifyContent,MultipartFile multipartFile) {
        // The size is checked against the configured maximum before anything is written to disk.
        FileUtil.checkSize(properties.getMaxSize(), multipartFile.getSize());
        String suffix = FileUtil.getExtensionName(multipartFile.getOriginalFilename());
        String type = FileUtil.getFileType(suffix);
        // The type derived from the extension names the subfolder, so files of different types
        // land in different folders under the configured path.
        File file = FileUtil.upload(multipartFile, properties.getPath().getPath() + type +  File.separator);
        // A null result from the upload aborts with a bad-request error before any row is saved.
        if(ObjectUtil.isNull(file)){
            throw new BadRequestException("上传失败");
        }
        // The size is stored in whole kilobytes and rounded down by integer division, so a
        // 1,500,000-byte upload gives 1464.
        Long size = multipartFile.getSize()/1024;
        SysAppUpdate resources = new SysAppUpdate();
        resources.setAppName(appName);
        // Id and update status both start at 0.
        resources.setId(0);
        resources.setUpdateStatus(0);
        resources.setVersionCode(versionCode);
        resources.setVersionName(versionName);
        resources.setModifyContent(modifyContent);
        // The relative URL reuses the same type folder and the name under which FileUtil stored
        // the file.
        resources.setDownloadUrl("/file/" + type + "/" + file.getName());
        resources.setApkSize(size.intValue());
        resources.setApkMd5("");
        return sysAppUpdateMapper.toDto(sysAppUpdateRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(SysAppUpdate resources) {
        // As in findById, a missing row yields an empty entity, so the null-id check sees a null
        // id for an unknown id.
        SysAppUpdate sysAppUpdate = sysAppUpdateRepository.findById(resources.getId()).orElseGet(SysAppUpdate::new);
        ValidationUtil.isNull( sysAppUpdate.getId(),"SysAppUpdate","id",resources.getId());
        // The incoming values are copied onto the loaded entity, which is then saved.
        sysAppUpdate.copy(resources);
        sysAppUpdateRepository.save(sysAppUpdate);
    }

    @Override
    public void deleteAll(Integer[] ids) {
        // Ids are deleted one call at a time, in array order.
        for (Integer id : ids) {
            sysAppUpdateRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<SysAppUpdateDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SysAppUpdateDto sysAppUpdate : all) {
            // A LinkedHashMap keeps insertion order, so each row's columns follow the order of the
            // puts below; id and app name are not exported.
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("更新状态。", sysAppUpdate.getUpdateStatus());
            map.put("版本代码", sysAppUpdate.getVersionCode());
            map.put("版本名称", sysAppUpdate.getVersionName());
            map.put("修改内容", sysAppUpdate.getModifyContent());
            map.put("下载网站", sysAppUpdate.getDownloadUrl());
            map.put("程序大小", sysAppUpdate.getApkSize());
            map.put("APKMD5", sysAppUpdate.getApkMd5());
            list.add(map);
        }
        // The whole list is built in memory before being written to the response.
        FileUtil.downloadExcel(list, response);
    }
}
