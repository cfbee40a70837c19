/*
 * Drives the workspace's H5 plugin actions end to end on an opened app page. Each test grants the
 * page the actions it uses with allow, invokes them with call, and reads the page's asynchronous
 * answers by callback id. Callback ids count the page's calls with allow included: when the third
 * call is scanBeacons, its answer is web_3. Bluetooth and beacon tests first set the package
 * manager's BLE feature and the shadow adapter's state. They then feed fake iBeacon advertisements
 * straight into the scan callback registered with the shadow LE scanner.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.aliwork.h5container.H5TestBase;
import com.alibaba.aliwork.h5container.ViewIds;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulacore.ui.H5Activity;

import org.altbeacon.beacon.BeaconManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkspacePluginsTest extends H5TestBase {

    /** The beacon manager is one per process: each test starts without the scans of the last. */
    @Before
    public void newBeaconManager() throws Exception {
        // Passing null as the target sets the static field, so later users of BeaconManager cannot
        // reach the previous test's instance; getDeclaredField throws NoSuchFieldException if the
        // library's field is not named instance.
        Field manager = BeaconManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Waits for the answer to the page's callback id and returns it. */
    private JSONObject answer(final H5Activity page, final String id) throws Exception {
        // await polls the condition until it holds; the result is read once more afterwards
        // because the lambda's value is not kept.
        await(() -> result(page, id) != null);
        return result(page, id);
    }

    @Test
    public void requestAuthCodeAnswersAnSsoTicketOfTheSignedInAccount() throws Exception {
        signIn("13800000001", "password01");
        H5Activity page = openApp();
        // The grant is the page's first call here, so requestAuthCode's answer arrives under
        // web_2.
        allow(page, "requestAuthCode");
        call(page, "requestAuthCode", null);
        JSONObject answer = answer(page, "web_2");
        assertEquals("true", answer.getString("success"));
        // The server keeps each issued ticket under ssoTicket:<ticket>. Account 13800000001 signs
        // in as id 1001, so the ticket must belong to the signed-in account.
        assertEquals(1001L, server.store.scratch("ssoTicket:" + answer.getString("ssoTicket")));
    }

    @Test
    public void navigationSetTitleIsHandedOnAsSetTitle() throws Exception {
        H5Activity page = openApp();
        allow(page, "navigation.setTitle");
        call(page, "navigation.setTitle", json("title", "Rooms"));
        // The title ends up in the container's own title bar view, not in the page.
        assertEquals("Rooms", ((TextView) page.findViewById(ViewIds.titlebar_title)).getText().toString());
    }

    private BluetoothAdapter adapter() {
        // Looks the adapter up through the app's BluetoothManager on each use; the tests change
        // its state through its shadow.
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Test
    public void bluetoothActionsNeedTheFeatureAndFollowTheAdaptersState() throws Exception {
        H5Activity page = openApp();
        allow(page, "checkBLEState", "openBluetooth");
        // Before the BLE feature is declared, checkBLEState answers at once with errorCode 10
        // instead of a state.
        assertEquals(10, call(page, "checkBLEState", null).getIntValue("errorCode"));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(false);
        // With the feature on and the adapter off, the state is reported as close.
        assertEquals("close", call(page, "checkBLEState", null).getString("state"));

        call(page, "openBluetooth", null);
        // openBluetooth turns the shadow adapter on at once, but its answer (web_4, the fourth
        // call counting allow) waits for the state-change broadcast sent below.
        assertTrue(adapter().isEnabled());
        // the system tells the app that the adapter is on
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Runs the main looper so that the registered receiver handles the broadcast before answer
        // starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer(page, "web_4").getBooleanValue("success"));
        assertEquals("open", call(page, "checkBLEState", null).getString("state"));
    }

    @Test
    public void scanBeaconsReportsTheBeaconsOfTheRegion() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(true);
        final H5Activity page = openApp();
        allow(page, "scanBeacons");
        // type all is refused in the returned object with errorCode 2; only the devicelist request
        // below starts a scan.
        assertEquals(2, call(page, "scanBeacons", json("type", "all")).getIntValue("errorCode"));

        call(page, "scanBeacons", json("type", "devicelist", "callback", "onBeacons",
                "uuid", "fda50693-a4e2-4fb1-afcf-c6eb07647825", "major", "10"));
        // Ranging starts asynchronously, so the looper is idled inside the poll until the LE
        // scanner holds a callback.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty();
        });
        ScanCallback callback = shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // Both advertisements share the UUID. Major 10 (minor 7, rssi -59) matches the requested
        // region and major 11 does not, so only minor 7 may be reported.
        callback.onScanResult(0, beacon("fda50693a4e24fb1afcfc6eb07647825", 10, 7, -59));
        callback.onScanResult(0, beacon("fda50693a4e24fb1afcfc6eb07647825", 11, 1, -70));
        // Advancing the main looper by 1200 ms lets the scan period end, and the device list is
        // answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));

        JSONObject answer = answer(page, "web_3");
        assertEquals(0, answer.getIntValue("errorCode"));
        assertEquals(1, answer.getJSONArray("result").size());
        JSONObject seen = answer.getJSONArray("result").getJSONObject(0);
        assertEquals("7", seen.getString("minor"));
        assertEquals(-59, seen.getIntValue("rssi"));
        // a device list is one scan period: ranging stops after it
        assertTrue(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void aDeviceListWithoutAUuidRangesTheDefaultRegion() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(true);
        H5Activity page = openApp();
        allow(page, "scanBeacons");
        call(page, "scanBeacons", json("type", "devicelist", "callback", "onBeacons"));
        // A devicelist request with no uuid is still answered with errorCode 0 rather than being
        // refused.
        assertEquals(0, answer(page, "web_2").getIntValue("errorCode"));
    }

    @Test
    public void aClosedPagesDeviceListLeavesTheNextPagesMonitorRanging() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(true);
        // The first page is built by hand from the intent the router started, so it can be
        // destroyed once its device list is answered.
        bundle.router(app, "smartoa://p/app?appId=visitors&url=" + server.baseUrl() + "/app/visitors");
        ActivityController<H5Activity> closed = Robolectric.buildActivity(H5Activity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        allow(closed.get(), "scanBeacons");
        call(closed.get(), "scanBeacons", json("type", "devicelist", "callback", "onBeacons"));
        answer(closed.get(), "web_2");
        // Destroying the first page after its answer must not stop the ranging that the next page
        // starts.
        closed.pause().stop().destroy();

        H5Activity page = openApp();
        allow(page, "scanBeacons");
        call(page, "scanBeacons", json("type", "monitor", "callback", "onBeacons"));
        await(() -> !shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        // 2400 ms of looper time is twice the wait of the device-list test. Exactly one scan
        // callback and one bound service connection must still remain, so the closed page's stop
        // did not end the monitor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(1, shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().size());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    /** An iBeacon advertisement (Apple's company id, type 0x0215), as the radio receives it. */
    private ScanResult beacon(String uuid, int major, int minor, int rssi) {
        // 30 bytes hold one advertising structure of length 0x1a. Its 26 bytes after the length
        // byte are type 0xff, company id 0x004c little-endian, 0x02 0x15, 16 UUID bytes, major,
        // minor and tx power. Bytes 27 to 29 stay zero.
        byte[] record = new byte[30];
        record[0] = 0x1a;
        record[1] = (byte) 0xff;
        record[2] = 0x4c;
        record[3] = 0x00;
        record[4] = 0x02;
        record[5] = 0x15;
        for (int i = 0; i < 16; i++) {
            // The UUID comes as 32 hex digits without dashes, and each pair becomes one byte:
            // digits 0 and 1 go to record[6], digits 30 and 31 to record[21].
            record[6 + i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
        }
        // Major and minor are big-endian: major 10 gives 0x00 then 0x0a, and minor 7 gives 0x00
        // then 0x07.
        record[22] = (byte) (major >> 8);
        record[23] = (byte) major;
        record[24] = (byte) (minor >> 8);
        record[25] = (byte) minor;
        // The calibrated power is fixed at -59 for every beacon. The rssi argument is separate.
        record[26] = (byte) -59;
        // The rssi given to ScanResult, not record[26], is the value the test checks as rssi.
        return new ScanResult(adapter().getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(record),
                rssi, 0L);
    }
}
