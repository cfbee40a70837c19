/*
 * Exposes two style ids from R as public constants: the dialog's own theme and an AppCompat light
 * alert theme.
 */
package com.obravex.permission;

/**
 * Style ids of the rationale dialog.
 */
public final class PermissionResources {
    public static final int Dialog_Theme_Permission = R.style.Dialog_Theme_Permission;
    public static final int Theme_AppCompat_Light_Dialog_Alert_SDK = R.style.Theme_AppCompat_Light_Dialog_Alert;
}
