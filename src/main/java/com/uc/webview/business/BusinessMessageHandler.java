/*
 * Passes info and web-settings changes to the native core on the thread of a Handler kept in a
 * static slot. A caller builds a BusinessInfo or WebSettingsInfo and sends it with what code 1 or
 * 2. handleMessage unpacks its fields into the matching CoreBusinessBridge native call and drops
 * any other code.
 */
package com.uc.webview.business;

import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webview.business.jni.CoreBusinessBridge;

public final class BusinessMessageHandler extends Handler {
    /**
     * Null until setInstance runs, so getInstance returns null before then and afterwards returns
     * whatever handler was set last.
     */
    private static BusinessMessageHandler sInstance = null;

    public static BusinessMessageHandler getInstance() {
        return sInstance;
    }

    public static void setInstance(BusinessMessageHandler handler) {
        sInstance = handler;
    }

    @Override
    public final void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (msg.what) {
        case 1:
            // For code 1, msg.obj must be a BusinessInfo: another type throws ClassCastException,
            // and a null obj throws NullPointerException at the field read.
            BusinessInfo infoChange = (BusinessInfo) msg.obj;
            CoreBusinessBridge.nativeOnInfoChange(infoChange.infoType, infoChange.key, infoChange.value);
            return;
        case 2:
            WebSettingsInfo webSettings = (WebSettingsInfo) msg.obj;
            // All six fields are passed whatever settingType holds, in the same order as the
            // constructor arguments.
            CoreBusinessBridge.nativeOnWebSettingsChanged(webSettings.settingType, webSettings.settingKey,
                                                          webSettings.settingValue, webSettings.extraKey,
                                                          webSettings.extraValue, webSettings.options);
            return;
        default:
            return;
        }
    }

    /** An info change for the native core: its type, key and value. */
    public static final class BusinessInfo {
        final int infoType;
        final String key;
        final String value;

        public BusinessInfo(int infoType, String key, String value) {
            this.infoType = infoType;
            this.key = key;
            this.value = value;
        }
    }

    /**
     * A web-settings change for the native core. settingType says which value counts: 0 int, 1
     * boolean, 2 float, 3 string.
     */
    public static final class WebSettingsInfo {
        final int settingType;
        final String settingKey;
        final int settingValue;
        final boolean extraKey;
        final float extraValue;
        final String options;

        /**
         * Arguments map onto fields by position: booleanValue is stored in extraKey, floatValue in
         * extraValue and strValue in options.
         */
        public WebSettingsInfo(int type, String key, int intValue, boolean booleanValue, float floatValue, String strValue) {
            this.settingType = type;
            this.settingKey = key;
            this.settingValue = intValue;
            this.extraKey = booleanValue;
            this.extraValue = floatValue;
            this.options = strValue;
        }
    }
}
