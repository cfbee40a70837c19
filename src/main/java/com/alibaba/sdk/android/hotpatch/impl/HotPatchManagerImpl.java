/*
 * Manages hot patches for the app. Patch records live in the "onesdk_hotpatch" preferences as a
 * "|"-separated name list under "hot_patch_list", plus per-name keys. init must run first: it
 * loads prefs, may wipe records when the SDK version changes, and schedules the query alarm. A
 * server response fills pendingPatches, and advanceQueue then processCurrentPatch handle each
 * entry in turn, either updating an installed record or starting a download. apply(priority) loads
 * saved patches of one priority through loadPatch and records each success in installedPatches,
 * which later calls compare against to skip unchanged versions.
 */
package com.alibaba.sdk.android.hotpatch.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.hotpatch.HotPatchInitializationHandler;
import com.alibaba.sdk.android.hotpatch.HotPatchManager;
import com.alibaba.sdk.android.hotpatch.PatchDownloadListener;
import com.alibaba.sdk.android.hotpatch.util.HotPatchUtils;
import com.alibaba.sdk.android.initialization.InitializationHandler;
import com.alibaba.sdk.android.plugin.config.PluginConfigurations;
import com.alibaba.sdk.android.security.SecurityGuardService;
import com.alibaba.sdk.android.trace.ActionTraceLogger;
import com.alibaba.sdk.android.trace.TraceLoggerManager;
import com.alibaba.sdk.android.ut.UserTrackerService;
import com.taobao.android.dexposed.XposedBridge;
import com.taobao.hotpatch.patch.PatchMain;
import com.taobao.hotpatch.patch.PatchResult;
import com.taobao.update.DefaultDownloader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.Serializable;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热补丁服务实现
 */
public class HotPatchManagerImpl implements HotPatchManager {
    /**
     * Preference key for the alarm delay in seconds; startAlarm reads it with getInt and a default
     * of 120.
     */
    public static final String ALARM_DELAY_SECOND = "alarm_delay_seconds";

    /**
     * Stored as a string, and init starts the alarm only when it equals exactly "false". It is
     * carried over when init wipes records on an SDK version change.
     */
    public static final String DISABLE_ALARM = "disable_alarm";

    /**
     * init reads this preference with a default of "F"; only the value "T" disables the manager,
     * and then init does nothing further.
     */
    public static final String DISABLE_HOTPATCH = "DISABLE_HOTPATCH";

    private static final String TAG = "hotpatch";

    /**
     * The only instance, since the constructor is private.
     */
    public static final HotPatchManagerImpl INSTANCE = new HotPatchManagerImpl();

    /**
     * Static flag shared by startAlarm and stopAlarm; compareAndSet lets only one startAlarm call
     * schedule while the flag is set.
     */
    private static final AtomicBoolean alarmActive = new AtomicBoolean(false);

    private boolean disabled = false;

    private Context context;

    private HotPatchManager.HotPatchQueryListener queryListener;

    /**
     * Patches loaded or handled in this process, keyed by group name; the linked map keeps
     * insertion order for getInstalledPatchList. apply and processCurrentPatch compare versions
     * against it.
     */
    Map<String, HotPatchInfo> installedPatches = new LinkedHashMap<String, HotPatchInfo>();

    /**
     * Filled only by onHotPatchUpdateResponse and drained one entry at a time by advanceQueue;
     * currentPatch is the entry being processed.
     */
    private Queue<HotPatchInfo> pendingPatches = new LinkedList<HotPatchInfo>();
    HotPatchInfo currentPatch;
    boolean patchPending = false;

    /**
     * Null until init runs; isHotPatchQueryRequired and saveProperties check for null, while the
     * other methods assume init has already run.
     */
    SharedPreferences prefs;

    /**
     * Passed to PatchMain.load on every load.
     */
    private HashMap<String, Object> properties = new HashMap<String, Object>();

    private HotPatchManagerImpl() {
    }

    /**
     * Set by init; used to look up SecurityGuardService and UserTrackerService.
     */
    public AppContext appContext;

