/*
 * Wraps the two-button ConfirmDialog so that callers pass one callback object instead of separate
 * click listeners.
 */
package com.alibaba.aliwork.ui.helper;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.aliwork.ui.dialog.ConfirmDialog;

/**
 * Dialog shortcuts.
 */
public final class DialogHelper {

    /** A dialog with cancel and confirm buttons; the callback hears which one was pressed. */
    public static void showDoubleDialog(FragmentActivity activity, String title, String message,
                                        final DialogCallback callback) {
        // The left button carries the platform's cancel text and calls onCancel, and the right one
        // carries ok and calls onConfirm. callback must be non-null, or a tap throws. No cancel
        // listener is passed, so dismissing the dialog without a tap reaches neither method.
        ConfirmDialog.show(activity, title, message, activity.getString(android.R.string.cancel),
                activity.getString(android.R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onCancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onConfirm();
                    }
                }, null);
    }

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }
}
