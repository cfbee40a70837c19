/*
 * Stub: stands in for the AltBeacon library's BeaconService, the service that consumers bind to.
 * The scan itself runs in BeaconManager; binding here tells a consumer that ranging may start.
 */
package org.altbeacon.beacon.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BeaconService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
