/*
 * Callback for a network change, given a context, the current network's name and extra
 * information.
 */
package com.ut.mini.module;

import android.content.Context;

public interface IUTOnConnectionChangeListener {
    void onConnectionChange(Context ctx, String currentNetworkName, String extraInfo);
}
