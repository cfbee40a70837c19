/*
 * Each run reads the charge once and passes it to the view as a percent.
 */
package com.uc.media.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Sets the battery view to the charge of the last battery broadcast.
 */
final class BatteryRefresher implements Runnable {
    private final BatteryView view;

    BatteryRefresher(BatteryView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery broadcast, or null if there is none.
        Intent battery = view.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                // An integer percent, e.g. level 3 on scale 4 gives 75; missing extras leave the
                // level as it was.
                view.setLevel(level * 100 / scale);
            }
        }
    }
}
