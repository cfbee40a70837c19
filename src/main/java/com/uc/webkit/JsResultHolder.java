/*
 * Carries a JavaScript result string and the callback that receives it on the handler thread.
 */
package com.uc.webkit;

import android.webkit.ValueCallback;

final class JsResultHolder {
    String value;
    ValueCallback<String> callback;
}
