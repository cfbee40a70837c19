/*
 * Frameless dialog that shows a fixed message, reusing the loading-dialog layout.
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

public class ProgressDialogFragment extends DialogFragment {

    private String mInfoText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_loading_dialog, null);
        TextView textView = (TextView)view.findViewById(R.id.tv_info);
        // The text is read only here, so setInfo must be called before the view is created. Later
        // calls do not change what is on screen.
        textView.setText(mInfoText);
        return view;
    }

    public void setInfo(String info){
        mInfoText = info;
    }
}
