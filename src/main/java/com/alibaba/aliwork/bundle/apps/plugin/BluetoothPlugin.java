/*
 * Serves four H5 bridge actions: opening, closing and checking the phone's bluetooth, and starting
 * a beacon scan. handleEvent first rejects devices without BLE support, then dispatches on the
 * action name; open and close register a state detector before the asynchronous adapter call, so
 * the callback hears the result. A scan request is validated and throttled, then handed to a
 * BeaconScanTask on the app executor, which writes the manager, region, reporter and consumer
 * fields back onto this plugin. closeBluetooth and onRelease read those fields to stop ranging.
 * Scan and close share one five-second throttle.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.apps.plugin.bluetooth.BluetoothHelper;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

/**
 * H5 plugin that switches bluetooth on or off and handles BLE beacon scanning
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class BluetoothPlugin extends H5SimplePlugin {

    /**
     * Time of the last accepted scan or close, in milliseconds; 0 means none yet. Because both
     * actions share it, a close within five seconds of a scan is rejected too.
     */
    private long lastOperationTime = 0;
    /**
     * These four fields stay null until the first BeaconScanTask run assigns them from the
     * executor thread.
     */
    BeaconManager beaconManager;
    Region region = null;
    BeaconRangeReporter beaconScanner;
    BeaconConsumer beaconConsumer;


    /**
     * Always reports success with errorCode 0; a JSON failure is only printed, and the reply is
     * still sent.
     */
    protected static void sendOpenBluetoothResult(H5BridgeContext bridgeContext) {
        Logger.debug("BluetoothPlugin", "onOpenBluetoothSuccess ");
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("success", true);
            resultJson.put("errorCode", 0);
            resultJson.put("errorMessage", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridgeContext.sendBridgeResult(resultJson);
    }


    /**
     * Codes used in this document: 2 for bad scan parameters, 3 for throttling or an internal scan
     * error, 10 for a device without BLE support.
     */
    protected static void sendActionFailed(H5BridgeContext bridgeContext, int errorCode, String errorMessage) {
        Logger.debug("BluetoothPlugin", "onActionFailed " + errorCode + " " + errorMessage);
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("success", false);
            resultJson.put("errorCode", errorCode);
            resultJson.put("errorMessage", errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridgeContext.sendBridgeResult(resultJson);
    }

    /**
     * The flag means the close failed: true gives success false with code 3, false gives success
     * true with code 0. closeBluetooth passes true when disable() refuses and false when the
     * adapter is already off.
     */
    protected static void sendBleCloseResult(H5BridgeContext bridgeContext, boolean success) {
        Logger.debug("BluetoothPlugin", "onCloseBleComplete " + success);
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("success", !success);
            resultJson.put("errorCode", success ? 3 : 0);
            resultJson.put("errorMessage", success ? "close bluetooth failed" : "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridgeContext.sendBridgeResult(resultJson);
    }

    /**
     * 两次操作间隔须超过5秒
     */
    private boolean shouldProceed() {
        // With last=10000 and now=14000, the gap of 4000 is at most 5000, so the call is refused
        // and the timestamp is left alone; a refusal does not extend the window. At now=15001 it
        // proceeds and records 15001.
        long current = System.currentTimeMillis();
        if (lastOperationTime != 0 && current - lastOperationTime <= 5000) {
            return false;
        }
        lastOperationTime = current;
        return true;
    }

    /**
     * 支持功能：
     * <li>1.打开手机BLE功能，返回打开成功或失败
     * <li>2.关闭手机BLE功能，返回关闭成功或失败
     * <li>3.检测BLE功能是否打开，返回是否打开
     * <li>4.进行beacon扫描操作，返回扫描匹配的uuid
     * @param event 事件对象
     * @param bridgeContext h5容器上下文对象
     * @return 是否成功处理
     */
    @Override
    public final boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        // Stays true for every listed action, even one that replied with a failure; only an
        // unknown action returns false.
        boolean result = true;
        Context activity = event.getActivity();

        Logger.debug("BluetoothPlugin", "start event " + event.getAction());

        PackageManager packageManager = activity.getPackageManager();
        // BLE APIs start at API 18. The check runs before the switch, so even checkBLEState is
        // refused with code 10 on an unsupported device.
        boolean isSdkSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        // Either the classic or the LE bluetooth feature is enough.
        boolean isPackageSupport = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        boolean canBLE = isSdkSupport && isPackageSupport;
        if (!canBLE) {
            sendActionFailed(bridgeContext, 10, "device not support BLE scan");
            return result;
        }

        switch (event.getAction()) {
            case "openBluetooth":
                //打开手机蓝牙操作，如果已打开返回成功，如果未打开则打开并返回操作结果
                BluetoothHelper.BleStateCallBack openCallback = new OpenBleCallback(this, bridgeContext);
                BluetoothAdapter adapter = BluetoothHelper.getBluetoothAdapter(activity);
                // Already on: the callback gets true at once, with no detector registered.
                if(adapter.isEnabled()) {
                    openCallback.onResult(true);
                } else {
                    // The detector is registered before enable() so the state change is not
                    // missed. A false return means the request was not started, so the detector is
                    // removed and the callback gets false.
                    BluetoothHelper.BLEStateDetector detector = BluetoothHelper.BLEStateDetector.register(activity, openCallback);
                    if (!adapter.enable()) { // async call.
                        detector.unregister(activity);
                        openCallback.onResult(false);
                    }
                }
                break;
            case "checkBLEState":
                // This reply carries a state field instead of errorMessage.
                boolean enable = BluetoothHelper.getBluetoothAdapter(activity).isEnabled();

                Logger.debug("BluetoothPlugin", "onBleStateCheck " + enable);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("success", true);
                    jsonObject.put("errorCode", 0);
                    jsonObject.put("state", enable ? "open" : "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bridgeContext.sendBridgeResult(jsonObject);
                break;
            case "scanBeacons":

                JSONObject params = event.getParam();
                final String type = H5Utils.getString(params, "type");
                final String callbackName = H5Utils.getString(params, "callback");
                final String uuid = H5Utils.getString(params, "uuid");
                final String majorStr = H5Utils.getString(params, "major");

                String badParam = null;
                // Type must be exactly "monitor" or "devicelist". For type "scan" with an empty
                // callback, the message reads "param type, callback is null or not correct".
                if(!"monitor".equals(type) && !"devicelist".equals(type)) {
                    badParam = "type";
                }

                if(TextUtils.isEmpty(callbackName)) {
                    if (badParam == null) {
                        badParam = "callback";
                    } else {
                        badParam += ", callback";
                    }
                }

                // Validation comes before the throttle, so a malformed request does not use up the
                // five-second window.
                if(!TextUtils.isEmpty(badParam)) {
                    sendActionFailed(bridgeContext, 2, "param " + badParam + " is null or not correct");
                    return true;
                }

                if(!shouldProceed()) {
                    sendActionFailed(bridgeContext, 3, "Operating too frequent, please try again later");
                    return true;
                }
                // Only "devicelist" sets this flag; "monitor" leaves it false.
                final boolean deviceList = "devicelist".equals(type);

                BeaconScanTask task = new BeaconScanTask(this, activity, uuid, majorStr, bridgeContext, callbackName, type, deviceList);
                // handleEvent returns at once; any later reply comes from the task on failure or
                // from the scan objects it creates.
                AppContextHolder.getExecutor().execute(task);
                break;
            case "closeBluetooth":
                if(!shouldProceed()) {
                    sendActionFailed(bridgeContext, 3, "Operating too frequent, please try again later");
                    return true;
                }

                // Null until a scan task has run. Ranging in the stored region is stopped before
                // the adapter is turned off; a RemoteException is only printed, and closing
                // continues.
                if (beaconManager != null) { // try to clear beacon region data.
                    try {
                        beaconManager.stopRangingBeaconsInRegion(region);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                BluetoothHelper.BleStateCallBack closeCallback = new CloseBleCallback(this, bridgeContext);
                BluetoothAdapter adapter1 = BluetoothHelper.getBluetoothAdapter(activity);
                if(adapter1.isEnabled()) {
                    // An ongoing discovery is cancelled before disable() is requested.
                    if (adapter1.isDiscovering()) {
                        adapter1.cancelDiscovery();
                    }
                    BluetoothHelper.BLEStateDetector detector = BluetoothHelper.BLEStateDetector.register(activity, closeCallback);
                    // A refused disable() is reported through the callback as a failed close,
                    // after the detector is removed.
                    if (!adapter1.disable()) {// async call.
                        detector.unregister(activity);
                        closeCallback.onResult(true); // could not directly close.
                    }
                } else {
                    // Already off counts as a successful close.
                    closeCallback.onResult(false);
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }


    /**
     * 配置插件订阅事件
     * @param h5EventFilter 事件分发器
     */
    @Override
    public final void onPrepare(H5EventFilter h5EventFilter) {
        // Only these four names reach handleEvent; any other would take the default branch.
        h5EventFilter.addAction("openBluetooth");
        h5EventFilter.addAction("scanBeacons");
        h5EventFilter.addAction("checkBLEState");
        h5EventFilter.addAction("closeBluetooth");

    }

    /**
     * 释放插件在beacon扫描时申请的资源
     */
    @Override
    public final void onRelease() {
        // Cleans up only if a scan was set up. getInstanceForApplication returns the same
        // application-wide manager the task stored, and the region comes from the reporter that
        // was built with it.
        if (beaconScanner != null) {
            BeaconRangeReporter reporter = beaconScanner;
            try {
                BeaconManager.getInstanceForApplication(AppContextHolder.getContext()).stopRangingBeaconsInRegion(reporter.region);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // the page is gone: its reporter and consumer are dropped from the shared manager
            beaconManager.removeRangeNotifier(reporter);
            beaconManager.unbind(beaconConsumer);
        }
        // Super's release runs last, after this plugin's beacon cleanup.
        super.onRelease();
    }

}
