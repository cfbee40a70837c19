/*
 * Runnable that closes the activity's current request and starts the next one. It takes the
 * request off the activity, marks the activity idle, gives the granted and denied lists to the
 * request's listener, and then calls processNextRequest.
 */
package com.obravex.permission.util;

import com.obravex.permission.PermissionInfo;

import java.util.List;

/**
 * Hands the result of the current request to its listener on the main thread, then moves on to
 * the next request.
 */
final class DeliverResultTask implements Runnable {
    final PermissionCheckActivity activity;
    final List<PermissionInfo> granted;
    final List<PermissionInfo> denied;

    DeliverResultTask(PermissionCheckActivity activity, List<PermissionInfo> granted, List<PermissionInfo> denied) {
        this.activity = activity;
        this.granted = granted;
        this.denied = denied;
    }

    @Override
    public void run() {
        PermissionRequest request = activity.currentRequest;
        // Both fields are cleared before the listener runs, so the activity counts as idle during
        // the callback. processNextRequest starts only after the listener returns.
        activity.currentRequest = null;
        activity.isHandlingRequest = false;
        // A request without a listener is still cleared, and the queue still moves on.
        if (request != null && request.callback != null) {
            request.callback.onPermissionChecked(granted, denied);
        }
        activity.processNextRequest();
    }
}
