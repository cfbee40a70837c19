/*
 * Value holding one permission name; toString returns that name, so a result list prints as the
 * permission strings.
 */
package com.obravex.permission;

/**
 * One permission in a check result, e.g. android.permission.CAMERA.
 */
public class PermissionInfo {
    public final String permission;

    public PermissionInfo(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }
}
