/*
 * Builds server requests and hands them to the RequestExecutor that the bundle context's global
 * services return when this service is constructed. Replies come back through adapter callbacks,
 * which turn the executor's success and failure into the caller's interface. fetchSysConfig is the
 * request method declared here, and the message-list interface is what MessageListCallbackAdapter
 * forwards to.
 */
package com.alibaba.aliwork.bundle.home.service;

import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.List;

/**
 * 服务端请求服务
 */

public final class RequestService {

    /**
     * 请求执行器
     */
    public RequestExecutor requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
    /**
     * 拉取系统配置
     *
     * @param key      指定的key
     * @param callback 回调
     */
    public final void fetchSysConfig(final String key, final ISysConfigCallBack callback) {
        // A new request object is built on each call, so two fetches in a row share no parameters.
        final NetworkRequest request = new NetworkRequest();
        request.path = "/open/core/sys/getSysConfig";
        request.method = NetworkRequest.Method.POST;
        // putParam returns the request, so the configKey parameter and the version "1.0" are set
        // in one statement before execution.
        request.putParam("configKey", key).version = "1.0";
        // SysConfigCallbackAdapter forwards the string result to the caller's onSuccess, or the
        // error code and message to onFailed.
        this.requestExecutor.execute(request, new SysConfigCallbackAdapter(this, callback));
    }

    /**
     * 获取系统消息列表回调
     */
    public interface IMessageListCallback {

        /**
         * 加载消息列表成功
         *
         * @param messageListItems 消息列表
         */
        void onResult(List<MessageListItem> messageListItems);

        /**
         * 请求错误
         *
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        void onFailed(String errorCode, String errorMessage);

    }

    /**
     * 获取系统配置回调
     */
    public interface ISysConfigCallBack {

        /**
         * 获取系统配置成功
         *
         * @param sysConfig 获取到的系统配置
         */
        void onSuccess(String sysConfig);

        /**
         * 请求错误
         *
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        void onFailed(String errorCode, String errorMessage);

    }

}
