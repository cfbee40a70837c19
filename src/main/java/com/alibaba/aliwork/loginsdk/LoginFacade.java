/*
 * Entry object that builds the session store, keeps the config, and creates LoginService from the
 * given data store, config and request handler. It also answers whether the stored session counts
 * as logged in.
 */
package com.alibaba.aliwork.loginsdk;

import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.security.DynamicDataStore;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.pnf.dex2jar0;

public final class LoginFacade {

    public final SessionStore client;
    public final LoginService loginService;
    public final LoginConfig config;

    public LoginFacade(DynamicDataStore ac, LoginConfig config, RequestHandler rh) {
        this.client = new SessionStore(ac);
        this.config = config;
        // The cipher is built from config.getRsaKey(), so config must be non-null when this
        // constructor runs.
        this.loginService = new LoginService(client, this.config, new Cipher2(config.getRsaKey()), rh);
    }

    public final boolean isLoggedIn() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean loggedIn = false;
        // Logged in means accountStatus is set and is not "1"; null, empty or "1" all count as
        // logged out.
        if (!TextUtils.isEmpty(client.accountStatus) && !client.accountStatus.equals("1")) {
            loggedIn = true;
        }

        return loggedIn;
    }
}
