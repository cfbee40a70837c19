/*
 * Keeps the hot patch query interval in step with configuration: a non-empty HOTPATCH_EXPIREDIN
 * value is parsed as a long and stored as "expireIn" in the manager's prefs, which
 * isHotPatchQueryRequired reads.
 */
package com.alibaba.sdk.android.hotpatch.impl;

import android.text.TextUtils;

import com.alibaba.sdk.android.config.PropertyChangeListener;
import com.alibaba.sdk.android.trace.AliSDKLogger;

/**
 * 补丁包属性变化监听器
 */
final class HotPatchPropertyChangeListener implements PropertyChangeListener {

    final HotPatchManagerImpl manager;

    HotPatchPropertyChangeListener(HotPatchManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void propertyChanged(String key, String previousValue, String newValue) {
        if ("HOTPATCH_EXPIREDIN".equals(key) && !TextUtils.isEmpty(newValue)) {
            try {
                long expireIn = Long.parseLong(newValue);
                // A non-numeric value is logged and leaves the stored interval unchanged; the
                // manager's prefs must already be set by init.
                manager.prefs.edit().putLong("expireIn", expireIn).commit();
            } catch (Exception e) {
                AliSDKLogger.e("hotpatch", "fail to update HOTPATCH_EXPIREDIN", e);
            }
        }
    }
}
