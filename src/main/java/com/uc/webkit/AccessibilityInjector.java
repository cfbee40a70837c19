/*
 * Turns selection changes in one WebView into accessibility events and does nothing while no
 * accessibility service is enabled.
 */
package com.uc.webkit;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/** Tells accessibility services about the page's text selection. */
final class AccessibilityInjector {
    private final WebView webView;

    AccessibilityInjector(WebView webView) {
        this.webView = webView;
    }

    /** Whether a service listens, so that an injector is worth having. */
    static boolean isEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing manager counts as disabled.
        return manager != null && manager.isEnabled();
    }

    /** Announces the newly selected text. */
    void onSelectionStringChanged(String selection) {
        // The check runs on every call, so a service turned on later starts getting events without
        // a new injector.
        if (selection == null || !isEnabled(this.webView.getContext())) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED);
        event.getText().add(selection);
        // The view fills in the event's source details before the event is sent.
        this.webView.onInitializeAccessibilityEvent(event);
        AccessibilityManager manager = (AccessibilityManager) this.webView.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The manager is non-null here, because isEnabled returned true only when one was present.
        manager.sendAccessibilityEvent(event);
    }
}
