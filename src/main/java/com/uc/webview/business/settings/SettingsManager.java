/*
 * Takes a setting by key, maps it to the core's key, and stores it in GlobalSettings using the
 * type registered for that key. It then runs the side effect bound to the key, such as refreshing
 * a network switch or forwarding the value to the core. Forwarded values wait in a map until the
 * core is ready. Every step holds the instance lock, which is reentrant, so the nested
 * synchronized methods do not block each other. setSetting is the entry point; flush sends waiting
 * values once the core is ready.
 */
package com.uc.webview.business.settings;

import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.e.CdParamRegistry;
import com.uc.webview.business.jni.CoreBusinessBridge;
import com.uc.webview.business.settings2.CoreStateHelper;
import com.uc.webview.business.settings2.CoreTrafficController;
import com.uc.webview.network.NetErrorStat;
import com.uc.webview.network.NetTrafficManager;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.utils.DebugUtils;
import com.uc.webkit.utils.MemoryMonitor;

import java.util.HashMap;
import java.util.Map;

public final class SettingsManager {
    private static SettingsManager sInstance = null;
    /**
     * Last value received for each core key in type 1 calls, used to skip repeats.
     */
    private final HashMap<String, String> lastValues = new HashMap<>();
    /**
     * Values waiting for the core, keyed by core key; a later value replaces an earlier one.
     */
    private final HashMap<String, String> pendingValues = new HashMap<>();

    private SettingsManager() {
    }

    public static synchronized SettingsManager getInstance() {
        SettingsManager settingsManager;
        synchronized (SettingsManager.class) {
            if (sInstance == null) {
                sInstance = new SettingsManager();
            }
            settingsManager = sInstance;
        }
        return settingsManager;
    }

    /**
     * On the type 1 path, a non-"0" "sdk_min_sdk_ver" is also written to a file on a new thread,
     * which runs alongside the store below.
     */
    private synchronized boolean applyAndRecordVersion(String key, String value) {
        if ("sdk_min_sdk_ver".equals(key) && !"0".equals(value)) {
            new SdkVersionWriter(this, key, value).start();
        }
        return applyValue(key, value);
    }

    /**
     * On the type 2 path, the value is stored with no file write.
     */
    private synchronized boolean applyDirect(String key, String value) {
        return applyValue(key, value);
    }

