/*
 * Answers H5AppProvider queries from the stored per-app record. Most methods call
 * NBAppService.setNblId with the given id, then read one field from getNbAppStorage, so the id is
 * set immediately before every read. installApp and downloadApp do nothing beyond at most a log
 * line, hasPackage, isAvailable and isH5App always return false, and setupH5App delegates to
 * NBAppCenter.
 */
package com.alipay.mobile.nebula.appcenter.impl;

import android.os.Bundle;

import com.alipay.mobile.nebula.appcenter.AppFieldReader;
import com.alipay.mobile.nebula.appcenter.api.NBAppCenter;
import com.alipay.mobile.nebula.appcenter.service.NBAppService;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.util.H5Log;

import java.util.Map;

public class H5AppProviderImpl implements H5AppProvider{
    @Override
    public String getAppId(String appId) {
        // Passes null as the storage JSON. String.valueOf turns a null field into the text "null",
        // not a null reference.
        return String.valueOf(AppFieldReader.readField("app_id",appId, null));
    }

    @Override
    public void installApp(String nblId) {

    }

    @Override
    public void downloadApp(String nblId) {
        H5Log.d("H5AppProvider","not implement");
    }

    @Override
    public Map<String, String> getExtra(String nblId) {
        NBAppService.setNblId(nblId);
        // Returns whatever NBAppStorageImpl.getExtra gives, including null when extend_info does
        // not parse as an object.
        Map<String, String> extra = NBAppService.getNbAppStorage().getExtra();
        return extra;
    }

    @Override
    public String getH5AppCdnBaseUrl(String nblId) {
        NBAppService.setNblId(nblId);
        // The CDN base URL is the record's fallback_base_url field.
        String fallbackBaseUrl = NBAppService.getNbAppStorage().getFallbackUrl();
        return fallbackBaseUrl;
    }

    @Override
    public String getInstallPath(String appId) {
        NBAppService.setNblId(appId);
        String installPath = NBAppService.getNbAppStorage().getInstallPath();
        return installPath;
    }

    @Override
    public String getVersion(String appId) {
        NBAppService.setNblId(appId);
        String version = NBAppService.getNbAppStorage().getAppVersion();
        return version;
    }

    @Override
    public boolean hasPackage(String appId) {
        return false;
    }

    @Override
    public boolean isAvailable(String appId) {
        return false;
    }

    @Override
    public boolean isH5App(String appId) {
        return false;
    }

    @Override
    public boolean isInstalled(String appId) {
        // Unlike NBAppCenterUtil.isInstalled, this checks no file on disk, only the stored version
        // value.
        NBAppService.setNblId(appId);
        String version = NBAppService.getNbAppStorage().getAppVersion();
        return version != null;
    }

    @Override
    public Bundle setupH5App(final Bundle setupEnv) {
        return NBAppCenter.getInstance().setupH5App(setupEnv);
    }
}
