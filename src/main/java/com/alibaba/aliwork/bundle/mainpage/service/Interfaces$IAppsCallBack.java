package com.alibaba.aliwork.bundle.mainpage.service;

import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;

import java.util.ArrayList;

/**
 * 获取应用回调
 *
 */
public interface Interfaces$IAppsCallBack {
    /**
     * 请求网络没有返回结果，网络连接异常
     *
     * @param responseCode 状态码
     * @param message      提示信息
     */
    public abstract void onFailed(String responseCode, String message);

    /**
     * 获取到应用回调
     *
     * @param appInfoEntities 应用列表
     */
    public abstract void onSuccess(ArrayList<AppInfoEntity> appInfoEntities);
}
