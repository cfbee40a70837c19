/*
 * Click handler that, for any clicked view, asks the bundle router to open the home route on its
 * mainPage tab using the application context.
 */
package com.alibaba.aliwork.bundle.affiliation;

import android.view.View;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.footstone.loader.BundleLoader;

final class HomeRouteClickListener implements View.OnClickListener {
    final CompanyOpHandler owner;

    HomeRouteClickListener(CompanyOpHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        BundleLoader.getBundleContext().router(AppContextHolder.getAppContext(), "home?tab=mainPage");
    }
}
