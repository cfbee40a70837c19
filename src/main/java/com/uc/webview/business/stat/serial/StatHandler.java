/*
 * A Handler on the main looper that feeds statistics items into CoreStatManager.dispatch. Items
 * posted from other threads as message 1 are processed on the main thread, and callers already on
 * it can call dispatch directly. It also wraps CoreStatManager.findSerialized, turning its
 * exception into null.
 */
package com.uc.webview.business.stat.serial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StatHandler extends Handler {
    private static StatHandler instance = null;

    private StatHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Returns null for a category other than CORE_SERIALIZE and when no item matches.
     */
    public static StatItem getSerialized(StatCategory type, String key) {
        StatItem item = null;
        try {
            item = CoreStatManager.findSerialized(type, key);
        } catch (CoreStatManager.StatException e) {
            // do nothing
        }
        return item;
    }

    private static final CoreStatManager manager = CoreStatManager.getInstance();

    public static StatHandler getInstance() {
        if (instance == null) {
            instance = InstanceHolder.INSTANCE;
        }
        return instance;
    }

    public static void dispatch(StatItem item) {
        CoreStatManager.dispatch(item);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                CoreStatManager.dispatch((StatItem) msg.obj);
                break;
        }
    }


    private static final class InstanceHolder {
        static final StatHandler INSTANCE = new StatHandler();
    }
}
