/*
 * Keeps the browser core's runtime settings in four typed key-value maps (int, bool, float and
 * string), fills them with defaults once when the single instance is built, and serves typed reads
 * and writes. Each write stores the value, forwards it to CoreBusinessBridge and, for keys found
 * in the action table, runs an extra side effect such as switching HTTP logging or posting a
 * handler callback. A read that misses a key returns a type default (false, 0, 0.0f or null)
 * instead of failing. The per-type care-key lists record which keys the core tracks, and
 * getCareKeys hands them out. Public reads and writes lock on the instance, and the value maps
 * themselves are static synchronized maps.
 */
package com.uc.webview.business.settings2;

import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.WebCoreThreadWatchdog;
import com.uc.webview.business.jni.CoreBusinessBridge;
import com.uc.webview.network.HttpLog;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.utils.DebugUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Callers reach the store through getInstance. Values live in static maps, but the care-key lists
 * belong to the instance, so they are filled only by the constructor's init calls.
 */
public final class SettingsStore {
    /**
     * Names of keys the core tracks, one list per type. A key is added at registration time only,
     * so keys first written later through a setter never appear here. Vector makes each add and
     * read individually synchronized.
     */
    private final List<String> mCoreCareIntKeys = new Vector<>();
    private final List<String> mCoreCareBoolKeys = new Vector<>();
    private final List<String> mCoreCareFloatKeys = new Vector<>();
    private final List<String> mCoreCareStringKeys = new Vector<>();
    /**
     * Gates the diagnostic message building in every method. dumpAll sets it to false, and nothing
     * shown sets it to true.
     */
    private static boolean sDebug = false;
    // Keys whose changes need extra handling besides the core bridge.
    private static final Map<String, Integer> sKeyActionIds = Collections.synchronizedMap(new HashMap<>());
    /**
     * Current values, keyed by name. Each type has its own map and namespace, so a name stored as
     * a bool is invisible to getIntValue. The maps are static, so they are shared by every
     * instance.
     */
    private static Map<String, Integer> sMapIntValue = Collections.synchronizedMap(new HashMap<>());
    private static Map<String, Boolean> sMapBoolValue = Collections.synchronizedMap(new HashMap<>());
    private static Map<String, Float> sMapFloatValue = Collections.synchronizedMap(new HashMap<>());
    private static Map<String, String> sMapStringValue = Collections.synchronizedMap(new HashMap<>());

    /**
     * The holder class is initialised on the first call, and that initialisation runs the
     * constructor exactly once with JVM-guaranteed thread safety, so no explicit locking is needed
     * here.
     */
    public static SettingsStore getInstance() {
        return SettingsStoreHolder.INSTANCE;
    }

    /**
     * Builds the action table, then registers the defaults for each type. Registration writes the
     * maps directly and never calls the onXValueChanged handlers, so defaults are neither pushed
     * to CoreBusinessBridge nor trigger actions.
     */
    private SettingsStore() {
        // The table is static, so the isEmpty check keeps a later construction from rewriting it.
        // Because put replaces values, a rewrite would not create duplicates anyway.
        if (sKeyActionIds.isEmpty()) {
            sKeyActionIds.put("FLUSH_HTTP_LOG", 1);
            sKeyActionIds.put("OPEN_REQUEST_LOG", 2);
            sKeyActionIds.put("FoxyServerAddr", 3);
            sKeyActionIds.put("WifiFoxyServerAddr", 4);
            sKeyActionIds.put("JoinUeImprovement", 5);
            sKeyActionIds.put("ucdns_request_ip", 6);
            sKeyActionIds.put("EnableHUC", 7);
            sKeyActionIds.put("OPEN_TRACE_LOG", 8);
            sKeyActionIds.put("enableEmbeddedSdk", 9);
        }
        // The order int, bool, float, string only decides the order in which the care lists fill.
        // No type depends on another.
        initIntValues();
        initBoolValues();
        initFloatValues();
        initStringValues();
    }

    /**
     * Stores the default value and, only when coreCares is true, lists the key as one the core
     * tracks. Keys registered with false still read and write normally.
     */
    private synchronized void registerBool(String key, Boolean value, boolean coreCares) {
        sMapBoolValue.put(key, value);
        if (coreCares) {
            this.mCoreCareBoolKeys.add(key);
        }
    }

    /**
     * Unlike the bool and string variants, every int key is always added to the care list.
     */
    private synchronized void registerInt(String key, Integer value) {
        sMapIntValue.put(key, value);
        this.mCoreCareIntKeys.add(key);
    }

