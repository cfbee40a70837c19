/*
 * Drives a phone-number and SMS-code screen that creates an account or logs in, with the mode
 * fixed in onCreate from the WORK_TYPE extra. SmsLoginPresenter does the sending, checking and
 * submitting, and reports back through the SmsLoginView methods here: startGetVerificationCode
 * while a code is requested, startCountdown once it is sent, enableGetVerificationCode to re-arm
 * the button, plus dialogs and toasts. The countdown shares the countdown field and message 1 on
 * handler: startCountdown posts the first message, and onCountdownTick decrements and reposts
 * until zero. The presenter's view is set on each onResume and detached on onStop.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseTransparentActivity;
import com.alibaba.aliwork.bundle.login.R;
import com.alibaba.aliwork.bundle.login.preseter.SmsLoginPresenter;
import com.alibaba.aliwork.bundle.login.ui.view.SmsLoginView;
import com.alibaba.aliwork.handler.WeakHandler;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.aliwork.bundle.login.preseter.LoginPresenter;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 展现注册和短信登录界面
 */
public class RegistActivity extends BaseTransparentActivity implements View.OnClickListener, SmsLoginView {
    EditText phoneInput;
    EditText passwordInput;
    TextView verifyCodeButton;
    Button registButton;
    private TextView agreementView;
    private ImageView backButton;
    private TextView backText;
    private View phoneInputLayout;
    /**
     * Set by startCountdown and lowered by one per onCountdownTick; 0 means no countdown is
     * running.
     */
    int countdown = 0;//获取验证码界面内部的验证码倒计时
    WeakHandler handler = null;
    /**
     * Filled only from the VERIFY_PHONE_NUM extra; when non-empty in PHONECODE_VERIFY mode it
     * replaces the typed phone for both sending and submitting.
     */
    String verifyPhoneNum = null;//需验证手机时使用的手机号
    private SmsLoginPresenter presenter;
    /**
     * Default mode, replaced in onCreate if the intent carries WORK_TYPE; compared by equals in
     * some places and by endsWith in onClick.
     */
    private String workType = "ACCOUNT_CREATE";
    private CharSequence agreementText;
    /**
     * A single fragment reused by every showProcessDialog call; null until the first one.
     */
    private LoadingDialogFragment loadingDialog2;

    private TextWatcher inputWatcher = new RegistTextWatcher(this);

