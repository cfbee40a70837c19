/*
 * Stub: stands in for the AltBeacon library's BeaconManager (org.altbeacon:android-beacon-library
 * is not served). Consumers bind to BeaconService; ranging scans Bluetooth LE advertisements with
 * the platform's BluetoothLeScanner, reads beacons with the registered parsers and, once per scan
 * period, tells each range notifier the beacons seen in each ranged region (on the main thread).
 */
package org.altbeacon.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import org.altbeacon.beacon.service.BeaconService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Scanning, parsing and the per-period ranging callbacks all run here in the calling process,
 * unlike the library, whose bound service does the scanning and reports back; this stub binds the
 * service only to trigger onBeaconServiceConnect.
 */
public final class BeaconManager {
    static final long SCAN_PERIOD_MILLIS = 1100;

    private static BeaconManager instance;

    private final Context context;
    /**
     * The list starts empty in this stub, so no advertisement is parsed until a parser is added,
     * whereas the library's list already holds a parser for the AltBeacon layout.
     */
    private final List<BeaconParser> parsers = new CopyOnWriteArrayList<BeaconParser>();
    private final CopyOnWriteArraySet<RangeNotifier> notifiers = new CopyOnWriteArraySet<RangeNotifier>();
    private final Map<BeaconConsumer, ServiceConnection> consumers =
            new ConcurrentHashMap<BeaconConsumer, ServiceConnection>();
    private final CopyOnWriteArraySet<Region> regions = new CopyOnWriteArraySet<Region>();
    private final Map<String, Beacon> seen = new LinkedHashMap<String, Beacon>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable periodEnd = new Runnable() {
        @Override
        public void run() {
            endScanPeriod();
        }
    };
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;

    private BeaconManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager(context);
        }
        return instance;
    }

    public List<BeaconParser> getBeaconParsers() {
        return parsers;
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        notifiers.add(notifier);
    }

    /** Binds the consumer to the beacon service; onBeaconServiceConnect follows once bound. */
    public void bind(final BeaconConsumer consumer) {
        if (consumers.containsKey(consumer)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                consumer.onBeaconServiceConnect();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                consumers.remove(consumer);
            }
        };
        consumers.put(consumer, connection);
        consumer.bindService(new Intent(consumer.getApplicationContext(), BeaconService.class), connection,
                Context.BIND_AUTO_CREATE);
    }

    public boolean removeRangeNotifier(RangeNotifier notifier) {
        return notifiers.remove(notifier);
    }

    /** Unbinds a bound consumer from the beacon service. */
    public void unbind(BeaconConsumer consumer) {
        ServiceConnection connection = consumers.remove(consumer);
        if (connection != null) {
            consumer.unbindService(connection);
        }
    }

    public void startRangingBeaconsInRegion(Region region) throws RemoteException {
        checkBound();
        regions.add(region);
        startScan();
    }

    public void stopRangingBeaconsInRegion(Region region) throws RemoteException {
        checkBound();
        regions.remove(region);
        if (regions.isEmpty()) {
            stopScan();
        }
    }

    private void checkBound() throws RemoteException {
        if (consumers.isEmpty()) {
            throw new RemoteException("The BeaconManager is not bound to the service.  Call "
                    + "beaconManager.bind(BeaconConsumer consumer) and wait for a callback to onBeaconServiceConnect()");
        }
    }

    private synchronized void startScan() throws RemoteException {
        if (scanCallback != null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            // Throwing when Bluetooth is off or unavailable is this stub's own behaviour; the
            // library's ranging calls throw RemoteException only when the manager is not bound.
            throw new RemoteException("Bluetooth is off");
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onAdvertisement(result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onAdvertisement(result);
                }
            }
        };
        scanner.startScan(scanCallback);
        handler.postDelayed(periodEnd, SCAN_PERIOD_MILLIS);
    }

    private synchronized void stopScan() {
        handler.removeCallbacks(periodEnd);
        if (scanCallback != null) {
            scanner.stopScan(scanCallback);
            scanCallback = null;
        }
    }

    private void onAdvertisement(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        SparseArray<byte[]> data = record == null ? null : record.getManufacturerSpecificData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            int company = data.keyAt(i);
            byte[] value = data.valueAt(i);
            byte[] bytes = new byte[value.length + 2];
            bytes[0] = (byte) company;
            bytes[1] = (byte) (company >> 8);
            System.arraycopy(value, 0, bytes, 2, value.length);
            for (BeaconParser parser : parsers) {
                Beacon beacon = parser.fromScanData(bytes, result.getRssi());
                if (beacon != null) {
                    synchronized (seen) {
                        seen.put(beacon.getId1() + "/" + beacon.getId2() + "/" + beacon.getId3(), beacon);
                    }
                    break;
                }
            }
        }
    }

    private void endScanPeriod() {
        List<Beacon> beacons;
        synchronized (seen) {
            beacons = new ArrayList<Beacon>(seen.values());
            seen.clear();
        }
        for (Region region : regions) {
            List<Beacon> inRegion = new ArrayList<Beacon>();
            for (Beacon beacon : beacons) {
                if (region.matchesBeacon(beacon)) {
                    inRegion.add(beacon);
                }
            }
            for (RangeNotifier notifier : notifiers) {
                notifier.didRangeBeaconsInRegion(inRegion, region);
            }
        }
        synchronized (this) {
            if (scanCallback != null) {
                handler.postDelayed(periodEnd, SCAN_PERIOD_MILLIS);
            }
        }
    }
}
