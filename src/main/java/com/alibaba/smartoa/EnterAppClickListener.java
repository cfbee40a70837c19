/*
 * Handles the tap on the guide's enter button: stores first_enter as false in primary storage,
 * routes to the login page and finishes the guide activity, in that order.
 */
package com.alibaba.smartoa;

import android.view.View;

import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

final class EnterAppClickListener implements View.OnClickListener {
    final GuidePagerAdapter adapter;

    EnterAppClickListener(GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage().putBoolean("first_enter", false);
        BundleLoader.getBundleContext().router(this.adapter.activity, "login");
        // Finishing after routing takes the guide activity off the back stack.
        this.adapter.activity.finish();
    }
}
