/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): tells offline-app ids from plain page ids by asking the registered H5AppProvider.
 */
package com.alipay.mobile.nebulacore.util;

import android.text.TextUtils;

import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebulacore.Nebula;

public final class H5AppUtil {
    private H5AppUtil() {
    }

    public static boolean isH5AppId(String appId) {
        H5AppProvider provider = Nebula.getProviderManager().getProvider(H5AppProvider.class.getName());
        return !TextUtils.isEmpty(appId) && provider != null && provider.isH5App(appId);
    }
}