    /**
     * 加载补丁
     */
    final int loadPatch(String group, String path, String version, String md5) {
        // Returns 0 on success, otherwise the code from the first failing step: file check,
        // signature check, native libraries, then the patch load. Every path except a missing file
        // reports through reportPatchResult and ends the trace.
        int rc = 0;
        // Trace timing begins here; getCaseTime supplies the duration sent with each report.
        ActionTraceLogger ts = TraceLoggerManager.INSTANCE.action(3, "hotpatch_sdk",
                "loadPatch").begin();
        try {
            // 校验包是否存在
            if (TextUtils.isEmpty(path)) {
                // An empty path or a missing file returns FILE_NOT_FOUND without sending a report
                // or closing the trace.
                rc = PatchResult.FILE_NOT_FOUND;
            } else if (!new File(path).exists()) {
                rc = PatchResult.FILE_NOT_FOUND;
            } else {
                // 安全校验补丁包
                rc = HotPatchUtils.verifyPatch(path, md5, appContext.getService(SecurityGuardService.class));
                // A nonzero verification code is returned unchanged to the caller; apply removes
                // the record when the code is 50 or 51.
                if (rc != 0) {
                    // 校验签名失败
                    Log.w(TAG, "package verify failed, please check sign, the error code = " + rc);
                    reportPatchResult(group, version, ts.getCaseTime(), rc, null);
                    ts.failed();
                } else {
                    // 加载so
                    PatchResult r = HotPatchUtils.loadNativeLibraries(context);
                    if (!r.isSuccess()) {
                        Log.e(TAG, "Fail to load so files, the error message is " + r.getErrorInfo());
                        reportPatchResult(group, version, ts.getCaseTime(), r.getErrocode(), r);
                        ts.failed();
                        rc = r.getErrocode();
                    } else {

                        // native适配热修复，卸载组方法
                        XposedBridge.unhookGroupMethods(group);
                        XposedBridge.setGroup(group);

                        // 加载补丁包
                        PatchResult patchResult = PatchMain.load(context, path, properties);
                        // Both success and failure are reported with the code returned by
                        // PatchMain.
                        reportPatchResult(group, version, ts.getCaseTime(), patchResult.getErrocode(), patchResult);
                        if (patchResult.isSuccess()) {
                            ts.success();
                            rc = 0;
                        } else {
                            Log.e(TAG, "Fail to apply the patch, the error code is " + patchResult.getErrocode()
                                    + ", the error message is " + patchResult.getErrorInfo());
                            ts.failed();
                            rc = patchResult.getErrocode();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "Fail to load the patch, the error message is " + e.getMessage());
            // Any throwable in the steps above is turned into code 52, reported, and returned.
            PatchResult r = new PatchResult(false, 52, e.getMessage());
            reportPatchResult(group, version, ts.getCaseTime(), 52, r);
            rc = 52;
            ts.failed();
        }
        return rc;
    }

    private void loadInstalledPatches() {
        // Builds the list of file base names for recorded patches and hands it, with the current
        // time, to OldPatchFileCleaner through HotPatchUtils.execute.
        File patchDir = new File(context.getFilesDir(), "hotpatch");
        // Without the patch directory there are no files to clean.
        if (!patchDir.exists()) {
            return;
        }

        String patchList = prefs.getString("hot_patch_list", "");
        List<String> patchNames;
        if (TextUtils.isEmpty(patchList)) {
            patchNames = Collections.emptyList();
        } else {
            // The character class is needed because a bare "|" is regex alternation.
            String[] patches = patchList.split("[|]");
            patchNames = new ArrayList<String>(patches.length);
            for (String patch : patches) {
                String path = prefs.getString(patch + ".apkLocalPath", "");

                if (!TextUtils.isEmpty(path)) {
                    // Keeps the name between the last "/" and the last "."; for example,
                    // ".../hotpatch/abc.apk" gives "abc". Paths that lack either character are
                    // skipped.
                    int lastSlash = path.lastIndexOf("/");
                    int lastDot = path.lastIndexOf(".");
                    if (lastSlash != -1 && lastDot != -1) {
                        patchNames.add(path.substring(lastSlash + 1, lastDot));
                    }
                }
            }
        }

        long pathFileTime = System.currentTimeMillis();

        // 清理无效的补丁文件
        HotPatchUtils.execute(new OldPatchFileCleaner(this, patchDir, patchNames, pathFileTime));
    }

    /**
     * 移除补丁
     */
    private void removePatch(HotPatchInfo patchInfo) {
        // Rebuilds the name list without this patch, deletes its file, and removes its five
        // per-name keys in one commit. If the list is empty, nothing is touched.
        String patchList = prefs.getString("hot_patch_list", "");
        if (!TextUtils.isEmpty(patchList)) {
            // 更新所有patch group name列表
            StringBuilder newPatchList = new StringBuilder();
            for (String patchName : patchList.split("[|]")) {
                // Exact match, so every copy of the name is dropped from the list.
                if (!patchName.equals(patchInfo.name)) { // 这是个补丁包，准备保存。
                    if (newPatchList.length() > 0) {
                        newPatchList.append("|");
                    }
                    newPatchList.append(patchName);
                }
            }

            // 移除存在的补丁包文件
            String patchPath = prefs.getString(patchInfo.name + ".apkLocalPath", "");
            if (!TextUtils.isEmpty(patchPath)) {
                File file = new File(patchPath);
                if (file.exists()) {
                    file.delete();
                }
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("hot_patch_list", newPatchList.toString());
            editor.remove(patchInfo.name + ".apkLocalPath");
            editor.remove(patchInfo.name + ".version");
            editor.remove(patchInfo.name + ".md5");
            editor.remove(patchInfo.name + ".pri");
            editor.remove(patchInfo.name + ".useSupport");
            editor.commit();
        }
    }

    /**
     * 更新补丁调用结果
     */
    private void reportPatchResult(String group, String version, long caseTime, int rc, PatchResult patchResult) {
        // rc 0 is sent as "hotpatchSuccess" and any other code as "hotpatchFailed". The hit is
        // sent only when UserTrackerService is registered.
        String type = "hotpatchFailed";
        Map<String, String> map = new HashMap<String, String>();

        if (rc == 0) {
            type = "hotpatchSuccess";
        }
        map.put("type", type);
        map.put("code", String.valueOf(rc));
        // msg is added only when the result has non-empty error text; the verification-failure
        // path passes null here.
        if (patchResult != null && !TextUtils.isEmpty(patchResult.getErrorInfo())) {
            map.put("msg", patchResult.getErrorInfo());
        }
        map.put("name", group);
        map.put("version", version);

        UserTrackerService tracker = (UserTrackerService) appContext.getService(UserTrackerService.class);
        if (tracker != null) {
            tracker.sendCustomHit("sdk_hotpatch_result", caseTime, type, map);
        }
    }

    /**
     * 解析公钥
     */
    private static byte[] parsePublicKey(String certContent) {
        // Parses X.509 certificate text encoded as UTF-8 and returns the encoded public key bytes.
        // Any failure returns null, and the caller then stores nothing.
        byte[] publicKey = null;
        try {
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
            Certificate cert = certificatefactory.generateCertificate(new ByteArrayInputStream(certContent.getBytes(
                    "UTF-8")));
            publicKey = cert.getPublicKey().getEncoded();
        } catch (Exception e) {
            Log.e(TAG, "Fail to parse the public key, the error message is " + e.getMessage());
            publicKey = null;
        }
        return publicKey;
    }

    /**
     * 开始下载并应用当前的补丁包
     */
    final void processCurrentPatch() {
        // Precondition: currentPatch is non-null, which advanceQueue guarantees. When the same
        // name and version are already installed, no download happens; only the support flag and
        // priority are updated, saved, and the queue moves on. Otherwise a download starts, and
        // this method does not advance the queue.
        HotPatchInfo installedPatch = installedPatches.get(currentPatch.name);
        if (installedPatch != null && installedPatch.version.equals(currentPatch.version)) {
            /**
             * 如果支持状态发生了变化
             */
            if (installedPatch.useSupport != currentPatch.useSupport) {
                installedPatch.useSupport = currentPatch.useSupport;
                if (installedPatch.useSupport) {
                    loadPatch(installedPatch.name, installedPatch.apkLocalPath, installedPatch.version,
                            installedPatch.md5);
                } else {
                    String group = installedPatch.name;
                    try {
                        // native卸载组方法
                        XposedBridge.unhookGroupMethods(group);
                    } catch (Throwable th) {
                    }
                }
            }
            // Priority is always taken from the server entry, even when nothing else changed.
            installedPatch.pri = currentPatch.pri;
            savePatch(installedPatch);
            advanceQueue();
        } else {
            // The listener carries name, version and md5 so that the download callbacks know which
            // patch they belong to.
            DefaultDownloader patchDownloader = new DefaultDownloader(context);
            patchDownloader.setListener(new PatchDownloadListener(currentPatch.name, currentPatch.version,
                    currentPatch.md5));
            File patchDir = new File(context.getFilesDir(), "hotpatch");
            // The download directory is created only when needed.
            if (!patchDir.exists()) {
                patchDir.mkdirs();
            }
            Log.d("hotPatch", "start download the patch from url " + currentPatch.packageUrl + " path = "
                    + patchDir.getAbsolutePath());
            patchDownloader.download(currentPatch.packageUrl, patchDir.getAbsolutePath(), currentPatch.size);
        }
    }

    /**
     * 保存补丁信息
     */
    final void savePatch(HotPatchInfo patch) {
        // Appends the name to the list only when it is absent. For example, with "a|b", saving "c"
        // gives "a|b|c", while saving "b" only rewrites b's keys. An empty list splits to [""], so
        // the first save stores just the name.
        String patchList = prefs.getString("hot_patch_list", "");
        boolean newPatch = true;
        for (String patchName : patchList.split("[|]")) {
            if (patchName.equals(patch.name)) {
                newPatch = false;
                break;
            }
        }
        SharedPreferences.Editor e = prefs.edit();
        String name = patch.name;
        if (newPatch) {
            if (!TextUtils.isEmpty(patchList)) {
                patchList += "|";
            }
            e.putString("hot_patch_list", patchList + name);
        }

        e.putString(name + ".apkLocalPath", patch.apkLocalPath);
        e.putString(name + ".version", patch.version);
        e.putString(name + ".md5", patch.md5);
        e.putString(name + ".pri", patch.pri);
        e.putBoolean(name + ".useSupport", patch.useSupport);
        e.commit();
    }

    /**
     * 执行队列中的下一个补丁
     */
    final void advanceQueue() {
        // Takes the next queued patch. When the queue is empty, it stops the alarm and notifies
        // the query listener, so the listener hears of completion only after the last entry.
        currentPatch = pendingPatches.poll();
        patchPending = false;

        if (currentPatch == null) {
            stopAlarm();
            if (queryListener != null) {
                this.queryListener.onQueryFinished();
            }
        } else {
            processCurrentPatch();
        }
    }

    /**
     * 下载已完成，应用到内存中
     */
    public void onDownloadFinsh(String group, String path, String version, String md5) {
        // Only hands the result to PatchApplyTask; the lock is held just while the task is
        // submitted.
        synchronized (this) {
            HotPatchUtils.execute(new PatchApplyTask(this, path, version, group, md5));
        }
    }

    /**
     * 查询补丁升级返回
     */
    public void onHotPatchUpdateResponse(JSONObject jsonObject) {
        synchronized (this) {
            // A new response discards any queue left from an earlier one.
            pendingPatches.clear();
            currentPatch = null;
            try {
                int code = jsonObject.optInt("code", -1);
                // Only code 1 counts as success; a missing code reads as -1.
                if (1 != code) {
                    Log.e(TAG,
                            "Fail to update hotpatch info, the error code " + code + ", the message is "
                                    + jsonObject.optString("message"));
                } else {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) {
                        Log.i(TAG, "No hotpatch update data");
                    } else {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        long expireIn = data.optLong("expireIn");
                        // expireIn and lastQueryTime are written together only when expireIn is
                        // nonzero, so isHotPatchQueryRequired compares a matching pair.
                        if (expireIn != 0) {
                            long now = System.currentTimeMillis();
                            prefsEditor.putLong("expireIn", expireIn);
                            prefsEditor.putLong("lastQueryTime", now);
                        }
                        String certVersion = data.optString("certVersion", "");
                        if (!TextUtils.isEmpty(certVersion)) {
                            prefsEditor.putString("certVersion", certVersion);
                        }
                        prefsEditor.commit();
                        String certContent = data.optString("certContent", "");
                        if (!TextUtils.isEmpty(certContent)) {
                            // The parsed key is stored under "hotpatch.certContents"; a
                            // certificate that fails to parse leaves the stored key as it was.
                            byte[] publicKey = parsePublicKey(certContent);
                            if (publicKey != null) {
                                SecurityGuardService securityGuardService = appContext
                                        .getService(SecurityGuardService.class);
                                securityGuardService.putValueInDynamicDataStore("hotpatch.certContents", publicKey);
                            }
                        }
                        JSONArray array = data.optJSONArray("patchList");
                        if (array.length() == 0) {
                            Log.i(TAG, "No hotpatch update info");
                        } else {
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject patchInfo = array.optJSONObject(i);
                                if (patchInfo != null) {
                                    // Missing fields fall back to the org.json defaults: "" for
                                    // strings, 0 for size, and false for useSupport, which
                                    // overrides the field's default of true.
                                    HotPatchInfo patchGroupInfo = new HotPatchInfo();
                                    patchGroupInfo.name = patchInfo.optString("group");
                                    patchGroupInfo.packageUrl = patchInfo.optString("url");
                                    patchGroupInfo.version = patchInfo.optString("version");
                                    patchGroupInfo.size = patchInfo.optInt("size");
                                    patchGroupInfo.pri = patchInfo.optString("pri");
                                    patchGroupInfo.md5 = patchInfo.optString("md5");
                                    patchGroupInfo.useSupport = patchInfo.optBoolean("useSupport");
                                    pendingPatches.add(patchGroupInfo);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG,
                        "Fail to process patch info, the error message is " + e.getMessage() + " "
                                + jsonObject.toString(), e);
            }

            // An empty queue, whether from an error or no entries, ends the query at once;
            // otherwise advanceQueue starts the first entry.
            if (pendingPatches.size() == 0) {
                stopAlarm();
                if (queryListener != null) {
                    this.queryListener.onQueryFinished();
                }
            } else {
                advanceQueue();
            }
        }
    }

    /**
     * 下载失败
     */
    public void onDownloadError(String group, String version, int errCode, String errMsg) {
        synchronized (this) {
            // Only hands the failure to PatchDownloadFailureTask; the lock is held just while the
            // task is submitted.
            HotPatchUtils.execute(new PatchDownloadFailureTask(this, group, version, errCode, errMsg));
        }
    }

    /**
     * 下载进度监听器
     */
    public void onDownloadProgress(String arg0, String arg1, int arg2) {

    }

    /**
     * 注册属性变化监听器
     */
    public void registerPropertyChangeListener(PluginConfigurations pluginConfigurations) {
        // The listener writes HOTPATCH_EXPIREDIN changes into the "expireIn" preference.
        pluginConfigurations.registerGlobalPropertyChangeListener(new HotPatchPropertyChangeListener(this));
    }

    /**
     * 保存补丁配置参数
     */
    public void saveProperties(Map<String, Object> properties) {
        // Does nothing before init. A null value removes its key. String, Integer, Boolean, Long
        // and Float are stored, and other types are skipped without notice. Everything is written
        // in one commit, and exceptions are swallowed.
        synchronized (this) {
            if (prefs == null) {
                return;
            }
            try {
                SharedPreferences.Editor prefsEditor = prefs.edit();
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value == null) {
                        prefsEditor.remove(key);
                        continue;
                    }
                    if (value instanceof String) {
                        prefsEditor.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        prefsEditor.putInt(key, (Integer) value);
                    } else if (value instanceof Boolean) {
                        prefsEditor.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Long) {
                        prefsEditor.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        prefsEditor.putFloat(key, (Float) value);
                    }
                }
                prefsEditor.commit();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 应用热补丁
     */
    @Override
    public void apply(String priority) {
        // Does nothing when disabled or when the device is unsupported. Otherwise it loads every
        // recorded patch whose stored priority equals the argument.
        synchronized (this) {
            // 首先检查是否禁用了热补丁支持
            if (disabled) {
                return;
            }
            // 判断设置是否支持热补丁更新功能
            if (!HotPatchUtils.isDeviceSupported(context)) {
                Log.d(TAG, "device is not support");
                return;
            }
            String patchList = prefs.getString("hot_patch_list", "");
            List<HotPatchInfo> patches;
            if (TextUtils.isEmpty(patchList)) {
                patches = Collections.emptyList();
            } else {
                String[] patchNames = patchList.split("[|]");
                patches = new ArrayList<HotPatchInfo>(patchNames.length);
                for (String patchName : patchNames) {
                    // Records with another priority are not read at all.
                    if (!priority.equals(prefs.getString(patchName + ".pri", ""))) {
                        continue;
                    }
                    HotPatchInfo patchGroupInfo = new HotPatchInfo();
                    patchGroupInfo.name = patchName;
                    patchGroupInfo.apkLocalPath = prefs.getString(patchName + ".apkLocalPath", "");
                    patchGroupInfo.version = prefs.getString(patchName + ".version", "");
                    patchGroupInfo.md5 = prefs.getString(patchName + ".md5", "");
                    patchGroupInfo.pri = prefs.getString(patchName + ".pri", "");
                    // A record without a support key counts as enabled.
                    patchGroupInfo.useSupport = prefs.getBoolean(patchName + ".useSupport", true);
                    patches.add(patchGroupInfo);
                }
            }

            for (HotPatchInfo patch : patches) {
                try {
                    int code = 0;
                    if (patch.useSupport) {
                        if (!priority.equals(patch.pri)) {
                            continue;
                        }
                        String group = patch.name;
                        String version = patch.version;
                        HotPatchInfo installedPatch = installedPatches.get(group);
                        // A patch that is not installed counts as an update. For example,
                        // installed "g" v2 with stored v2 is skipped, while stored v3 is loaded.
                        boolean update = installedPatch != null ? !installedPatch.version.equals(version) : true;
                        // 同版本已安装则跳过
                        if (!update) {
                            continue;
                        }
                        code = loadPatch(patch.name, patch.apkLocalPath, patch.version, patch.md5);
                        if (code != 0) {
                            // Codes 50 and 51 delete the record and its file; other failures only
                            // skip the patch, so it is retried on the next apply.
                            if (code == 50 || code == 51) {
                                removePatch(patch);
                                Log.e(TAG, "The current patch is skipped " + patch);
                            }
                            continue;
                        }
                    } else {
                        String group = patch.name;
                        // A disabled patch has its group hooks removed. It still falls through to
                        // be recorded as installed, so getInstalledPatchList reports it.
                        try {
                            XposedBridge.unhookGroupMethods(group);
                        } catch (Throwable th) {}
                    }
                    installedPatches.put(patch.name, patch);
                } catch (Throwable e) {
                    // A failure in one patch is logged, and the loop continues with the rest.
                    Log.e(TAG, "Fail to apply the patch " + patch + ", the error message is" + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * 获取已安装的列表
     */
    public JSONObject getInstalledPatchList() {
        synchronized (this) {
            // Result: certVersion when stored, plus installedPatchList with group, version,
            // priority and useSupport as the string "true" or "false". An exception returns
            // whatever was built so far.
            JSONObject jsonObj = new JSONObject();
            try {
                String certVersion = prefs.getString("certVersion", "");
                if (!TextUtils.isEmpty(certVersion)) {
                    jsonObj.put("certVersion", certVersion);
                }
                // 放入安装的最新补丁列表
                JSONArray patchList = new JSONArray();
                jsonObj.put("installedPatchList", patchList);
                Collection<HotPatchInfo> infoList = installedPatches.values();
                for (HotPatchInfo info : infoList) {
                    JSONObject patchInfo = new JSONObject();
                    patchInfo.put("group", info.name);
                    patchInfo.put("version", info.version);
                    patchInfo.put("priority", info.pri);
                    patchInfo.put("useSupport", String.valueOf(info.useSupport));
                    patchList.put(patchInfo);
                }
            } catch (Exception e) {
                // do nothing
            }
            return jsonObj;
        }
    }

    /**
     * 是否开始升级查询
     */
    public boolean isHotPatchQueryRequired() {
        // Returns true before init, or when either stored value is missing. Otherwise it compares
        // milliseconds; for example, lastQueryTime 1000 and expireIn 600000 require a query only
        // after 601000. When no query is needed, it also cancels the alarm.
        if (prefs == null) {
            return true;
        }
        long lastQueryTime = prefs.getLong("lastQueryTime", -1);
        long expireIn = prefs.getLong("expireIn", -1);
        if (expireIn == -1 || lastQueryTime == -1) {
            return true;
        }
        boolean queryRequired = System.currentTimeMillis() > (lastQueryTime + expireIn);
        if (!queryRequired) {
            stopAlarm();
        }
        return queryRequired;
    }

    @Override
    public void startAlarm() {
        // 原子判断操作成功的话，才执行下面的内容
        if (alarmActive.compareAndSet(false, true)) {
            try {
                // The action, package, request code 0 and flags match those in stopAlarm, so both
                // build an equal PendingIntent and cancel targets this alarm.
                Intent i = new Intent("com.alibaba.sdk.android.hotpatch.action.HOT_PATCH");
                i.setPackage(context.getPackageName());
                PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                // 先取消分发的alarm
                am.cancel(pi);
                // The delay is in seconds; the default of 120 fires the alarm 120000 ms after now.
                int alarmDelay = prefs.getInt(ALARM_DELAY_SECOND, 120);
                // 延后启动
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarmDelay * 1000, pi);
            } catch (Exception e) {
                // Clearing the flag on failure lets a later call try again.
                alarmActive.set(false);
            }
        }
    }

    @Override
    public void stopAlarm() {
        // Does nothing unless the flag is set, and clears the flag only after cancel succeeds.
        if (alarmActive.get()) {
            try {
                Intent i = new Intent("com.alibaba.sdk.android.hotpatch.action.HOT_PATCH");
                i.setPackage(context.getPackageName());
                PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                am.cancel(pi);
                alarmActive.set(false);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public synchronized void init(AppContext appContext) {
        // Must run before the other methods, which use context and prefs. sdkVersion is set at
        // construction, so it is ready here.
        this.context = appContext.getAndroidContext();
        this.appContext = appContext;
        prefs = context.getSharedPreferences("onesdk_hotpatch", Context.MODE_PRIVATE);
        String disable_hotpatch = prefs.getString(DISABLE_HOTPATCH, "F");
        disabled = "T".equals(disable_hotpatch);
        // When disabled, nothing else runs: no handler registration, no cleanup, no alarm.
        if (!disabled) {
            appContext.registerService(new Class[] { InitializationHandler.class },
                    new HotPatchInitializationHandler(true), null);
            try {
                // SDK版本变化时清除旧版本的补丁
                if (!prefs.getString("sdk_version", "").equals(sdkVersion)) {
                    // 删除所有旧版本的补丁
                    String patchList = prefs.getString("hot_patch_list", "");
                    if (!TextUtils.isEmpty(patchList)) {
                        String[] patchNames = patchList.split("[|]");
                        List<String> patches = new ArrayList<String>(patchNames.length);
                        for (String patchName : patchNames) {
                            String patchPath = prefs.getString(patchName + ".apkLocalPath", "");
                            if (!TextUtils.isEmpty(patchPath)) {
                                patches.add(patchPath);
                            }
                        }
                        // 删除旧的补丁文件
                        HotPatchUtils.execute(new PatchFileDeleteTask(this, patches));
                    }

                    // 需要保留的控制参数
                    String disableAlarm = prefs.getString(DISABLE_ALARM, "false");
                    long expireIn = prefs.getLong("expireIn", -1);
                    long lastQueryTime = prefs.getLong("lastQueryTime", -1);
                    String certVersion = prefs.getString("certVersion", "");

                    // 清空所有旧补丁的记录
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.clear();
                    editor.putString("sdk_version", sdkVersion);
                    if (expireIn != -1) {
                        editor.putLong("expireIn", expireIn);
                    }
                    if (lastQueryTime != -1) {
                        editor.putLong("lastQueryTime", lastQueryTime);
                    }
                    if (!TextUtils.isEmpty(certVersion)) {
                        editor.putString("certVersion", certVersion);
                    }
                    editor.putString(DISABLE_ALARM, disableAlarm);
                    editor.commit();
                }
                // This runs after any wipe, so a wiped list gives the cleaner an empty set of
                // names.
                loadInstalledPatches();
            } catch (Exception e) {}
            if (!HotPatchUtils.shouldSkipAlarm(context)) {
                // The alarm starts only when HotPatchUtils does not ask to skip it and
                // DISABLE_ALARM is exactly "false".
                if (prefs.getString(DISABLE_ALARM, "false").equals("false")) {
                    startAlarm();
                }
            }
        }
    }

    @Override
    public synchronized void setHotPatchQueryListener(HotPatchManager.HotPatchQueryListener listener) {
        this.queryListener = listener;
    }

    private String sdkVersion = AlibabaSDK.getVersion().toString();

    /**
     * 补丁组信息
     */
    static class HotPatchInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        /** 组名 */
        public String name;
        /** 补丁包链接 */
        public String packageUrl;
        /** 最新版本号 */
        public String version;
        /** 补丁包大小 */
        public int size;
        /** 优先级 */
        public String pri;
        /** 包md5 */
        public String md5;
        /** 是否启用该补丁 */
        public boolean useSupport = true;
        /** 本地补丁包路径 */
        public String apkLocalPath;

        public JSONObject toJSONObject() {
            return null;
        }

        @Override
        public String toString() {
            return "PatchGroupInfo [name=" + name + ", packageUrl=" + packageUrl + ", version=" + version + ", size="
                    + size + ", pri=" + pri + ", md5=" + md5 + ", useSupport=" + useSupport + ", apkLocalPath="
                    + apkLocalPath + "]";
        }
    }
}
