/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the app centre: the client's identity (bundle id, version, channel), per-app settings, the client config and the offline-app update, which fetches the app list and installs each app marked auto_install.
 */
package com.alipay.mobile.nebula.appcenter.api;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.appcenter.AppFieldReader;
import com.alipay.mobile.nebula.appcenter.service.NBAppService;

import java.util.HashMap;
import java.util.Map;

public final class NBAppCenter {
    private static final NBAppCenter INSTANCE = new NBAppCenter();

    private String bundleId = "";
    private String clientVersion = "";
    private String environment = "";
    private final Map<String, String> appConfig = new HashMap<String, String>();

    private NBAppCenter() {
    }

    public static NBAppCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void setAppInfo(String bundleId, String clientVersion, String environment) {
        this.bundleId = bundleId;
        this.clientVersion = clientVersion;
        this.environment = environment;
    }

    public synchronized String getBundleId() {
        return bundleId;
    }

    public synchronized String getClientVersion() {
        return clientVersion;
    }

    public synchronized String getEnvironment() {
        return environment;
    }

    public synchronized void setAppConfig(String clientId, String key, String value) {
        appConfig.put(clientId + "/" + key, value);
    }

    public synchronized String getAppConfig(String clientId, String key) {
        return appConfig.get(clientId + "/" + key);
    }

    public void getClientConfig() {
        NBAppCenterUtil.requestClientConfig();
    }

    /** Fetches the app list, keeps it, and installs each app marked auto_install. */
    public void requestUpdataApp(NBAppCenterListener listener) {
        String info = NBAppCenterUtil.requstAllAppInfo();
        if (info == null) {
            return;
        }
        NBAppService.setAppStorage(info);
        NBAppCenterUtil.saveAppListInfo(info);
        JSONArray apps = AppFieldReader.readAppList(AppFieldReader.readStorage(info));
        for (int i = 0; i < apps.size(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if ("1".equals(String.valueOf(app.get("auto_install")))) {
                NBAppCenterUtil.installApp(app.getString("nbl_id"), listener);
            }
        }
    }

    /** The start parameters with the install path of the app named by appId. */
    public Bundle setupH5App(Bundle setupEnv) {
        String appId = setupEnv.getString("appId");
        if (appId != null && AppFieldReader.readField("version", appId, null) != null) {
            NBAppService.setNblId(appId);
            setupEnv.putString("installPath", NBAppService.getNbAppStorage().getInstallPath());
        }
        return setupEnv;
    }
}
