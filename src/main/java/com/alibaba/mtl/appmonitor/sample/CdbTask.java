/*
 * The clear runs before increase, so the version moves on only after the stored logs are gone.
 */
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.mtl.log.controller.LogController;

/**
 * Clears the stored logs and moves to the next store version.
 */
final class CdbTask implements Runnable {
    @Override
    public void run() {
        LogController.getInstance().clear();
        CdbVersion.increase();
    }
}
