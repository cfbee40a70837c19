/*
 * Forwards info and settings changes to BusinessMessageHandler as Android messages. postInfo wraps
 * a what/name/value triple in a BusinessInfo and sends it as message 1. The typed put methods all
 * go through postWebSettings, which packs one value into a WebSettingsInfo and sends it as message
 * 2. Both posting paths lock this shared instance, and both drop the update silently when the
 * handler instance is null. The static native methods are the entry points declared for the native
 * side.
 */
package com.uc.webview.business.jni;

import android.os.Message;

import com.uc.webview.business.BusinessMessageHandler;
import com.uc.webview.business.BusinessMessageHandler.BusinessInfo;
import com.uc.webview.business.BusinessMessageHandler.WebSettingsInfo;

/**
 * 内核回调接口，提供Java层到C++层的桥梁
 */
public class CoreBusinessBridge
{
    private static CoreBusinessBridge instance = null;

    private CoreBusinessBridge()
    {
    }

    /**
     * Lazily creates the single bridge; the class lock keeps two first callers from each building
     * one.
     */
    public static synchronized CoreBusinessBridge getInstance()
    {
        if (instance == null)
        {
            instance = new CoreBusinessBridge();
        }

        return instance;
    }

    public final void postInfo(int what, String name, String value)
    {

        synchronized (this)
        {

            BusinessMessageHandler handler = BusinessMessageHandler
                .getInstance();
            if (handler != null)
            {

                BusinessInfo businfo = new BusinessInfo(what, name, value);
                // 消息1：信息变更
                Message msg = handler.obtainMessage(1, businfo);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * type：0 整型，1 布尔，2 浮点，3 字符串
     */
    private void postWebSettings(int type, String key, int intValue,
            boolean booleanValue, float floatValue, String strValue)
    {

        synchronized (this)
        {
            BusinessMessageHandler handler = BusinessMessageHandler.getInstance();
            if (handler != null)
            {
                // Only the slot matching type carries the caller's value; the put methods fill the
                // other slots with the placeholders 0, false or "".
                WebSettingsInfo webSettings = new WebSettingsInfo(type, key, intValue, booleanValue, floatValue, strValue);
                // 消息2：WebSettings变更
                Message msg = handler.obtainMessage(2, webSettings);
                handler.sendMessage(msg);
            }
        }
    }


    public final void putInt(String key, int value)
    {

        // e.g. putInt("k", 5) posts type 0 with intValue 5, booleanValue false, floatValue 0 and
        // strValue "".
        postWebSettings(0, key, value, false, 0, "");
    }

    public final void putFloat(String key, float value)
    {

        postWebSettings(2, key, 0, false, value, "");
    }

    public final void putBoolean(String key, boolean value)
    {

        postWebSettings(1, key, 0, value, 0, "");
    }

    public final void putString(String key, String value)
    {

        postWebSettings(3, key, 0, false, 0, value);
    }

    /**
     * Declared native, so the implementation lives outside Java.
     */
    public static native void nativeOnInfoChange(int type, String key, String value);

    public static native void nativeOnWebSettingsChanged(int type, String key, int intValue, boolean boolValue, float floatValue, String strValue);

}
