/*
 * Gives one lazily created Handler whose messages run on a dedicated looper thread named
 * ImageDecode.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.HandlerThread;

/** The core's image decoding thread, started once per process when the core is created. */
final class ImageDecodeHandler extends Handler {
    private static ImageDecodeHandler instance;

    private ImageDecodeHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    static synchronized ImageDecodeHandler getInstance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("ImageDecode");
            // The thread is started before its looper is read, because getLooper returns null for
            // a thread that has not been started.
            thread.start();
            instance = new ImageDecodeHandler(thread);
        }
        return instance;
    }
}
