/*
 * Builds a centred toast whose view is a padded, white-text TextView with an optional icon above
 * the text. Every public method funnels into show(Context, int, String, boolean), and the others
 * only fix the icon and use a short duration. The error and success variants pass their icons, and
 * the rest pass -1 and show the text alone.
 */
package com.alibaba.aliwork.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.aliwork.R;

/**
 * Short prompts: a text, with a success or error icon where one is given, shown as a toast in the
 * middle of the screen.
 */
public final class LoadingDialog {

    private LoadingDialog() {
    }

    /** iconRes -1 shows the text alone; longDuration keeps it up longer. */
    public static Toast show(Context context, int iconRes, String text, boolean longDuration) {
        TextView view = new TextView(context);
        // 12 dp in pixels, rounded: at density 2.0 this is 24, and the icon then sits 12 px above
        // the text.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundResource(R.drawable.prompt_msg_bg);
        view.setText(text);
        // Any value of 0 or below, not only -1, leaves the view without an icon.
        if (iconRes > 0) {
            // The slots are left, top, right and bottom, so the icon goes in the top one at its
            // own size.
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            view.setCompoundDrawablePadding(padding / 2);
        }
        // The view keeps the given context, while the toast itself is made on the application
        // context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Returned already showing, so a caller may cancel it early.
        return toast;
    }

    public static Toast show(Context context, String text) {
        return show(context, -1, text, false);
    }

    public static Toast showToast(Context context, int iconRes, String text, boolean longDuration) {
        return show(context, iconRes, text, longDuration);
    }

    public static Toast showMessage(Context context, int iconRes, String text, boolean longDuration) {
        return show(context, iconRes, text, longDuration);
    }

    public static Toast showMessage(Context context, String text) {
        return show(context, -1, text, false);
    }

    public static Toast showText(Context context, String text) {
        return show(context, -1, text, false);
    }

    public static Toast showInfoToast(Context context, String text) {
        return show(context, -1, text, false);
    }

    /**
     * Same output as showText: no icon and a short duration.
     */
    public static Toast showWarning(Context context, String text) {
        return show(context, -1, text, false);
    }

    public static Toast showWarningToast(Context context, String text) {
        return show(context, -1, text, false);
    }

    public static Toast showError(Context context, String text) {
        return show(context, R.drawable.ic_toast_error, text, false);
    }

    public static Toast showErrorToast(Context context, String text) {
        return show(context, R.drawable.ic_toast_error, text, false);
    }

    public static Toast showSuccess(Context context, String text) {
        return show(context, R.drawable.ic_toast_success, text, false);
    }

    public static Toast showSuccessToast(Context context, String text) {
        return show(context, R.drawable.ic_toast_success, text, false);
    }
}
