/*
 * Keeps a list of sensor listeners so they can all be unregistered from the system SensorManager
 * in one call. addListener only records a listener and never registers it. unregisterAll
 * unregisters each recorded listener and then empties the list. Every change to the list locks on
 * the instance.
 */
package com.uc.webview.uc;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;

import java.util.Vector;

/**
 * 统一管理注册的监听器.
 */
public final class SensorRegistry {
    private static SensorRegistry     instance      = null;

    private SensorManager             sensorManager = null;
    private Vector<SensorEventListener> listeners     = new Vector<SensorEventListener>();  

    public static SensorRegistry getInstance() {
        if (instance == null) {
            try {
                instance = new SensorRegistry();
            } catch (Exception e) {}
        }
        return instance;
    }

    private SensorRegistry() {
    }

    public final void addListener(SensorEventListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    public final void unregisterAll() {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        synchronized (this) {
            for (int i = 0 ; i < listeners.size(); i++) {
                // The manager is fetched lazily, once, from the UCMobileWebKit context. It is
                // looked up only when at least one listener is recorded, so an empty list never
                // touches UCMobileWebKit.
                if (sensorManager == null) {
                    sensorManager = (SensorManager) (UCMobileWebKit.getInstance().getContext().getSystemService(Context.SENSOR_SERVICE));
                }
                sensorManager.unregisterListener(listeners.get(i));
            }
            listeners.clear();
        }
    }
    
    public final void removeListener(SensorEventListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }
}
