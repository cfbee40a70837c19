package com.alibaba.aliwork.bundle.mainpage.service;

import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.network.NetworkRequest;

/**
 * 请求配置类，用来设置请求的公共配置
 */
public final class RequestConfigurator {
    /**
     * Sets the settings every request shares. It overwrites any method or version the caller set
     * earlier, so call it after building the request and before sending it.
     */
    public static void configure(NetworkRequest mTopRequest) {
        // post请求方式
        mTopRequest.method = NetworkRequest.Method.POST;
        // 接口版本
        mTopRequest.version = "1.0";
        // Logged after both assignments, so the entry is written with POST and version 1.0 already
        // applied.
        Logger.debug("web", "request:" + mTopRequest.toString());
    }

}
