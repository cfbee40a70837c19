package com.uc.webview.business;

import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webview.business.jni.CoreBusinessBridge;

/**
 * Process-wide handler slot, filled only through setInstance; getInstance returns null until then.
 * Each message's obj must match its what code, or the cast throws ClassCastException.
 */
public final class BusinessMessageHandler extends Handler {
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
        // what 1 forwards an info change and what 2 a web-settings change to the native bridge;
        // any other code is dropped.
        switch (msg.what) {
        case 1:
            InfoChangeMessage infoChange = (InfoChangeMessage) msg.obj;
            CoreBusinessBridge.nativeOnInfoChange(infoChange.infoType, infoChange.key, infoChange.value);
            return;
        case 2:
            WebSettingsMessage webSettings = (WebSettingsMessage) msg.obj;
            CoreBusinessBridge.nativeOnWebSettingsChanged(webSettings.settingType, webSettings.settingKey,
                                                          webSettings.settingValue, webSettings.extraKey,
                                                          webSettings.extraValue, webSettings.options);
            return;
        default:
            return;
        }
    }
}
