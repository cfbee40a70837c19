/*
 * Shows the title-bar variant of the phone and SMS-code screen, which creates an account or logs
 * in by code depending on the WORK_TYPE extra read in onCreate. Title, button text and which of
 * the hint line or phone field is visible all follow that mode. SmsLoginPresenter sends codes and
 * submits, and calls back through the SmsLoginView methods to drive the get-code button, the
 * countdown, the loading dialog and toasts. The countdown uses the countdown field and message 1
 * on handler: startCountdown posts it once, and onCountdownTick reposts every second until the
 * count reaches 0.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.login.R;
import com.alibaba.aliwork.bundle.login.preseter.SmsLoginPresenter;
import com.alibaba.aliwork.bundle.login.ui.view.SmsLoginView;
import com.alibaba.aliwork.handler.WeakHandler;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.bundle.login.preseter.LoginPresenter;

/**
 * 展现注册和短信登录界面
 */
public class SmsLoginActivity extends BaseActivity implements View.OnClickListener, SmsLoginView {
    EditText phoneInput;
    EditText passwordInput;
    Button getCodeButton;
    Button registButton;
    private View hintLayout;
    private View phoneInputLayout;
    private TextView hintPhoneView;

    private StandardTitleBar titleBar;
    /**
     * Seconds left before another code can be requested; 0 when idle.
     */
    int countdown = 0; //获取验证码界面内部的验证码倒计时
    WeakHandler handler = null;
    /**
     * In PHONECODE_VERIFY mode onCreate makes this non-null, taking the extra or else the last
     * login account.
     */
    String verifyPhoneNum = null; //需验证手机时使用的手机号
    private SmsLoginPresenter presenter;
    private String workType = "ACCOUNT_CREATE";

    private TextWatcher inputWatcher = new SmsLoginTextWatcher(this);
    /**
     * Reused by every showProcessDialog call and created lazily on the first.
     */
    private LoadingDialogFragment loadingDialog3;

