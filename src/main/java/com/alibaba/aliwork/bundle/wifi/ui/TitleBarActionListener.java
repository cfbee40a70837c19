/*
 * Routes title bar taps for WifiAppActivity: either back style finishes the activity, the next
 * action opens the "feedback" route through the bundle loader's context, and any other action is
 * ignored.
 */
package com.alibaba.aliwork.bundle.wifi.ui;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * Back (1 or 4) closes the screen; the next action (3), the feedback icon, opens feedback.
 */
final class TitleBarActionListener implements StandardTitleBar.OnActionListener {
    final WifiAppActivity activity;

    TitleBarActionListener(WifiAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(View view, int action) {
        // Both back styles are handled alike, so whichever one the title bar shows closes the
        // screen.
        if (action == StandardTitleBar.VIEW_TYPE_BACK || action == StandardTitleBar.VIEW_TYPE_BACKTEXT) {
            activity.finish();
        } else if (action == StandardTitleBar.VIEW_TYPE_NEXT) {
            BundleLoader.getBundleContext().router(activity, "feedback");
        }
    }
}
