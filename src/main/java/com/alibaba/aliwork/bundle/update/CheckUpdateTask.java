/*
 * Holds what an update-check request needs: the application context, the network client from the
 * registry, the app group and name, and a volatile checkState. CheckUpdateServiceImpl reads
 * checkState to decide whether a request may be sent. CheckUpdateCallback is the result interface
 * the response handler calls.
 */
package com.alibaba.aliwork.bundle.update;

import android.content.Context;

import com.alibaba.aliwork.network.NetworkClient;
import com.alibaba.aliwork.network.NetworkRegistry;

public final class CheckUpdateTask {

    final String group;

    final Context appContext;

    final String name;

    final NetworkClient client;

    volatile int checkState;

    CheckUpdateTask(Context appContext, String appGroup, String appName) {
        checkState = 0;
        this.appContext = appContext.getApplicationContext();
        this.client = NetworkRegistry.get("mtop");
        this.group = appGroup;
        this.name = appName;
    }

    interface CheckUpdateCallback {

        void onHasUpdate(String version, String info, String url, int size, boolean forceUpdate);

        void onNetworkError(String code, String message);

        void onNoUpdate();

    }

}
