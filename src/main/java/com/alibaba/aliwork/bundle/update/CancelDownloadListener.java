/*
 * Handles the cancel button of the download progress dialog: it sets the shared download task's
 * cancelled flag and, for a forced update, exits the app through the owning service.
 */
package com.alibaba.aliwork.bundle.update;

import android.view.View;

import com.pnf.dex2jar0;

final class CancelDownloadListener implements android.view.View.OnClickListener {
    final CheckUpdateServiceImpl owner;

    final boolean forceExit;

    CancelDownloadListener(CheckUpdateServiceImpl service, boolean forceExit) {
        this.owner = service;
        this.forceExit = forceExit;
    }

    @Override
    public final void onClick(View v) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.owner.downloadTask.cancelled = true;
        if (this.forceExit) {
            this.owner.exitApp();
        }
    }
}
