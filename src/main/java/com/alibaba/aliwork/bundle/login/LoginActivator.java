/*
 * Bundle entry point that registers the single LoginServiceImpl as the global LoginService while
 * the bundle runs and unregisters it on shutdown; the JSON start parameter is ignored.
 */
package com.alibaba.aliwork.bundle.login;

import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

/**
 * 登录模块启动入口
 */
public class LoginActivator extends BasicBundleActivator {
    @Override
    protected void deinit(BundleContext context) {
        context.unregisterGlobalService(LoginService.class);
    }

    @Override
    protected void initWithParam(BundleContext context, JSONObject initParam) {
        // Registering does not call init(LoginConfig), so that must still happen before the
        // service is used.
        context.registerGlobalService(LoginService.class, LoginServiceImpl.getInstance());
    }
}
