/*
 * Starts an activity for result from a frameless, transparent DialogFragment and hands the result
 * to a stored ActivityCallBack. activtyForResult shows the fragment and stores the request.
 * onResume launches the request once and clears it. onActivityResult dismisses the fragment and
 * passes the result on.
 */
package com.alibaba.aliwork.callbackproxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.R;
import com.pnf.dex2jar0;

public class DefCallBackProxy extends DialogFragment implements CallBackProxy{

    /**
     * Receives the result; when it is null or returns false, the default fragment handling runs.
     */
    ActivityCallBack mCallBacks = null;
    private Intent mIntent = null;
    private int mRequestCode = 0;

    @Override
    public void activtyForResult(FragmentActivity activity, ActivityCallBack callBack, Intent intent, int requestCode) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // show() sets the fragment manager at once, before the add runs, so a second call while
        // the first show is pending does not add the fragment twice.
        if (getFragmentManager() == null) {
            show(activity.getSupportFragmentManager(), "callback_dialog");
        }
        // These are set after show() but before its commit runs, so onResume finds them when the
        // fragment attaches.
        mIntent = intent;
        mRequestCode = requestCode;
        mCallBacks = callBack;
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss avoids an IllegalStateException once the activity state is
        // saved; when not visible, nothing is dismissed.
        if (isVisible())
            dismissAllowingStateLoss();
    }

    @Override
    public Activity getProxyActivity() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismisses first, so the transparent dialog is gone whatever the callback does.
        dismiss();

        if (mCallBacks==null||!mCallBacks.onActivityResult(this, requestCode, resultCode, data)){
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Inflated with no parent; setCancelable lets the back key dismiss the proxy.
        View view = inflater.inflate(R.layout.activity_transparent, null);
        setCancelable(true);
        return view;
    }


    @Override
    public void onResume() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onResume();
        // launch the pending request once the proxy fragment is attached
        if (mIntent != null) {
            startActivityForResult(mIntent, mRequestCode);
            // Cleared so that a later resume, such as returning from the launched activity, does
            // not start the request again.
            mIntent = null;
            mRequestCode = 0;
        }
    }
}
