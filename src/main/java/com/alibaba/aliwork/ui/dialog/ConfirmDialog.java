package com.alibaba.aliwork.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.aliwork.ui.widget.AlertDialogFragment;
import com.alibaba.aliwork.ui.widget.ConfirmDialogFragment;

/**
 * Shows the alert (one button) and confirm (two buttons) dialog fragments.
 */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    /** A message with one button; listener (may be null) hears the tap. */
    public static AlertDialogFragment show(FragmentActivity activity, String message, String buttonText,
            View.OnClickListener listener) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setInfo(message);
        dialog.setButtonText(buttonText);
        dialog.setOnClickListener(listener);
        dialog.show(activity.getSupportFragmentManager(), "alert_dialog");
        return dialog;
    }

    /** A title and message with a left and a right button; cancelListener hears a cancel. */
    public static ConfirmDialogFragment show(FragmentActivity activity, String title, String message,
            String leftText, String rightText, View.OnClickListener leftListener,
            View.OnClickListener rightListener, View.OnClickListener cancelListener) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setLeftBtnText(leftText);
        dialog.setRightBtnText(rightText);
        dialog.setLeftClickListener(leftListener);
        dialog.setRightClickListener(rightListener);
        dialog.setOnCancelListener(cancelListener);
        dialog.show(activity.getSupportFragmentManager(), "confirm_dialog");
        return dialog;
    }
}
