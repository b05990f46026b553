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

/**
 * 实体类 (sys_app_update)
 *
 */
@Entity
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
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }

    public Integer getId() {
        return this.id;
    }

    public String getAppName() {
        return this.appName;
    }

    public Integer getUpdateStatus() {
        return this.updateStatus;
    }

    public Integer getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public String getModifyContent() {
        return this.modifyContent;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public Integer getApkSize() {
        return this.apkSize;
    }

    public String getApkMd5() {
        return this.apkMd5;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    public void setUpdateStatus(final Integer updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setVersionCode(final Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(final String versionName) {
        this.versionName = versionName;
    }

    public void setModifyContent(final String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public void setDownloadUrl(final String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setApkSize(final Integer apkSize) {
        this.apkSize = apkSize;
    }

    public void setApkMd5(final String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SysAppUpdate)) return false;
        final SysAppUpdate other = (SysAppUpdate) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$updateStatus = this.getUpdateStatus();
        final Object other$updateStatus = other.getUpdateStatus();
        if (this$updateStatus == null ? other$updateStatus != null : !this$updateStatus.equals(other$updateStatus)) return false;
        final Object this$versionCode = this.getVersionCode();
        final Object other$versionCode = other.getVersionCode();
        if (this$versionCode == null ? other$versionCode != null : !this$versionCode.equals(other$versionCode)) return false;
        final Object this$apkSize = this.getApkSize();
        final Object other$apkSize = other.getApkSize();
        if (this$apkSize == null ? other$apkSize != null : !this$apkSize.equals(other$apkSize)) return false;
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) return false;
        final Object this$versionName = this.getVersionName();
        final Object other$versionName = other.getVersionName();
        if (this$versionName == null ? other$versionName != null : !this$versionName.equals(other$versionName)) return false;
        final Object this$modifyContent = this.getModifyContent();
        final Object other$modifyContent = other.getModifyContent();
        if (this$modifyContent == null ? other$modifyContent != null : !this$modifyContent.equals(other$modifyContent)) return false;
        final Object this$downloadUrl = this.getDownloadUrl();
        final Object other$downloadUrl = other.getDownloadUrl();
        if (this$downloadUrl == null ? other$downloadUrl != null : !this$downloadUrl.equals(other$downloadUrl)) return false;
        final Object this$apkMd5 = this.getApkMd5();
        final Object other$apkMd5 = other.getApkMd5();
        if (this$apkMd5 == null ? other$apkMd5 != null : !this$apkMd5.equals(other$apkMd5)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SysAppUpdate;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $updateStatus = this.getUpdateStatus();
        result = result * PRIME + ($updateStatus == null ? 43 : $updateStatus.hashCode());
        final Object $versionCode = this.getVersionCode();
        result = result * PRIME + ($versionCode == null ? 43 : $versionCode.hashCode());
        final Object $apkSize = this.getApkSize();
        result = result * PRIME + ($apkSize == null ? 43 : $apkSize.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $versionName = this.getVersionName();
        result = result * PRIME + ($versionName == null ? 43 : $versionName.hashCode());
        final Object $modifyContent = this.getModifyContent();
        result = result * PRIME + ($modifyContent == null ? 43 : $modifyContent.hashCode());
        final Object $downloadUrl = this.getDownloadUrl();
        result = result * PRIME + ($downloadUrl == null ? 43 : $downloadUrl.hashCode());
        final Object $apkMd5 = this.getApkMd5();
        result = result * PRIME + ($apkMd5 == null ? 43 : $apkMd5.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SysAppUpdate(id=" + this.getId() + ", appName=" + this.getAppName() + ", updateStatus=" + this.getUpdateStatus() + ", versionCode=" + this.getVersionCode() + ", versionName=" + this.getVersionName() + ", modifyContent=" + this.getModifyContent() + ", downloadUrl=" + this.getDownloadUrl() + ", apkSize=" + this.getApkSize() + ", apkMd5=" + this.getApkMd5() + ")";
    }

}
