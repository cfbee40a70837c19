/*
 * Handles the update button. It creates or reuses the service's single DownloadAppTask, checks the
 * URL and external storage, and then runs a DownloadRunnable on the shared executor.
 * DownloadCallbackImpl receives every result, including these early errors.
 */
package com.alibaba.aliwork.bundle.update;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.aliwork.AppContextHolder;
import com.pnf.dex2jar0;

import java.io.File;

final class UpdateClickListener implements android.view.View.OnClickListener {
    final CheckUpdateServiceImpl owner;

    final Context context;

    final String url;

    final int size;

    final boolean forceUpdate;

    UpdateClickListener(CheckUpdateServiceImpl service, Context context, String url, int size, boolean forceUpdate) {
        this.owner = service;
        this.context = context;
        this.url = url;
        this.size = size;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void onClick(View v) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        CheckUpdateServiceImpl service = this.owner;
        Context context = this.context;
        String url = this.url;
        int size = this.size;
        String appGroup = this.owner.appGroup;
        boolean forceUpdate = this.forceUpdate;
        if (service.downloadTask == null) {
            service.downloadTask = new DownloadAppTask(context);
        }
        DownloadAppTask task = service.downloadTask;
        DownloadAppTask.DownloadCallback callback = new DownloadCallbackImpl(service, context, forceUpdate);
        // An empty or null URL, or external storage that is not mounted, is reported through
        // onError, and nothing is started.
        if (TextUtils.isEmpty(url)) {
            callback.onError(task.context.getString(UpdateResourceIds.update_invalid_url));
        } else if (!Environment.getExternalStorageState().equals("mounted")) {
            callback.onError(task.context.getString(UpdateResourceIds.update_no_sdcard));
        } else {
            File cacheDir = task.context.getExternalCacheDir();
            // Both names come from the app group, so every download uses the same temporary and
            // final paths in the external cache dir.
            String apkName = appGroup + ".apk";
            String tmpName = appGroup + ".tmp";
            File apkFile = new File(cacheDir, apkName);
            File tmpFile = new File(cacheDir, tmpName);
            // Clears a cancel left from an earlier download, then shows the progress dialog,
            // before the work is queued.
            task.cancelled = false;
            callback.onStart();
            AppContextHolder.getExecutor().execute(new DownloadRunnable(task, tmpFile, apkFile, url, size, callback));
        }
    }
}
