/*
 * Frameless loading dialog that shows an optional message using the Dialog_Theme style. The
 * message and the cancelable flag may be set before the view exists: onCreateView applies both,
 * and setInfo also updates a view that is already showing.
 */
package com.alibaba.aliwork.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.aliwork.R;

public class LoadingDialogFragment extends DialogFragment {

    private TextView mTextView;
    private String mInfoText;
    private boolean mCancelable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_loading_dialog, null);
        mTextView = (TextView)view.findViewById(R.id.tv_info);
        // A null or empty message hides the text view entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(mInfoText)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(mInfoText);
        }
        // Reapplies the stored flag. getDialog is null when the fragment is embedded rather than
        // shown as a dialog, hence the check before touching the window.
        super.setCancelable(mCancelable);

        if (getDialog()!=null){
            getDialog().setCanceledOnTouchOutside(mCancelable);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return view;
    }

    public void setInfo(String info){
        mInfoText = info;
        if (mTextView != null) {
            if (TextUtils.isEmpty(mInfoText)) {
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(mInfoText);
            }
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The flag is kept so that onCreateView can also apply it to touches outside the dialog.
        super.setCancelable(cancelable);
        mCancelable = cancelable;
    }
}
