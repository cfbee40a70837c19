/*
 * Posts a new ThreadModeEvent through the bundle context each time it runs, which reaches the
 * presenter's accountEventReceiver while that receiver is registered.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.event.ThreadModeEvent;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * Description:事件发送Runnable
 */
final class SendEventRunnable implements Runnable {

    /**
     * 持有fragment的引用
     */
    final UserConfigFragment fragment;

    SendEventRunnable(UserConfigFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 发送事件
     */
    @Override
    public void run() {
        BundleLoader.getBundleContext().sendEvent(new ThreadModeEvent());
    }
}
