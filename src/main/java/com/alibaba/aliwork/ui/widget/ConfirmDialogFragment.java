/*
 * Shows a frameless confirm dialog with an optional title, a message and up to two buttons, each
 * button hidden when its text is empty. Text and listeners are set on the fragment before showing
 * and applied in onCreateView. A tap on either button runs that button's listener and then
 * dismisses. Cancelling by back press or outside touch runs mOnCancelListener instead, with a null
 * view.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.aliwork.R;

public class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener {

    private String mTitle;
    private String mMessage;
    private String mRightBtnText;
    private String mLeftBtnText;
    private Button mLeftBtn;
    private Button mRightBtn;

    /**
     * Reuses View.OnClickListener as a cancel callback, so its onClick receives null.
     */
    private View.OnClickListener mOnCancelListener;
    private View.OnClickListener mLeftClickListener;
    private View.OnClickListener mRightClickListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mOnCancelListener != null) {
            // No view is involved in a cancel, so the listener is given null.
            mOnCancelListener.onClick(null);
        }
    }

    @Override
    public void onClick(View v) {

        // Buttons are matched by reference to the views found in onCreateView.
        if (v == this.mLeftBtn && this.mLeftClickListener != null) {
            this.mLeftClickListener.onClick(v);
        }

        else if (v == this.mRightBtn && this.mRightClickListener != null) {
            this.mRightClickListener.onClick(v);
        }

        // Dismisses after either button tap, even when that button has no listener set.
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Theme);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.view_confirm_dialog, null);

        TextView tvTitle = (TextView)contentView.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(this.mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(this.mTitle);
        }

        TextView tvInfo = (TextView)contentView.findViewById(R.id.tv_info);
        if (TextUtils.isEmpty(this.mMessage)) {
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setText(this.mMessage);
        }

        this.mLeftBtn = (Button)contentView.findViewById(R.id.bt_left);
        // A button is wired to this fragment only when it has text; with empty text it is hidden,
        // so it can never be tapped.
        if (!TextUtils.isEmpty(this.mLeftBtnText)) {
            this.mLeftBtn.setText(this.mLeftBtnText);
            this.mLeftBtn.setOnClickListener(this);
        } else {
            this.mLeftBtn.setVisibility(View.GONE);
        }

        this.mRightBtn = (Button)contentView.findViewById(R.id.bt_right);
        if (!TextUtils.isEmpty(this.mRightBtnText)) {
            this.mRightBtn.setText(this.mRightBtnText);
            this.mRightBtn.setOnClickListener(this);
        } else {
            this.mRightBtn.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // DialogFragment keeps this flag for the back press, and applies it to the dialog once the
        // dialog is created.
        super.setCancelable(cancelable);
        // 对话框尚未创建时只记录 cancelable
        if (this.getDialog() != null) {
            this.getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setLeftBtnText(String leftBtnText) {
        this.mLeftBtnText = leftBtnText;
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.mLeftClickListener = leftClickListener;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public void setRightBtnText(String rightBtnText) {
        this.mRightBtnText = rightBtnText;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.mRightClickListener = rightClickListener;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
