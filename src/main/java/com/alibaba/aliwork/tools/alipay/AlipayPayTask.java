/*
 * Runnable that performs a blocking Alipay SDK payment on whatever thread runs it, then posts the
 * raw result string to the activity's UI thread through an AlipayResultNotifier. With a null
 * callback the result is dropped.
 */
package com.alibaba.aliwork.tools.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付任务
 */
public final class AlipayPayTask implements Runnable {

    final Activity activity;
    final String payInfo;
    final AlipayService.AlipayCallBack callBack;

    public AlipayPayTask(Activity activity, String payInfo, AlipayService.AlipayCallBack callBack) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo);

        /**
         * 返回Alipay支付结果时均通过事件形式通知.
         */
        if (callBack != null) {
            activity.runOnUiThread(new AlipayResultNotifier(this, result));
        }
    }

}
