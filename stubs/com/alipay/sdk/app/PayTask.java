/*
 * Stand-in for the Alipay payment SDK's PayTask (the maker's, not fetched). It answers every
 * payment unpaid: "user cancelled" (resultStatus 6001). Only a test's own call of setResult may
 * change the answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The unpaid answer. */
    public static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";

    private static String result = UNPAID;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the answer of the next payments; null restores the unpaid answer. */
    public static synchronized void setResult(String answer) {
        result = answer == null ? UNPAID : answer;
    }

    /**
     * Returns the set answer and shows nothing; the Alipay SDK's pay runs the real payment
     * screens.
     */
    public synchronized String pay(String orderInfo) {
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return pay(orderInfo);
    }
}
