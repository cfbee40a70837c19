package com.uc.webview.network.dispatch;

/**
 * Base of the dispatch components that keep state across loads (the host cache).
 */
abstract class BaseComponent {
}
