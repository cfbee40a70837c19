/*
 * Handles the response to the first-login sign request and always ends in navigation: the
 * invitation list if either flag is set, home otherwise, and home on failure.
 */
package com.alibaba.smartoa;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;

final class SignCallback extends ResponseCallback<InvitationInfo> {
    final AppLoginConfig loginConfig;

    SignCallback(AppLoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    @Override
    public final void onSuccess(InvitationInfo info) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (info.parkInvitation || info.compInvitation) {
            Map<String, String> args = new HashMap<>();
            // Flags travel as "1"/"0" strings; e.g. park true and company false give
            // parkInvitation=1 and compInvitation=0.
            args.put("parkInvitation", info.parkInvitation ? "1" : "0");
            args.put("compInvitation", info.compInvitation ? "1" : "0");
            BundleLoader.getBundleContext().router(this.loginConfig.context, "invitation/list", args);
            return;
        }
        this.loginConfig.goHome();
    }

    @Override
    public final void onFailure(String errorCode, String errorMsg) {
        this.loginConfig.goHome();
    }
}
