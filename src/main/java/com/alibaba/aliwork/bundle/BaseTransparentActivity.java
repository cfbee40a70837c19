/*
 * Minimal base activity that tints the status bar with the transparent color on creation. It shows
 * the soft keyboard when a view gains focus and hides it when focus is lost. Unlike the main base
 * activity, it keeps no error views or tint state.
 */
package com.alibaba.aliwork.bundle;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.aliwork.ui.statusbar.StatusBarTint;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.pnf.dex2jar0;

public class BaseTransparentActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    public LoadingDialogFragment loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);

        int windowBgColor = ColorRes.transparent;

        StatusBarTint statusBarTint = new StatusBarTint(this);
        statusBarTint.enable();
        statusBarTint.setColor(this.getResources().getColor(windowBgColor));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!hasFocus) {
            // Hiding is skipped when the input method reports no active view.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } else {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 1 is SHOW_IMPLICIT, a soft request the system may decline.
            inputManager.showSoftInput(v, 1);
        }
    }

}
