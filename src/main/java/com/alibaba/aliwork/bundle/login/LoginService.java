/*
 * Contract of the login module: it opens login and password screens, logs out, refreshes and reads
 * the access token, and fetches an SSO ticket, with listener interfaces for the asynchronous
 * results. LoginServiceImpl implements it, and LoginActivator registers that implementation as a
 * global service.
 */
package com.alibaba.aliwork.bundle.login;

import android.content.Context;

import com.alibaba.aliwork.bundle.network.RequestHandler;

/**
 * 功能：登录模块接口
 */
public interface LoginService {

    /**
     * 初始化
     */
    void init(LoginConfig loginConfig);

    /**
     * 打开登录页面
     */
    void login(Context activityContext);

    /**
     * 退出登录
     */
    void logout();

    /**
     * 刷新AccessToken等登录token
     */
    void refreshLoginToken();

    /**
     * 刷新AccessToken等登录token，结果通过listener回调
     */
    void refreshLoginToken(IRefreshTokenListener listener);

    /**
     * 获取登录AccessToken
     *
     * @return 当前token
     */
    String getAccessToken();

    /**
     * 获取应用标识
     */
    String getAppCode();

    /**
     * 判断是否已登录
     */
    boolean isLogin();

    /**
     * 判断token是否已过期
     */
    boolean isTokenExpired();

    /**
     * 获取当前登录的账户名称
     */
    String getAccount();

    /**
     * 获取当前登录的账户id
     */
    long getAccountId();

    /**
     * 密码设置。根据登陆状态自动判断是密码修改还是密码重置
     */
    void setPassword(Context activityContext);

    /**
     * 密码更改。根据登陆状态自动判断是密码重置还是密码修改
     */
    void changePassword(Context activityContext);

    /**
     * 账户手机变更
     */
    void changeAccountPhone(Context activityContext);


    /**
     * In the implementation, this is the same handler instance that init passes to the login SDK.
     */
    RequestHandler getTokenRequestHandler();

    /**
     * The ticket or an error message arrives through callback; the implementation sends no request
     * when callback is null.
     */
    void getSsoTicket(IGetSsoTicketCall callback);

    interface ILogoutListener {
        /**
         * 需要先设置密码
         */
        int ERROR_NEED_SETPASSWORD_FIRST = 4;

        /**
         * 令牌注销失败
         */
        int ERROR_DISABLETOKEN_FAILED = 5;

        /**
         * <p>功能：接口注销调用一些异常情况</p>
         */
        void onFailed(int error);

        void onSuccess();
    }

    interface IRefreshTokenListener {

        /**
         * 刷新token失败
         */
        void onRefreshFailed();

        /**
         * 刷新token成功
         */
        void onRefreshSuccess();

        /**
         * 网络报错
         */
        void onNetworkError();
    }

    interface IGetSsoTicketCall {
        /**
         * 获取SSO ticket成功
         *
         * @param ticket SSO ticket
         */
        void onSuccess(String ticket);


        /**
         * 获取SSO ticket失败
         */
        void onFailed(String errorMsg);
    }
}
