/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): sets up the start parameters of a page that belongs to an installed offline app.
 */
package com.alipay.mobile.nebulacore.core;

import android.os.Bundle;

import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebulacore.Nebula;

public final class H5AppManager {
    private H5AppManager() {
    }

    public static void setupPage(Bundle params) {
        H5AppProvider provider = Nebula.getProviderManager().getProvider(H5AppProvider.class.getName());
        String appId = params.getString("appId");
        if (provider != null && appId != null && provider.isInstalled(appId)) {
            params.putString("installPath", provider.getInstallPath(appId));
        }
    }
}
