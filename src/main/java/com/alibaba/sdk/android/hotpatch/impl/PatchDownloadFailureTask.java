/*
 * Logs a failed patch download and then lets the manager continue. On the first failure it sets
 * patchPending and calls processCurrentPatch; when the flag is already set it calls advanceQueue
 * instead.
 */
package com.alibaba.sdk.android.hotpatch.impl;

import android.util.Log;

import com.pnf.dex2jar0;

final class PatchDownloadFailureTask implements Runnable {
    final HotPatchManagerImpl manager;
    final String patchName;
    final String version;
    final int errorCode;
    final String errorMessage;
    
    PatchDownloadFailureTask(HotPatchManagerImpl manager, String patchName, String version, int errorCode, String errorMessage) {
        this.manager = manager;
        this.patchName = patchName;
        this.version = version;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Log.e("hotpatch", "Fail to download the patch " + patchName + " version = " + version + " errorCode = " + errorCode + " msg = " + errorMessage);
        // Because PatchApplyTask sets this same flag, only one of the two tasks reaches
        // processCurrentPatch while the flag stays set.
        if (this.manager.patchPending) {
            this.manager.advanceQueue();
        } else {
            this.manager.patchPending = true;
            this.manager.processCurrentPatch();
        }
    }
}
