/*
 * Holds the static state for video info logging. The constructor stores the caller's context and
 * starts a background HandlerThread whose looper drives a VideoInfoHandler. The static getters
 * then expose that handler and context to the rest of the package.
 */
package com.uc.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileWriter;

public final class VideoInfoLogger {
    private static Context appContext;
    private static Handler handler;
    private static HandlerThread workerThread;

    /**
     * Shared with VideoInfoHandler, which reassigns these fields while it handles messages.
     */
    static File logFile = null;
    static FileWriter logWriter = null;

    /**
     * @param context 调用者Context
     */
    VideoInfoLogger(Context context) {
        VideoInfoLogger.appContext = context;
        workerThread = new HandlerThread("VideoWorker",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        VideoInfoLogger.handler = new VideoInfoHandler(workerThread.getLooper());
    }

    /**
     * 获取运行VideoInfoLogger的线程的引用
     * 
     * @return 运行VideoInfoLogger的线程的Handler
     */
    static Handler getHandler() {
        return handler;
    }

    /**
     * @return 调用者的Context
     */
    static Context getContext() {
        return appContext;
    }
}
