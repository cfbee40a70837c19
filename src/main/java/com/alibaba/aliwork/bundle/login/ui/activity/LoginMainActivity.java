/*
 * Drives the main login screen: it validates the password locally, then sends an encrypted
 * account-and-password request and routes the outcome through the presenter's callback. It also
 * opens the SMS-login and registration screens and starts the two third-party logins. The
 * presenter and this activity share state both ways, since the presenter's view, activity and
 * login service are read or set directly here. The view link is restored in onCreate and onResume
 * and dropped in onStop, so presenter callbacks reach the screen only while it is visible.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseTransparentActivity;
import com.alibaba.aliwork.bundle.login.DrawableResources;
import com.alibaba.aliwork.bundle.login.IdResources;
import com.alibaba.aliwork.bundle.login.LayoutResources;
import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.StyleIds;
import com.alibaba.aliwork.bundle.login.preseter.LoginPresenter;
import com.alibaba.aliwork.bundle.login.preseter.LoginRequestCallback;
import com.alibaba.aliwork.bundle.login.ui.view.LoginView;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.interactors.AuthCodeSuccessCallback;
import com.alibaba.aliwork.loginsdk.interactors.TokenFetcher;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.LoginRepository;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.aliwork.util.NetworkUtils;
import com.pnf.dex2jar0;
import com.taobao.tae.sdk.callback.CallbackContext;

/**
 * 登录主页面<br>
 * 
 * 展示的视图内容包括：登录，短信登录，注册，第三方淘宝和支付宝登录入口
 */
