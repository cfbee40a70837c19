/*
 * Builds a javascript: URL that calls window.HavanaBridge.onSuccess with the callback's request id
 * and, when present, an escaped text argument, then runs it through
 * BridgeCallbackContext.callJavascript.
 */
package com.alibaba.sdk.android.webview;

import android.text.TextUtils;

final class SuccessCallbackRunnable implements Runnable {

    final BridgeCallbackContext context;

    final String              argument;

    SuccessCallbackRunnable(BridgeCallbackContext bridgeCallback, String data){
        context = bridgeCallback;
        argument = data;
    }

    @Override
    public final void run() {
        final String js;
        // Unlike the failure path, a null or empty argument drops the second parameter, so
        // onSuccess receives only the request id.
        if (TextUtils.isEmpty(argument)) {
            js = String
                .format("javascript:window.HavanaBridge.onSuccess(%s);", context.requestId);
        }
        else {
            js = String.format("javascript:window.HavanaBridge.onSuccess(%s,'%s');",
                context.requestId, BridgeCallbackContext.escapeArgument(argument));
        }

        BridgeCallbackContext.callJavascript(context, js);
    }
}
