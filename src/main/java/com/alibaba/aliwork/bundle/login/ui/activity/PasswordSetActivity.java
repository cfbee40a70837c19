/*
 * Runs one of four account screens chosen by the "worktype" extra: password reset, account phone
 * update, password change, and password set after login. onCreate binds the views, shows the
 * layout for the mode, and sets the title. The confirm button builds a POST NetworkRequest for
 * that mode and sends it through the presenter's login service dispatcher, with a presenter
 * callback that reports back through the PasswordSetView methods below. The get-code button asks
 * for an SMS verification code, and startCountdown with countdownTick drive a once-per-second
 * resend countdown on countdownHandler. The presenter's view is assigned in onResume and detached
 * in onStop, so view updates are paired with those two lifecycle calls.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.login.DrawableResources;
import com.alibaba.aliwork.bundle.login.IdResources;
import com.alibaba.aliwork.bundle.login.LayoutResources;
import com.alibaba.aliwork.bundle.login.LoginColorResources;
import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.StyleIds;
import com.alibaba.aliwork.bundle.login.preseter.ChangePhoneCallback;
import com.alibaba.aliwork.bundle.login.preseter.PasswordCodeCallback;
import com.alibaba.aliwork.bundle.login.preseter.PasswordSetPresenter;
import com.alibaba.aliwork.bundle.login.preseter.ResetPasswordCallback;
import com.alibaba.aliwork.bundle.login.preseter.SetPasswordCallback;
import com.alibaba.aliwork.bundle.login.preseter.SetPasswordCallback2;
import com.alibaba.aliwork.bundle.login.ui.view.PasswordSetView;
import com.alibaba.aliwork.handler.WeakHandler;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.interactors.AccountInteractor;
import com.alibaba.aliwork.loginsdk.interactors.SetPasswordFallbackCallback;
import com.alibaba.aliwork.loginsdk.interactors.SetPasswordInteractor;
import com.alibaba.aliwork.loginsdk.interactors.SetPasswordSuccessCallback;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.AccountRepository;
import com.alibaba.aliwork.loginsdk.signing.PasswordRepository;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.util.NetworkUtils;

public class PasswordSetActivity extends BaseActivity implements View.OnClickListener, PasswordSetView {
    /**
     * Created at the end of onCreate. countdownTick reschedules message 1 on it every 1000 ms
     * until the countdown reaches zero.
     */
    WeakHandler countdownHandler;
    /**
     * Tracks whether setPasswordEdit shows plain text. False means masked, and onClick flips it
     * after each tap on the show icon.
     */
    private boolean passwordVisible = false;
    /**
     * Same toggle as passwordVisible, but only for changePasswordNewEdit. The old-password field
     * has no toggle.
     */
    private boolean changePasswordVisible = false;
    private PasswordSetPresenter presenter;
    /**
     * A single watcher instance is shared by all five input fields, so it can turn the confirm
     * button on or off whichever field changes.
     */
    private TextWatcher textWatcher = new PasswordSetTextWatcher(this);
    private RelativeLayout changeAccountLayout;
    EditText changeAccountCodeEdit;
    private TextView changeAccountPhoneText;
    EditText changeAccountPhoneEdit;
    private Button confirmButton;
    /**
     * Seconds left before a new code may be requested. It is set by startCountdown and decremented
     * by countdownTick.
     */
    int countdown = 0;
    private RelativeLayout changePasswordLayout;
    EditText changePasswordNewEdit;
    EditText changePasswordOldEdit;
    private TextView changePasswordPhoneText;
    private ImageView changePasswordShowIcon;
    Button getCodeButton;
    private RelativeLayout setPasswordLayout;
    private TextView setPasswordAccount;
    private TextView setPasswordAccountNum;
    private TextView setPasswordHint;
    EditText setPasswordEdit;
    private ImageView setPasswordShowIcon;
    private StandardTitleBar titleBar;
    /**
     * Defaults to PASSWORD_RESET when there are no extras or the key is absent. Every comparison
     * on it ignores case.
     */
    String workType = "PASSWORD_RESET";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.Theme_AppCompat_BaseTheme);
        setContentView(LayoutResources.login_passworkset_activity);
        Bundle bundle = getIntent().getExtras();
        String account = null;
        if (bundle != null) {
            // Bundle.getString with a default returns "PASSWORD_RESET" only when the key is
            // missing, so an unrecognised value falls through to the error branch below.
            this.workType = bundle.getString("worktype", "PASSWORD_RESET");
            if (bundle.containsKey("account")) {
                // The account is read here but only used by the LOGIN_PASSWORD_SET branch further
                // down.
                account = bundle.getString("account", "");
            }
        }
        this.presenter = new PasswordSetPresenter(this);
        this.titleBar = (StandardTitleBar) findViewById(IdResources.titlebar);
        this.setPasswordLayout = (RelativeLayout) findViewById(IdResources.rl_setpassword);
        this.changePasswordLayout = (RelativeLayout) findViewById(IdResources.rl_changepassword);
        this.changeAccountLayout = (RelativeLayout) findViewById(IdResources.rl_changeaccount);
        this.confirmButton = (Button) findViewById(IdResources.btn_confirm);
        this.setPasswordHint = (TextView) findViewById(IdResources.text_setpassword_hint);
        this.setPasswordAccount = (TextView) findViewById(IdResources.text_setpassword_account);
        this.setPasswordAccountNum = (TextView) findViewById(IdResources.text_setpassword_accountnum);
        this.setPasswordEdit = (EditText) findViewById(IdResources.edit_set_password);
        this.setPasswordShowIcon = (ImageView) findViewById(IdResources.img_setpsw_showpsw);
        this.changeAccountPhoneEdit = (EditText) findViewById(IdResources.edit_changeac_newphone);
        this.changeAccountCodeEdit = (EditText) findViewById(IdResources.edit_changeac_verifycode);
        this.changeAccountPhoneText = (TextView) findViewById(IdResources.text_changeac_phonenum);
        this.getCodeButton = (Button) findViewById(IdResources.btn_changeac_getregistmsg);
        this.changePasswordOldEdit = (EditText) findViewById(IdResources.edit_changepsw_oldpassword);
        this.changePasswordNewEdit = (EditText) findViewById(IdResources.edit_changepsw_newpassword);
        this.changePasswordPhoneText = (TextView) findViewById(IdResources.text_changepsw_phonenum);
        // The old password is shown as plain text from the start. Only the new-password field can
        // be switched between masked and plain.
        this.changePasswordOldEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        this.changePasswordShowIcon = (ImageView) findViewById(IdResources.img_changepsw_showpsw);
        this.getCodeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.titleBar.setOnActionListener(new PasswordSetActionListener(this));
        this.setPasswordEdit.addTextChangedListener(this.textWatcher);
        // Every editable field gets this activity as its focus listener, alongside the shared text
        // watcher.
        this.setPasswordEdit.setOnFocusChangeListener(this);
        this.setPasswordShowIcon.setOnClickListener(this);
        this.changeAccountPhoneEdit.addTextChangedListener(this.textWatcher);
        this.changeAccountCodeEdit.addTextChangedListener(this.textWatcher);
        this.changeAccountPhoneEdit.setOnFocusChangeListener(this);
        this.changeAccountCodeEdit.setOnFocusChangeListener(this);
        this.changePasswordNewEdit.addTextChangedListener(this.textWatcher);
        this.changePasswordOldEdit.addTextChangedListener(this.textWatcher);
        this.changePasswordNewEdit.setOnFocusChangeListener(this);
        this.changePasswordOldEdit.setOnFocusChangeListener(this);
        this.changePasswordShowIcon.setOnClickListener(this);
        // Confirm starts disabled. The shared text watcher turns it on or off through setConfirmEnabled
        // as any watched field changes.
        setConfirmEnabled(false);
        // Exactly one of the three layouts is made visible per mode. PASSWORD_RESET and
        // LOGIN_PASSWORD_SET share setPasswordLayout and differ only in the hint and account rows
        // and in the back text.
        if (this.workType.equalsIgnoreCase("PASSWORD_RESET")) {
            this.setPasswordHint.setVisibility(View.GONE);
            this.setPasswordAccount.setVisibility(View.GONE);
            this.setPasswordAccountNum.setVisibility(View.GONE);
            this.changeAccountLayout.setVisibility(View.GONE);
            this.changePasswordLayout.setVisibility(View.GONE);
            this.setPasswordLayout.setVisibility(View.VISIBLE);
            this.titleBar.setTitle(getString(LoginResourceIds.title_setpassword));
        } else if (this.workType.equalsIgnoreCase("ACCOUNT_UPDATE")) {
            this.changeAccountLayout.setVisibility(View.VISIBLE);
            this.changePasswordLayout.setVisibility(View.GONE);
            this.setPasswordLayout.setVisibility(View.GONE);
            // The current account comes from a static presenter accessor and is shown above the
            // new-phone field.
            this.changeAccountPhoneText.setText(PasswordSetPresenter.getAccount());
            this.titleBar.setTitle(getString(LoginResourceIds.title_updatephonenum));
        } else if (this.workType.equalsIgnoreCase("CHANGE_PASSWORD")) {
            this.changeAccountLayout.setVisibility(View.GONE);
            this.changePasswordLayout.setVisibility(View.VISIBLE);
            this.setPasswordLayout.setVisibility(View.GONE);
            this.changePasswordPhoneText.setText(PasswordSetPresenter.getAccount());
            this.titleBar.setTitle(getString(LoginResourceIds.title_resetpassword));
        } else if (this.workType.equalsIgnoreCase("LOGIN_PASSWORD_SET")) {
            this.setPasswordHint.setVisibility(View.VISIBLE);
            this.setPasswordAccount.setVisibility(View.VISIBLE);
            this.setPasswordAccountNum.setVisibility(View.VISIBLE);
            this.changeAccountLayout.setVisibility(View.GONE);
            this.changePasswordLayout.setVisibility(View.GONE);
            this.setPasswordLayout.setVisibility(View.VISIBLE);
            this.titleBar.setTitle(getString(LoginResourceIds.title_setpassword));
            // The back label becomes "cancel" here because onBackPressed handles this mode
            // specially.
            this.titleBar.setBackText(getString(LoginResourceIds.cancel));
        } else {
            // For an unknown mode the activity shows an error and calls finish, but onCreate still
            // runs to the end, so the handler below is created either way.
            showToast(getString(LoginResourceIds.input_param_error));
            finish();
        }
        // The account number is filled in only in this mode and only when the extra was non-empty.
        // Otherwise the layout's own text stays.
        if (this.workType.equalsIgnoreCase("LOGIN_PASSWORD_SET") && !TextUtils.isEmpty(account)) {
            this.setPasswordAccountNum.setText(account);
        }
        // The handler is created last. startCountdown and countdownTick use it, so they rely on
        // onCreate having completed.
        this.countdownHandler = new PasswordSetHandler(this);
    }

    @Override
    public void onClick(View view) {
        // All click handling is dispatched on the view id. Each of the two show icons toggles only
        // its own field and flag.
        if (view.getId() == IdResources.img_setpsw_showpsw) {
            // Example: on the first tap passwordVisible is false, so the text turns plain, the
            // icon turns blue, and the flag becomes true. The next tap masks the text again.
            if (!this.passwordVisible) {
                this.setPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.setPasswordShowIcon.setImageResource(DrawableResources.icon_show_password_blue);
            } else {
                this.setPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.setPasswordShowIcon.setImageResource(DrawableResources.icon_unshow_password_gray);
            }
            this.passwordVisible = !this.passwordVisible;
        } else if (view.getId() == IdResources.img_changepsw_showpsw) {
            if (!this.changePasswordVisible) {
                this.changePasswordNewEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.changePasswordShowIcon.setImageResource(DrawableResources.icon_show_password_blue);
            } else {
                this.changePasswordNewEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.changePasswordShowIcon.setImageResource(DrawableResources.icon_unshow_password_gray);
            }
            this.changePasswordVisible = !this.changePasswordVisible;
        } else if (view.getId() == IdResources.btn_confirm) {
            // Each confirm branch validates its input first. If validation fails, no loading
            // indicator is shown and no request is sent.
            if (this.workType.equalsIgnoreCase("PASSWORD_RESET")) {
                String password = this.setPasswordEdit.getText().toString();
                if (this.presenter.validatePassword(password)) {
                    // presenter.view is assigned in onResume and may be unset outside the resumed
                    // period, so it is checked before use.
                    if (this.presenter.view != null) {
                        this.presenter.view.showLoading();
                    }
                    LoginService loginService = this.presenter.loginService;
                    SetPasswordCallback callback = new SetPasswordCallback(this.presenter);
                    SetPasswordInteractor interactor = loginService.passwordInteractor;
                    LoginDispatcher dispatcher = interactor.networkClient;
                    NetworkRequest request = new NetworkRequest();
                    request.path = "/sso/accountService/setPassword.do";
                    request.method = NetworkRequest.Method.POST;
                    // needEcode is set on the value putParam returns. The password is the
                    // only parameter, and the common parameters are added afterwards.
                    request.putParam("newPassword", password).needEcode = true;
                    PasswordRepository.addCommonParams(request);
                    // The third argument passes "__accesstoken" as the token parameter name to the
                    // dispatcher. The ACCOUNT_UPDATE branch passes null instead and adds the token
                    // itself.
                    dispatcher.send(request, new SetPasswordSuccessCallback(interactor, callback), "__accesstoken");
                }
            } else if (this.workType.equalsIgnoreCase("ACCOUNT_UPDATE")) {
                String newPhoneNum = this.changeAccountPhoneEdit.getText().toString();
                String code = this.changeAccountCodeEdit.getText().toString();
                // Both conditions must hold: the presenter must accept the phone number and the
                // code must be non-empty. A blank code sends nothing.
                if (this.presenter.checkPhoneNum(newPhoneNum) && !TextUtils.isEmpty(code)) {
                    if (this.presenter.view != null) {
                        this.presenter.view.showLoading();
                    }
                    LoginService loginService = this.presenter.loginService;
                    ChangePhoneCallback callback = new ChangePhoneCallback(this.presenter);
                    AccountInteractor accountInteractor = loginService.accountInteractor;
                    LoginDispatcher dispatcher = accountInteractor.networkClient;
                    // The access token is read from the interactor's sdk when the request is built
                    // and is added as an explicit parameter.
                    String accessToken = accountInteractor.sdk.getAccessToken();
                    NetworkRequest request = new NetworkRequest();
                    request.path = "/sso/accountService/updateAccount.do";
                    request.method = NetworkRequest.Method.POST;
                    // Token, app code, new account and verification code are added in that order,
                    // and the common parameters are appended afterwards.
                    request.putParam("__accesstoken", accessToken)
                            .putParam("__appcode", AccountRepository.config.getAppCode())
                            .putParam("newAccount", newPhoneNum).putParam("verificationCode", code);
                    AccountRepository.addCommonParams(request);
                    // The SDK-level ChangePhoneCallback receives the new number along with the
                    // presenter callback it reports to.
                    dispatcher.send(request, new com.alibaba.aliwork.loginsdk.interactors.ChangePhoneCallback(accountInteractor, newPhoneNum, callback), null);
                }
            } else if (this.workType.equalsIgnoreCase("CHANGE_PASSWORD")) {
                String newPassword = this.changePasswordNewEdit.getText().toString();
                String oldPassword = this.changePasswordOldEdit.getText().toString();
                // Both passwords go through the same validatePassword check. Identical old and new
                // passwords are rejected on the device with a toast, and no request is made.
                if (this.presenter.validatePassword(newPassword) && this.presenter.validatePassword(oldPassword)) {
                    if (newPassword.equals(oldPassword)) {
                        showToast("新老密码相同，请重新输入");
                    } else {
                        if (this.presenter.view != null) {
                            this.presenter.view.showLoading();
                        }
                        LoginService loginService = this.presenter.loginService;
                        ResetPasswordCallback callback = new ResetPasswordCallback(this.presenter);
                        SetPasswordInteractor interactor = loginService.passwordInteractor;
                        LoginDispatcher dispatcher = interactor.networkClient;
                        NetworkRequest request = new NetworkRequest();
                        request.path = "/sso/accountService/changePassword.do";
                        request.method = NetworkRequest.Method.POST;
                        // needEcode is set on whatever the last putParam returns, after both the
                        // old and new passwords have been added.
                        request.putParam("oldPassword", oldPassword).putParam("newPassword", newPassword).needEcode = true;
                        PasswordRepository.addCommonParams(request);
                        dispatcher.send(request, new com.alibaba.aliwork.loginsdk.interactors.SetPasswordCallback(interactor, callback), "__accesstoken");
                    }
                }
            } else if (this.workType.equalsIgnoreCase("LOGIN_PASSWORD_SET")) {
                // LOGIN_PASSWORD_SET reads the same field as PASSWORD_RESET but posts to the
                // resetPassword path, wrapping SetPasswordCallback2 in
                // SetPasswordFallbackCallback.
                String password2 = this.setPasswordEdit.getText().toString();
                this.setPasswordAccountNum.getText().toString();
                if (this.presenter.validatePassword(password2)) {
                    if (this.presenter.view != null) {
                        this.presenter.view.showLoading();
                    }
                    LoginService loginService = this.presenter.loginService;
                    SetPasswordCallback2 callback = new SetPasswordCallback2(this.presenter);
                    SetPasswordInteractor interactor = loginService.passwordInteractor;
                    LoginDispatcher dispatcher = interactor.networkClient;
                    NetworkRequest request = new NetworkRequest();
                    request.path = "/sso/accountService/resetPassword.do";
                    request.method = NetworkRequest.Method.POST;
                    request.putParam("newPassword", password2).needEcode = true;
                    PasswordRepository.addCommonParams(request);
                    dispatcher.send(request, new SetPasswordFallbackCallback(interactor, callback), "__accesstoken");
                }
            }
        } else if (view.getId() == IdResources.btn_changeac_getregistmsg) {
            // The code is sent to the signed-in client's account by default. In ACCOUNT_UPDATE it
            // goes to the newly typed number instead, and nothing is sent if the presenter rejects
            // that number.
            String account = LoginServiceImpl.getInstance().loginSdk.client.getAccount();
            if (this.workType.equalsIgnoreCase("ACCOUNT_UPDATE")) {
                account = this.changeAccountPhoneEdit.getText().toString();
                if (!this.presenter.checkPhoneNum(account)) {
                    return;
                }
            }
            if (!NetworkUtils.isConnected(this.presenter.context)) {
                this.presenter.view.showToast(this.presenter.context.getString(LoginResourceIds.network_unconnect_err));
            }
            // The button shows the "getting" label and is disabled before the request starts.
            // PasswordCodeCallback receives the outcome, and workType is passed along with the
            // account.
            this.presenter.view.startGetVerificationCode();
            this.presenter.loginService.sendVerificationCode(account, this.workType, new PasswordCodeCallback(this.presenter));
        }
    }

    /**
     * Each tick removes one second. Example: after startCountdown(60) the first tick, 1000 ms
     * later, shows "(59)" and queues the next tick. At zero it removes any pending message 1 and
     * restores the label and the button.
     */
    void countdownTick() {
        this.countdown--;
        if (this.countdown == 0) {
            this.countdownHandler.removeMessages(1);
            this.getCodeButton.setText(getString(LoginResourceIds.get_sms_verification));
            this.getCodeButton.setClickable(true);
            this.getCodeButton.setEnabled(true);
        } else {
            // The remaining seconds are appended in parentheses to the resend label.
            this.getCodeButton.setText(getString(LoginResourceIds.resend_verification_code) + "("
                    + this.countdown + ")");
            this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    /**
     * Clickable and enabled are always set together, so the button's look and its response to taps
     * stay in step.
     */
    void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            this.confirmButton.setClickable(true);
            this.confirmButton.setEnabled(true);
            return;
        }
        this.confirmButton.setClickable(false);
        this.confirmButton.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Leaving the post-login password setup reports the login as unsuccessful through
        // notifyLoginSuccess(false) and finishes the activity, bypassing the default back
        // handling.
        if (this.workType.equalsIgnoreCase("LOGIN_PASSWORD_SET")) {
            LoginServiceImpl.getInstance().notifyLoginSuccess(false);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void destory() {
        // This PasswordSetView callback closes the screen by finishing the activity.
        finish();
    }

    @Override
    public void startGetVerificationCode() {
        // This uses the TextView setText overload that takes a string resource id, so the label is
        // resolved from resources.
        this.getCodeButton.setText(LoginResourceIds.getting_sms_verification);
        this.getCodeButton.setEnabled(false);
    }

    @Override
    public void enableGetVerificationCode() {
        this.getCodeButton.setText(LoginResourceIds.get_sms_verification);
        this.getCodeButton.setEnabled(true);
    }

    @Override
    public void showToast(String text) {
        // The message is displayed through LoadingDialog.show with -1 and false, rather than
        // through the platform Toast.
        LoadingDialog.show(this, -1, text, false);
    }

    @Override
    public void showLoading() {
        // The progress dialog comes from BaseActivity and shows the "setting" message. hideLoading
        // dismisses it through the same base class.
        showProgressDialog(getString(LoginResourceIds.login_setting));
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void startCountdown(int seconds) {
        // The countdown is stored before the button is disabled and before the first tick is
        // queued 1000 ms later. The white text color set here is not changed by countdownTick.
        this.countdown = seconds;
        this.getCodeButton.setClickable(false);
        this.getCodeButton.setEnabled(false);
        this.getCodeButton.setTextColor(getResources().getColor(LoginColorResources.white));
        this.countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is detached on every stop, and onResume reattaches it by assigning this
        // activity to presenter.view directly.
        this.presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.view = this;
    }
}
