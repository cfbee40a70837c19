/*
 * Account settings screen with two rows, change phone number and set password. A click on either
 * row is routed by view id to the matching LoginService call. The service is looked up from the
 * bundle context in onCreate before the rows get their click listener.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.alwork.bundle.userconfig.IdResources;
import com.alibaba.alwork.bundle.userconfig.LayoutResources;
import com.alibaba.alwork.bundle.userconfig.ResourceIds;
import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

public class AccountConfigActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until onCreate runs; onClick depends on it being set.
     */
    LoginService loginService;

    @Override
    public void onClick(View v) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final int id = v.getId();
        // A click on any other view id does nothing.
        if (id == IdResources.rl_changephone) {
            loginService.changeAccountPhone(this);
        } else if (id == IdResources.rl_setpassword) {
            loginService.setPassword(this);
        }
    }

    /**
     * Sets the title of the row found by id and makes the activity its click listener, so the
     * row's own id is what onClick later compares.
     */
    private void setupItem(int resId, String str) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final RelativeLayout item = (RelativeLayout) findViewById(resId);

        TextView itemTitle = (TextView) item.findViewById(IdResources.text_title);
        itemTitle.setText(str);

        if (!TextUtils.isEmpty(null)) {
            TextView itemHint = (TextView) item.findViewById(IdResources.text_hint);
            itemHint.setText(null);
        }

        item.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_account_config);
        // Must run before setupItem, since a row can pass clicks to onClick as soon as it has its
        // listener.
        loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);

        setupItem(IdResources.rl_changephone,
                getString(ResourceIds.change_phonenum));
        setupItem(IdResources.rl_setpassword,
                getString(ResourceIds.set_password));

        StandardTitleBar titleBar = (StandardTitleBar) findViewById(IdResources.titlebar);
        titleBar.setTitle(getString(ResourceIds.account_set));
        titleBar.setOnActionListener(new AccountConfigBackListener(this));
    }
}
