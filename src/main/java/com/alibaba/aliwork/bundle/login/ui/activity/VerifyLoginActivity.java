/*
 * Login screen that asks for a phone number, a password and the code shown in a verification
 * image. onCreate wires the three inputs to one VerifyLoginTextWatcher that gates the login
 * button, and creates a VerifyLoginPresenter that loads the code image. A login tap builds the
 * authorize request here, sends it through the network client of the presenter's login service,
 * and hands the result to a VerifyLoginCallback wrapped in an AuthCodeErrorCallback. The presenter
 * reports back through the VerifyLoginView methods this class implements, and it is detached in
 * onDestroy.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.login.DrawableResources;
import com.alibaba.aliwork.bundle.login.IdResources;
import com.alibaba.aliwork.bundle.login.LayoutResources;
import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.preseter.VerifyLoginCallback;
import com.alibaba.aliwork.bundle.login.preseter.VerifyLoginPresenter;
import com.alibaba.aliwork.bundle.login.ui.view.VerifyLoginView;
import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.interactors.AuthCodeErrorCallback;
import com.alibaba.aliwork.loginsdk.interactors.TokenFetcher;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.LoginRepository;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.bundle.login.preseter.LoginPresenter;

public class VerifyLoginActivity extends BaseActivity implements View.OnClickListener, VerifyLoginView {

    // 手机号
    EditText phoneInput;
    // 密码
    EditText passwordInput;
    // 验证码
    EditText verificationInput;
    // 登录按钮
    Button loginButton;
    // 标题栏
    private StandardTitleBar titleBar;
    // 显示密码按钮
    private ImageView showPasswordIcon;
    // 密码是否可见
    private boolean passwordVisible = false;
    // 获取验证码
    private SimpleDraweeWrapperView verifyCodeView;

    /**
     * Created in onCreate and used by every click path and by onDestroy, so none of these may run
     * before onCreate.
     */
    private VerifyLoginPresenter presenter;

    /**
     * A single instance serves all three inputs; it re-reads every field on each edit, so it does
     * not matter which field changed.
     */
    private TextWatcher textWatcher = new VerifyLoginTextWatcher(this);


    @Override
    public void destroy() {
        finish();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch is chosen by view id: the login button, the show-password icon, or the
        // verification image.
        if (id == IdResources.btn_login) {
            String phone = phoneInput.getText().toString();
            String password = passwordInput.getText().toString();
            String verificationCode = verificationInput.getText().toString();
            // If any of the three checks fails, the tap does nothing more in this method.
            if (presenter.checkPhoneNum(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(verificationCode)) {
                // Loading is shown through the presenter's view reference, which onCreate sets to
                // this activity.
                if (presenter.view != null) {
                    presenter.view.showLoading();
                }
                LoginService loginService = presenter.loginService;
                VerifyLoginCallback callback = new VerifyLoginCallback(presenter, phone);
                TokenFetcher interactor = loginService.authInteractor;
                LoginDispatcher client = interactor.networkClient;
                // The request is a POST to the SSO authorize login path. The verification code
                // goes in as typed, next to the encrypted account and password.
                NetworkRequest request = new NetworkRequest();
                request.path = "/sso/authorize/login.do";
                request.method = NetworkRequest.Method.POST;
                // 账号和密码加密后提交
                request.putParam("account", LoginRepository.cipher.encrypt(phone))
                        .putParam("password", LoginRepository.cipher.encrypt(password)).putParam("validateCode", verificationCode)
                        .putParam("keyVersion", "0.0.1");
                // The common parameters are added after the login fields and before the request is
                // sent.
                LoginRepository.addCommonParams(request);
                // The VerifyLoginCallback carries the phone number, and AuthCodeErrorCallback
                // receives it together with the interactor.
                client.send(request, new AuthCodeErrorCallback(interactor, callback), null);
            }
        } else if (id == IdResources.img_show_password) {
            // Visibility is tracked in passwordVisible rather than read from the field, so the
            // flag and the icon must change together.
            if (!passwordVisible) {
                // 设置可见
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPasswordIcon.setImageResource(DrawableResources.icon_show_password_blue);
            } else {
                // 设置不可见
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPasswordIcon.setImageResource(DrawableResources.icon_unshow_password_gray);
            }
            // The flag flips after the field and the icon change, so the next tap takes the other
            // branch.
            passwordVisible = !passwordVisible;
        } else if (id == IdResources.view_quire_verifycode) {
            String phone = phoneInput.getText().toString();
            // A new code image is requested only for a phone number the presenter accepts.
            if (presenter.checkPhoneNum(phone)) {
                presenter.refreshVerificationUrl(phone);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.login_verify_activity);

        String phone = null;
        // The "Account" extra is optional; without extras, phone stays null and the else branch
        // below is used.
        if (getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("Account");
        }

        presenter = new VerifyLoginPresenter(this);
        // The view is assigned before any presenter call below, including the image refreshes.
        presenter.view = this;

        phoneInput = (EditText) findViewById(IdResources.input_phone);
        passwordInput = (EditText) findViewById(IdResources.input_password);
        verificationInput = (EditText) findViewById(IdResources.input_verification);
        loginButton = (Button) findViewById(IdResources.btn_login);
        showPasswordIcon = (ImageView) findViewById(IdResources.img_show_password);
        verifyCodeView = (SimpleDraweeWrapperView) findViewById(IdResources.view_quire_verifycode);
        titleBar = (StandardTitleBar) findViewById(IdResources.header_verify_login);

        // Without an "Account" extra, the last login account fills the field, and its code image
        // is requested as well.
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
            presenter.refreshVerificationUrl(phone);
        } else {
            String pHone = LoginPresenter.getLastLoginAccount();
            phoneInput.setText(pHone);
            presenter.refreshVerificationUrl(pHone);
        }

        titleBar.setTitle(getString(LoginResourceIds.login));
        showPasswordIcon.setOnClickListener(this);
        verifyCodeView.setOnClickListener(this);

        // Focus handling on all three inputs is routed to this activity.
        phoneInput.setOnFocusChangeListener(this);
        phoneInput.addTextChangedListener(textWatcher);
        passwordInput.setOnFocusChangeListener(this);
        passwordInput.addTextChangedListener(textWatcher);
        verificationInput.setOnFocusChangeListener(this);
        verificationInput.addTextChangedListener(textWatcher);
        loginButton.setOnClickListener(this);
        titleBar.setOnActionListener(new VerifyLoginActionListener(this));
        // The button starts disabled. The phone text is set above, before the watcher is attached,
        // so prefilling alone never enables it; only a later edit does.
        loginButton.setClickable(false);
        loginButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base teardown runs.
        presenter.detachView();
    }

    @Override
    public void resetVerficationUrl(String url) {
        // The URL string is parsed into a Uri and loaded into the verification image view.
        verifyCodeView.setImageURI(Uri.parse(url));

    }

    @Override
    public void showErrorDialog(String message, String errorCode) {
    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(LoginResourceIds.logining));
    }

    @Override
    public void showToast(String toast) {
        // Shown through LoadingDialog.showToast with -1 and false passed as they stand.
        LoadingDialog.showToast(this, -1, toast, false);
    }

    @Override
    public void showToast(String errorMsg, int toastType) {
        // Type 2 shows success, 1 shows an error and 3 a warning; any other value shows nothing.
        if (toastType == 2) {
            LoadingDialog.showSuccess(this, errorMsg);
        }
        else if (toastType == 1) {
            LoadingDialog.showError(this, errorMsg);
        } else if (toastType == 3) {
           LoadingDialog.showWarning(this, errorMsg);
         }
    }
}
