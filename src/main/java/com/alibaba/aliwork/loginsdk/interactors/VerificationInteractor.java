/*
 * Prepares the verification-code flow. It keeps the SessionStore, builds the LoginDispatcher that
 * sends requests with it, and sets LoginHolder's static config and cipher. Because those fields
 * are static, creating another instance replaces them for all code that reads LoginHolder.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.loginsdk.SessionStore;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.LoginHolder;

public final class VerificationInteractor {
    private SessionStore loginClient;
    public LoginDispatcher requestSender;

    public VerificationInteractor(SessionStore loginClient, LoginConfig config, Cipher2 crypto,
                                  RequestHandler requestService) {
        LoginHolder.config = config;
        LoginHolder.cipher = crypto;
        this.loginClient = loginClient;
        requestSender = new LoginDispatcher(loginClient, requestService);
    }
}
