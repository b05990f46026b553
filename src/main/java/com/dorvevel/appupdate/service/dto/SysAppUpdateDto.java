/*
 * Serializable carrier for one app release: name, update status, version code and name, change
 * notes, download link, package size and MD5.
 */
package com.dorvevel.appupdate.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class SysAppUpdateDto implements Serializable {

    private Integer id;

    private String appName;

    private Integer updateStatus;

    private Integer versionCode;

    private String versionName;

    private String modifyContent;

    private String downloadUrl;

    private Integer apkSize;

    private String apkMd5;
}
