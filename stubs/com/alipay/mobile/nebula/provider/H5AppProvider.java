/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): offline H5 apps: ids, versions, install paths and install state.
 */
package com.alipay.mobile.nebula.provider;

import android.os.Bundle;

import java.util.Map;

public interface H5AppProvider {
    String getAppId(String appId);

    void installApp(String nblId);

    void downloadApp(String nblId);

    Map<String, String> getExtra(String nblId);

    String getH5AppCdnBaseUrl(String nblId);

    String getInstallPath(String appId);

    String getVersion(String appId);

    boolean hasPackage(String appId);

    boolean isAvailable(String appId);

    boolean isH5App(String appId);

    boolean isInstalled(String appId);

    Bundle setupH5App(Bundle setupEnv);
}
