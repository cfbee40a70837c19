/*
 * Shows a permission rationale as an AppCompat alert, built from a title, message and two button
 * texts stored through the setters. The setters must run before the dialog is created, because
 * onCreateDialog reads the fields only once. Cancelling the dialog is reported to the cancel
 * listener.
 */
package com.obravex.permission.rationale;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.obravex.permission.PermissionResources;

/**
 * 权限使用原因说明弹窗
 */
public class ConfirmDialogFragment extends DialogFragment {

    private CharSequence        mTitle;

    private CharSequence        mMessage;

    private String              mLeftBtnText;

    private String              mRightBtnText;

    View.OnClickListener   mRightClickListener;

    View.OnClickListener   mLeftClickListener;

    private boolean             mCancelable;

    private Activity            mActivity;

    private View.OnClickListener   mOnCancelListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mOnCancelListener != null) {
            // No view caused the cancel, so null is passed as the click target; listeners must not
            // rely on their View argument.
            mOnCancelListener.onClick(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached because onCreateDialog uses this activity as the builder's context.
        mActivity = getActivity();

        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, PermissionResources.Dialog_Theme_Permission);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mActivity, PermissionResources.Theme_AppCompat_Light_Dialog_Alert_SDK);
        // Each part is added only when its text is non-empty; for example, leaving the left text
        // unset gives a dialog with only the positive button.
        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            builder.setMessage(mMessage);
        }

        if (!TextUtils.isEmpty(mLeftBtnText)) {
            // Each button listener is handed this fragment rather than a click listener directly.
            builder.setNegativeButton(mLeftBtnText, new LeftButtonListener(this));
        }

        if (!TextUtils.isEmpty(mRightBtnText)) {
            builder.setPositiveButton(mRightBtnText, new RightButtonListener(this));
        }

        android.support.v7.app.AlertDialog dialog = builder.create();
        // Uses the flag kept by setCancelable; if setCancelable was never called, it is false, so
        // touching outside does not cancel.
        dialog.setCanceledOnTouchOutside(mCancelable);
        return dialog;
    }


    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Kept because the outside-touch setting is applied only when the dialog is built.
        mCancelable = cancelable;
    }


    public void setLeftBtnText(String mLeftBtnText) {
        this.mLeftBtnText = mLeftBtnText;
    }

    public void setLeftClickListener(View.OnClickListener mLeftClickListener) {
        this.mLeftClickListener = mLeftClickListener;
    }

    public void setMessage(CharSequence mMessage) {
        this.mMessage = mMessage;
    }

    public void setOnCancelListener(View.OnClickListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }

    public void setRightBtnText(String rightBtnText) {
        mRightBtnText = rightBtnText;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        mRightClickListener = rightClickListener;
    }

    public void setTitle(CharSequence mTitle) {
        this.mTitle = mTitle;
    }


}
