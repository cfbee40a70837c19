/*
 * Binds to the looper given to create and forwards work to native code. The timer and flush calls
 * go to native methods directly, on the caller's thread. Plugin refreshes arrive as messages and
 * run on the bound looper. create keeps the first instance it makes.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.webview.export.annotations.Jni;

/**
 * The web core thread's Java peer: timers and plugin refreshes for the native core. The core
 * thread creates it; until then getHandler() is null.
 */
@Jni
final class JWebCoreJavaBridge extends Handler {
    /** Refresh the plugin list; obj is whether to reload pages. */
    static final int REFRESH_PLUGINS = 100;
    /** Refresh the packaged (amuse) plugins; obj is whether to reload pages. */
    static final int REFRESH_PACKAGED_PLUGINS = 101;

    private static JWebCoreJavaBridge instance;

    private JWebCoreJavaBridge(Looper looper) {
        super(looper);
    }

    /** Called on the core thread once its looper runs. */
    @Jni
    static synchronized JWebCoreJavaBridge create(Looper looper) {
        // A second create with another looper returns the first instance, which stays bound to the
        // first looper.
        if (instance == null) {
            instance = new JWebCoreJavaBridge(looper);
        }
        return instance;
    }

    static synchronized JWebCoreJavaBridge getInstance() {
        return instance;
    }

    /**
     * Callers post REFRESH_PLUGINS or REFRESH_PACKAGED_PLUGINS to this handler and must check it
     * for null before create has run.
     */
    static Handler getHandler() {
        return getInstance();
    }

    void pauseTimers() {
        // Runs at once on the calling thread, not through the handler's queue.
        nativeSetTimersPaused(true);
    }

    void resumeTimers() {
        nativeSetTimersPaused(false);
    }

    void flush() {
        nativeFlush();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_PLUGINS:
                // obj must be a Boolean; it is unboxed here, so a null obj throws
                // NullPointerException on the looper thread.
                nativeRefreshPlugins((Boolean) msg.obj, false);
                break;
            case REFRESH_PACKAGED_PLUGINS:
                nativeRefreshPlugins((Boolean) msg.obj, true);
                break;
            // All other what codes are ignored.
            default:
                break;
        }
    }

    private static native void nativeSetTimersPaused(boolean paused);

    private static native void nativeFlush();

    private static native void nativeRefreshPlugins(boolean reloadPages, boolean packaged);
}
