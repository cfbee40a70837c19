/*
 * Bridges the executor's string response callback to RequestService.ISysConfigCallBack. Success
 * passes the config string through, and onFailure becomes onFailed with the same code and message.
 */
package com.alibaba.aliwork.bundle.home.service;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

/**
 * 系统配置回调适配器
 */
final class SysConfigCallbackAdapter extends ResponseCallback<String> {

    /**
     * 请求服务
     */
    final RequestService service;

    /**
     * 回调
     */
    final RequestService.ISysConfigCallBack callback;

    /**
     * 系统配置回调适配器构造函数
     *
     * @param service  请求服务
     * @param callback 回调
     */
    SysConfigCallbackAdapter(final RequestService service, final RequestService.ISysConfigCallBack callback) {
        // The constructor is package-private, so only code in the service package, such as
        // fetchSysConfig, can create one.
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final String result) {
        this.callback.onSuccess(result);
    }

    @Override
    public final void onFailure(final String errorCode, final String errorMsg) {
        this.callback.onFailed(errorCode, errorMsg);
    }
}