    //倒计时每秒一次：归零时恢复获取验证码按钮，否则显示剩余秒数
    static void onCountdownTick(RegistActivity activity) {
        activity.countdown--;
        if (activity.countdown == 0) {
            // Drops any tick still queued, so the restored button is not overwritten by a late
            // message.
            activity.handler.removeMessages(1);
            activity.verifyCodeButton.setText(activity.getString(R.string.get_sms_verification));
            activity.verifyCodeButton.setClickable(true);
            activity.verifyCodeButton.setEnabled(true);
        } else {
            activity.verifyCodeButton.setText(activity.getString(R.string.resend_verification_code) + "("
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
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    @Override
    public void enableGetVerificationCode() {
        // Restores the label and enabled state but leaves clickable as it is.
        verifyCodeButton.setText(R.string.get_sms_verification);
        //设置可获取按钮状态
        verifyCodeButton.setEnabled(true);
    }

    @Override
    public Handler getHandler() {
        // Null until the end of onCreate, where the handler is created last.
        return handler;
    }

    @Override
    public String getInputPhoneNum() {
        return phoneInput.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_regist) { //注册
            String phone = phoneInput.getText().toString();
            String verifyCode = passwordInput.getText().toString();//短信验证码

            // Suffix matching, so any work type ending in one of these names takes that branch; a
            // type matching none makes the button do nothing.
            if (workType.endsWith("ACCOUNT_CREATE")) {
                presenter.createAccount(phone, verifyCode);
            } else if (workType.endsWith("PHONECODE_VERIFY")) {//通过phone登录
                // The phone field is hidden in this mode, so the number comes from the
                // VERIFY_PHONE_NUM extra instead of the input.
                presenter.loginByPhoneCode(verifyPhoneNum, verifyCode, this);
            } else if (workType.endsWith("PHONECODE_LOGIN")) {
                presenter.loginByPhoneCode(phone, verifyCode, this);
            }
        } else if (id == R.id.btn_getregistmsg) {    //点击获取验证码按钮
            // A number supplied by the caller is sent without checkPhoneNum; otherwise the typed
            // number must pass the presenter's check first.
            if (workType.equals("PHONECODE_VERIFY") && !TextUtils.isEmpty(verifyPhoneNum)) {
                presenter.sendVerificationCode(verifyPhoneNum);
            } else {
                String phone = phoneInput.getText().toString();//手机号
                if (presenter.checkPhoneNum(phone)) {
                    presenter.sendVerificationCode(phone);
                }
            }
        } else if (id == R.id.action_back || id == R.id.txt_back) {
            onBackPressed();
        } else if (id == R.id.tv_user_agreement) {
            BundleLoader.getBundleContext().getRouterIntent(RegistActivity.this, "http://smartapp.example/mobile/banner/service.htm");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat_BaseTheme);
        setContentView(R.layout.regist_activity);
        Intent intent = getIntent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A WORK_TYPE extra replaces the default "ACCOUNT_CREATE", and every later mode check
            // uses this value.
            workType = extras.getString("WORK_TYPE", workType);
            if (extras.containsKey("VERIFY_PHONE_NUM")) {
                verifyPhoneNum = getIntent().getStringExtra("VERIFY_PHONE_NUM");
            }
        }
        presenter = new SmsLoginPresenter(RegistActivity.this, workType);
        phoneInput = (EditText) findViewById(R.id.edit_phone);
        passwordInput = (EditText) findViewById(R.id.edit_password);
        verifyCodeButton = (TextView) findViewById(R.id.btn_getregistmsg);
        agreementView = (TextView) findViewById(R.id.tv_user_agreement);
        registButton = (Button) findViewById(R.id.btn_regist);
        phoneInputLayout = (View) findViewById(R.id.ll_phone_input);

        backButton = (ImageView) findViewById(R.id.action_back);
        backText = (TextView) findViewById(R.id.txt_back);
        backButton.setOnClickListener(this);
        backText.setOnClickListener(this);
        registButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(inputWatcher);
        phoneInput.addTextChangedListener(inputWatcher);
        passwordInput.setOnFocusChangeListener(this);
        phoneInput.setOnFocusChangeListener(this);
        //设置可获取按钮状态
        verifyCodeButton.setEnabled(true);
        // Prefilled with the last login account; outside PHONECODE_VERIFY it is overwritten below
        // by INPUT_PHONE_NUM. The text watchers are already attached, so both setText calls reach
        // them.
        phoneInput.setText(LoginPresenter.getLastLoginAccount());
        // Called after setOnClickListener, which makes the view clickable. The button still looks
        // enabled until startCountdown sets both flags.
        registButton.setClickable(false);
        if (workType.equals("ACCOUNT_CREATE")) {
            registButton.setText(getString(R.string.regist));
        }

        //用户协议末尾12个字符高亮并可点击
        agreementText = getString(R.string.user_agreement);
        SpannableString ss = new SpannableString(agreementText);
        // Both spans cover the same last-12 range, so the agreement string must be at least 12
        // characters long or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0087E9")), agreementText.length() - 12, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new NoUnderlineClickableSpan(this, RegistActivity.this), agreementText.length() - 12, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        if (workType.equals("PHONECODE_VERIFY")) {
            phoneInputLayout.setVisibility(View.GONE);
        } else {
            // When the extra is missing, getStringExtra returns null and setText(null) clears the
            // last-login prefill.
            String defaultPhonenum = intent.getStringExtra("INPUT_PHONE_NUM");
            phoneInput.setText(defaultPhonenum);
            phoneInputLayout.setVisibility(View.VISIBLE);
        }

        // Created last, so startCountdown and onCountdownTick must not run before onCreate
        // finishes.
        handler = new RegistHandler(RegistActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches on every resume because onStop detaches the presenter's view.
        presenter.view = RegistActivity.this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showProcessDialog(String text) {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialogFragment();
        }
        // Showing a fragment that is already added throws, so an open instance is dismissed before
        // being shown again with new text.
        if (loadingDialog2.isAdded()) {
            loadingDialog2.dismissAllowingStateLoss();
        }
        // An empty text keeps whatever info the reused fragment showed last time.
        if (!TextUtils.isEmpty(text)) {
            loadingDialog2.setInfo(text);
        }
        if (loadingDialog2 != null) {
            loadingDialog2.show(getSupportFragmentManager(), "smslogin_loading");
        }
    }

    @Override
    public void showToast(String text) {
        LoadingDialog.showToast(this, -1, text, false);
    }

    @Override
    public void showToast(String text, int type) {
        // 2 is success, 1 is error and 3 is warning; any other type shows nothing.
        if (type == 2) {//成功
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
        // Submit is enabled only when a phone is available (typed, or from VERIFY_PHONE_NUM) and a
        // code is typed. For example, in verify mode with the field hidden and empty, a set
        // verifyPhoneNum plus a typed code enables it.
        if ((TextUtils.isEmpty(phoneInput.getText().toString()) && TextUtils.isEmpty(verifyPhoneNum))
                || TextUtils.isEmpty(passwordInput.getText().toString())) {
            registButton.setClickable(false);
            registButton.setEnabled(false);
        } else {
            registButton.setClickable(true);
            registButton.setEnabled(true);
        }
        verifyCodeButton.setClickable(false);
        verifyCodeButton.setEnabled(false);
        verifyCodeButton.setTextColor(getResources().getColor(R.color.white));
        // The first tick arrives one second later; each later tick is posted by onCountdownTick.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void startGetVerificationCode() {
        verifyCodeButton.setText(R.string.getting_sms_verification);
        //获取中，按钮不可点击
        verifyCodeButton.setEnabled(false);
    }

}
