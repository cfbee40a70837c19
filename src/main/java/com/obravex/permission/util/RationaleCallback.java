/*
 * Holds one request together with its parent view, context and permission array. proceed changes
 * shared state: it flags the request, pushes it onto the front of PermissionQueue and launches
 * PermissionCheckActivity. cancel leaves the queue alone and reports a fresh check straight to the
 * request's listener.
 */
package com.obravex.permission.util;

import android.content.Context;
import android.content.Intent;

import com.obravex.permission.RationaleCallBack;

/**
 * Given to the listener with the rationale. proceed puts the request back at the head of the queue
 * and starts the check again, this time without a rationale; cancel reports the permissions as
 * they stand.
 */
final class RationaleCallback implements RationaleCallBack {
    final CheckParentView parent;
    final Context context;
    final String[] permissions;
    final PermissionRequest request;

    RationaleCallback(CheckParentView parent, Context context, String[] permissions, PermissionRequest request) {
        this.parent = parent;
        // Keeps the application context rather than the caller's, so this callback holds no
        // reference to an activity while the rationale is on screen.
        this.context = context.getApplicationContext();
        this.permissions = permissions;
        this.request = request;
    }

    @Override
    public void proceed() {
        request.rationaleShown = true;
        // addFirst puts the request ahead of any requests queued in the meantime, so it is the
        // next one taken.
        PermissionQueue.getInstance().requests.addFirst(request);
        Intent intent = new Intent(context, PermissionCheckActivity.class);
        // The application context is not an activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void cancel() {
        // Reads the current grant state of this callback's permissions; the request is not queued
        // again.
        PermissionResult result = PermissionChecker.check(context, permissions);
        if (request.callback != null) {
            request.callback.onPermissionChecked(result.granted, result.denied);
        }
    }
}
