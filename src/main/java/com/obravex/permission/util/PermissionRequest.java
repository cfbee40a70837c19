/*
 * One request whose permissions, code and listener are fixed at construction. Only rationaleShown
 * changes later, and being package-private it is set only from the util classes.
 */
package com.obravex.permission.util;

import com.obravex.permission.listener.PermissionListener;

/**
 * One request waiting in the PermissionQueue: the permissions, the request code and who hears
 * the result.
 */
public class PermissionRequest {
    public final String[] permissions;
    public final int requestCode;
    public final PermissionListener callback;
    /** Set once the rationale has been shown, so the request then goes straight to the system. */
    boolean rationaleShown;

    public PermissionRequest(String[] permissions, int requestCode, PermissionListener callback) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
