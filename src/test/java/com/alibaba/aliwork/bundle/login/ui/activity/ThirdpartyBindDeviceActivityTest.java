/*
 * Signs in through a third-party SDK from the main login screen, follows the started intent to the
 * bind screen and binds a phone there with the SMS code the backend stored. Each test first sets
 * the SDK's static account field to the external user id. signInWith() clicks the icon and builds
 * the bind screen from the recorded intent. bindPhone() waits for the phone field, requests and
 * enters the code, submits, and expects home to be started. The tests then check that the store
 * links the external user to the phone's account and that the app is signed in.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.R;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdpartyBindDeviceActivityTest extends BackendTestBase {

    /**
     * Both account fields are static, so they are cleared after every test to keep one test's
     * external account out of the next.
     */
    @After
    public void signOutOfTheSdks() {
        com.alibaba.sdk.android.login.LoginService.account = null;
        AuthTask.account = null;
    }

    /** Clicks the sign-in icon on the login screen and returns the bind screen it opens. */
    private ThirdpartyBindDeviceActivity signInWith(int iconId) throws Exception {
        final LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        main.findViewById(iconId).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the start, so the bind screen is built from that intent by
        // hand.
        return Robolectric.buildActivity(ThirdpartyBindDeviceActivity.class, intent).setup().get();
    }

    private void bindPhone(final ThirdpartyBindDeviceActivity bind, final String phone) throws Exception {
        // The test never types the phone: this waits for the bind screen itself to fill edit_phone
        // with the expected number.
        await(() -> phone.equals(((EditText) bind.findViewById(R.id.edit_phone)).getText().toString()));
        bind.findViewById(R.id.btn_getregistmsg).performClick();
        // The code is read from the store under the EXTERNAL_BIND work type, the same key the
        // lookup below uses.
        await(() -> server.store.sms(phone, "EXTERNAL_BIND") != null);
        ((EditText) bind.findViewById(R.id.edit_verifycode)).setText(server.store.sms(phone, "EXTERNAL_BIND"));
        bind.findViewById(R.id.btn_binddevice).performClick();
        started(HOME);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void taobaoLoginBindsThePhoneAndSignsIn() throws Exception {
        // Set before the icon click, so the Taobao sign-in reports this id as the external user.
        com.alibaba.sdk.android.login.LoginService.account = "tb-2001";
        bindPhone(signInWith(R.id.login_with_taobao), "13800000003");

        JSONObject account = server.store.find("accounts", "account", "13800000003");
        // The externalUsers row for the SDK id must point at the id of the account created or
        // found for the bound phone.
        assertEquals(account.getLongValue("id"),
                server.store.find("externalUsers", "uid", "tb-2001").getLongValue("accountId"));
        assertEquals(account.getLongValue("id"), LoginServiceImpl.getInstance().getAccountId());
    }

    @Test
    public void alipayLoginBindsThePhoneAndSignsIn() throws Exception {
        AuthTask.account = "ali-2001";
        bindPhone(signInWith(R.id.login_with_alipay), "13800000004");

        JSONObject account = server.store.find("accounts", "account", "13800000004");
        assertEquals(account.getLongValue("id"),
                server.store.find("externalUsers", "uid", "ali-2001").getLongValue("accountId"));
        assertTrue(LoginServiceImpl.getInstance().isLogin());
    }
}
