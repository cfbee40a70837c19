/*
 * Extends Android's Handler. This base class does nothing on cancel or proceed, and
 * useHttpAuthUsernamePassword returns false.
 */
package com.uc.webview.export;

import android.os.Handler;

import com.uc.webview.export.annotations.Api;

/** Answers a page's HTTP authentication request. */
@Api
public class HttpAuthHandler extends Handler {
    public boolean useHttpAuthUsernamePassword() {
        return false;
    }

    public void cancel() {
    }

    public void proceed(String username, String password) {
    }
}
