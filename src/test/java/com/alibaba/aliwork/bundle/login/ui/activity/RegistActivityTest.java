/*
 * Exercises the registration screen against the test backend. Started with WORK_TYPE
 * ACCOUNT_CREATE, it requests an SMS code for the phone, submits the code entered in the password
 * field and ends signed in on the home screen. Started with only INPUT_PHONE_NUM, it prefills the
 * phone and labels its button as registration.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.R;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistActivityTest extends BackendTestBase {

    @Test
    public void registeringCreatesTheAccountAndSignsIn() throws Exception {
        Intent intent = new Intent(app, RegistActivity.class).putExtra("WORK_TYPE", "ACCOUNT_CREATE");
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13900000009");
        activity.findViewById(R.id.btn_getregistmsg).performClick();
        // The SMS is sent asynchronously; the code is read back from the server store, where the
        // backend records it by phone and purpose.
        await(() -> server.store.sms("13900000009", "ACCOUNT_CREATE") != null);
        ((EditText) activity.findViewById(R.id.edit_password))
                .setText(server.store.sms("13900000009", "ACCOUNT_CREATE"));
        // The SMS code typed into the password field is all that is submitted to create the
        // account.
        activity.findViewById(R.id.btn_regist).performClick();
        started(HOME);

        JSONObject account = server.store.find("accounts", "account", "13900000009");
        assertNotNull(account);
        // The account is stored without a password, yet it is the account the login service is
        // signed in as.
        assertNull(account.getString("password"));
        assertEquals(account.getLongValue("id"), LoginServiceImpl.getInstance().getAccountId());
        // Registration also sets key_create_account_success in the primary storage; false is the
        // default when the key is absent.
        assertTrue(BundleLoader.getBundleContext().getGlobalService(StorageService.class)
                .getPrimaryStorage().getBoolean("key_create_account_success", false));
    }

    @Test
    public void startedWithOnlyAPhoneNumberItOffersToRegister() throws Exception {
        Intent intent = new Intent(app, RegistActivity.class).putExtra("INPUT_PHONE_NUM", "13900000009");
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        assertEquals("13900000009", ((EditText) activity.findViewById(R.id.edit_phone)).getText().toString());
        // registButton is read directly from the activity, and its text must be the regist string.
        assertEquals(activity.getString(R.string.regist), activity.registButton.getText().toString());
    }
}
