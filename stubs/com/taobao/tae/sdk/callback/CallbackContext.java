/*
 * Stub: stand-in for the Taobao sign-in SDK (TAE) activity-result relay. The stand-in login
 * answers at once, so no activity result is ever waited for.
 */
package com.taobao.tae.sdk.callback;

import android.app.Activity;
import android.content.Intent;

public final class CallbackContext {
    private CallbackContext() {
    }

    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
