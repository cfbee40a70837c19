/*
 * Forwards to GenericStats.record, with the arguments put into key-then-value order.
 */
package com.uc.webview.business.stat;

/**
 * Reports an already formatted statistics string under a key.
 */
final class StatUploader {
    private StatUploader() {
    }

    static void upload(String content, String key) {
        GenericStats.record(key, content);
    }
}
