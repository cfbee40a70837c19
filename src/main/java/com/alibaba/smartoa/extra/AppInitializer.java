/*
 * Sets up push and account tracking at startup. registerLoginListener subscribes
 * LoginEventReceiver to login changes and, if an account is already signed in, reports it to
 * analytics and the crash reporter at once. initAccs picks the ACCS mode from the current
 * environment, binds the app with the shared AccsReceiver and names the Agoo service that receives
 * messages.
 */
package com.alibaba.smartoa.extra;

import android.content.Context;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.login.LoginStateEvent;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.taobao.accs.ACCSManager;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.TaobaoRegister;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

public final class AppInitializer {
    private static IAppReceiver receiver = new AccsReceiver();
    /**
     * Maps ACCS service names to callback class names; AccsReceiver reads it for lookups.
     */
    static final Map<String, String> services = new HashMap<String, String>() {
        {
            put("obravexAccsPush", "com.alibaba.aliwork.bundle.push.CallbackService");
        }
    };

    public static void registerLoginListener(Context context) {
        BundleLoader.getBundleContext().registerEventReceiver(LoginStateEvent.class, new LoginEventReceiver(context));
        LoginService loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        // An account id above 0 counts as signed in; with 0 or less nothing is reported here.
        if (loginService.getAccountId() > 0) {
            UTAnalytics.getInstance().updateUserAccount(loginService.getAccount(), String.valueOf(loginService.getAccountId()));
            MotuCrashReporter.getInstance().setUserNick(loginService.getAccount());
        }
    }

    public static void initAccs(Context context, String appKey, String appSecret) {
        ALog.setUseTlog(false);
        anet.channel.util.ALog.setUseTlog(false);
        if (AppContextHolder.isTestEnv()) {
            ACCSManager.setMode(context, 2);
        } else if (AppContextHolder.isPreEnv()) {
            ACCSManager.setMode(context, 1);
        } else if (AppContextHolder.isOnlineEnv()) {
            ACCSManager.setMode(context, 0);
        }
        ACCSManager.bindApp(context, appKey, appSecret, receiver);
        TaobaoRegister.setAgooMsgReceiveService("com.alibaba.aliwork.bundle.push.TaobaoIntentService");
    }
}
