/*
 * Reports a permission check's granted and denied lists, or a request awaiting the user.
 */
package com.obravex.permission.util;

import com.obravex.permission.PermissionInfo;

import java.util.List;

public interface CheckCallBack {

    void onCheckComplete(List<PermissionInfo> granted, List<PermissionInfo> denied);

    void onAskForPermission(PermissionRequest request);
}
