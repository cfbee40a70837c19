/*
 * Broadcasts cloud setting changes to every registered listener for the process. Callers hand
 * onChanged one setting or a list. A Runnable given to CallbackUtils.runOnUiThread later walks the
 * shared static listener list under this object's lock and passes each listener the whole list.
 * Registration and removal take the same lock, so delivery and list changes from other threads
 * never overlap.
 */
package com.alibaba.wukong.settings;

import com.alibaba.wukong.CallbackUtils;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A event post helper, we could send cloud settings change message to client at here.
 * */
public class CloudSettingEventPoster {

    /**
     * Instances normally come from getInstance, whose holder class builds one on first use.
     */
    protected CloudSettingEventPoster() {
    }

    public static CloudSettingEventPoster getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * While listeners are being notified, registering or unregistering replaces this list
     * with a copy so the running iteration is not disturbed.
     * */
    static List<CloudSettingListener> mSettingListeners = Collections.synchronizedList(new ArrayList<CloudSettingListener>());

    /**
     * True only while a Runnable is walking the listener list; it is read and written solely under
     * this object's lock.
     */
    boolean isRunning = false;

    public void onChanged(final CloudSetting cloudSetting) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if (null != cloudSetting) {
            // Wrapped so listeners always receive a list, for single and bulk changes alike.
            final ArrayList<CloudSetting> list = wrapToList(cloudSetting);
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dex2jar0.mark(dex2jar0.check() ? 1 : 0);
                    synchronized (CloudSettingEventPoster.this) {
                        isRunning = true;
                        for (CloudSettingListener listener : mSettingListeners) {
                            listener.onChanged(list);
                        }
                        isRunning = false;
                    }
                }
            });
        }
    }

    public void onChanged(final ArrayList<CloudSetting> cloudSettings) {
        // Null or empty lists post nothing, so listeners never see an empty change set.
        if (null != cloudSettings && !cloudSettings.isEmpty()) {
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dex2jar0.mark(dex2jar0.check() ? 1 : 0);
                    synchronized (CloudSettingEventPoster.this) {
                        isRunning = true;
                        for (CloudSettingListener listener : mSettingListeners) {
                            listener.onChanged(cloudSettings);
                        }
                        isRunning = false;
                    }
                }
            });
        }
    }

    public void registerListener(CloudSettingListener listener) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        synchronized (this) {
            if (listener != null) {
                // A listener calling this from its onChanged re-enters the lock already held on
                // the same thread. Replacing the field leaves the running for-each on the old
                // list, so there is no ConcurrentModificationException, and the new listener is
                // first called on the next post.
                if (isRunning) {
                    mSettingListeners = new ArrayList<CloudSettingListener>(mSettingListeners);
                }
                mSettingListeners.add(listener);
            }
        }
    }

    public void unregisterListener(CloudSettingListener listener) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        synchronized (this) {
            if (listener != null) {
                // Same copy rule as registerListener.
                if (isRunning) {
                    mSettingListeners = new ArrayList<CloudSettingListener>(mSettingListeners);
                }
                // Removes only the first equal entry, so a listener registered twice stays
                // registered once.
                mSettingListeners.remove(listener);
            }
        }
    }

    private ArrayList<CloudSetting> wrapToList(CloudSetting cloudSetting) {
        ArrayList<CloudSetting> cloudSettings = new ArrayList<>();
        cloudSettings.add(cloudSetting);
        return cloudSettings;
    }

    static class InstanceHolder {
        private InstanceHolder() {
        }

        public static CloudSettingEventPoster sInstance = new CloudSettingEventPoster();
    }
}
