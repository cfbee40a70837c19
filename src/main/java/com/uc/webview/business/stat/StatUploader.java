package com.uc.webview.business.stat;

import com.uc.webview.business.stat.model.StringValue;
import com.uc.webview.business.stat.serial.StatCategory;

/**
 * Reports an already formatted statistics string under a key.
 */
final class StatUploader {
    private StatUploader() {
    }

    static void upload(String content, String key) {
        new StringValue(StatCategory.CORE_STAT, key, content).report();
    }
}
