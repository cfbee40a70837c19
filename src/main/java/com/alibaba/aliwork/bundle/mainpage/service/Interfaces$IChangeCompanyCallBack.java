package com.alibaba.aliwork.bundle.mainpage.service;

/**
 * 切换当前组织回调
 *
 */
public interface Interfaces$IChangeCompanyCallBack {

    /**
     * 请求网络没有返回结果，网络连接异常
     *
     * @param responseCode 状态码
     * @param message      提示信息
     */
    void onFailed(String responseCode, String message);

    /**
     * 获取到切换当前组织回调
     *
     * @param success 当前组织是否修改成功
     */
    void onSuccess(boolean success);
}
