/*
 * Builds a javascript: URL that calls window.HavanaBridge.onFailure with the callback's request id
 * and an escaped text argument, then hands it to BridgeCallbackContext.callJavascript to run in
 * the page.
 */
package com.alibaba.sdk.android.webview;

import android.text.TextUtils;

final class FailureCallbackRunnable implements Runnable {

    final BridgeCallbackContext context;

    final String              argument;

    FailureCallbackRunnable(BridgeCallbackContext bridgeCallback, String data){
        context = bridgeCallback;
        argument = data;
    }

    @Override
    public final void run() {
        final String js;
        // A null or empty argument still passes an empty quoted string as the second parameter.
        if (TextUtils.isEmpty(argument)) {
            js = String.format("javascript:window.HavanaBridge.onFailure(%s,'');",
                context.requestId);
        }
        else {
            js = String.format("javascript:window.HavanaBridge.onFailure(%s,'%s');",
                context.requestId, BridgeCallbackContext.escapeArgument(argument));
        }

        BridgeCallbackContext.callJavascript(context, js);
    }
}
