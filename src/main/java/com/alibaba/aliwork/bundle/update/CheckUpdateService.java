/*
 * Public contract for starting an update check that reports through Callback, and for querying the
 * cached result and whether a check is running.
 */
package com.alibaba.aliwork.bundle.update;

import android.support.v4.app.FragmentActivity;

public interface CheckUpdateService {

    void checkUpdate(FragmentActivity activity, Callback callback);

    boolean hasNewVersion();

    boolean isChecking();

    interface Callback {

        void onResult(boolean hasNewVersion, String tips);

    }

}
