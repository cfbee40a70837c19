/*
 * Stub: stands in for the AltBeacon library's BeaconConsumer: what binds to the beacon service and
 * is told when it is connected.
 */
package org.altbeacon.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public interface BeaconConsumer {
    void onBeaconServiceConnect();

    Context getApplicationContext();

    void unbindService(ServiceConnection connection);

    boolean bindService(Intent intent, ServiceConnection connection, int flags);
}
