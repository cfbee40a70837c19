/*
 * Supplies the login bundle with its environment settings and decides where the app goes after
 * login. The debug flag, fixed at construction, picks between the dev and online entries of the
 * static store for the RSA key and app code, and between the plain and secure captcha URL. onLogin
 * either navigates home at once or, on a first login, sends a sign request whose SignCallback
 * later calls goHome or routes elsewhere.
 */
package com.alibaba.smartoa;

import android.content.Context;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.util.NetworkUtils;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.aliwork.security.StaticDataStore;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

final class AppLoginConfig implements LoginConfig {
    final MyApplication application;
    final Context context;
    final boolean debug;
    private final StaticDataStore config;

    AppLoginConfig(MyApplication application, boolean debug, Context context) {
        this.application = application;
        this.debug = debug;
        this.context = context;
        // Read once here; getRsaKey and getAppCode look up their entries in this store on every
        // call, so the values are not cached in this object.
        this.config = SecurityComponentsHolder.getInstance().staticStore;
    }

    @Override
    public final String getImageVerifyBaseUrl() {
        // The setting captcha.baseUrl points it elsewhere (the loopback backend in tests).
        return System.getProperty("captcha.baseUrl", this.debug ? "http://auth.corp.example/validateCode.do" : "https://auth.corp.example/validateCode.do");
    }

    @Override
    public final String getClientIp() {
        return NetworkUtils.getIpAddress();
    }

    @Override
    public final String getRsaKey() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.debug ? this.config.getExtra("devLoginRsaKey") : this.config.getExtra("onlineLoginRsaKey");
    }

    @Override
    public final String getDeviceId() {
        return AliworkConfig.getInstance().deviceId;
    }

    @Override
    public final String getAppCode() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.debug ? this.config.getExtra("devLoginAppCode") : this.config.getExtra("onlineLoginAppCode");
    }

    @Override
    public final void onLogin(boolean isFirstLogin) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only a first login waits on the sign request; the return keeps goHome from running now,
        // since SignCallback calls goHome itself on failure or when there are no invitations.
        if (isFirstLogin) {
            SignCallback callback = new SignCallback(this);
            RequestExecutor requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
            NetworkRequest request = new NetworkRequest();
            request.path = "/core/mobile/getSign.json";
            request.method = NetworkRequest.Method.POST;
            requestExecutor.execute(request, callback);
            return;
        }
        goHome();
    }

    final void goHome() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        BundleLoader.getBundleContext().router(this.context, "home", 268468224);
    }
}
