package com.alibaba.aliwork.bundle.mainpage.service;

/**
 * 获取服务器配置回调
 *
 */
public interface Interfaces$ISysConfigCallBack {
    /**
     * 请求网络没有返回结果，网络连接异常
     *
     * @param responseCode 状态码
     * @param message      提示信息
     */
    void onFailed(String responseCode, String message);

    /**
     * 获取到服务器配置
     *
     * @param config 服务器配置
     */
    void onSuccess(String config);
}
