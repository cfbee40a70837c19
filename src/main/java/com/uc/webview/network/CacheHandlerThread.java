/*
 * Runs all HTTP cache work on one background Looper thread, so index saves, session starts, trims
 * and lookups happen one after another. getInstance starts the thread on first use. Other code
 * posts messages by their what code, and handleMessage passes each one to CacheManager, CacheUtils
 * or a ResponseStreamTask.
 */
package com.uc.webview.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

/**
 * The HTTP cache's own thread. Messages: 101 serves a cached response (a ResponseStreamTask), 109
 * saves the changed index, 154 starts a cache session, 155 trims the cache under memory pressure,
 * 156 looks up the cache entries of a page's resources (a String[] of URLs). The cache manager's
 * handler and idle work run on this thread too.
 */
public final class CacheHandlerThread extends Handler {
    private static CacheHandlerThread instance;

    /** A request to revalidate a response that was served from the cache. */
    static final class CacheEntryBuilder {
        CacheEntry entry;
        String url;
        String method;
        Map<String, String> headers;
        Map<String, String> uploadFileNames;
        Map<String, byte[]> uploadData;
        long uploadTotalLen;
        long createTime;
    }

    private CacheHandlerThread(Looper looper) {
        super(looper);
    }

    static synchronized CacheHandlerThread getInstance() {
        if (instance == null) {
            // Synchronized so that two first callers cannot start two threads;
            // HandlerThread.getLooper waits until the new thread's Looper exists.
            HandlerThread thread = new HandlerThread("CacheHandlerThread");
            thread.start();
            instance = new CacheHandlerThread(thread.getLooper());
            // Posted as the first message, so CacheManager's handler is set up on this thread
            // before messages that are queued later in the usual order.
            instance.post(new Runnable() {
                @Override
                public void run() {
                    CacheManager.initHandler();
                }
            });
        }
        return instance;
    }

    public static Handler getHandler() {
        return getInstance();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                ((ResponseStreamTask) msg.obj).start();
                break;
            case 109:
                CacheUtils.commitPending();
                break;
            case 154:
                CacheManager.beginSession();
                break;
            case 155:
                CacheManager.trimCache();
                break;
            case 156:
                CacheManager.checkCacheUrls((String[]) msg.obj);
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
