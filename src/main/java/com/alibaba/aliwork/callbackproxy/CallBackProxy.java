/*
 * Contract for starting an activity for result through a proxy and handing the result to an
 * ActivityCallBack.
 */
package com.alibaba.aliwork.callbackproxy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public interface CallBackProxy {
    void activtyForResult(FragmentActivity activity, ActivityCallBack callBack, Intent intent, int requestCode);

    void dismiss();
    interface ActivityCallBack {
        /**
         * Return true when the result is handled; DefCallBackProxy passes false results on to
         * default fragment handling.
         */
        boolean onActivityResult(CallBackProxy activity,int requestCode, int resultCode, Intent data);
    }

    Activity getProxyActivity();
}
