package com.alibaba.aliwork.ui.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity. Available from Lollipop on, where the window draws the
 * status bar background itself.
 */
public final class StatusBarTint {
    public final boolean available;
    public final Config config;
    private final Window window;

    public StatusBarTint(Activity activity) {
        this.window = activity.getWindow();
        this.available = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        this.config = new Config(activity.getResources());
    }

    public void enable() {
        if (available) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setColor(int color) {
        if (available) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * The status bar's height in pixels, 0 where the system names none.
     */
    public static final class Config {
        public final int height;

        Config(Resources resources) {
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            height = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }
    }
}
