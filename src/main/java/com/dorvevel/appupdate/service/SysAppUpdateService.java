package com.dorvevel.appupdate.service;

import com.dorvevel.appupdate.domain.SysAppUpdate;
import com.dorvevel.appupdate.service.dto.SysAppUpdateDto;
import com.dorvevel.appupdate.service.dto.SysAppUpdateQueryCriteria;
import com.dorvevel.appupdate.service.dto.SysNewAppUpdateDto;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description 服务接口
 */
public interface SysAppUpdateService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(SysAppUpdateQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<SysAppUpdateDto>
    */
    List<SysAppUpdateDto> queryAll(SysAppUpdateQueryCriteria criteria);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<SysNewAppUpdateDto>
     */
    List<SysNewAppUpdateDto> queryByname(SysAppUpdateQueryCriteria criteria);
    /**
     * 根据ID查询
     * @param id app
     * @return SysAppUpdateDto
     */
    SysAppUpdateDto findById(Integer id);

    /**
     * 创建
     *
     * @param versionCode 参数
     * @param versionName 参数
     * @param modifyContent 参数
     * @param multipartFile 参数
     * @return SysAppUpdateDto
     */
    SysAppUpdateDto create(String appName,int versionCode,String versionName,String modifyContent, MultipartFile multipartFile);
	
    /**
    * 编辑
    * @param resources /
    */
    void update(SysAppUpdate resources);
	
    /**
    * 多选删除
    * @param ids 多选
    */
    void deleteAll(Integer[] ids);
	
    /**
    * 导出数据
    * @param all 待导出的数据
    * @param response /
    * @throws IOException /
    */
    void download(List<SysAppUpdateDto> all, HttpServletResponse response) throws IOException;
}
