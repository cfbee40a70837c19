/*
 * Checks each mode of the password screen, chosen by the "worktype" extra, against account 1001 on
 * the backend. The modes are: change with the old password, reset, set a login password then go
 * home, and move the account to a new phone using an SMS code. Each test signs in first and reads
 * the outcome from the server store, not from the screen.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordSetActivityTest extends BackendTestBase {

    /**
     * Builds the screen directly with only the mode extra; each test fills in only the fields its
     * mode uses.
     */
    private PasswordSetActivity open(String workType) {
        Intent intent = new Intent(app, PasswordSetActivity.class).putExtra("worktype", workType);
        return Robolectric.buildActivity(PasswordSetActivity.class, intent).setup().get();
    }

    /**
     * The password stored for account 1001, the signed-in account.
     */
    private String passwordOnServer() {
        return server.store.find("accounts", "id", 1001).getString("password");
    }

    @Test
    public void changePasswordStoresTheNewPassword() throws Exception {
        signIn("13800000001", "password01");
        final PasswordSetActivity activity = open("CHANGE_PASSWORD");
        ((EditText) activity.findViewById(R.id.edit_changepsw_oldpassword)).setText("password01");
        ((EditText) activity.findViewById(R.id.edit_changepsw_newpassword)).setText("password09");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes only after the server has accepted the change.
        await(activity::isFinishing);
        assertEquals("password09", passwordOnServer());
        assertEquals(activity.getString(LoginResourceIds.setting_success), latestToast());
    }

    @Test
    public void changePasswordWithAWrongOldPasswordShowsItsMessage() throws Exception {
        signIn("13800000001", "password01");
        final PasswordSetActivity activity = open("CHANGE_PASSWORD");
        ((EditText) activity.findViewById(R.id.edit_changepsw_oldpassword)).setText("password77");
        ((EditText) activity.findViewById(R.id.edit_changepsw_newpassword)).setText("password09");
        activity.findViewById(R.id.btn_confirm).performClick();
        final String expected = activity.getString(LoginResourceIds.err_password_wrong);
        // After a wrong old password the server keeps password01 and the screen stays open.
        await(() -> expected.equals(latestToast()));
        assertEquals("password01", passwordOnServer());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void setPasswordStoresThePassword() throws Exception {
        signIn("13800000001", "password01");
        final PasswordSetActivity activity = open("PASSWORD_RESET");
        ((EditText) activity.findViewById(R.id.edit_set_password)).setText("password11");
        activity.findViewById(R.id.btn_confirm).performClick();
        await(activity::isFinishing);
        assertEquals("password11", passwordOnServer());
    }

    @Test
    public void loginPasswordSetStoresThePasswordAndGoesHome() throws Exception {
        signIn("13800000001", "password01");
        final PasswordSetActivity activity = open("LOGIN_PASSWORD_SET");
        ((EditText) activity.findViewById(R.id.edit_set_password)).setText("password12");
        activity.findViewById(R.id.btn_confirm).performClick();
        // This mode goes on to home rather than just finishing.
        started(HOME);
        assertEquals("password12", passwordOnServer());
    }

    @Test
    public void changePhoneMovesTheAccountAndLogsOut() throws Exception {
        signIn("13800000001", "password01");
        final PasswordSetActivity activity = open("ACCOUNT_UPDATE");
        ((EditText) activity.findViewById(R.id.edit_changeac_newphone)).setText("13900000123");
        // Requests an SMS code for the new phone; the store keeps sent codes by phone and purpose,
        // so the test can type the code back.
        activity.findViewById(R.id.btn_changeac_getregistmsg).performClick();
        await(() -> server.store.sms("13900000123", "ACCOUNT_UPDATE") != null);
        ((EditText) activity.findViewById(R.id.edit_changeac_verifycode))
                .setText(server.store.sms("13900000123", "ACCOUNT_UPDATE"));
        activity.findViewById(R.id.btn_confirm).performClick();
        await(activity::isFinishing);

        // The account keeps id 1001 while its account field becomes the new phone, and the service
        // logs out and opens the login screen.
        assertEquals("13900000123", server.store.find("accounts", "id", 1001).getString("account"));
        assertFalse(LoginServiceImpl.getInstance().isLogin());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
