/*
 * Keeps a static list of plugin views under the list's own lock. getInstance lazily makes the
 * single instance, while registerView and unregisterView are static and do not depend on it.
 */
package com.uc.webkit;

import android.view.View;

import java.util.ArrayList;

/** The plugin content views now shown full screen (PluginFullScreenHolder registers them). */
final class FlashContentViewManager {
    private static FlashContentViewManager instance;
    private static final ArrayList<View> views = new ArrayList<View>();

    private FlashContentViewManager() {
    }

    static synchronized FlashContentViewManager getInstance() {
        if (instance == null) {
            instance = new FlashContentViewManager();
        }
        return instance;
    }

    static void registerView(View view) {
        synchronized (views) {
            // Null and already listed views are ignored, so each view appears at most once and a
            // single unregisterView removes it.
            if (view != null && !views.contains(view)) {
                views.add(view);
            }
        }
    }

    static void unregisterView(View view) {
        synchronized (views) {
            views.remove(view);
        }
    }
}
