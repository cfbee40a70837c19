/*
 * Receives the server's answer to the logout request and ignores both outcomes, because logout
 * clears the local session without waiting for it.
 */
package com.alibaba.aliwork.bundle.login;

import com.alibaba.aliwork.loginsdk.Interfaces;

import java.util.Map;

/**
* 注销请求的回调，结果不做处理
*/
final class LogoutCallback implements Interfaces.ILogoutCall {
        final LoginServiceImpl owner;

        LogoutCallback(final LoginServiceImpl obj) {
            owner = obj;
        }

        @Override
        public final void onFailed(String code, String msg, Map<String, String> headers) {
        }

        @Override
        public final void onSuccess() {
        }

    }
