/*
 * Declares the public cloud setting operations: registering listeners, updating and reading single
 * string values by module and key, batch lookups through parallel name arrays, and the SDK's own
 * typed settings. Every result comes back through a Callback rather than a return value.
 */
package com.alibaba.wukong.settings;

import com.alibaba.wukong.Callback;

import java.util.List;

public interface CloudSettingService {

    void addCloudSettingListener(CloudSettingListener listener);

    void removeCloudSettingListener(CloudSettingListener listener);

    void updateString(String moduleName, String key, String value, CloudSetting.EffectScopeType effectScope,
                             Callback<CloudSetting> callback);

    void getString(String moduleName, String key, Callback<String> callback);

    void getSettings(String[] moduleNames, String[] keys, Callback<List<CloudSetting>> callback);

    /*
     * 新增云设置
     */
    void updateWKSetting(WKSettingType type, String value, Callback<Void> callback);

    /*
     * 查询云设置
     */
    void getWKSetting(WKSettingType type, Callback<String> callback);

    /** The SDK's own settings: the user's language and whether pushes are shown. */
    enum WKSettingType {
        LOCALE, XPN
    }
}
