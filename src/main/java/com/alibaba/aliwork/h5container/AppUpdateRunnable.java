/*
 * Runs a task that asks NBAppCenter for the client config and then requests app updates, in that
 * order. A fresh AppUpdateListener bound to this runnable receives the result.
 */
package com.alibaba.aliwork.h5container;

import com.alipay.mobile.nebula.appcenter.api.NBAppCenter;

public final class AppUpdateRunnable implements Runnable{
    final H5ContainerManager manager;
    public AppUpdateRunnable(H5ContainerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        NBAppCenter.getInstance().getClientConfig();
        NBAppCenter.getInstance().requestUpdataApp(new AppUpdateListener(this));
    }
}
