/*
 * Keeps analytics, crash reporting and ACCS bindings in step with login state. On login it reports
 * the account and binds both the service named by R.string.serviceId and the user id; on logout it
 * clears the analytics account and undoes both bindings.
 */
package com.alibaba.smartoa.extra;

import android.content.Context;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.login.LoginStateEvent;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.smartoa.R;
import com.pnf.dex2jar0;
import com.taobao.accs.ACCSManager;
import com.ut.mini.UTAnalytics;

public final class LoginEventReceiver implements EventReceiver {
    private Context context;

    LoginEventReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onEvent(Event event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The cast assumes it is registered only for LoginStateEvent; any other event type throws
        // ClassCastException.
        LoginStateEvent loginStateEvent = (LoginStateEvent) event;
        if (LoginStateEvent.isLogin(loginStateEvent)) {
            LoginService loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
            UTAnalytics.getInstance().updateUserAccount(loginService.getAccount(), String.valueOf(loginService.getAccountId()));
            MotuCrashReporter.getInstance().setUserNick(loginService.getAccount());
            ACCSManager.bindService(this.context, this.context.getString(R.string.serviceId));
            // The ACCS user is the numeric account id as a string, not the account name.
            ACCSManager.bindUser(this.context, String.valueOf(loginService.getAccountId()));
        } else if (LoginStateEvent.isLogout(loginStateEvent)) {
            // The crash reporter nick set on login is not cleared here, and events that are
            // neither login nor logout are ignored.
            UTAnalytics.getInstance().updateUserAccount("", "");
            ACCSManager.unbindService(this.context, this.context.getString(R.string.serviceId));
            ACCSManager.unbindUser(this.context);
        }
    }
}
