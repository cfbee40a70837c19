package com.uc.webkit;

/**
 * Whether the page wants touch events (the core's needTouchEvents, message 116). Made by the UI
 * handler once the native view exists, for that handler and the view's MenuHandler.
 */
final class WebViewStateToggle {
    final WebViewMessageHandler uiCallbacks;
    final MenuHandler menuHandler;
    private boolean enabled;

    WebViewStateToggle(WebViewMessageHandler uiCallbacks, MenuHandler menuHandler) {
        this.uiCallbacks = uiCallbacks;
        this.menuHandler = menuHandler;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
