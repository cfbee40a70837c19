/*
 * Frameless dialog with a title, a 0–100 progress bar with percent text, and one button. The
 * title, button text and cancelable flag are stored by their setters and applied only in
 * onCreateView, so they must be set before the dialog is shown. The cancel listener fires both on
 * the button and on a dialog cancel.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.aliwork.R;

public class ProgressBarDialogFragment extends DialogFragment implements View.OnClickListener {

    private String mTitle;
    private String mBtnText;
    private boolean mCancelable;
    private TextView mInfoView;
    private ProgressBar mProgressBar;
    private View.OnClickListener mOnCancelListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mOnCancelListener != null) {
            // A back press or an outside touch has no source view, so the listener receives null.
            mOnCancelListener.onClick(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnCancelListener != null) {
            mOnCancelListener.onClick(v);
        }
        // dismiss does not go through onCancel, so the listener runs only once per button press.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_progress_dialog, null);

        TextView titleView = (TextView)view.findViewById(R.id.tv_title);
        titleView.setText(mTitle);

        mInfoView = (TextView)view.findViewById(R.id.tv_info);

        mProgressBar = (ProgressBar)view.findViewById(R.id.progress);
        // With a maximum of 100, the values passed to setProgressBar read as percentages.
        mProgressBar.setMax(100);

        Button btn = (Button)view.findViewById(R.id.button);
        btn.setText(mBtnText);
        btn.setOnClickListener(this);

        super.setCancelable(mCancelable);
        getDialog().setCanceledOnTouchOutside(mCancelable);

        return view;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setProgressBar(int progress) {
        // Before onCreateView the views are null and the update is dropped. Once they exist, for
        // example, 42 fills 42 of 100 and shows "42%".
        if (mProgressBar!=null) {
            mProgressBar.setProgress(progress);
            mInfoView.setText(progress + "%");
        }
    }

    public void setBtnText(String text) {
        mBtnText = text;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        mCancelable = cancelable;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        mOnCancelListener = listener;
    }
}
