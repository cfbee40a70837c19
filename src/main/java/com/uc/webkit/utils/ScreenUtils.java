/*
 * Static fields cache the figures: init keeps a context and reads them, update rereads them, and
 * the getters return the cached values. Before init, every getter returns 0 and update does
 * nothing.
 */
package com.uc.webkit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen's size, density and system bar heights in pixels, read at init and again on
 * update (after a window size change).
 */
public final class ScreenUtils {
    private static Context appContext;
    private static int width;
    private static int height;
    private static int densityDpi;
    private static int statusBarHeight;
    private static int navigationBarHeight;

    private ScreenUtils() {
    }

    public static void init(Context context) {
        // The application context is kept when there is one, so the static field doesn't hold an
        // activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        update();
    }

    /** Reads the display again. */
    public static void update() {
        if (appContext == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        } else {
            // Without a window manager, the resources' metrics are used instead.
            metrics = appContext.getResources().getDisplayMetrics();
        }
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        // Bar heights come from the platform's dimension resources, whether or not a bar is shown.
        statusBarHeight = systemDimension(appContext.getResources(), "status_bar_height");
        navigationBarHeight = systemDimension(appContext.getResources(), "navigation_bar_height");
    }

    private static int systemDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimension, and the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static int getDensityDpi() {
        return densityDpi;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static int getNavigationBarHeight() {
        return navigationBarHeight;
    }
}