    //倒计时每秒一次：归零时恢复获取验证码按钮，否则显示剩余秒数
    static void onCountdownTick(SmsLoginActivity activity) {
        activity.countdown--;
        if (activity.countdown == 0) {
            // Removes any queued tick so nothing rewrites the label after it is restored.
            activity.handler.removeMessages(1);
            activity.getCodeButton.setText(activity.getString(R.string.get_sms_verification));
            activity.getCodeButton.setClickable(true);
            activity.getCodeButton.setEnabled(true);
        } else {
            activity.getCodeButton.setText(activity.getString(R.string.resend_verification_code) + "("
                    + activity.countdown + ")");
            activity.handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    @Override
    public void destory() {
        finish();
    }

    @Override
    public void dismissProcessDialog() {
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
    }

    @Override
    public void enableGetVerificationCode() {
        // Re-arms the label and enabled flag; clickable is left untouched.
        getCodeButton.setText(R.string.get_sms_verification);
        //设置可获取按钮状态
        getCodeButton.setEnabled(true);
    }

    @Override
    public Handler getHandler() {
        // Returns null if asked before onCreate has built the handler.
        return handler;
    }

    @Override
    public String getInputPhoneNum() {
        return phoneInput.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_regist) { //注册按钮
            String phone = phoneInput.getText().toString();
            String verifyCode = passwordInput.getText().toString(); //短信验证码
            // Matched by suffix; a work type ending in none of the three names leaves the click
            // without effect.
            if (workType.endsWith("ACCOUNT_CREATE")) {
                presenter.createAccount(phone, verifyCode);
            } else if (workType.endsWith("PHONECODE_VERIFY")) { //通过phone登录
                // Uses the number fixed in onCreate, since the phone field is hidden in verify
                // mode.
                presenter.loginByPhoneCode(verifyPhoneNum, verifyCode, this);
            } else if (workType.endsWith("PHONECODE_LOGIN")) {
                presenter.loginByPhoneCode(phone, verifyCode, this);
            }
        } else if (id == R.id.btn_getregistmsg) { //点击获取验证码按钮
            // The stored number skips checkPhoneNum; the typed number is sent only if the
            // presenter accepts it.
            if (workType.equals("PHONECODE_VERIFY") && !TextUtils.isEmpty(verifyPhoneNum)) {
                presenter.sendVerificationCode(verifyPhoneNum);
            } else {
                String phone = phoneInput.getText().toString(); //手机号
                if (presenter.checkPhoneNum(phone)) {
                    presenter.sendVerificationCode(phone);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat_BaseTheme);
        setContentView(R.layout.login_sms_activity);
        Intent intent = getIntent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A WORK_TYPE extra replaces the default workType, and every mode branch below depends
            // on it.
            workType = extras.getString("WORK_TYPE", workType);
            if (extras.containsKey("VERIFY_PHONE_NUM")) {
                verifyPhoneNum = getIntent().getStringExtra("VERIFY_PHONE_NUM");
            }
        }
        presenter = new SmsLoginPresenter(SmsLoginActivity.this, workType);
        phoneInput = (EditText) findViewById(R.id.edit_phone);
        passwordInput = (EditText) findViewById(R.id.edit_password);
        getCodeButton = (Button) findViewById(R.id.btn_getregistmsg);
        registButton = (Button) findViewById(R.id.btn_regist);
        hintLayout = (View) findViewById(R.id.ll_hint);
        hintPhoneView = (TextView) findViewById(R.id.txt_hint_phonenum);
        phoneInputLayout = (View) findViewById(R.id.ll_phone_input);
        titleBar = (StandardTitleBar) findViewById(R.id.header_sms_login);
        registButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(inputWatcher);
        phoneInput.addTextChangedListener(inputWatcher);
        passwordInput.setOnFocusChangeListener(this);
        phoneInput.setOnFocusChangeListener(this);
        //设置可获取按钮状态
        getCodeButton.setEnabled(true);
        // The watchers are attached first, so this prefill and the INPUT_PHONE_NUM text set below
        // both reach them.
        phoneInput.setText(LoginPresenter.getLastLoginAccount());
        // Placed after setOnClickListener, which would otherwise leave the button clickable.
        registButton.setClickable(false);
        if (workType.equals("ACCOUNT_CREATE")) {
            registButton.setText(getString(R.string.regist));
            // The two verify-style modes share the login label and title; PHONECODE_VERIFY then
            // has its title replaced again below.
            titleBar.setTitle(getString(R.string.title_new_regist));
        } else if (workType.equals("PHONECODE_LOGIN")
                || workType.equals("PHONECODE_VERIFY")) {
            registButton.setText(getString(R.string.login));
            titleBar.setTitle(getString(R.string.title_verify_login));
        }
        titleBar.setOnActionListener(new SmsLoginActionListener(SmsLoginActivity.this));

        if (workType.equals("PHONECODE_VERIFY")) {
            //验证状态：使用传入的或上次登录的手机号
            titleBar.setTitle(getString(R.string.login));
            hintLayout.setVisibility(View.VISIBLE);
            // The hint shows the number through SmsLoginPresenter.encode rather than as typed
            // text.
            if (!TextUtils.isEmpty(verifyPhoneNum)) {
                hintPhoneView.setText(SmsLoginPresenter.encode(verifyPhoneNum));
            } else {
                // Falling back to the last login account gives the verify branches of onClick a
                // number even without the extra.
                verifyPhoneNum = LoginPresenter.getLastLoginAccount();
                hintPhoneView.setText(SmsLoginPresenter.encode(verifyPhoneNum));
            }
            phoneInputLayout.setVisibility(View.GONE);
        } else {
            //创建账户或验证码登录：显示手机号输入框
            String defaultPhonenum = intent.getStringExtra("INPUT_PHONE_NUM");
            // A missing extra yields null, and setText(null) empties the field, replacing the
            // last-login prefill.
            phoneInput.setText(defaultPhonenum);
            hintLayout.setVisibility(View.GONE);
            phoneInputLayout.setVisibility(View.VISIBLE);
        }

        // Built last, so countdown calls must wait until onCreate returns.
        handler = new SmsLoginHandler(SmsLoginActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, because onStop clears it through detachView.
        presenter.view = SmsLoginActivity.this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showProcessDialog(String text) {
        if (loadingDialog3 == null) {
            loadingDialog3 = new LoadingDialogFragment();
        }
        // An already-added fragment cannot be shown again, so it is dismissed with state loss
        // allowed before the new show.
        if (loadingDialog3.isAdded()) {
            loadingDialog3.dismissAllowingStateLoss();
        }
        // Empty text keeps the previous message on the reused fragment.
        if (!TextUtils.isEmpty(text)) {
            loadingDialog3.setInfo(text);
        }
        if (loadingDialog3 != null) {
            loadingDialog3.show(getSupportFragmentManager(), "smslogin_loading");
        }
    }

    @Override
    public void showToast(String text) {
        LoadingDialog.showToast(this, -1, text, false);
    }

    @Override
    public void showToast(String text, int type) {
        // Types 2, 1 and 3 pick success, error and warning; others are ignored.
        if (type == 2) { //成功
            LoadingDialog.showSuccessToast(this, text);
        } else if (type == 1) {
            LoadingDialog.showErrorToast(this, text);
        } else if (type == 3) {
            LoadingDialog.showWarningToast(this, text);
        }
    }

    @Override
    public void startCountdown(int rightCount) {
        countdown = rightCount;
        // Enables submit only if a phone exists (typed, or the stored verify number) and the code
        // field is non-empty.
        if ((TextUtils.isEmpty(phoneInput.getText().toString())
                && TextUtils.isEmpty(verifyPhoneNum))
                || TextUtils.isEmpty(passwordInput.getText().toString())) {
            registButton.setClickable(false);
            registButton.setEnabled(false);
        } else {
            registButton.setClickable(true);
            registButton.setEnabled(true);
        }
        getCodeButton.setClickable(false);
        getCodeButton.setEnabled(false);
        getCodeButton.setTextColor(getResources().getColor(R.color.white));
        // Posts the first tick one second out; onCountdownTick keeps the chain going.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void startGetVerificationCode() {
        getCodeButton.setText(R.string.getting_sms_verification);
        //获取中，按钮不可点击
        getCodeButton.setEnabled(false);
    }
}
