/*
 * The three notifyStatics overloads share a key and differ only in how the data is carried.
 */
package com.uc.webview.browser.interfaces;

import android.os.Bundle;

/** Receives the core's statistics by key, as a bundle, a string or an array. */
public interface IStatisticListener {
    void notifyStatics(String key, Bundle data);

    void notifyStatics(String key, String data);

    void notifyStatics(String key, Object[] data);
}
