/*
 * Persists cloud settings in one SharedPreferences file per signed-in user: a JSON string per
 * setting, kept under the module name followed by the key, plus a long sync version. Every read or
 * write first resolves the file through getPref, which lazily binds it from the latest AuthInfo.
 * With no user bound, reads return empty, zero or null, and updateVersion returns false. merge and
 * bulkMerge write and then notify CloudSettingEventPoster, and queries parse the JSON back into
 * CloudSettingImpl.
 */
package com.alibaba.wukong.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.utils.AndroidTools;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新与同步云设置到文件
 */
public class CloudSettingPref {

    private static final String TAG = "CloudSettingPref";

    /**
     * Prefix of the per-user file name; resetPreferences appends openId@domain.
     */
    private static final String CLOUD_SETTING_PREFIX = "wk_im_cloud_";

    private static final String CLOUD_SETTING_VERSION = "wk_im_cloud_ver";

    /**
     * Cached per-user file: null until first use or while no user is signed in, and replaced only
     * by resetPreferences.
     */
    private SharedPreferences mCloudSettingPref;

    private static final String CLOUD_SETTING_NAME_KEY = "key";

    private static final String CLOUD_SETTING_NAME_MODULE = "module";

    private static final String CLOUD_SETTING_NAME_VALUE = "value";

    private static final String CLOUD_SETTING_NAME_EFFECT_SCOPE = "effectScope";

    public static CloudSettingPref getInstance() {
        return InstanceHolder.sInstance;
    }

    private SharedPreferences getPref() {
        // While the cache is null, each call retries the binding, so the file appears once a user
        // has signed in.
        return null != mCloudSettingPref ? mCloudSettingPref : resetPreferences();
    }

