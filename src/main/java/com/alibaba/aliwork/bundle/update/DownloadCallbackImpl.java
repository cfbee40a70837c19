/*
 * Turns download events into UI on the owning service. onStart shows a progress dialog stored on
 * the service, onProgress posts updates to the UI thread, and onFinish dismisses the dialog and
 * opens the package installer for the downloaded file. onError shows a message from the main
 * thread. When forceExit is set, finishing the download exits the app.
 */
package com.alibaba.aliwork.bundle.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.ProgressBarDialogFragment;
import com.pnf.dex2jar0;

import java.io.File;

final class DownloadCallbackImpl implements DownloadAppTask.DownloadCallback {
    final CheckUpdateServiceImpl owner;

    final Context context;

    final boolean forceExit;

    DownloadCallbackImpl(CheckUpdateServiceImpl service, Context context, boolean forceExit) {
        this.owner = service;
        this.context = context;
        this.forceExit = forceExit;
    }

    @Override
    public final void onError(final String message) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // The download thread reports errors too, and a toast needs the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.show(context, -1, message, false);
            }
        });
    }

    @Override
    public final void onFinish(File file) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state.
        if (this.owner.progressDialog != null) {
            this.owner.progressDialog.dismissAllowingStateLoss();
        }
        CheckUpdateServiceImpl service = this.owner;
        boolean forceExit = this.forceExit;
        if (service.activity != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The path becomes a file-scheme URI typed as an APK, so the system's package
            // installer handles it; the NEW_TASK flag starts it as a separate task.
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            service.activity.startActivity(intent);
            // For a forced update, the app exits right after the installer is launched.
            if (forceExit) {
                service.exitApp();
            }
        }
    }

    @Override
    public final void onProgress(int progress) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Views may only change on the UI thread, so the update is posted there. Progress is
        // dropped while there is no dialog or no activity.
        if (this.owner.progressDialog != null && this.owner.activity != null) {
            this.owner.activity.runOnUiThread(new ProgressUpdateRunnable(this, progress));
        }
    }

    @Override
    public final void onStart() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        CheckUpdateServiceImpl service = this.owner;
        final Context context = this.context;
        final boolean forceExit = this.forceExit;
        if (service.activity != null) {
            // The dialog is reused across downloads, and its title, button, listener and progress
            // are reset to 0 each time.
            if (service.progressDialog == null) {
                service.progressDialog = new ProgressBarDialogFragment();
            }
            service.progressDialog.setTitle(context.getString(UpdateResourceIds.update_downloading_apk));
            service.progressDialog.setBtnText(context.getString(UpdateResourceIds.common_cancel));
            service.progressDialog.setProgressBar(0);
            service.progressDialog.setOnCancelListener(new CancelDownloadListener(service, forceExit));
            if (service.activity != null) {
                service.progressDialog.show(service.activity.getSupportFragmentManager(), "downloading");
                // Made non-cancelable after showing, so back presses and outside touches do not
                // dismiss it and closing goes through CancelDownloadListener.
                service.progressDialog.setCancelable(false);
            }
        }
    }
}
