/*
 * Receives the install result of the app-update request that AppUpdateRunnable starts. It keeps a
 * link to that runnable and takes no action on the result.
 */
package com.alibaba.aliwork.h5container;

import com.alipay.mobile.nebula.appcenter.api.NBAppCenterListener;

final class AppUpdateListener implements NBAppCenterListener{
    final AppUpdateRunnable parent;
    AppUpdateListener(AppUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void installListener(boolean success, String result) {
    }
}
