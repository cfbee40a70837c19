/*
 * Base activity that gives subclasses shared UI helpers: an error-tip overlay for no-network,
 * no-content and error states, a single reusable loading dialog, and soft-keyboard control. The
 * error-tip view is built on first use. onCreate runs initStatusBar, which may set tintColor. Each
 * error helper passes tintColor to ErrorTipView.attach only when it first creates the view, so the
 * status bar setup must come first. The activity is also a focus listener that shows the keyboard
 * when a view gains focus and hides it when focus is lost. It reports each pause and resume to the
 * network SessionCenter.
 */
package com.alibaba.aliwork.bundle;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.aliwork.ui.statusbar.StatusBarTint;
import com.alibaba.aliwork.ui.component.ErrorTipRetryButtonListener;
import com.alibaba.aliwork.ui.component.ErrorTipRetryListener;
import com.alibaba.aliwork.ui.component.ErrorTipView;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.obravex.resource.values.DrawableRes2;
import com.alibaba.obravex.resource.values.StringRes2;
import com.pnf.dex2jar0;

/**
 * 基类Activity
 */
public class BaseActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    /**
     * Null until the first error helper call, then reused by every later call.
     */
    public ErrorTipView errorTipView;

    /**
     * Read only when errorTipView is first attached, so changing it later does not affect a tip
     * view that already exists.
     */
    public int tintColor = Color.TRANSPARENT;

    /**
     * One dialog fragment, reused across show and dismiss calls.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * 显示无网络的提示
     *
     * @param retryRequest 响应按钮点击事件
     */
    public final void showNoNetwork(final ErrorTipView.RefreshRequestAction retryRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (errorTipView == null) {
            errorTipView = new ErrorTipView();
            errorTipView.attach(this, tintColor);
        }
        // The whole body, not a button, acts as the retry target for the no-network state.
        ErrorTipRetryButtonListener retryListener = new ErrorTipRetryButtonListener(errorTipView, retryRequest);
        errorTipView.show();
        errorTipView.toolbarArea.setVisibility(View.VISIBLE);
        errorTipView.icon.setImageResource(DrawableRes2.ic_no_network);
        errorTipView.title.setText(StringRes2.error_nonetwork);
        errorTipView.text.setVisibility(View.VISIBLE);
        errorTipView.text.setText(StringRes2.error_refresh);
        errorTipView.body.setOnClickListener(retryListener);
    }

    /**
     * 显示无内容的提示
     */
    public final void showNoContent(String text) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (errorTipView == null) {
            errorTipView = new ErrorTipView();
            errorTipView.attach(this, tintColor);
        }
        errorTipView.showError(DrawableRes2.ic_no_content, text, null, 0);
    }

    /**
     * 显示系统错误
     *
     * @param info 提示内容
     * @param retryRequest 响应按钮点击事件
     */
    public final void showError(String info, final ErrorTipView.RefreshRequestAction retryRequest) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (errorTipView == null) {
            errorTipView = new ErrorTipView();
            errorTipView.attach(this, tintColor);
        }
        // With a null retryRequest no listener is passed, so the error shows without a retry
        // action.
        errorTipView.showError(DrawableRes2.ic_system_error, info,
                retryRequest == null ? null : new ErrorTipRetryListener(errorTipView, retryRequest), StringRes2.error_refresh);
    }

    protected void initStatusBar() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int windowBgColor = ColorRes.elm_01;

        StatusBarTint statusBarTint = new StatusBarTint(this);
        statusBarTint.enable();
        statusBarTint.setColor(getResources().getColor(windowBgColor));
        if(statusBarTint.available){
            tintColor = statusBarTint.config.height;
        }
    }

    public void showProgressDialog() {
        showProgressDialog(getString(StringRes.common_loading));
    }

    public void showProgressDialog(String label) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
        }
        // An empty or null label falls back to the common loading text.
        String labelVar = label;
        // Not cancelable, so back presses or outside taps cannot close it and only
        // dismissProgressDialog does.
        loadingDialog.setCancelable(false);
        if (TextUtils.isEmpty(labelVar)) {
            labelVar = getString(StringRes.common_loading);
        }
        loadingDialog.setInfo(labelVar);
        // Showing an already added fragment again would throw, so a repeat call only updates the
        // label.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), "progress_dialog");
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            // Allowing state loss lets this run after the activity state is saved without
            // throwing.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public final void hideKeyboard(final View v) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public final void showKeyboard(final View view) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 1 is InputMethodManager.SHOW_IMPLICIT.
        inputManager.showSoftInput(view, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only fires for views that registered this activity as their focus listener.
        if (!hasFocus) {
            hideKeyboard(v);
        } else {
            showKeyboard(v);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with enterForeground in onResume, so each pause and resume reaches the shared
        // SessionCenter.
        anet.channel.SessionCenter.getInstance().enterBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        anet.channel.SessionCenter.getInstance().enterForeground();
    }
}
