/*
 * Relays bundle results to a ListenerHandler as message 112. The "arg1" string becomes the message
 * obj and "arg2" is stored under the "data" key; one shared instance is kept.
 */
package com.uc.webkit;

import android.os.Bundle;
import android.os.Message;

import com.pnf.dex2jar0;

public final class CallbackDispatcher implements BundleListener2 {
    private static CallbackDispatcher instance = null;
    private ListenerHandler proxy;

    private CallbackDispatcher(ListenerHandler proxy) {
        super();
        if(proxy == null) {
            throw new IllegalStateException("The ListenerCallbackProxy should no be null!");
        }

        this.proxy = proxy;
    }

    /**
     * The proxy is used only by the first call. Later calls return the existing instance whatever
     * proxy they pass.
     */
    public static CallbackDispatcher getInstance(ListenerHandler proxy) {
        if(CallbackDispatcher.instance == null) {
            CallbackDispatcher.instance = new CallbackDispatcher(proxy);
        }

        return CallbackDispatcher.instance;
    }

    @Override
    public void onResult(Bundle bundle) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
// A null bundle is ignored and nothing is posted.
if(bundle != null) {
String method = bundle.getString("arg1");
String data = bundle.getString("arg2");
ListenerHandler proxy = this.proxy;
Message message = proxy.obtainMessage(112);
message.obj = method;
message.getData().putString("data", data);
proxy.sendMessage(message);
}
}
}
