/*
 * Maps one row of the sys_app_update table as a JPA entity holding an app release: an update
 * status of 0, 1 or 2, an integer version code used for comparison, a display name, change notes,
 * the APK download URL, its size in kb and its MD5. Lombok @Data supplies accessors, equals and
 * hashCode. The copy method merges another instance's non-null values into this one, so a partly
 * filled instance overwrites only the fields it sets.
 */
package com.dorvevel.appupdate.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 实体类 (sys_app_update)
 *
 */
@Entity
@Data
@Table(name = "sys_app_update")
public class SysAppUpdate implements Serializable {

    /**
     * id
     */
    @Id
    @Column(name = "`id`")
    @ApiModelProperty(value = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id = 0;

    /**
     * 项目名称
     */
    @Column(name = "`app_name`")
    @ApiModelProperty(value = "项目名称")
    private String appName;

    /**
     * 更新状态:0表示不更新,1表示版本更新,不需要强制升级,2表示版本更新和强制升级。
     */
    @Column(name = "`update_status`", nullable = false)
    @NotNull
    @ApiModelProperty(value = "更新状态:0表示不更新,1表示版本更新,不需要强制升级,2表示版本更新和强制升级。")
    private Integer updateStatus;

    /**
     * 版本代码:版本编号,自递增.用来比较这个版本是否是最新的版本.
     */
    @Column(name = "`version_code`", nullable = false)
    @NotNull
    @ApiModelProperty(value = "版本代码:版本编号,自递增.用来比较这个版本是否是最新的版本.")
    private Integer versionCode;

    /**
     * 版本名称:显示版本名称.
     */
    @Column(name = "`version_name`")
    @ApiModelProperty(value = "版本名称:显示版本名称.")
    private String versionName;

    /**
     * 修改内容:版本更新的内容。
     */
    @Column(name = "`modify_content`")
    @ApiModelProperty(value = "修改内容:版本更新的内容。")
    private String modifyContent;

    /**
     * 下载网站:下载应用程序APK文件的地址。
     */
    @Column(name = "`download_url`")
    @ApiModelProperty(value = "下载网站:下载应用程序APK文件的地址。")
    private String downloadUrl;

    /**
     * 程序大小:应用程序APK文件的文件大小,单位为kb。
     */
    @Column(name = "`apk_size`")
    @ApiModelProperty(value = "程序大小:应用程序APK文件的文件大小,单位为kb。")
    private Integer apkSize;

    /**
     * APKMD5:应用APK文件的MD5值。如果没有,则不能保证APK是完整的,每次都将再次下载。框架默认情况下使用MD5加密。
     */
    @Column(name = "`apk_md5`")
    @ApiModelProperty(value = "APKMD5:应用APK文件的MD5值。如果没有,则不能保证APK是完整的,每次都将再次下载。框架默认情况下使用MD5加密。")
    private String apkMd5;

    // 复制来源中非空的属性
    public void copy(SysAppUpdate source) {
        // Hutool copies each same-named property whose source value is non-null and leaves this
        // object's value in place where the source holds null. For example, a source with only
        // versionCode 5 set changes versionCode to 5. Its id also starts at 0 rather than null, so
        // id is copied as well unless the source's id was set to null.
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
