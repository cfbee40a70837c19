/*
 * Wraps the app's default SharedPreferences behind one process-wide instance returned by
 * getInstance. init must supply a Context first. Until then getDefaultPreferences returns null,
 * every getter returns a fixed fallback (false, 0, 0 or the empty string, not the caller's
 * default), and every setter does nothing. The SharedPreferences object is fetched on first use
 * and cached. All writes go through apply, which picks the editor call by API level.
 */
package com.alibaba.wukong.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsTools {

    /**
     * Filled lazily by getDefaultPreferences, and cleared again whenever that method runs without
     * a context.
     */
    private SharedPreferences mDefaultPrefs = null;
    private Context mContext;

    /**
     * Package-private; PrefsToolsHolder creates the only instance shown.
     */
    PrefsTools(){}

    public static PrefsTools getInstance() {
        return PrefsToolsHolder.INSTANCE;
    }

    /**
     * 使用时调用，防止get处于非context的时候
     */
    public void init(Context mContext){
        // Stores the context as given; a later call replaces it, but an already cached
        // mDefaultPrefs is kept.
        this.mContext = mContext;
    }

    /**
     * 按当前sdk版本提交修改
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void apply(SharedPreferences.Editor editor) {
        // apply() queues the disk write and returns at once, while commit() writes synchronously;
        // commit() is used only on levels that lack apply().
        if (AndroidTools.isCompatibleApiLevel(Build.VERSION_CODES.GINGERBREAD)) {
            /** so we call its API **/
            editor.apply();
        } else {
            /** so we call old one **/
            editor.commit();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = getDefaultPreferences();
        if (preferences == null) {
            // Without a context this returns false even when defaultValue is true.
            return false;
        }

        return preferences.getBoolean(key, defaultValue);
    }


    /**
     * 获取默认的prefs
     */
    public SharedPreferences getDefaultPreferences() {
        // The null-context branch is checked first, so a missing context clears the cache and
        // falls through to return null.
        if (mContext == null) {
            mDefaultPrefs = null;
        } else if (mDefaultPrefs != null) {
            return mDefaultPrefs;
        } else {
            // Cached so later calls skip the PreferenceManager lookup.
            mDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            return mDefaultPrefs;
        }
        return null;

    }

    public int getInt(String key, int defaultValue) {

        SharedPreferences preferences = getDefaultPreferences();
        if (preferences == null) {
            // Returns 0 rather than defaultValue when no context is set; e.g. getInt(k, 5) gives 0
            // then.
            return 0;
        }

        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        SharedPreferences preferences = getDefaultPreferences();
        if (preferences == null) {
            // Same fallback as getInt: 0 regardless of defaultValue.
            return 0;
        }

        return preferences.getLong(key, defaultValue);
    }

    /**
     * Get cached preferences (string)
     */
    public String getString(String key, String defaultValue) {

        SharedPreferences preferences = getDefaultPreferences();
        if (preferences == null) {
            // Returns "" rather than defaultValue, so a caller passing null gets "" here but null
            // once preferences exist and the key is absent.
            return "";
        }

        return preferences.getString(key, defaultValue);

    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences preferences = getDefaultPreferences();
        // The write is dropped silently when there is no context.
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            apply(editor);
        }
    }

    public void setInt(String key, int value) {
        SharedPreferences preferences = getDefaultPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = getDefaultPreferences().edit();
            editor.putInt(key, value);
            apply(editor);
        }
    }

    public void setLong(String key, long value) {
        SharedPreferences preferences = getDefaultPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            apply(editor);
        }
    }

    /**
     * Override cached preferences (string).
     */
    public void setString(String key, String value) {
        // An empty or null key, or a null value, ends the call before preferences are touched.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        SharedPreferences preferences = getDefaultPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            apply(editor);
        }
    }

}
