/*
 * Runs settings work on an android.os.Handler tied to the thread that last called resetHandler.
 * Message 1 re-applies the shared GlobalSettings render priority to that thread. Message 2 saves
 * the double-tap toast count to default preferences. Until resetHandler has run, sendMessage drops
 * every message and returns false. The handler field is guarded by this object's lock, and the
 * priority is read under the settings object's lock.
 */
package com.uc.webkit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.preference.PreferenceManager;

final class EventHandler2 {
    private Handler handler;
    final GlobalSettings settings;

    private EventHandler2(GlobalSettings globalSettings) {
        this.settings = globalSettings;
    }

    EventHandler2(GlobalSettings globalSettings, byte unused) {
        this(globalSettings);
    }

    /**
     * Applies the priority to the calling thread first. It then builds a Handler with no explicit
     * Looper, so the handler binds to this thread's Looper; on a thread without a Looper the
     * constructor throws a RuntimeException. A later call replaces the handler with one bound to
     * the new calling thread.
     */
    final synchronized void resetHandler() {
        applyRenderPriority();
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // GlobalSettings.setRenderPriority queues message 1 when it cannot change the
                    // recorded thread directly. Because this runs on the handler's thread, the
                    // stored priority lands on that thread.
                    case 1:
                        applyRenderPriority();
                        break;
                    case 2: {
                        // The count is kept across runs in the default preferences, when the
                        // settings have a context.
                        Context context = settings.mContext;
                        if (context != null) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putInt(GlobalSettings.DOUBLE_TAP_TOAST_COUNT, settings.getDoubleTapToastCount())
                                    .apply();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The settings setters ignore this result. A message sent before resetHandler is therefore
     * lost, and so is the change it carried.
     */
    final synchronized boolean sendMessage(Message msg) {
        boolean result;
        if (this.handler != null) {
            this.handler.sendMessage(msg);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Process.setThreadPriority(int) changes the calling thread only, so this affects whichever
     * thread runs it. The values are Linux nice levels: 0 is the default, -1 is slightly raised
     * and 10 is the background level.
     */
    final void applyRenderPriority() {
        synchronized (this.settings) {
            if (this.settings.mRenderPriority == GlobalSettings.RenderPriority.NORMAL) {
                UCMobileWebKit.getInstance().resetRenderThreadPriority();
                Process.setThreadPriority(0);
            } else if (this.settings.mRenderPriority == GlobalSettings.RenderPriority.HIGH) {
                UCMobileWebKit.getInstance().resetRenderThreadPriority();
                Process.setThreadPriority(-1);
            } else if (this.settings.mRenderPriority == GlobalSettings.RenderPriority.LOW) {
                UCMobileWebKit.getInstance().resetRenderThreadPriority();
                Process.setThreadPriority(10);
            }
        }
    }
}
