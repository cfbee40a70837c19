/*
 * Forwards every broadcast to the shared MessageHandler, as message 1 for a connectivity change
 * and as message 2 for any other action, so that handler does the work instead of onReceive.
 */
package com.uc.webview.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pnf.dex2jar0;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    private static NetworkChangeReceiver instance;

    /**
     * Created on the first call and reused after that.
     */
    public static NetworkChangeReceiver getInstance() {
        if (NetworkChangeReceiver.instance == null) {
            NetworkChangeReceiver.instance = new NetworkChangeReceiver();
        }
        return NetworkChangeReceiver.instance;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final String action = intent.getAction();
        final MessageHandler instance = MessageHandler.getInstance();
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            instance.obtainMessage(1).sendToTarget();
        }
        else {
            instance.obtainMessage(2).sendToTarget();
        }
    }
}
