/*
 * Supplies default answers for extension callbacks. The query methods decline with false or null,
 * and every on* method and setEventListener do nothing. The two methods that must answer a waiting
 * caller do so at once with a default value. An override can replace any single method while the
 * rest keep these defaults.
 */
package com.uc.webkit;

import android.webkit.ValueCallback;

import com.uc.webview.export.WebResourceRequest;

import java.util.HashMap;

public class ExtensionCallbackAdapter
{

    public boolean shouldHandleCommand(String command, int arg)
    {
        return false;
    }

    public boolean shouldHandleStats(HashMap<String, String> stats)
    {
        return false;
    }

    public WebResourceRequest shouldInterceptRequest(WebResourceRequest request)
    {
        return null;
    }

    public void completeWithDefault(GeneralSyncResult result)
    {
        // The value -1 is stored before wakeUp, so it is already in place when the result is
        // signalled.
        result.setResult(-1);
        result.wakeUp();
    }

    public void onEventData(int type, Object data)
    {
    }

    public void onFlagEvent(String name, boolean flag)
    {
    }

    public void onPageEvent(String event)
    {
    }

    public void onReset()
    {
    }

    public void onStateChanged(boolean state, String message)
    {
    }

    public void onStatsEvent(HashMap<String, String> stats)
    {
    }

    public void onTimingEvent(String name, long time)
    {
    }

    public void queryBoolean(int type, ValueCallback<Boolean> callback)
    {
        // Answers directly on the calling thread with false; a null callback throws
        // NullPointerException.
        callback.onReceiveValue(Boolean.valueOf(false));
    }

    public void setEventListener(TextInputCursorState listener)
    {
    }

    /** Where a move of the cursor to the next or previous text input ended. */
    public static final class TextInputCursorState
    {
        public boolean canMoveToNext;
        public boolean canMoveToPrevious;
        public boolean success;
    }
}
