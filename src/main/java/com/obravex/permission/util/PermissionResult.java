/*
 * Holder of two mutable lists that PermissionChecker fills; the lists themselves are handed to
 * listeners.
 */
package com.obravex.permission.util;

import com.obravex.permission.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions of a request split into granted and denied.
 */
final class PermissionResult {
    final List<PermissionInfo> granted = new ArrayList<PermissionInfo>();
    final List<PermissionInfo> denied = new ArrayList<PermissionInfo>();
}
