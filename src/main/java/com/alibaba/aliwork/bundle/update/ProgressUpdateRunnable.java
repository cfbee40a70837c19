package com.alibaba.aliwork.bundle.update;

import com.pnf.dex2jar0;

final class ProgressUpdateRunnable implements Runnable {
    final DownloadCallbackImpl outer;

    final int progress;

    ProgressUpdateRunnable(DownloadCallbackImpl service, int progress) {
        this.outer = service;
        this.progress = progress;
    }

    @Override
    public final void run() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.outer.owner.progressDialog.setProgressBar(this.progress);
    }
}
