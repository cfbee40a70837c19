/*
 * Holds the context used for a download and the cancelled flag, which CancelDownloadListener sets
 * and UpdateClickListener clears before each download. DownloadCallback reports start, progress,
 * completion and errors.
 */
package com.alibaba.aliwork.bundle.update;

import android.content.Context;

import java.io.File;

public final class DownloadAppTask {

    Context context;

    boolean cancelled;

    DownloadAppTask(Context context) {
        this.context = context;
    }

    interface DownloadCallback {

        void onError(String message);

        void onFinish(File file);

        void onProgress(int progress);

        void onStart();

    }

}
