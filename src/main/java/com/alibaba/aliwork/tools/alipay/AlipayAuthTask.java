/*
 * Runs an Alipay SDK authorization request on an AsyncTask worker thread and reports the outcome
 * on the main thread. The constructor builds the SDK AuthTask from the given activity.
 * doInBackground passes authInfo to it and wraps the returned string in an AlipayAuthResult.
 * onPostExecute then calls exactly one of the two login callback methods.
 */
package com.alibaba.aliwork.tools.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.aliwork.tools.alipay.domains.AlipayAuthResult;
import com.alipay.sdk.app.AuthTask;

/**
 * 支付宝授权任务
 */
public final class AlipayAuthTask extends AsyncTask<Object, Object, AlipayAuthResult> {

    private AuthTask authTask;
    private AlipayService.AlipayLoginCallBack loginCallBack;
    private String authInfo;

    /**
     * 构造支付宝授权任务
     *
     * @param authInfo      授权信息
     * @param activity      调用支付宝的activity
     * @param loginCallBack 登陆回调
     */
    public AlipayAuthTask(String authInfo, Activity activity, AlipayService.AlipayLoginCallBack loginCallBack) {
        authTask = new AuthTask(activity);
        this.loginCallBack = loginCallBack;
        this.authInfo = authInfo;
    }

    @Override
    protected AlipayAuthResult doInBackground(Object... objects) {
        String authResultStr = authTask.auth(authInfo);
        AlipayAuthResult authResult = new AlipayAuthResult(authResultStr);
        return authResult;
    }

    @Override
    protected void onPostExecute(AlipayAuthResult authResult) {
        super.onPostExecute(authResult);
        // Only the pair of result status "9000" and result code "200" counts as a login. Any other
        // pair, including a null field, goes to onFailed with the memo.
        if (TextUtils.equals(authResult.getResultStatus(), "9000")
                && TextUtils.equals(authResult.getResultCode(), "200")) {
            loginCallBack.onLogin(authResult);
        } else {
            loginCallBack.onFailed(authResult.getMemo());
        }
    }

}
