/*
 * Declares the operations a host supplies for H5 apps keyed by app id. These cover checking
 * whether an app is an H5 app, available, packaged or installed, and installing, downloading and
 * updating apps. They also cover reading the version, install path, CDN base URL, extra data and
 * vhost.
 */
package com.alipay.mobile.nebula.provider;

import java.util.Map;

/**
 * Most lookups take an app id plus a version filter; the download and update calls take a
 * disableCallback string instead.
 */
public interface H5AppBizProvider {
    /**
     * 判断是否为h5应用
     */
    boolean isH5App(String appId);

    /**
     * 判断是否为可以用的H5应用
     */
    boolean isAvailable(String appId, String filterVersion);

    /**
     * 是否有应用离线包
     */
    boolean hasPackage(String appId, String filterVersion);

    /**
     * 安装离线包
     */
    void installApp(String appId, String filterVersion);

    /**
     * 判断是否已经安装
     */
    boolean isInstalled(String appId, String filterVersion);

    /**
     * 获取H5应用的版本信息
     */
    String getVersion(String appId, String filterVersion);

    /**
     * 获取h5应用的安装地址
     */
    String getInstallPath(String appId, String filterVersion);

    /**
     * 获取h5应用对应的cdn资源地址
     */
    String getH5AppCdnBaseUrl(String appId, String filterVersion);

    /**
     * 下载某个H5应用
     */
    void downloadApp(String appId, String disableCallback);

    /**
     * 启动应用更新
     */
    boolean startUpdateApp(String appId, String disableCallback);

    /**
     * 启动全量应用更新
     */
    boolean startUpdataAllApp();

    /**
     * 获取额外信息
     */
    Map<String, String> getExtra(String appId, String version);

    /**
     * 获取vhost
     */
    String getVhost(String appId, String internalVersion);
}