public class LoginMainActivity extends
		BaseTransparentActivity implements View.OnClickListener, LoginView {

	private LoginPresenter presenter;
	Button loginButton;
	EditText phoneInput;
	EditText passwordInput;
	private TextView smsLoginView;
	private TextView registView;
	private ImageView showPasswordView;
	private ImageView taobaoLoginView;
	private ImageView alipayLoginView;
	/**
	 * Starts false to match the masked input; each press of the eye icon flips it after swapping
	 * the transformation method.
	 */
	private boolean passwordVisible = false;
	/**
	 * One watcher instance is registered on both the phone and password fields, so it reacts to
	 * edits in either.
	 */
	private TextWatcher textWatcher = new LoginInputWatcher(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		super.onCreate(savedInstanceState);
		// 使用主题
		setTheme(StyleIds.Theme_AppCompat_BaseTheme);
		setContentView(LayoutResources.login_activity_main);
		// The presenter is given this activity as its context, and the view link is assigned
		// separately on the next line.
		presenter = new LoginPresenter(this);
		presenter.view = this;
		loginButton = (Button) findViewById(IdResources.btn_login);
		smsLoginView = (TextView) findViewById(IdResources.tv_sms_login);
		registView = (TextView) findViewById(IdResources.tv_regist);
		showPasswordView = (ImageView) findViewById(IdResources.img_show_password);
		taobaoLoginView = (ImageView) findViewById(IdResources.login_with_taobao);
		alipayLoginView = (ImageView) findViewById(IdResources.login_with_alipay);
		phoneInput = (EditText) findViewById(IdResources.input_phone);
		passwordInput = (EditText) findViewById(IdResources.input_password);
		phoneInput.setOnFocusChangeListener(this);
		passwordInput.setOnFocusChangeListener(this);
		loginButton.setOnClickListener(this);
		smsLoginView.setOnClickListener(this);
		registView.setOnClickListener(this);
		taobaoLoginView.setOnClickListener(this);
		alipayLoginView.setOnClickListener(this);
		phoneInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);
		showPasswordView.setOnClickListener(this);
		// This runs after the text watchers are registered, so prefilling the last account also
		// notifies the shared watcher.
		String lastAccount = LoginPresenter.getLastLoginAccount();
		phoneInput.setText(lastAccount);
	}

	@Override
	public void onClick(View v) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		int resId = v.getId();
		if (resId == IdResources.btn_login) {
			boolean valid = true;
			String phone = phoneInput.getText().toString();
			String password = passwordInput.getText().toString();
			LoginPresenter loginPresenter = this.presenter;
			// the password must not contain spaces and must be 8 to 18 characters long
			if (password.contains(" ")) {
				loginPresenter.view.showToast(loginPresenter.activity
						.getString(LoginResourceIds.err_password_contains_space));
				valid = false;
			} else if (TextUtils.isEmpty(password) || password.length() < 8
					|| password.length() > 18) {
				loginPresenter.view.showToast(loginPresenter.activity
						.getString(LoginResourceIds.password_length_error));
				valid = false;
			}
			if (valid) {
				// Connectivity is checked before the progress dialog appears, so an offline tap
				// only shows a message and sends no request.
				if (!NetworkUtils.isNetworkAvailable(loginPresenter.activity)) {
					loginPresenter.view.showToast(loginPresenter.activity
							.getString(LoginResourceIds.error_nonetwork));
				} else {
					loginPresenter.view.showProcessDialog(loginPresenter.activity
							.getString(LoginResourceIds.logining), false);
					LoginService loginService = loginPresenter.loginService;
					LoginRequestCallback callback = new LoginRequestCallback(
							loginPresenter, phone);
					TokenFetcher tokenFetcher = loginService.authInteractor;
					LoginDispatcher dispatcher = tokenFetcher.networkClient;
					// Both the account and the password are encrypted with the repository cipher
					// before they are added. The key version is sent alongside, and common
					// parameters are appended last.
					NetworkRequest request = new NetworkRequest();
					request.path = "/sso/authorize/login.do";
					request.method = NetworkRequest.Method.POST;
					request.putParam("account",
							LoginRepository.cipher.encrypt(phone))
							.putParam("password",
									LoginRepository.cipher.encrypt(password))
							.putParam("keyVersion", "0.0.1");
					LoginRepository.addCommonParams(request);
					// AuthCodeSuccessCallback wraps the token fetcher and the presenter's
					// callback, which carries the phone number so the success path knows which
					// account logged in.
					dispatcher.send(request, new AuthCodeSuccessCallback(
							tokenFetcher, callback), null);
				}
			}
		} else if (resId == IdResources.tv_sms_login) {
			LoginPresenter loginPresenter = this.presenter;
			String phoneNumStr = phoneInput.getText().toString();
			Context context = loginPresenter.activity;
			// Without a context no screen can be started, so this fails fast with an explicit
			// message.
			if (context == null) {
				throw new NullPointerException(
						"can not start Activity with null context!");
			}
			Intent intent = new Intent(context, SmsLoginActivity.class);
			intent.putExtra("WORK_TYPE", "PHONECODE_LOGIN");
			intent.putExtra("INPUT_PHONE_NUM", phoneNumStr);
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
			// the flag is added only in that case.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} else if (resId == IdResources.tv_regist) {
			Context context = this.presenter.activity;
			if (context == null) {
				throw new NullPointerException(
						"can not start LoginMainActivity with null context!");
			}
			Intent intent = new Intent(context, RegistActivity.class);
			intent.putExtra("WORK_TYPE", "ACCOUNT_CREATE");
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} else if (resId == IdResources.login_with_taobao) {
			// Both third-party buttons go through the same presenter method, told apart only by
			// the type code (20 or 21).
			presenter.loginWithType(this, 20);
		} else if (resId == IdResources.login_with_alipay) {
			presenter.loginWithType(this, 21);
		} else if (resId == IdResources.img_show_password) {
			// When the password is hidden, this reveals it as plain text and shows the matching
			// icon. When it is shown, this masks it again.
			if (!passwordVisible) {
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				showPasswordView
						.setImageResource(DrawableResources.icon_show_password);
			} else {
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				showPasswordView
						.setImageResource(DrawableResources.icon_unshow_password);
			}
			passwordVisible = !passwordVisible;
		}
	}

	@Override
	public void showProcessDialog(String msg, boolean cancelable) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// A single dialog fragment is reused. If it is already added, the call only updates its
		// text and cancelable flag instead of showing it again.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogFragment();
		}
		// An empty or null message falls back to the generic loading string.
		String info = TextUtils.isEmpty(msg) ? getString(LoginResourceIds.common_loading)
				: msg;
		loadingDialog.setCancelable(cancelable);
		loadingDialog.setInfo(info);
		if (!loadingDialog.isAdded()) {
			loadingDialog
					.show(getSupportFragmentManager(), "progress_dialog");
		}
	}

	@Override
	public void dismissProcessDialog() {
		if (loadingDialog != null) {
			// dismissAllowingStateLoss avoids the exception that a plain dismiss throws after the
			// activity state has been saved, which can happen when a login result arrives after
			// onStop.
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	@Override
	public void showToast(String msg) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		LoadingDialog.show(this, -1, msg, false);
	}

	@Override
	public void showErrorDialog(String title, String msg) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Only the message and a confirm button are passed to the dialog.
		ConfirmDialog.show(this, msg, getString(LoginResourceIds.confirm),
				null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This reattaches the view that onStop detached, so results that arrive after returning to
		// this screen can update it.
		presenter.view = this;
	}

	@Override
	protected void onStop() {
		super.onStop();
		presenter.detachView();
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the third-party SDK's callback context so that a login flow
		// started through it can complete.
		CallbackContext.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void showToast(String msg, int type) {
		// Type 2 shows success, 1 shows a warning and 3 shows an error. Any other type shows
		// nothing.
		if (type == 2) {
			LoadingDialog.showSuccess(this, msg);
		} else if (type == 1) {
			LoadingDialog.showWarning(this, msg);
		} else if (type == 3) {
			LoadingDialog.showError(this, msg);
		}
	}
}
