package com.alibaba.aliwork.bundle.mainpage.service;

import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;

import java.util.ArrayList;

/**
 * 获取广告信息回调
 *
 */
public interface Interfaces$IAdvertiseCallBack {
    /**
     * 请求网络没有返回结果，网络连接异常
     *
     * @param responseCode 状态码
     * @param message      提示信息
     */
    void onFailed(String responseCode, String message);

    /**
     * 获取到广告回调
     *
     * @param advertiseInfoEntities 广告详细内容
     */
    void onSuccess(ArrayList<AdvertiseInfoEntity> advertiseInfoEntities);
}
