/*
 * A background thread that writes "key:value" to the app file "sdk_version.v", replacing its
 * contents. The value is trimmed and a null value is written as empty. Any failure is dropped, and
 * the stream is closed either way.
 */
package com.uc.webview.business.settings;

import android.os.Build;

import com.pnf.dex2jar0;
import com.uc.webkit.ContextProvider;
import com.uc.webview.utils.DeviceInfo2;

import java.io.FileOutputStream;

final class SdkVersionWriter extends Thread {
    final SettingsManager settingsManager;
    final String key;
    final String value;

    SdkVersionWriter(SettingsManager settingsManager, String key, String value) {
        this.settingsManager = settingsManager;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        FileOutputStream fileOutputStream = null;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            // From API 24 the file opens with mode 0, MODE_PRIVATE; earlier releases use mode 1.
            fileOutputStream = ContextProvider.getApplicationContext().openFileOutput("sdk_version.v", Build.VERSION.SDK_INT < 24 ? 1 : 0);
            fileOutputStream.write((this.key + ":" + (this.value == null ? "" : this.value.trim())).getBytes());
        } catch (Exception e) {
            return;
        } finally {
            DeviceInfo2.closeQuietly(fileOutputStream);
        }
    }
}