    // Stores the value in GlobalSettings according to the type registered for the key.
    private boolean applyValue(String key, String value) {
        boolean boolValue;
        boolean applied = false;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // The registered type picks the setter: 1 boolean, 2 int, 3 string, 4 and 5 float. A
            // type of 0 or below stores nothing and returns false; any other positive type counts
            // as applied without storing.
            int valueType = CdParamRegistry.getCoreSecondaryInt(key);
            if (valueType > 0) {
                switch (valueType) {
                    case 1:
                        try {
                            // Only "1" or "true" in any case gives true, so "yes" stores false and
                            // still counts as applied.
                            boolValue = value.equals("1") || value.equalsIgnoreCase("true");
                            GlobalSettings.getInstance().setBoolValue(key, boolValue);
                            applied = true;
                        } catch (NumberFormatException e) {
                            // value not applied
                        } catch (Exception e) {
                            // value not applied
                        }
                        break;
                    case 2:
                        try {
                            // A non-numeric value such as "1.5" throws here, which leaves applied
                            // false.
                            GlobalSettings.getInstance().setIntValue(key, Integer.parseInt(value));
                            applied = true;
                        } catch (NumberFormatException e) {
                            // value not applied
                        } catch (Exception e) {
                            // value not applied
                        }
                        break;
                    case 3:
                        try {
                            GlobalSettings.getInstance().setStringValue(key, value);
                            applied = true;
                        } catch (NumberFormatException e) {
                            // value not applied
                        } catch (Exception e) {
                            // value not applied
                        }
                        break;
                    case 4:
                        try {
                            GlobalSettings.getInstance().setFloatValue(key, Float.parseFloat(value));
                            applied = true;
                        } catch (NumberFormatException e) {
                            // value not applied
                        } catch (Exception e) {
                            // value not applied
                        }
                        break;
                    case 5:
                        try {
                            GlobalSettings.getInstance().setFloatValue(key, Float.parseFloat(value));
                            applied = true;
                        } catch (NumberFormatException e) {
                            // value not applied
                        } catch (Exception e) {
                            // value not applied
                        }
                        break;
                    default:
                        applied = true;
                        break;
                }
            }
        }
        return applied;
    }

    // Runs the side effects bound to the changed key.
    private void dispatchChange(String key, String value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean enabled = false;
        synchronized (this) {
            // The handler id comes from the registry; an id of 0 or below, or one with no case,
            // does nothing.
            int handlerId = CdParamRegistry.getCoreIntValue(key);
            if (handlerId > 0) {
                switch (handlerId) {
                    case 3:
                        NetErrorStat.getInstance().refreshSwitch();
                        break;
                    case 16:
                    case 18:
                    case 19:
                    case 25:
                    case 31:
                    case 43:
                    case 51:
                    case 56:
                    case 57:
                    case 70:
                    case 86:
                    case 91:
                    case 96:
                    case 97:
                    case 101:
                    case 107:
                        // These ids forward the raw value to the core over channel 2.
                        postToCore(key, value);
                        break;
                    case 17:
                        // Cases 17, 27 and 42 read the stored setting rather than the value
                        // argument, so they rely on applyValue having run first, as setSetting
                        // ensures.
                        MemoryMonitor.setMonitoring(GlobalSettings.getInstance().getBoolValue("u3_smemopt"));
                        break;
                    case 27:
                        // Any non-zero flag enables it, and callback 1 carries the result.
                        if (GlobalSettings.getInstance().getIntValue("NetworkUCDNS2ControlFlag") != 0) {
                            enabled = true;
                        }
                        InternalHandler.postCallback(1, Boolean.valueOf(enabled));
                        break;
                    case 32:
                        NetTrafficManager.getInstance().loadStaticSwitch();
                        break;
                    case 36:
                        NetTrafficManager.getInstance().loadMaliciousConfig();
                        break;
                    case 42:
                        MemoryMonitor.scheduleSave(GlobalSettings.getInstance().getStringValue("u3_sreduce_mem"));
                        break;
                    case 54:
                        // Cases 54 and 59 enable only for the exact string "1".
                        DebugUtils.setEnabled("1".equals(value));
                        break;
                    case 58:
                        CoreTrafficController.getInstance().setRateConfig(value);
                        break;
                    case 59:
                        InternalHandler.postCallback(5, Boolean.valueOf("1".equals(value)));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Sends the value to the core once it is ready; until then values are queued.
    private void postToCore(String key, String value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // While the core is not ready, an empty key or a null value is dropped rather than
            // queued.
            if (!CoreStateHelper.isCoreReady()) {
                if (!TextUtils.isEmpty(key) && value != null) {
                    this.pendingValues.put(key, value);
                }
            } else if (this.pendingValues.size() > 0) {
                for (Map.Entry<String, String> entry : this.pendingValues.entrySet()) {
                    CoreBusinessBridge.getInstance().postInfo(2, entry.getKey(), entry.getValue());
                }
                this.pendingValues.clear();
                if (!TextUtils.isEmpty(key)) {
                    CoreBusinessBridge.getInstance().postInfo(2, key, value);
                }
            } else if (!TextUtils.isEmpty(key)) {
                CoreBusinessBridge.getInstance().postInfo(2, key, value);
            }
        }
    }

    public final void flush() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The empty key sends only the backlog, and only once the core is ready.
        postToCore("", "");
    }

    /**
     * Returns false for an empty key, a null value, a key with no core mapping, or a type 1 value
     * equal to the last one; otherwise it returns whether the store succeeded. Types other than 1
     * and 2 store nothing, but the side effect still runs.
     */
    public final boolean setSetting(int type, String key, String value) {
        boolean result;
        boolean applied;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (TextUtils.isEmpty(key) || value == null) {
                result = false;
            } else {
                // From here on, the core key is used for the repeat check, the store and the side
                // effect.
                key = CdParamRegistry.getCoreKey(key);
                if (TextUtils.isEmpty(key)) {
                    result = false;
                } else {
                    if (type == 1) {
                        // The repeat check applies to type 1 only. Sending "1" twice returns false
                        // the second time, with no store and no side effect. The value is recorded
                        // before the store, so even a failed store blocks the same value next
                        // time.
                        String previous = this.lastValues.get(key);
                        if (previous != null && previous.equals(value)) {
                            // unchanged value: nothing to apply
                            return false;
                        }
                        this.lastValues.put(key, value);
                    }
                    switch (type) {
                        case 1:
                            applied = applyAndRecordVersion(key, value);
                            break;
                        case 2:
                            applied = applyDirect(key, value);
                            break;
                        default:
                            applied = false;
                            break;
                    }
                    // This runs after the store, and it runs even when the store failed.
                    dispatchChange(key, value);
                    result = applied;
                }
            }
        }
        return result;
    }
}
