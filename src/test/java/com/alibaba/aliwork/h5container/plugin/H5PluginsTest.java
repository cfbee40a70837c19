/*
 * Calls each JS action of the container's plugins the way a page script would, on the visitors app
 * page. page opens the app and sets up the listed actions, asserting success, so web_1 goes to
 * app.config and each test's first action answers to web_2. shown drains the main looper and then
 * walks the visible view tree, and text and id search that walk, so the dialogs, sheets and
 * pickers that plugins add can be found and tapped. tap clicks a view and reads web_2, so it only
 * suits the first action after page. Contacts is a read-only address book for getPhoneContacts.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.aliwork.R;
import com.alibaba.aliwork.h5container.H5TestBase;
import com.alibaba.aliwork.tools.recorder.RecorderActivity;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulacore.ui.H5Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each JS action of the container's plugins, called from a page as its script calls it. */
public class H5PluginsTest extends H5TestBase {

    private H5Activity page(String... actions) throws Exception {
        H5Activity activity = openApp();
        // allow is the first call on this page, so its answer is web_1.
        assertEquals("true", allow(activity, actions).getString("success"));
        return activity;
    }

    /** The views under the window shown now, in drawing order. */
    private static List<View> shown(Activity activity) {
        // Idling first lets dialogs or sheets that a plugin posted attach to the window before the
        // walk.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> out = new ArrayList<View>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        // A hidden view skips its whole subtree; isShown is also false when any ancestor is
        // hidden.
        if (!view.isShown()) {
            return;
        }
        // Each parent comes before its children, and the children are visited in index order,
        // depth first.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View text(Activity activity, String text) {
        for (View v : shown(activity)) {
            // Matches only a TextView whose whole text equals the given string; a partial match
            // does not count.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        // Returns null when nothing matches, and callers then fail with NullPointerException on
        // performClick.
        return null;
    }

    private static View id(Activity activity, int id) {
        for (View v : shown(activity)) {
            if (v.getId() == id) {
                return v;
            }
        }
        return null;
    }

    private JSONObject tap(H5Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Always reads web_2, the first action after page's app.config; later answers are read
        // with result and their own ids.
        return result(activity, "web_2");
    }

    @Test
    public void toastShowsTheText() throws Exception {
        H5Activity activity = page("toast");
        call(activity, "toast", json("text", "saved", "type", "success"));
        // The toast's text is read back from the last toast shown, regardless of the type given.
        assertEquals("saved", latestToast());
    }

    @Test
    public void alertShowsTheMessageAndConfirmAnswersTheTappedButton() throws Exception {
        H5Activity activity = page("alert", "confirm");
        // alert answers to web_2, so confirm's answer is web_3.
        call(activity, "alert", json("message", "done"));
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert_dialog");
        assertEquals("done", ((TextView) alert.getView().findViewById(R.id.tv_info)).getText().toString());

        call(activity, "confirm", json("title", "Leave", "message", "Sure?", "okButton", "Yes"));
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        // Tapping bt_right makes confirm answer with ok true.
        confirm.getView().findViewById(R.id.bt_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result(activity, "web_3").getBooleanValue("ok"));
    }

    @Test
    public void loadingShowsAndHides() throws Exception {
        H5Activity activity = page("showLoading", "hideLoading");
        // two delayed shows, hidden before either is due: none shows later
        call(activity, "showLoading", json("delay", 500));
        Thread.sleep(150); // past the plugin's 100 ms guard against repeated shows
        call(activity, "showLoading", json("delay", 500));
        call(activity, "hideLoading", null);
        // A full second of looper time lets both 500 ms delays pass, so a surviving delayed show
        // would have added the fragment by now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
        // Waits again so that this show, coming soon after the last one, is not ignored.
        Thread.sleep(150);
        call(activity, "showLoading", json("text", "Loading"));
        DialogFragment loading = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loading_dialog");
        // Without a delay the dialog is showing at once.
        assertTrue(loading.getDialog().isShowing());
        call(activity, "hideLoading", null);
        // hideLoading removes the whole fragment, not only its dialog, and it does so before call
        // returns.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
    }

    @Test
    public void actionSheetAnswersTheTappedIndexAndTheBackKeyCancels() throws Exception {
        H5Activity activity = page("actionSheet");
        call(activity, "actionSheet", json("btns", new String[] {"Call", "Mail"}, "cancelBtn", "Cancel"));
        // Mail is at index 1 of btns.
        assertEquals(1, tap(activity, text(activity, "Mail")).getIntValue("index"));

        call(activity, "actionSheet", json("btns", new String[] {"Call", "Mail"}, "cancelBtn", "Cancel"));
        // Called only to idle and attach the sheet before the back key is pressed.
        shown(activity);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The back key cancels with index 2, one past Mail's index 1, which equals the number of
        // buttons.
        assertEquals(2, result(activity, "web_3").getIntValue("index"));
        // The first back press is taken by the sheet, so the page stays open; the second reaches
        // the activity and finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singleSelectAnswersTheChosenIndex() throws Exception {
        H5Activity activity = page("singleSelect");
        call(activity, "singleSelect", json("title", "Floor", "btns", new String[] {"F1", "F2"}));
        // Done with nothing changed answers the first option, index 0.
        assertEquals(0, tap(activity, id(activity, R.id.btn_done)).getIntValue("index"));
    }

    @Test
    public void datePickerAnswersInEachModeAndRefusesAnUnknownMode() throws Exception {
        H5Activity activity = page("datePicker");
        call(activity, "datePicker", json("mode", 0, "beginDate", "09:30"));
        // Mode 0 takes a time, mode 1 a date and mode 2 both; with nothing changed, each answers
        // its beginDate exactly as given.
        assertEquals("09:30", tap(activity, id(activity, R.id.btn_done)).getString("date"));

        call(activity, "datePicker", json("mode", 1, "beginDate", "2024-03-05"));
        id(activity, R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-05", result(activity, "web_3").getString("date"));

        call(activity, "datePicker", json("mode", 2, "beginDate", "2024-03-05 09:30"));
        id(activity, R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-05 09:30", result(activity, "web_4").getString("date"));
        // the day after minDate, at an earlier hour than minDate's
        call(activity, "datePicker", json("mode", 2, "beginDate", "2024-03-05 09:30", "minDate", "2024-03-04 10:00"));
        // minDate is earlier than beginDate as a whole, even though its hour is later, so the
        // picker must keep beginDate unchanged.
        id(activity, R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-05 09:30", result(activity, "web_5").getString("date"));

        // Mode 7 is outside 0 to 2, so the action is refused with error code 2 in an answer that
        // call returns at once.
        assertEquals(2, call(activity, "datePicker", json("mode", 7)).getIntValue("errorCode"));
    }

    @Test
    public void popupMenuShowsAndTheBackKeyClosesIt() throws Exception {
        H5Activity activity = page("popupMenu");
        call(activity, "popupMenu", null);
        // Counting the visible views before and after the back key shows that the menu's views
        // were removed.
        int before = shown(activity).size();
        activity.onBackPressed();
        assertTrue(shown(activity).size() < before);
        // The back key closed the menu and did not reach the page.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pullToRefreshIsTurnedOnFiredAndStopped() throws Exception {
        H5Activity activity = page("enablePullToRefresh", "stopPullToRefresh", "startPullToRefresh");
        call(activity, "enablePullToRefresh", null);
        assertTrue(activity.getPage().isPullRefreshEnabled());
        // Sends the event that a pull would send: the header shows, and the page's script is told
        // through an evaluated script naming the event.
        activity.getPage().sendEvent("firePullToRefresh", null);
        assertTrue(activity.getPage().getPullHeader().getContentView().isShown());
        assertTrue(web(activity).getLastEvaluatedJavascript().contains("\"firePullToRefresh\""));
        // stopPullToRefresh hides the header again.
        call(activity, "stopPullToRefresh", null);
        assertFalse(activity.getPage().getPullHeader().getContentView().isShown());
        // the page itself starts a refresh
        call(activity, "startPullToRefresh", null);
        assertTrue(activity.getPage().getPullHeader().getContentView().isShown());
    }

    @Test
    public void tradePayAnswersUnpaid() throws Exception {
        H5Activity activity = page("tradePay");
        call(activity, "tradePay", json("orderStr", "order=1"));
        await(() -> result(activity, "web_2") != null);
        // The answer arrives asynchronously, hence the wait; the result string carries
        // resultStatus 6001, which the test treats as unpaid.
        assertTrue(result(activity, "web_2").getString("result").contains("resultStatus={6001}"));
    }

    @Test
    public void getLocationAnswersTheDevicesFix() throws Exception {
        H5Activity activity = page("getLocation");
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        ShadowLocationManager locations = shadowOf(manager);
        // Simulated locations reach the plugin's listener only through an enabled provider.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        call(activity, "getLocation", null);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setAccuracy(20);
        // The location arrives after getLocation registered its listener, so the plugin answers
        // web_2 from it with error code 0.
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = result(activity, "web_2");
        assertEquals(0, answer.getIntValue("errorCode"));
        assertEquals(30.25, answer.getJSONObject("coords").getDoubleValue("latitude"), 1e-9);

        // a fix too coarse to answer with: the page gets the timeout
        call(activity, "getLocation", null);
        // The same location, but with accuracy widened from 20 to 500 metres.
        fix.setAccuracy(500);
        locations.simulateLocation(fix);
        // Ten seconds of looper time let the plugin's wait run out while no usable location comes,
        // and the answer carries error code 14.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(14, result(activity, "web_3").getIntValue("errorCode"));
    }

    @Test
    public void sendSmsAndShareOpenTheMessagingApp() throws Exception {
        H5Activity activity = page("sendSMS", "sendShare");
        // the composer needs no permission
        call(activity, "sendSMS", json("mobile", "13800000001", "content", "hello"));
        // Without SEND_SMS the action still opens the composer, with an smsto: URI for the number
        // as its data.
        assertEquals("smsto:13800000001", shadowOf(activity).getNextStartedActivity().getDataString());
        // After the grant, the same composer intent is checked again, now for the body extra as
        // well.
        shadowOf(app).grantPermissions("android.permission.SEND_SMS");
        call(activity, "sendSMS", json("mobile", "13800000001", "content", "hello"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13800000001", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        call(activity, "sendShare", json("title", "t", "content", "look"));
        // sendShare also opens the messaging composer, with the content as sms_body.
        assertEquals("look", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void deviceActionsAnswerClientInfoNetworkTypeVibrateAndShake() throws Exception {
        H5Activity activity = page("getClientInfo", "getNetworkType", "vibrate", "watchShake");
        // getClientInfo puts its values under result, keyed "os.name".
        assertEquals("Android", call(activity, "getClientInfo", null).getJSONObject("result").getString("os.name"));
        JSONObject network = call(activity, "getNetworkType", null);
        // Only the key's presence is checked; the test does not set the device's network state.
        assertNotNull(network.get("isWifi"));
        call(activity, "vibrate", null);
        assertTrue(shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());

        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // watchShake answers nothing at once. As the fourth action after app.config, its later
        // answer goes to web_5.
        assertNull(call(activity, "watchShake", null));
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder
                .newBuilder(accelerometer, new float[] {25f, 0f, 9.8f}).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(result(activity, "web_5"));
    }

    @Test
    public void audioRecorderOpensTheRecorder() throws Exception {
        H5Activity activity = page("audioRecorder");
        call(activity, "audioRecorder", json("duration", 10));
        // The recorder is started for a result, so the page's answer waits until that result is
        // received.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecorderActivity.class.getName(), next.getComponent().getClassName());
        // the recorder closes without an answer: the page is told it was cancelled
        shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, result(activity, "web_2").getIntValue("errorCode"));
    }

    @Test
    public void wifiActionsAnswerFromTheWifiManager() throws Exception {
        H5Activity activity = page("getWifiInfo", "getWifiList", "connectWifi");
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        // With Wi-Fi off, getWifiInfo answers error code "10" as a string.
        wifi.setWifiEnabled(false);
        assertEquals("10", call(activity, "getWifiInfo", null).getString("errorCode"));

        wifi.setWifiEnabled(true);
        android.net.wifi.ScanResult office = new android.net.wifi.ScanResult();
        office.SSID = "office";
        office.BSSID = "00:11:22:33:44:55";
        office.capabilities = "[WPA2-PSK-CCMP]";
        office.level = -50;
        // A single scan result, so the list's JSON must contain its BSSID.
        shadowOf(wifi).setScanResults(java.util.Collections.singletonList(office));
        JSONObject list = call(activity, "getWifiList", null);
        assertTrue(list.toJSONString(), list.toJSONString().contains("00:11:22:33:44:55"));

        // An SSID without a BSSID is refused with code 2, and a network that isn't among the scan
        // results is answered with code 10.
        assertEquals("2", call(activity, "connectWifi", json("SSID", "office")).getString("errorCode"));
        assertEquals("10", call(activity, "connectWifi", json("SSID", "home", "BSSID", "aa")).getString("errorCode"));
        // the network the device is on already
        android.net.wifi.WifiInfo current = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(current).setSSID("office");
        shadowOf(current).setBSSID("00:11:22:33:44:55");
        shadowOf(wifi).setConnectionInfo(current);
        // connectWifi answers state success here, with the connection info already matching both
        // the SSID and the BSSID.
        assertEquals("success", call(activity, "connectWifi", json("SSID", "office", "BSSID", "00:11:22:33:44:55")).getString("state"));
    }

    @Test
    public void phoneContactsNeedThePermission() throws Exception {
        H5Activity activity = page("getPhoneContacts");
        // Without READ_CONTACTS the answer comes back at once with status 2.
        assertEquals(2, call(activity, "getPhoneContacts", null).getIntValue("status"));

        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        // Registers Contacts under the contacts authority, so the plugin's query reaches it.
        org.robolectric.Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        call(activity, "getPhoneContacts", null);
        await(() -> result(activity, "web_3") != null);
        JSONObject answer = result(activity, "web_3");
        assertEquals(0, answer.getIntValue("status"));
        // Both rows carry the same name, so they come back as a single contact whose numbers, with
        // spaces, dashes and the +86 prefix removed, are joined by a comma.
        assertEquals("13800000001,13900000002", answer.getJSONArray("contacts").getJSONObject(0).getString("phones"));
    }

    /** The device's address book: one person with two numbers. */
    public static final class Contacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] args, String order) {
            // addRow needs exactly as many values as there are columns, so the projection must
            // have two columns, the number before the name; the selection and the sort order are
            // ignored.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[] {"+86 138-0000-0001", "Li Lei"});
            cursor.addRow(new Object[] {"139 0000 0002", "Li Lei"});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // A read-only provider: nothing is typed or written, so these methods answer null or
            // 0.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void imageViewerOpensThePreviewAtTheChosenImage() throws Exception {
        H5Activity activity = page("imageViewer");
        com.alibaba.fastjson.JSONArray images = new com.alibaba.fastjson.JSONArray();
        images.add(json("u", "http://127.0.0.1:1/a.png"));
        images.add(json("u", "http://127.0.0.1:1/b.png"));
        // init 1 points at the second image; success comes back at once, and the preview activity
        // is started.
        assertTrue(call(activity, "imageViewer", json("images", images, "init", 1)).getBooleanValue("success"));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("me.nereo.multi_image_selector.MultiImageShowActivity", preview.getComponent().getClassName());
        // An empty images array is refused with error code 2.
        assertEquals(2, call(activity, "imageViewer", json("images", new com.alibaba.fastjson.JSONArray())).getIntValue("errorCode"));
    }

    @Test
    public void monitorSendsTheHitToTheAnalyticsServer() throws Exception {
        H5Activity activity = page("monitor");
        // monitor answers nothing; the hit reaches the server's utLogs table later, hence the
        // wait, and its logged fields carry a _field_ prefix.
        assertNull(call(activity, "monitor", json("eventId", "2101", "arg1", "open", "page", "visitors")));
        await(() -> server.store.table("utLogs").toJSONString().contains("\"_field_arg1\":\"open\""));
    }

    @Test
    public void uploadAndPhotoGoThroughTheUploadService() throws Exception {
        // a fresh device: the folder that the upload writes its file into is not there yet
        assertFalse(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/com_alibaba_work_android").exists());
        H5Activity activity = page("upload", "photo");
        // Without data, upload is refused at once with error code 2.
        assertEquals(2, call(activity, "upload", json("type", "txt")).getIntValue("errorCode"));
        call(activity, "upload", json("data", "hello", "type", "txt"));
        await(() -> result(activity, "web_3") != null);
        JSONObject answer = result(activity, "web_3");
        // Exactly one file is stored, and the answer's id must equal that stored file's id.
        assertEquals(answer.toJSONString(), 1, server.store.table("files").size());
        assertEquals(server.store.table("files").getJSONObject(0).getString("id"), answer.getString("id"));

        call(activity, "photo", json("dataType", "dataURL"));
        // photo shows a choice; tapping the entry whose text is the upload_cancel string answers
        // web_4 with error code 10.
        tap(activity, text(activity, activity.getString(com.alibaba.aliwork.tools.ResourceIds.upload_cancel)));
        assertEquals(10, result(activity, "web_4").getIntValue("errorCode"));
    }
}