    /**
     * Every float key is always added to the care list, just as every int key is.
     */
    private synchronized void registerFloat(String key, Float value) {
        sMapFloatValue.put(key, value);
        this.mCoreCareFloatKeys.add(key);
    }

    /**
     * A null value is stored as-is, so containsKey becomes true and getStringValue later returns
     * that null through the found branch.
     */
    private synchronized void registerString(String key, String value, boolean coreCares) {
        sMapStringValue.put(key, value);
        if (coreCares) {
            this.mCoreCareStringKeys.add(key);
        }
    }

    /**
     * Type codes are 1 for int, 2 for bool, 3 for float and 4 for string, and any other code
     * returns null. The returned list is the field itself, so changes a caller makes to it change
     * the store's care set.
     */
    public final synchronized List<String> getCareKeys(int type) {
        switch (type) {
            case 1:
                return this.mCoreCareIntKeys;
            case 2:
                return this.mCoreCareBoolKeys;
            case 3:
                return this.mCoreCareFloatKeys;
            case 4:
                return this.mCoreCareStringKeys;
            default:
                return null;
        }
    }

    /**
     * Runs inside setFloatValue's lock after the map is updated. Float keys have no action ids, so
     * the bridge push is the only effect.
     */
    private void onFloatValueChanged(String key, float value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====onFloatValueChanged:key:").append(key).append(", value:").append(value);
            }
            CoreBusinessBridge.getInstance().putFloat(key, value);
        }
    }

    /**
     * Int keys have no action ids, so the value only goes to CoreBusinessBridge. The method is
     * entered from setIntValue with this monitor held, and the re-entrant lock is taken again.
     */
    private void onIntValueChanged(String key, int value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====onIntValueChanged:key:").append(key).append(", value:").append(value);
            }
            CoreBusinessBridge.getInstance().putInt(key, value);
        }
    }

    /**
     * The bridge always receives the value before any action runs. Of the ids, only 6 does
     * anything here. For example, setStringValue("ucdns_request_ip", v) pushes v and then posts
     * callback 0 carrying v. Ids 3 and 4, although registered for string keys, fall to default.
     */
    private void onStringValueChanged(String key, String value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====onStringValueChanged:key:").append(key).append(", value:").append(value);
            }
            CoreBusinessBridge.getInstance().putString(key, value);
            // A null result means the key has no extra handling, and the method ends after the
            // bridge push.
            Integer actionId = sKeyActionIds.get(key);
            if (actionId != null) {
                switch (actionId.intValue()) {
                    case 6:
                        InternalHandler.postCallback(0, value);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Runs inside setBoolValue's lock, so every side effect below executes on the caller's thread
     * while the store's monitor is held. Other threads' reads and writes wait until it returns.
     */
    private void onBoolValueChanged(String key, boolean value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====onBoolValueChanged:key:").append(key).append(", value:").append(value);
            }
            CoreBusinessBridge.getInstance().putBoolean(key, value);
            Integer actionId = sKeyActionIds.get(key);
            if (actionId != null) {
                switch (actionId.intValue()) {
                    // FLUSH_HTTP_LOG only acts on true. Setting it false stores false and pushes
                    // it to the bridge, but it does not touch the HTTP log.
                    case 1:
                        if (value) {
                            HttpLog.finishedHttpLog();
                            return;
                        }
                        return;
                    // OPEN_REQUEST_LOG mirrors the new value straight into HttpLog, for both true
                    // and false.
                    case 2:
                        HttpLog.setLogEnabled(value);
                        return;
                    // JoinUeImprovement is forwarded as callback code 3 with the boxed value.
                    case 5:
                        InternalHandler.postCallback(3, Boolean.valueOf(value));
                        return;
                    // OPEN_TRACE_LOG switches trace logging first, then initialises and restarts
                    // the watchdog before setting its trace flag, so the flag is applied to the
                    // restarted watchdog.
                    case 8:
                        DebugUtils.setTraceLogEnabled(value);
                        WebCoreThreadWatchdog.init();
                        WebCoreThreadWatchdog.restart();
                        WebCoreThreadWatchdog.setTraceEnabled(value);
                        return;
                    // enableEmbeddedSdk is registered with coreCares false, so it is kept out of
                    // the care list. It still reaches the bridge through the put above and,
                    // through this case, GlobalSettings.
                    case 9:
                        GlobalSettings.getInstance().setEnableEmbeddedSdk(value);
                        return;
                    // Id 7 (EnableHUC) and keys without an id get no extra handling beyond the
                    // bridge push.
                    default:
                        return;
                }
            }
        }
    }

    /**
     * A key absent from the bool map reads as false. The same goes for keys like FLUSH_HTTP_LOG,
     * which have action ids but no registered default, until their first set.
     */
    public final boolean getBoolValue(String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean value;
        synchronized (this) {
            if (sMapBoolValue.containsKey(key)) {
                try {
                    // Unboxing a stored null throws. The catch turns that into false, so a caller
                    // never sees the exception.
                    value = sMapBoolValue.get(key).booleanValue();
                } catch (Exception e) {
                    if (sDebug) {
                        new StringBuilder("WEBSETTINGS_DEBUG====get value exception====getBoolValue, key = [").append(key).append("].");
                    }
                    value = false;
                }
            } else {
                if (sDebug) {
                    new StringBuilder("WEBSETTINGS_DEBUG====no-binding function====getBoolValue, key = [").append(key).append("]");
                }
                value = false;
            }
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====getBoolValue, key = [").append(key).append("], value = [").append(value).append("]");
            }
        }
        return value;
    }

    /**
     * Missing keys and unboxing failures both yield 0. Since 0 is also a common stored default
     * (for example FullScreenMode), a caller cannot tell absence from a stored zero.
     */
    public final int getIntValue(String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int value;
        synchronized (this) {
            if (sMapIntValue.containsKey(key)) {
                try {
                    value = sMapIntValue.get(key).intValue();
                } catch (Exception e) {
                    if (sDebug) {
                        new StringBuilder("WEBSETTINGS_DEBUG====get value exception====getIntValue, key = [").append(key).append("].");
                    }
                    value = 0;
                }
            } else {
                if (sDebug) {
                    new StringBuilder("WEBSETTINGS_DEBUG====no-binding function====getIntValue, key = [").append(key).append("].");
                }
                value = 0;
            }
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====getIntValue, key = [").append(key).append("], value = [").append(value).append("].");
            }
        }
        return value;
    }

    /**
     * This works the same way as getIntValue, with 0.0f as the fallback for a missing key or a
     * failed unboxing.
     */
    public final float getFloatValue(String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        float value;
        synchronized (this) {
            if (sMapFloatValue.containsKey(key)) {
                try {
                    value = sMapFloatValue.get(key).floatValue();
                } catch (Exception e) {
                    if (sDebug) {
                        new StringBuilder("WEBSETTINGS_DEBUG====get value exception====getIntValue, key = [").append(key).append("].");
                    }
                    value = 0.0f;
                }
            } else {
                if (sDebug) {
                    new StringBuilder("WEBSETTINGS_DEBUG====no-binding function====getFloatValue, key = [").append(key).append("].");
                }
                value = 0.0f;
            }
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====getFloatValue, key = [").append(key).append("], value = [").append(value).append("].");
            }
        }
        return value;
    }

    /**
     * Unlike the numeric getters, a found key can legitimately return null, because some keys are
     * registered with null defaults. A null result therefore does not mean the key is missing.
     */
    public final String getStringValue(String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String value;
        synchronized (this) {
            if (sMapStringValue.containsKey(key)) {
                try {
                    value = sMapStringValue.get(key);
                } catch (Exception e) {
                    if (sDebug) {
                        new StringBuilder("WEBSETTINGS_DEBUG====get value exception====getStringValue, key = [").append(key).append("].");
                    }
                    value = null;
                }
            } else if (!key.equals("jb")) {
                if (sDebug) {
                    new StringBuilder("WEBSETTINGS_DEBUG====no-binding function====getStringValue, key = [").append(key).append("].");
                }
                value = null;
            } else {
                // Gives "jb" the same "0" it is registered with, so it reads as "0" even if it is
                // ever absent from the map.
                value = "0";
            }
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====getStringValue, key = [").append(key).append("], value = [").append(value).append("].");
            }
        }
        return value;
    }

    /**
     * A null or empty key is ignored without storing anything or notifying. The value itself may
     * be null, and it is stored and pushed as null.
     */
    public final void setStringValue(String key, String value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====setStringValue:key:").append(key).append(", value:").append(value);
            }
            if (!TextUtils.isEmpty(key)) {
                // The map is written before the handler runs, so any code the handler triggers
                // that reads the store back sees the new value. A key not registered at
                // construction is added here, but it never joins the care list.
                sMapStringValue.put(key, value);
                // The handler is called on every set, even when the value has not changed, so
                // actions such as the DNS callback fire again on a repeated identical write.
                onStringValueChanged(key, value);
            }
        }
    }

    /**
     * Same contract as setStringValue. The empty-key check prevents an entry under "" or null, and
     * the bridge is told only after the map holds the new value.
     */
    public final void setIntValue(String key, int value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====setIntValue:key:").append(key).append(", value:").append(value);
            }
            if (!TextUtils.isEmpty(key)) {
                sMapIntValue.put(key, Integer.valueOf(value));
                onIntValueChanged(key, value);
            }
        }
    }

    /**
     * Same store-then-notify order as the other setters, and an empty key is skipped entirely.
     */
    public final void setFloatValue(String key, float value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====setFloatValue:key:").append(key).append(", value:").append(value);
            }
            if (!TextUtils.isEmpty(key)) {
                sMapFloatValue.put(key, Float.valueOf(value));
                onFloatValueChanged(key, value);
            }
        }
    }

    /**
     * Store-then-notify matters most here, because onBoolValueChanged may trigger logging or
     * watchdog work that can read settings back.
     */
    public final void setBoolValue(String key, boolean value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====setBoolValue:key:").append(key).append(", value:").append(value);
            }
            if (!TextUtils.isEmpty(key)) {
                sMapBoolValue.put(key, Boolean.valueOf(value));
                onBoolValueChanged(key, value);
            }
        }
    }

    /**
     * Walks the keys of each value map in the order bool, int, float, string, and then the four
     * care lists, all while holding the instance lock.
     */
    public final void dumpAll() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            sDebug = false;
            Iterator<String> it = sMapBoolValue.keySet().iterator();
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====mMapBoolValue[]:size:").append(sMapBoolValue.size());
            }
            while (it.hasNext()) {
                String key = it.next();
                if (sDebug) {
                    new StringBuilder("WEBSETTINGS_DEBUG====mMapBoolValue[]:key:").append(key).append(", value:").append(sMapBoolValue.get(key));
                }
            }
            Iterator<String> it2 = sMapIntValue.keySet().iterator();
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====mMapIntValue[]:size:").append(sMapIntValue.size());
            }
            while (it2.hasNext()) {
                String key = it2.next();
                if (sDebug) {
                    new StringBuilder("WEBSETTINGS_DEBUG====mMapIntValue[]:key:").append(key).append(", value:").append(sMapIntValue.get(key));
                }
            }
            Iterator<String> it3 = sMapFloatValue.keySet().iterator();
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====mMapFloatValue[]:size:").append(sMapFloatValue.size());
            }
            while (it3.hasNext()) {
                String key = it3.next();
                if (sDebug) {
                    new StringBuilder("WEBSETTINGS_DEBUG====mMapFloatValue[]:key:").append(key).append(", value:").append(sMapFloatValue.get(key));
                }
            }
            Iterator<String> it4 = sMapStringValue.keySet().iterator();
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====mMapStringValue[]:size:").append(sMapStringValue.size());
            }
            while (it4.hasNext()) {
                String key = it4.next();
                if (sDebug) {
                    new StringBuilder("WEBSETTINGS_DEBUG====mMapStringValue[]:key:").append(key).append(", value:").append(sMapStringValue.get(key));
                }
            }
            if (sDebug) {
                new StringBuilder("WEBSETTINGS_DEBUG====mCoreCareIntKeys:").append(this.mCoreCareIntKeys);
                new StringBuilder("WEBSETTINGS_DEBUG====mCoreCareBoolKeys:").append(this.mCoreCareBoolKeys);
                new StringBuilder("WEBSETTINGS_DEBUG====mCoreCareFloatKeys:").append(this.mCoreCareFloatKeys);
                new StringBuilder("WEBSETTINGS_DEBUG====mCoreCareStringKeys:").append(this.mCoreCareStringKeys);
            }
        }
    }

    /**
     * Registers every int default, and each of them goes into the int care list. Values are
     * startup defaults that setIntValue can later overwrite.
     */
    private void initIntValues() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            registerInt("FullScreenMode", Integer.valueOf(0));
            registerInt("OperationMode", Integer.valueOf(1));
            registerInt("ScreenSensorMode", Integer.valueOf(-1));
            registerInt("ScreenBrightnessCommon", Integer.valueOf(0));
            registerInt("LayoutStyle", Integer.valueOf(1));
            registerInt("BackgroundColor", Integer.valueOf(0));
            registerInt("LabelLineSpace", Integer.valueOf(0));
            registerInt("ImageQuality", Integer.valueOf(1));
            registerInt("LinkUnderline", Integer.valueOf(0));
            registerInt("PageEncoding", Integer.valueOf(0));
            registerInt("FormSave", Integer.valueOf(0));
            registerInt("LinkOpenPolicy", Integer.valueOf(0));
            registerInt("CursorSpeed", Integer.valueOf(12));
            registerInt("DefaultFontSize", Integer.valueOf(16));
            registerInt("MinimumFontSize", Integer.valueOf(0));
            registerInt("DefaultEncoding", Integer.valueOf(1));
            registerInt("PopupWindowPolicy", Integer.valueOf(1));
            registerInt("MyNaviItemCounts2", Integer.valueOf(6));
            registerInt("BackLightTimeOut", Integer.valueOf(0));
            registerInt("StartupOpenPage", Integer.valueOf(0));
            registerInt("AddressSafe", Integer.valueOf(0));
            registerInt("UCCustomFontSize", Integer.valueOf(100));
            registerInt("UserAgentType", Integer.valueOf(0));
            // Stored as 86400, which is the number of seconds in one day, though nothing in this
            // class interprets it.
            registerInt("CD_Recycle", Integer.valueOf(86400));
            registerInt("upload_order", Integer.valueOf(0));
            registerInt("CachePageNumber", Integer.valueOf(-1));
            registerInt("AdvancedUcproxyMode", Integer.valueOf(1));
            registerInt("DiskCacheMode", Integer.valueOf(1));
            registerInt("PrereadOptions", Integer.valueOf(1));
            registerInt("SegmentSize", Integer.valueOf(102400));
            registerInt("ConcurrentTaskNum", Integer.valueOf(3));
            registerInt("DownloadThreadNumPerTask", Integer.valueOf(1));
            registerInt("MaxRetryTimes", Integer.valueOf(3));
            registerInt("MaxRecordNum", Integer.valueOf(999));
            registerInt("TaskRetryInterval", Integer.valueOf(5));
            registerInt("RunTaskAlgorithm", Integer.valueOf(1));
            registerInt("TaskCreationNotice", Integer.valueOf(0));
            registerInt("TaskCompletionNotice", Integer.valueOf(0));
            registerInt("DownloadSafeLevel", Integer.valueOf(0));
            registerInt("UBIMiScreenWidth", Integer.valueOf(0));
            registerInt("UBIMiScreenHeight", Integer.valueOf(0));
            registerInt("LastUsedImageQuality", Integer.valueOf(2));
            registerInt("PageIconXOffsetV", Integer.valueOf(0));
            registerInt("PageIconXOffsetH", Integer.valueOf(0));
            registerInt("PageIconYOffsetV", Integer.valueOf(0));
            registerInt("PageIconYOffsetH", Integer.valueOf(0));
            registerInt("MynaviUsageTipsDisplayedCount", Integer.valueOf(0));
            registerInt("Mynavi_item_count", Integer.valueOf(8));
            registerInt("RecordInit_window_string_index", Integer.valueOf(1));
            registerInt("RecordInit_window_string_count", Integer.valueOf(4));
            registerInt("PrereadTipTimes", Integer.valueOf(0));
            registerInt("ShowZoomWidgetTipCount", Integer.valueOf(3));
            registerInt("ShowThumbnailZoomTipCount", Integer.valueOf(0));
            registerInt("IsQuickMode", Integer.valueOf(0));
            registerInt("StartAppCount", Integer.valueOf(0));
            registerInt("BackForwardListNumber", Integer.valueOf(0));
            registerInt("csi_maxad", Integer.valueOf(0));
            registerInt("PageForceUserScalable", Integer.valueOf(0));
            registerInt("NetworkDnsControlFlag", Integer.valueOf(0));
            registerInt("CPUFrequency", Integer.valueOf(0));
            registerInt("CPUMaxFrequency", Integer.valueOf(0));
            registerInt("wap_control", Integer.valueOf(0));
            registerInt("NetworkViaProxy", Integer.valueOf(-1));
            registerInt("PageColorTheme", Integer.valueOf(0));
            registerInt("uc_cookie_type", Integer.valueOf(2));
        }
    }

    /**
     * The third argument decides care-list membership. Most bool keys pass true, while keys such
     * as enableEmbeddedSdk, ucvideoview and PageEnableWapFontScale pass false and are therefore
     * not returned by getCareKeys(2).
     */
    private void initBoolValues() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            registerBool("UseWideViewport", Boolean.valueOf(true), true);
            registerBool("NavDump", Boolean.valueOf(false), true);
            registerBool("NeedInitialFocus", Boolean.valueOf(true), true);
            registerBool("SupportZoom", Boolean.valueOf(true), true);
            registerBool("BuiltInZoomControls", Boolean.valueOf(false), true);
            registerBool("AllowFileAccess", Boolean.valueOf(true), true);
            registerBool("LoadWithOverviewMode", Boolean.valueOf(true), true);
            registerBool("InstallIsFirstInstall", Boolean.valueOf(true), true);
            registerBool("InstallIsNewVersion", Boolean.valueOf(true), true);
            registerBool("InstallIsNewInstall", Boolean.valueOf(true), true);
            registerBool("SpeechInputState", Boolean.valueOf(false), true);
            registerBool("IsCustomSkinBgMode", Boolean.valueOf(false), true);
            // Kept out of the bool care list. Its changes still reach the bridge through
            // onBoolValueChanged, and action id 9 also forwards them to GlobalSettings.
            registerBool("enableEmbeddedSdk", Boolean.valueOf(false), false);
            registerBool("IsShellPainting", Boolean.valueOf(false), true);
            registerBool("FullScreen", Boolean.valueOf(false), true);
            registerBool("NeedShowHelp", Boolean.valueOf(false), true);
            registerBool("PicViewSaveNote", Boolean.valueOf(true), true);
            registerBool("ScrollAnimation", Boolean.valueOf(true), true);
            registerBool("PortraitFullScreen", Boolean.valueOf(false), true);
            registerBool("LandscapeFullScreen", Boolean.valueOf(true), true);
            registerBool("SupportReceiveBcMsg", Boolean.valueOf(false), true);
            registerBool("UIShowCloseTabsDlg", Boolean.valueOf(false), true);
            registerBool("UIShowStartupGuide", Boolean.valueOf(false), true);
            registerBool("PageEnableIntelligentLayout", Boolean.valueOf(false), true);
            registerBool("PageEnableWapFontScale", Boolean.valueOf(true), false);
            registerBool("PageEnableCrossDomainWhiteList", Boolean.valueOf(false), true);
            registerBool("EnableAdBlock", Boolean.valueOf(false), true);
            registerBool("EnablePageSegSize", Boolean.valueOf(true), true);
            registerBool("PageWinAnimer", Boolean.valueOf(false), true);
            registerBool("EnableImageFocused", Boolean.valueOf(false), true);
            registerBool("EnableAuthorAndUserStyle", Boolean.valueOf(false), true);
            registerBool("FontSmooth", Boolean.valueOf(false), true);
            registerBool("EnableSmartReader", Boolean.valueOf(false), true);
            registerBool("TouchScrollMode", Boolean.valueOf(false), true);
            registerBool("HasPromptPageUpDown", Boolean.valueOf(false), true);
            registerBool("VolumeKeyScrollMode", Boolean.valueOf(false), true);
            registerBool("HasPromptVolumeKeyScroll", Boolean.valueOf(false), true);
            registerBool("PageEnableViewportTest", Boolean.valueOf(false), true);
            registerBool("PageEnableTextWrapTest", Boolean.valueOf(false), true);
            registerBool("PageIsEnterpriseApplication", Boolean.valueOf(false), true);
            registerBool("NetworkUseFoxyServer", Boolean.valueOf(false), true);
            registerBool("NetworkDispatcherOK", Boolean.valueOf(false), true);
            registerBool("NetworkCanConnectFoxy", Boolean.valueOf(false), true);
            registerBool("NetworkEnableTZip", Boolean.valueOf(false), true);
            registerBool("NetworkEnableLoadTimeStats", Boolean.valueOf(false), true);
            registerBool("NetworkUseUcproxySecurity", Boolean.valueOf(false), true);
            registerBool("NetworkSupportSecGZip", Boolean.valueOf(false), true);
            registerBool("EnableJavaScript", Boolean.valueOf(true), true);
            registerBool("EnablePlugin", Boolean.valueOf(false), true);
            registerBool("AdvancedWifiOptimize", Boolean.valueOf(true), true);
            registerBool("AdvancedUploadStatsService", Boolean.valueOf(false), true);
            registerBool("JoinUeImprovement", Boolean.valueOf(false), true);
            registerBool("UBIDynamicInited", Boolean.valueOf(false), true);
            registerBool("IsDeleteFileWithTask", Boolean.valueOf(false), true);
            registerBool("HasIncompletedUpgradeTask", Boolean.valueOf(false), true);
            registerBool("IsReadMode", Boolean.valueOf(false), true);
            registerBool("IsShowSmartReaderTip", Boolean.valueOf(true), true);
            registerBool("IsShowSmartSafeUrlTip", Boolean.valueOf(true), true);
            registerBool("IsShowZoomTip", Boolean.valueOf(true), true);
            registerBool("IsShowWifiTip", Boolean.valueOf(true), true);
            registerBool("IsShowGestureTip", Boolean.valueOf(true), true);
            registerBool("IsShowZoomWidget", Boolean.valueOf(false), true);
            registerBool("IsShowBrowserModeTip", Boolean.valueOf(true), true);
            registerBool("IsShowQuickModeTip", Boolean.valueOf(true), true);
            registerBool("IsShowTrafficSaveTip", Boolean.valueOf(true), true);
            registerBool("RecordMostVisit", Boolean.valueOf(true), true);
            registerBool("HasShowLackMemoryDialog", Boolean.valueOf(false), true);
            registerBool("RecordEnableSpeechInput", Boolean.valueOf(false), true);
            registerBool("ShowSpeechInputGuide", Boolean.valueOf(false), true);
            registerBool("ShowVoiceIconOfInputBox", Boolean.valueOf(false), true);
            registerBool("IsNoFootmark", Boolean.valueOf(false), true);
            registerBool("IsClearAddressBar", Boolean.valueOf(true), true);
            registerBool("IsClearVisitHistory", Boolean.valueOf(true), true);
            registerBool("IsClearSearchHistory", Boolean.valueOf(true), true);
            registerBool("IsClearCache", Boolean.valueOf(true), true);
            registerBool("IsClearFlashCache", Boolean.valueOf(true), true);
            registerBool("IsClearCookie", Boolean.valueOf(false), true);
            registerBool("IsClearUsData", Boolean.valueOf(false), true);
            registerBool("IsClearTraffic", Boolean.valueOf(false), true);
            registerBool("IsClearFormData", Boolean.valueOf(false), true);
            registerBool("AlipayIsInstall", Boolean.valueOf(false), true);
            registerBool("AlipayIsSupport", Boolean.valueOf(false), true);
            registerBool("EnableHUC", Boolean.valueOf(false), true);
            registerBool("UBISiIsInterVersion", Boolean.valueOf(false), true);
            registerBool("OFFNET_EANBLE", Boolean.valueOf(false), true);
            registerBool("OFFNET_ON", Boolean.valueOf(false), true);
            registerBool("IsNightMode", Boolean.valueOf(false), true);
            registerBool("PagePreferSimple", Boolean.valueOf(false), true);
            registerBool("UCProxyMobileNetwork", Boolean.valueOf(true), true);
            registerBool("UCProxyWifi", Boolean.valueOf(false), true);
            registerBool("IsReaderAutoUpdateInWifi", Boolean.valueOf(false), true);
            registerBool("EnableForceDefaultVLinkColor", Boolean.valueOf(false), true);
            registerBool("ucvideoview", Boolean.valueOf(false), false);
            registerBool("NetworkCanConnectUCProxy", Boolean.valueOf(true), false);
            registerBool("AutoFontSize", Boolean.valueOf(false), true);
            registerBool("IsTransparentTheme", Boolean.valueOf(false), true);
            registerBool("IsMultiWindowGalleryEnabled", Boolean.valueOf(false), true);
            registerBool("BGTimer", Boolean.valueOf(false), true);
            registerBool("c_enable_fast_scroller", Boolean.valueOf(true), true);
            registerBool("CookieEnabled", Boolean.valueOf(true), true);
            registerBool("enable_dispatcher", Boolean.valueOf(true), false);
            registerBool("global_enable_ucproxy", Boolean.valueOf(true), false);
            registerBool("enable_multithread_parser", Boolean.valueOf(false), false);
            registerBool("enable_allresponse_callback", Boolean.valueOf(false), false);
            registerBool("SDKAdBlock", Boolean.valueOf(false), false);
            registerBool("enable_uc_videoview_fullscreen", Boolean.valueOf(false), false);
            registerBool("display_soft_keyboard_on_focused", Boolean.valueOf(false), true);
        }
    }

    /**
     * Only three float keys exist, all defaulting to 1.0f, and each one is core-tracked.
     */
    private void initFloatValues() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            registerFloat("ZoomMultiplier", Float.valueOf(1.0f));
            registerFloat("DefaultZoomMultiplier", Float.valueOf(1.0f));
            registerFloat("UCFontSizeFloat", Float.valueOf(1.0f));
        }
    }

    /**
     * Most string defaults are empty strings, a few are fixed text, and some are null. Every key
     * except SDKWapDeny is core-tracked.
     */
    private void initStringValues() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            registerString("U3ProxyLanguage", "", true);
            registerString("PrereadLanguage", "", true);
            registerString("USDataDir", "", true);
            registerString("HelpPagePath", "", true);
            registerString("FontName", "", true);
            registerString("CurrentTheme", "", true);
            registerString("PagePrereadKeywords", "", true);
            registerString("PageOnSDcardPath", "", true);
            registerString("PageOnROMPath", "", true);
            registerString("PageSharePath", "", true);
            registerString("PageCustomErrorPageUrl", "", true);
            registerString("AccessPoint", "Default", true);
            registerString("AccessPointLastUsed", "", true);
            registerString("UcproxyAddr", "proxy1.host.example", true);
            registerString("UcUploadAddr", "proxy1.host.example", true);
            registerString("net_disk_url", "", true);
            registerString("share_url", "", true);
            registerString("FoxyServerAddr", "", true);
            registerString("WifiFoxyServerAddr", "", true);
            registerString("uc_accept_mark", "", true);
            registerString("NetworkSecGzipWhitelist", "", true);
            registerString("adblock_rule", "", true);
            registerString("adblock_app_rule", "", true);
            registerString("adblock_important_rule", "", true);
            registerString("SavePath", "", true);
            registerString("UBISn", "", true);
            registerString("UBISn2", "", true);
            registerString("UBIDn", "", true);
            registerString("UBICpParam", "", true);
            registerString("UBIMiImei", "", true);
            registerString("UBIMiNetwork", "", true);
            registerString("CpuArch", "", true);
            registerString("UBIMiImsi", "", true);
            registerString("UBIMiModel", "Android2.x", true);
            registerString("UBIMiUserAgent", "", true);
            registerString("UBIMiSmsNo", "", true);
            registerString("UBIMiLi", "", true);
            registerString("UBIMiGi", "", true);
            registerString("UBIMiWifi", "", true);
            registerString("UBIMiId", "", true);
            registerString("UBIMiExStorageDir", "", true);
            registerString("UBISiPlatform", "android", true);
            registerString("UBISiVersion", "", true);
            registerString("UBISiBrandId", "", true);
            registerString("UBISiProfileId", "", true);
            registerString("UBISiBuildSeq", "", true);
            registerString("UBISiBrandIdFile", "", true);
            registerString("UBISiPrd", "", true);
            registerString("UBISiLang", "", true);
            registerString("UBISiBtype", "", true);
            registerString("UBISiBmode", "", true);
            registerString("UBISiPver", "", true);
            registerString("UBISiCh", "", true);
            registerString("CPSetParam", "", true);
            registerString("AccountTicket", "", true);
            registerString("UBIUccFavoServerAddr", "", true);
            registerString("UBIUccUploadFavoAddr", "", true);
            registerString("MxKeyRand", "", true);
            registerString("MxKeyVer", "-1", true);
            registerString("MxKeyTest", "0", true);
            registerString("LastUsedThemeName", "", true);
            registerString("LastDownloadSavePath", "", true);
            registerString("LastPageSavePath", "", true);
            registerString("LastPictureSavePath", "", true);
            registerString("LastFileBrowsePath", "", true);
            // A null default still creates the map entry, so getStringValue takes the found branch
            // and returns null for this key.
            registerString("csi_prefix", (String) null, true);
            registerString("NetworkErrorLogSDPath", (String) null, true);
            registerString("NetworkErrorLogRomPath", (String) null, true);
            registerString("UBIMiMac", "", true);
            // Registered with "0", the same value getStringValue falls back to when "jb" is
            // missing.
            registerString("jb", "0", true);
            registerString("LocalFoxyServerAddr", "", true);
            // A repeated registration only overwrites the map with the same value, but it appends
            // the key to the string care list a second time.
            registerString("LocalFoxyServerAddr", "", true);
            registerString("AlipayWebSiteBackList", (String) null, true);
            // This key carries action id 6. Its null default is stored without firing the
            // callback, because registration does not call onStringValueChanged.
            registerString("ucdns_request_ip", (String) null, true);
            registerString("UBISiSubVersion", "", true);
            registerString("UBIMiEnDeviceID", "", true);
            registerString("UBIMiAndroidOS", "", true);
            registerString("UBIEnSn", "", true);
            registerString("UBIMiEnImei", "", true);
            registerString("UBIMiEnImsi", "", true);
            registerString("v_so_up_rule", "", true);
            registerString("vitamio_forbid_rule", "", true);
            registerString("apollo_forbid_rule", "", true);
            registerString("UBIUtdId", "", true);
            registerString("UBIEnUtdId", "", true);
            registerString("UBIAid", "", true);
            registerString("UBIEnAid", "", true);
            registerString("UBIEnAddr", "", true);
            // The only string registered with coreCares false, so it is readable and writable but
            // not listed by getCareKeys(4).
            registerString("SDKWapDeny", "", false);
        }
    }

    /* synthetic */ SettingsStore(byte b) {
        // Delegates to the no-argument constructor, so it runs the same table setup and default
        // registration.
        this();
    }

    /**
     * Loaded on first access to INSTANCE, which makes construction lazy and happen once.
     */
    private static final class SettingsStoreHolder {
        static final SettingsStore INSTANCE = new SettingsStore();
    }
}
