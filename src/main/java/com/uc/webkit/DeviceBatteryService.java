/*
 * Passes device battery changes from Android broadcasts to a WebViewCore. Native code calls start
 * and stop, which post codes 101 and 102 to controlHandler. That handler registers or unregisters
 * one BatteryReceiver for battery-changed broadcasts on the main thread. The receiver is given
 * batteryHandler, which turns code 103 messages carrying an Intent into onBatteryChanged. That
 * method converts the intent's extras and calls webViewCore.onBatteryChange.
 */
package com.uc.webkit;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.webview.export.annotations.Jni;

public class DeviceBatteryService {
    Context context;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this service, so
     * construction must run on a thread that has a Looper or it throws.
     */
    public Handler batteryHandler = null;
    private boolean started = false;
    private Handler controlHandler = null;
    private WebViewCore webViewCore = null;
    private BatteryReceiver batteryReceiver = null;

    public DeviceBatteryService(WebViewCore webCore, Context context) {
        this.webViewCore = webCore;
        assert webCore != null;
        this.context = context;
        assert context != null;
        if (this.batteryHandler == null) {
            this.batteryHandler = new Handler() {
                @Override
                public final void handleMessage(Message msg) {
                    if (msg.what == 103) {
                        onBatteryChanged((Intent) msg.obj);
                    }
                }
            };
        }
        if (this.controlHandler == null) {
            // Registers and unregisters the battery receiver on the main thread
            this.controlHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public final void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 101: {
                            BatteryReceiver receiver = (BatteryReceiver) msg.obj;
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.intent.action.BATTERY_CHANGED");
                            DeviceBatteryService.this.context.registerReceiver(receiver, filter);
                            return;
                        }
                        case 102: {
                            BatteryReceiver receiver = (BatteryReceiver) msg.obj;
                            try {
                                DeviceBatteryService.this.context.unregisterReceiver(receiver);
                                return;
                            } catch (IllegalArgumentException e) {
                                return;
                            }
                        }
                        default:
                            return;
                    }
                }
            };
        }
        this.batteryReceiver = new BatteryReceiver(this.batteryHandler);
    }

    @Jni
    public void start() {
        this.started = true;
        // The same batteryReceiver instance is sent for both start and stop, so unregistering
        // always targets the object that was registered.
        Message msg = this.controlHandler.obtainMessage(101);
        msg.obj = this.batteryReceiver;
        this.controlHandler.sendMessage(msg);
    }

    @Jni
    public void stop() {
        this.started = false;
        Message msg = this.controlHandler.obtainMessage(102);
        msg.obj = this.batteryReceiver;
        this.controlHandler.sendMessage(msg);
    }

    public final void onBatteryChanged(Intent intent) {
        Bundle extras = intent.getExtras();
        // The raw level is turned into a fraction by dividing by 100.0, so level 57 gives 0.57.
        double v = extras.getInt("level") / 100.0d;
        // Any nonzero plugged value is reported as charging; 0 means the device is running on
        // battery.
        this.webViewCore.onBatteryChange(extras.getInt("plugged") != 0, v);
    }
}
