/*
 * Host abstraction exposing the activity, its fragment manager, the current request and finishing
 * state.
 */
package com.obravex.permission.util;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public interface CheckParentView {
    FragmentActivity getActivityContext();

    FragmentManager getCurFragmentManager();

    PermissionRequest getCurRequest();

    boolean isFinishing();
}
