/*
 * Splits the permissions into granted and denied by asking ContextCompat.checkSelfPermission for
 * each one. Each list keeps the input order, and an empty array gives two empty lists.
 */
package com.obravex.permission.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.obravex.permission.PermissionInfo;

/**
 * Asks the system which of the permissions are held.
 */
final class PermissionChecker {

    static PermissionResult check(Context context, String[] permissions) {
        PermissionResult result = new PermissionResult();
        for (String permission : permissions) {
            // Any answer other than PERMISSION_GRANTED counts as denied. For example, CAMERA held
            // and RECORD_AUDIO not held gives granted [CAMERA] and denied [RECORD_AUDIO].
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                result.granted.add(new PermissionInfo(permission));
            } else {
                result.denied.add(new PermissionInfo(permission));
            }
        }
        return result;
    }
}
