/*
 * Bundles the session store, login config, cipher and request handler for account calls, and
 * builds a LoginDispatcher over the store and handler. Construction also assigns
 * AccountRepository's static config and cipher, so the most recently built instance decides what
 * addCommonParams uses for every caller.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.loginsdk.SessionStore;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.AccountRepository;

import java.io.Serializable;

public final class AccountInteractor {

    LoginConfig config;
    Cipher2 cipher;
    public SessionStore sdk;
    RequestHandler requestHandler;
    public LoginDispatcher networkClient;

    public AccountInteractor(SessionStore sdk, LoginConfig config,
                             Cipher2 cipher, RequestHandler requestHandler){
        AccountRepository.config = config;
        AccountRepository.cipher = cipher;

        this.sdk = sdk;
        this.config = config;
        this.cipher = cipher;
        this.requestHandler = requestHandler;

        networkClient = new LoginDispatcher(sdk, requestHandler);
    }

    static class PersonInfo implements Serializable {}
}
