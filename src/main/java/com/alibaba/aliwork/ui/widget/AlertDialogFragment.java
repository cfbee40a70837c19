/*
 * Shows a frameless alert dialog with one message and one button. Callers set the message, button
 * text, cancelability and an optional click listener before showing it, and onCreateView copies
 * those fields into the inflated layout. Tapping the button runs the listener, then dismisses the
 * dialog.
 */
package com.alibaba.aliwork.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.aliwork.R;

public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Defaults to false, so unless setCancelable(true) is called first, onCreateView makes the
     * dialog non-cancelable by both back press and outside touch.
     */
    private boolean mCancelable;
    private String  mInfoText;
    private String  mBtnText;

    private View.OnClickListener mOnClickListener;

    @Override
    public void onClick(View v) {
        if (this.mOnClickListener != null) {
            this.mOnClickListener.onClick(v);
        }
        // Dismisses after the listener runs, whether or not a listener was set.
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
        View view = inflater.inflate(R.layout.view_alert_dialog, null);
        ((TextView)view.findViewById(R.id.tv_info)).setText(this.mInfoText);
        TextView tvButton = (TextView)view.findViewById(R.id.tv_button);
        tvButton.setText(this.mBtnText);
        tvButton.setOnClickListener(this);
        // The outside-touch flag belongs to the Dialog, so it is applied here from the stored
        // mCancelable, once the view is built.
        super.setCancelable(this.mCancelable);
        this.getDialog().setCanceledOnTouchOutside(this.mCancelable);
        return view;
    }

    public void setButtonText(String btnText) {
        this.mBtnText = btnText;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.mCancelable = cancelable;
    }

    public void setInfo(String infoText) {
        this.mInfoText = infoText;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
