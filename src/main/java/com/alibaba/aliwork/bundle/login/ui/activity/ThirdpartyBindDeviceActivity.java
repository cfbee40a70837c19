/*
 * Binds a device after a third-party authorization by confirming a phone number with an SMS code.
 * onCreate picks a ThirdBindDevicePresenter implementation from the loginType extra and calls
 * bucLogin with the authorizeCode extra; onBucLoginFinished then fills in the phone number. The
 * get-code and bind clicks go through the presenter, which reports back through the
 * ThirdBindDeviceView methods. The countdown shares countdown and message 1 on countdownHandler,
 * started by startCountdown and advanced by onCountdownTick, and the bind button's state is
 * recomputed by updateBindButton.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.login.R;
import com.alibaba.aliwork.bundle.login.preseter.ThirdBindDevicePresenter;
import com.alibaba.aliwork.bundle.login.preseter.ThirdBindDevicePresenterImpl;
import com.alibaba.aliwork.bundle.login.preseter.ThirdBindDevicePresenterImpl2;
import com.alibaba.aliwork.bundle.login.ui.view.ThirdBindDeviceView;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;

public class ThirdpartyBindDeviceActivity extends BaseActivity implements View.OnClickListener,
        ThirdBindDeviceView {
    int countdown = 0; //获取验证码界面内部的验证码倒计时
    ThirdpartyBindHandler countdownHandler; //验证码倒计时Handler
    private EditText phoneInput; //手机号输入框
    private EditText codeInput; //验证码输入框
    Button getCodeButton; //获取验证码按钮
    private Button bindButton; //绑定设备按钮
    private TextWatcher inputWatcher = new ThirdpartyBindTextWatcher(this);
    private static StandardTitleBar titleBar;
    private ThirdBindDevicePresenter presenter;

    /**
     * Bind is enabled only if a code has been requested and both fields are non-empty. For
     * example, onCreate passes false, so the button starts disabled even if text is present.
     */
    public final void updateBindButton(boolean has_get_code) {
        if (has_get_code && !TextUtils.isEmpty(phoneInput.getText().toString())
                && !TextUtils.isEmpty(codeInput.getText().toString())) {
            bindButton.setClickable(true);
            bindButton.setEnabled(true);
        } else {
            bindButton.setClickable(false);
            bindButton.setEnabled(false);
        }
    }

    /**
     * Builds the intent whose two extras onCreate reads back under the same keys.
     */
    public static Intent newIntent(Context context, int stype, String authCode) {
        Intent intent = new Intent(context, ThirdpartyBindDeviceActivity.class);
        intent.putExtra("loginType", stype);
        intent.putExtra("authorizeCode", authCode);
        return intent;
    }

    //倒计时每秒一次：归零时恢复获取验证码按钮，否则显示剩余秒数
    static void onCountdownTick(ThirdpartyBindDeviceActivity activity) {
        activity.countdown--;
        if (activity.countdown == 0) {
            activity.countdownHandler.removeMessages(1);
            activity.resetGetCodeButton();
        } else {
            activity.getCodeButton.setText(activity.getString(R.string.resend_verification_code) + "("
                    + activity.countdown + ")");
            activity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    @Override
    public void dismissProcessDialog() {
        dismissProgressDialog();
    }

    @Override
    public void enableGetVerificationCode() {
        // Restores the get-code button and makes bind clickable again without changing its enabled
        // flag.
        resetGetCodeButton();
        bindButton.setClickable(true);
    }

    /**
     * Shared by the end of the countdown and enableGetVerificationCode, so both restore the same
     * label and flags.
     */
    final void resetGetCodeButton() {
        getCodeButton.setText(getString(R.string.get_sms_verification));
        //设置可获取按钮状态
        getCodeButton.setClickable(true);
        getCodeButton.setEnabled(true);
    }

    @Override
    public void onBucLoginFinished(String phoneNum) {
        dismissProcessDialog();
        // Fills the phone field with the number reported by the presenter after bucLogin.
        phoneInput.setText(phoneNum);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_getregistmsg) { // 获取验证码
            String phoneNum = phoneInput.getText().toString();
            if (presenter.checkPhoneNum(phoneNum)) {
                presenter.sendVerificationCode(phoneNum);
            }
        } else if (id == R.id.btn_binddevice) { //绑定设备
            String phoneNum = phoneInput.getText().toString();
            String verifyCode = codeInput.getText().toString();
            // Checks the number and a non-empty code again here, even though updateBindButton
            // already gates the button.
            if (presenter.checkPhoneNum(phoneNum) && !TextUtils.isEmpty(verifyCode)) {
                presenter.bindDevice(phoneNum, verifyCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_thirdparty_binddevice);
        phoneInput = (EditText) findViewById(R.id.edit_phone);
        codeInput = (EditText) findViewById(R.id.edit_verifycode);
        getCodeButton = (Button) findViewById(R.id.btn_getregistmsg);
        bindButton = (Button) findViewById(R.id.btn_binddevice);
        titleBar = (StandardTitleBar) findViewById(R.id.header_thridpary_binddevice);
        phoneInput.addTextChangedListener(inputWatcher);
        codeInput.addTextChangedListener(inputWatcher);
        bindButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        titleBar.setTitle(getString(R.string.login));
        titleBar.setOnActionListener(new ThirdpartyBindActionListener(ThirdpartyBindDeviceActivity.this));

        // A missing loginType falls back to 20, which picks ThirdBindDevicePresenterImpl2.
        int stype = getIntent().getIntExtra("loginType", 20);
        String authCode = getIntent().getStringExtra("authorizeCode");
        switch (stype) {
            case 20: // Taobao (LoginPresenter's 20); Impl2 logs in as TAOBAO
                this.presenter = new ThirdBindDevicePresenterImpl2(this);
                break;
            case 21: // Alipay; Impl logs in as ALIPAY
                this.presenter = new ThirdBindDevicePresenterImpl(this);
                break;
            default:
        }
        //绑定当前界面视图到当前提示器对象
        presenter.attachView(this);
        // Starts with bind disabled until startCountdown passes true.
        updateBindButton(false);
        this.countdownHandler = new ThirdpartyBindHandler(this);

        // Runs last, after the view is attached and the handler exists, so the presenter's
        // callbacks can reach both.
        presenter.bucLogin(authCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        //绑定当前界面视图到当前提示器对象
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showProcessDialog(String text) {
        showProgressDialog(text);
    }

    @Override
    public void showToast(String text) {
        LoadingDialog.showToast(this, -1, text, false);
    }

    @Override
    public void startCountdown(int rightCount) {
        this.countdown = rightCount;
        // A code has now been requested, so bind turns on as soon as both fields hold text.
        updateBindButton(true);
        getCodeButton.setClickable(false);
        getCodeButton.setEnabled(false);
        getCodeButton.setTextColor(getResources().getColor(R.color.white));
        // Posts the first tick one second later; later ticks come from onCountdownTick.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
