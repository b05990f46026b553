/*
 * Holds one result of an app-update lookup, as returned in a list by queryByname: a Code and Msg
 * pair plus the app's version, update status, download link, size and MD5; Lombok's @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.dorvevel.appupdate.service.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * @description 返回结果
 */
@Data
public class SysNewAppUpdateDto implements Serializable{

    private String Code;

    private String Msg;

    /**
     * app名字
     */
    private String appName;

    /**
     * 没有更新:0,强制更新:1,普通更新:2
     */
    private Integer updateStatus;

    /**
     * 版本号
     */
    private Integer versionCode;

    /**
     * 版本名称
     */
    private String versionName;

    /**
     * 更新内容
     */
    private String modifyContent;

    /**
     * 下载链接
     */
    private String downloadUrl;

    /**
     * 文件大小
     */
    private Integer apkSize;

    /**
     * 文件md5
     */
    private String apkMd5;
}
