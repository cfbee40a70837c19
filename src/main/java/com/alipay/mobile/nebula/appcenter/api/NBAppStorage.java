/*
 * Describes the per-app record that callers fetch from NBAppService after setNblId: install data
 * such as the package URL, version and install path, and runtime data such as page URLs, host,
 * icon and extras. NBAppStorageImpl answers each getter by looking up a field in the stored
 * app-list JSON.
 */
package com.alipay.mobile.nebula.appcenter.api;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public interface NBAppStorage {

    /**
     * 获取应用信息
     */
    JSONObject getAppMsg();

    /**
     * 获取应用版本
     */
    String getAppVersion();

    /**
     * 获取应用包下载地址
     */
    String getAppUrl();

    /**
     * 获取应用主地址
     */
    String getMainUrl();

    /**
     * 获取应用子地址
     */
    String getSubUrl();

    /**
     * 获取应用fallback地址
     */
    String getFallbackUrl();

    /**
     * 获取应用运行域名
     */
    String getVHost();

    /**
     * 获取应用自动安装标识
     */
    int isAutoInstall();

    /**
     * 获取应用图标地址
     */
    String getIconUrl();

    /**
     * 设置应用存储信息
     */
    void setAppStorage(String appStorage);

    /**
     * 获取应用安装地址
     */
    String getInstallPath();

    /**
     * 获取应用额外信息
     */
    Map<String, String> getExtra();
}
