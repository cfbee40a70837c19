package com.uc.webview.network.dispatch;

/**
 * Base of the dispatch components that take timing events of loads (the timeout estimator).
 */
abstract class EventSink {
}
