/*
 * Acts on the parsed result of an update check. A found update is cached in memory and storage,
 * reported to the caller, and shown as a confirm dialog; no update, or a failure, only reports a
 * localized tip. The caller's callback may be null, in which case only the other effects happen.
 */
package com.alibaba.aliwork.bundle.update;

import android.content.Context;

import com.alibaba.aliwork.ui.widget.ConfirmDialogFragment;
import com.pnf.dex2jar0;

final class UpdateCheckCallback implements CheckUpdateTask.CheckUpdateCallback {

    final CheckUpdateService.Callback callback;

    final Context context;

    final CheckUpdateServiceImpl owner;

    UpdateCheckCallback(CheckUpdateServiceImpl service, CheckUpdateService.Callback callback, Context context) {
        this.owner = service;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onHasUpdate(String version, String info, String url, int size, boolean forceUpdate) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Saved under the key the service constructor reads, so hasNewVersion stays true after a
        // restart until the running version catches up.
        this.owner.latestVersion = version;
        this.owner.storage.putString("mtl_update_has_new_version", version);
        if (this.callback != null) {
            // Reported before the dialog is built, so the caller learns of the update even when no
            // activity is available to show it.
            this.callback.onResult(true, null);
        }

        CheckUpdateServiceImpl service = this.owner;
        final Context context = this.context;
        if (service.activity != null) {
            String title = context.getString(UpdateResourceIds.update_has_new_version) + version;
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setTitle(title);
            dialog.setMessage(info);
            dialog.setRightBtnText(context.getString(UpdateResourceIds.update_button));
            dialog.setRightClickListener(new UpdateClickListener(service, context, url, size, forceUpdate));
            if (service.activity != null) {
                // A forced update gets no left button, and cancelling the dialog exits the app; an
                // optional update adds a cancel button.
                if (forceUpdate) {
                    dialog.setOnCancelListener(new ExitClickListener(service));
                    dialog.show(service.activity.getSupportFragmentManager(), "upload_dialog");
                } else {
                    dialog.setLeftBtnText(context.getString(UpdateResourceIds.update_cancel));
                    dialog.show(service.activity.getSupportFragmentManager(), "upload_dialog");
                }
            }
        }
    }

    @Override
    public final void onNetworkError(String code, String message) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        if (this.callback != null) {
            this.callback.onResult(false, this.context.getString(UpdateResourceIds.update_network_error));
        }
    }

    @Override
    public final void onNoUpdate() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        if (this.callback != null) {
            this.callback.onResult(false, this.context.getString(UpdateResourceIds.update_latest_version));
        }
    }

}
