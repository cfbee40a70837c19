package com.uc.webkit;

import android.content.Context;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The core web view with the browser extensions (text selection, fullscreen video, overlays) that
 * the core's Java classes call on it.
 */
public class WebViewEx extends WebView {
    /** The least height reported for the keyboard area while none has been measured. */
    int minHeight = 0;
    /** The soft keyboard's measured height and screen rectangle. */
    final KeyboardState keyboardState = new KeyboardState(this);

    public WebViewEx(Context context) {
        super(context);
    }

    /** Runs the task that DelayedTaskHandler posted; the platform view has none pending. */
    void handleDelayedTask() {
    }

    /** The view's own accessibility node info, past any override. */
    public void initAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        onInitializeAccessibilityNodeInfo(info);
    }

    /** The view's own accessibility event, past any override. */
    public void initAccessibilityEvent(AccessibilityEvent event) {
        onInitializeAccessibilityEvent(event);
    }

    /** The view's own accessibility action, past any override. */
    public boolean performAction(int action, Bundle arguments) {
        return performAccessibilityAction(action, arguments);
    }
}
