/*
 * Drives the SMS-code login screen under Robolectric against the test backend, always opening it
 * with the PHONECODE_LOGIN work type and the same phone number as intent extras. The first test
 * requests a code and reads it back from the server's store. It then submits the code and checks
 * that the screen hands over to the password-setting screen, signs the user in and finishes
 * itself. The second test submits a value that is not the stored code, then checks that the
 * server's error text arrives as a toast and that nobody is signed in.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsLoginActivityTest extends BackendTestBase {

    @Test
    public void smsCodeLoginSignsInAndAsksForAPassword() throws Exception {
        Intent intent = new Intent(app, SmsLoginActivity.class)
                .putExtra("WORK_TYPE", "PHONECODE_LOGIN").putExtra("INPUT_PHONE_NUM", "13800000001");
        final SmsLoginActivity activity =
                Robolectric.buildActivity(SmsLoginActivity.class, intent).setup().get();
        final Button getCode = (Button) activity.findViewById(R.id.btn_getregistmsg);
        getCode.performClick();
        // The condition needs both the stored SMS and the disabled button, so the countdown is
        // known to have started before the clock is moved on.
        await(() -> server.store.sms("13800000001", "PHONECODE_LOGIN") != null && !getCode.isEnabled());

        // Moving the main looper on by one second must leave the resend text followed by (59) on
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(LoginResourceIds.resend_verification_code) + "(59)",
                getCode.getText().toString());

        ((EditText) activity.findViewById(R.id.edit_password))
                .setText(server.store.sms("13800000001", "PHONECODE_LOGIN"));
        // The code typed into edit_password just before this click is the one the store recorded
        // for this phone and work type.
        activity.findViewById(R.id.btn_regist).performClick();
        // Peeking leaves the recorded intent in place, so the next statement can still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LOGIN_PASSWORD_SET", next.getStringExtra("worktype"));
        assertTrue(LoginServiceImpl.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongSmsCodeShowsTheServersError() throws Exception {
        Intent intent = new Intent(app, SmsLoginActivity.class)
                .putExtra("WORK_TYPE", "PHONECODE_LOGIN").putExtra("INPUT_PHONE_NUM", "13800000001");
        SmsLoginActivity activity = Robolectric.buildActivity(SmsLoginActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_getregistmsg).performClick();
        await(() -> server.store.sms("13800000001", "PHONECODE_LOGIN") != null);
        ((EditText) activity.findViewById(R.id.edit_password)).setText("000000x");
        activity.findViewById(R.id.btn_regist).performClick();
        // The expected text is read before waiting so the lambda can capture it as a final local.
        final String expected = activity.getString(LoginResourceIds.err_verification_check_failed);
        await(() -> expected.equals(latestToast()));
        assertFalse(LoginServiceImpl.getInstance().isLogin());
    }
}
