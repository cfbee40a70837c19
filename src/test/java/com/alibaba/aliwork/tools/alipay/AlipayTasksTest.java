/*
 * Runs the pay and auth tasks against the SDK's PayTask and AuthTask classes, whose static state
 * decides the answer. AuthTask.account is null unless a test sets it, and reset clears it after
 * every test so later tests start signed out. The callbacks store what they receive into fields,
 * which the test asserts once they are filled.
 */
package com.alibaba.aliwork.tools.alipay;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.aliwork.tools.alipay.domains.AlipayAuthResult;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Alipay pay and auth through the SDK stand-in: unpaid and not signed in unless a test says so. */
public class AlipayTasksTest extends BackendTestBase {

    /**
     * Written by the callbacks and read by the test thread after the join or wait returns.
     */
    private String payResult;
    private AlipayAuthResult login;
    private String failure;

    @After
    public void reset() {
        AuthTask.account = null;
    }

    /**
     * Polls condition up to 500 times, draining the main looper and sleeping 10 ms between tries,
     * so it waits roughly five seconds at most. On timeout it returns without error and leaves the
     * next assertion to fail.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void payAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AlipayPayTask runs on its own thread; join waits for it to end, and idling the main
        // looper afterwards runs anything it posted there before payResult is read.
        Thread payment = new Thread(new AlipayPayTask(activity, "out_trade_no=\"1\"&total_fee=\"0.01\"",
                new AlipayService.AlipayCallBack() {
                    @Override
                    public void onResult(String resultInfo) {
                        payResult = resultInfo;
                    }
                }));
        payment.start();
        payment.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PayTask.UNPAID, payResult);
    }

    @Test
    public void authSucceedsOnlyWithStatus9000AndCode200() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlipayService.AlipayLoginCallBack callBack = new AlipayService.AlipayLoginCallBack() {
            @Override
            public void onLogin(AlipayAuthResult authResult) {
                login = authResult;
            }

            @Override
            public void onFailed(String memo) {
                failure = memo;
            }
        };
        new AlipayAuthTask("app_id=\"1\"&sign=\"x\"", activity, callBack).execute();
        // With no account set, the auth reports through onFailed with the memo asserted below, and
        // onLogin is never called.
        waitFor(() -> failure != null);
        assertNull(login);
        assertEquals("用户取消", failure);

        // Setting an account makes the next auth succeed. failure is cleared first so that the
        // assertNull below checks only the second run.
        AuthTask.account = "tb-1001";
        failure = null;
        new AlipayAuthTask("app_id=\"1\"&sign=\"x\"", activity, callBack).execute();
        waitFor(() -> login != null);
        assertEquals("200", login.getResultCode());
        assertNull(failure);
    }
}