    /**
     * Update cloud setting value
     *
     * @return true:success false:failed
     */
    private boolean updateCloudSettingValue(String module, String key, String value) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        SharedPreferences preferences = getPref();
        if (preferences == null) {
            Log.d(TAG, "cloudSettingPref is invalid");
            return false;
        }
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(key)) {
            // Joined without a separator; for example module wk and key lang give the preference
            // key wklang.
            String prefKey = module + key;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(prefKey, value);
            // The write goes through apply, so on newer platforms it may reach disk after this has
            // returned true.
            apply(editor);
            return true;
        }
        Log.d(TAG, "param error: key is null");
        return false;
    }

    @TargetApi(9)
    public void apply(SharedPreferences.Editor editor) {
        // Editor.apply exists from API 9 and writes asynchronously; older platforms fall back to
        // the blocking commit.
        if (AndroidTools.isCompatibleApiLevel(9)) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    private String getCloudSettingValue(String module, String key) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        SharedPreferences preferences = getPref();
        if (preferences == null) {
            Log.d(TAG, "cloudSettingPref is invalid");
            // Returns an empty string rather than null; fromJsonString treats both as no setting.
            return "";
        }
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(key)) {
            String keyName = module + key;
            return preferences.getString(keyName, "");
        }
        Log.d(TAG, "param error: key is null");
        return "";
    }

    public long getVersion() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        SharedPreferences preferences = getPref();
        if (preferences == null) {
            Log.d(TAG, "cloudSettingPref is invalid");
            return 0L;
        }
        // 0 means no version has been stored yet for this user.
        return preferences.getLong(CLOUD_SETTING_VERSION, 0);
    }

    public List<CloudSetting> querySettings(String[] modules, String[] keys) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // The arrays are read pairwise, modules[i] with keys[i], so differing lengths reject the
        // whole request.
        if (null == modules || null == keys || modules.length != keys.length) {
            return null;
        }
        SharedPreferences preferences = getPref();
        if (null == preferences) {
            Log.d(TAG, "cloudSettingPref is invalid");
            return null;
        }
        List<CloudSetting> cloudSettings = new ArrayList<>();
        for (int i = 0; i < modules.length; i++) {
            // Unusable pairs, and settings that are missing or fail to parse, are skipped, so the
            // list may be shorter than the input; modules {a, b} with keys {x, empty} looks up
            // only ax.
            if (TextUtils.isEmpty(modules[i]) || TextUtils.isEmpty(keys[i])) {
                continue;
            }
            String prefKey = modules[i] + keys[i];
            CloudSettingImpl cloudSetting = fromJsonString(preferences.getString(prefKey, null));
            if (null != cloudSetting) {
                cloudSettings.add(cloudSetting);
            }
        }
        return cloudSettings;
    }

    public boolean updateVersion(long version) {
        SharedPreferences preferences = getPref();
        if (preferences == null) {
            Log.d(TAG, "cloudSettingPref is invalid");
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(CLOUD_SETTING_VERSION, version);
        apply(editor);
        return true;
    }

    public boolean merge(CloudSetting cloudSetting) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        String value = toJsonString(cloudSetting);
        // An empty value means the setting was null or toJsonString failed; then nothing is
        // written and no event is posted.
        if (!TextUtils.isEmpty(value)) {
            // The write's result is not checked, so the true below reflects only a successful
            // serialization.
            updateCloudSettingValue(cloudSetting.getModuleName(), cloudSetting.getKey(), value);
            CloudSettingEventPoster.getInstance().onChanged(cloudSetting);
            return true;
        }
        return false;
    }

    public boolean bulkMerge(ArrayList<CloudSetting> cloudSettings) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if (null == cloudSettings || cloudSettings.isEmpty()) {
            Log.d(TAG, "bulkMerge cloudSetting is empty");
            return false;
        }
        // Entries that do not serialize are skipped, but the notification afterwards still carries
        // the full input list, skipped entries included.
        for (CloudSetting setting : cloudSettings) {
            String value = toJsonString(setting);
            if (!TextUtils.isEmpty(value)) {
                updateCloudSettingValue(setting.getModuleName(), setting.getKey(), value);
            }
        }

        CloudSettingEventPoster.getInstance().onChanged(cloudSettings);
        return true;
    }

    public CloudSetting queryCloudSetting(String module, String key) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(key)) {
            Log.d(TAG, "param error: key is null");
            return null;
        }
        return fromJsonString(getCloudSettingValue(module, key));
    }

    public SharedPreferences resetPreferences() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        synchronized (this) {
            // The binding follows the latest auth info, so after a user switch this has to run
            // again to move the cache to the new user's file.
            AuthInfo authInfo = AuthService.getInstance().latestAuthInfo();
            // An openId of 0 counts as signed out and clears the cache.
            if (null == authInfo || authInfo.getOpenId() == 0) {
                CloudSettingPref.this.mCloudSettingPref = null;
            } else {
                // For example, openId 42 and domain d give the file name wk_im_cloud_42@d.
                String key = CLOUD_SETTING_PREFIX + authInfo.getOpenId() + "@" + authInfo.getDomain();
                CloudSettingPref.this.mCloudSettingPref = AuthService.getInstance().mContext
                        .getSharedPreferences(key, Context.MODE_PRIVATE);
            }
            return CloudSettingPref.this.mCloudSettingPref;
        }
    }

    /**
     * CloudSetting转换为JsonStr
     */
    private String toJsonString(CloudSetting cloudSetting) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if (null != cloudSetting) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(CLOUD_SETTING_NAME_MODULE, cloudSetting.getModuleName());
                jsonObject.put(CLOUD_SETTING_NAME_KEY, cloudSetting.getKey());
                jsonObject.put(CLOUD_SETTING_NAME_VALUE, cloudSetting.getValue());
                // The scope is stored as its integer code, for example CLIENT as 1.
                jsonObject.put(CLOUD_SETTING_NAME_EFFECT_SCOPE, cloudSetting.getEffectScope().toValue());
                // mVersion is not part of the JSON, so settings read back always have version 0.
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * JsonStr转换为CloudSetting
     */
    private CloudSettingImpl fromJsonString(String value) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        CloudSettingImpl cloudSetting = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                // Any missing field or malformed text throws JSONException, which is caught and
                // yields null rather than a partly filled setting.
                JSONObject jsonObject = new JSONObject(value);
                CloudSettingImpl parsed = new CloudSettingImpl();
                parsed.mModuleName = jsonObject.getString(CLOUD_SETTING_NAME_MODULE);
                parsed.mKey = jsonObject.getString(CLOUD_SETTING_NAME_KEY);
                parsed.mValue = jsonObject.getString(CLOUD_SETTING_NAME_VALUE);
                // Codes that fromValue does not match load as UNKNOWN.
                parsed.mEffectScope = CloudSetting.EffectScopeType.fromValue(jsonObject.getInt(CLOUD_SETTING_NAME_EFFECT_SCOPE));
                cloudSetting = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return cloudSetting;
    }

    static class InstanceHolder {
        private InstanceHolder() {
        }

        public static CloudSettingPref sInstance = new CloudSettingPref();
    }
}
