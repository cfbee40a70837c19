/*
 * Runs on the UI thread and sets the shared progress dialog's bar to the value captured when
 * DownloadCallbackImpl.onProgress posted it.
 */
package com.alibaba.aliwork.bundle.update;

import com.pnf.dex2jar0;

final class ProgressUpdateRunnable implements Runnable {
    final DownloadCallbackImpl callback;

    final int progress;

    ProgressUpdateRunnable(DownloadCallbackImpl callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.callback.owner.progressDialog.setProgressBar(this.progress);
    }
}
