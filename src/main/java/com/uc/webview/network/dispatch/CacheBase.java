package com.uc.webview.network.dispatch;

/**
 * Base of the dispatch caches that are kept on disk (footprints, preconnection records).
 */
abstract class CacheBase {
}
