package com.alibaba.alwork.bundle.userconfig.service;

import com.alibaba.alwork.bundle.userconfig.service.domain.UserConfigEntity;

/**
 * Callback contracts for the user-config requests. Each pairs onFailed, which receives the server
 * error code and message unchanged, with an onSuccess typed to that request's result.
 */
public final class Interfaces {

    public static interface ISysConfigCallBack {
        /**
         * @param errorCode
         *            错误码
         * @param errorMsg
         *            错误消息
         */
        public void onFailed(String errorCode, String errorMsg);

        /**
         * @param response
         *            返回的配置内容
         */
        public void onSuccess(String response);
    }

    public static interface IFeedBackCallBack {

        /**
         * @param errorCode
         *            错误码
         * @param errorMsg
         *            错误消息
         */
        public void onFailed(String errorCode, String errorMsg);

        /**
         * Called with no payload, because FeedBackCallback discards the response object.
         */
        public void onSuccess();
    }

    public static interface IFeedBackConfigCallBack {

        /**
         * @param errorCode
         *            错误码
         * @param errorMsg
         *            错误消息
         */
        public void onFailed(String errorCode, String errorMsg);

        /**
         * @param lstconfig
         *            配置的数据信息
         */
        public void onSuccess(String lstconfig);
    }

    /**
     * onSuccess gets the Boolean that GetPayOrderMessageCallback unboxes, so a null response never
     * reaches it.
     */
    public static interface IGetPayOrderMessage {
        /**
         * @param errorCode
         *            错误码
         * @param errorMsg
         *            错误消息
         */
        public void onFailed(String errorCode, String errorMsg);

        public void onSuccess(boolean bl);
    }

    /**
     * 打扰和免打扰状态回调
     */
    public static interface IGetUntroubleState {
        /**
         * @param errorCode
         *            错误码
         * @param errorMsg
         *            错误消息
         */
        public void onFailed(String errorCode, String errorMsg);

        public void onSuccess(UserConfigEntity userConfigEntity);
    }

    /**
     * onSuccess gets the unboxed Boolean from SetUntroubleStateCallback.
     */
    public static interface ISetUntroubleState {
        /**
         * @param errorCode
         *            错误码
         * @param errorMsg
         *            错误消息
         */
        public void onFailed(String errorCode, String errorMsg);

        public void onSuccess(boolean isClose);
    }
}
