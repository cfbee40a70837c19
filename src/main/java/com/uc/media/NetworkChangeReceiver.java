/*
 * Watches connectivity broadcasts for the whole process and shows a toast when the active network
 * moves from Wi-Fi to mobile data. initInstance must run before getInstance, which otherwise
 * throws. A flag guards register and unregister, so repeated calls do nothing. Each connected
 * broadcast records the network type, so the toast appears only on a Wi-Fi-to-mobile change and
 * not on every mobile broadcast.
 */
package com.uc.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The NetworkChangeReceiver notifies the user when the network switches from Wi-Fi to mobile
 * data, since playback will then consume mobile traffic.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    private final ConnectivityManager connectivityManager;
    private boolean registered = false;
    /**
     * -1 until the first connected broadcast, so starting on mobile data never shows the toast.
     */
    private int lastNetworkType = -1;
    /**
     * The toast uses the application context, so the instance held in a static field does not keep
     * the caller's own context.
     */
    private Context appContext;

    public static NetworkChangeReceiver instance;

    private NetworkChangeReceiver(Context context) {
        appContext = context.getApplicationContext();

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkChangeReceiver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialize the instance yet, call initInstance first.");
        }
        return instance;
    }

    public static NetworkChangeReceiver initInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            instance = new NetworkChangeReceiver(context);
        }
        return instance;
    }

    public void register(Context context) {
        if (!registered) {
            // The flag is set before registering, so a registration that throws still counts as
            // registered, and the matching unregister swallows its own error.
            registered = true;
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(this, filter);
            } catch (Throwable t) {
                // Ignored
            }
        }
    }

    public void unregister(Context context) {
        if (registered) {
            registered = false;
            try {
                context.unregisterReceiver(this);
            } catch (Throwable t) {
                // Ignored
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
        // Broadcasts without a connected network leave lastNetworkType alone, so Wi-Fi, then no
        // network, then mobile still triggers the toast.
        if (ni != null && ni.isConnected()) {
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (lastNetworkType == ConnectivityManager.TYPE_WIFI) {
                    Toast toast = Toast.makeText(appContext, "\u79fb\u52a8\u7f51\u7edc\u4e0b\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf", Toast.LENGTH_LONG);
                    toast.setDuration(3000);
                    // Placed at the bottom, offset 200 px from the edge.
                    toast.setGravity(Gravity.BOTTOM, 0, 200);
                    toast.show();
                }
            }

            lastNetworkType = ni.getType();
        }
    }
}
