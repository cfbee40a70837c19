/*
 * Routes the app at launch: a first launch opens the guide, and otherwise onStart posts a
 * SplashDelayRunnable to the window, while enterNextPage sends the user to login or home depending
 * on the LoginService.
 */
package com.alibaba.smartoa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.footstone.loader.BundleLoader;

public class SplashActivity extends BaseActivity {

    // 已登录进入首页，否则进入登录页
    static void enterNextPage(SplashActivity activity) {
        if (!BundleLoader.getBundleContext().getGlobalService(LoginService.class).isLogin()) {
            BundleLoader.getBundleContext().router(activity, "login");
        } else {
            BundleLoader.getBundleContext().router(activity, "home");
        }
        // The splash finishes after routing so Back does not return to it.
        activity.finish();
    }

    @Override
    protected final void initStatusBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StorageService storageService = BundleLoader.getBundleContext().getGlobalService(StorageService.class);
        // The first_enter flag defaults to true, so a missing value counts as a first launch.
        boolean firstEnter = storageService.getPrimaryStorage().getBoolean("first_enter", true);
        if (firstEnter) {
            // first launch: show the guide
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            // Finishing inside onCreate makes Android skip onStart, so the delayed runnable is not
            // posted on this path.
            finish();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        View view = getWindow().getDecorView();
        if (view != null) {
            view.post(new SplashDelayRunnable(this, view));
        }
    }
}
