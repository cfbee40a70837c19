/*
 * Holds the web engine settings. Typed get and set calls pass through to a shared SettingsStore,
 * and some changes are announced to the engine when embedded mode is on. Access-control,
 * user-agent and platform lookups are delegated to their managers. Render priority is set directly
 * on a recorded web core thread id when possible; otherwise it is queued to EventHandler2, which
 * applies it on its own thread. syncSettingsAndCreateHandler creates that handler and records the
 * thread id, so priority and toast-count messages are dropped until it runs.
 */
package com.uc.webkit;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.uc.webview.browser.interfaces.IPlatformInfo;
import com.uc.webview.browser.internal.interfaces.IBrowserGlobalSettings;
import com.uc.webview.business.settings.AccessControlImpl;
import com.uc.webview.business.settings.BusinessRuleManager;
import com.uc.webview.business.settings2.CoreTrafficController;
import com.uc.webview.business.settings2.SettingsStore;
import com.uc.webview.business.header.HucManager;
import com.uc.webview.business.useragent.InnerUserAgentManager;
import com.uc.webview.export.annotations.Jni;

import java.util.List;
import java.util.Locale;

@Jni
public class GlobalSettings implements IBrowserGlobalSettings {
    public static final int ADAPT_SCREEN = 2;
    private static final boolean DEBUG = false;
    private static final String DESKTOP_USERAGENT = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_5_7; en-us) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Safari/530.17";
    static final String DOUBLE_TAP_TOAST_COUNT = "double_tap_toast_count";
    private static final int GROUP_THEME = 1;
    private static final String IPHONE_USERAGENT = "Mozilla/5.0 (iPhone; U; CPU iPhone OS 3_0 like Mac OS X; en-us) AppleWebKit/528.18 (KHTML, like Gecko) Version/4.0 Mobile/7A341 Safari/528.16";
    public static final int LOAD_CACHE_ELSE_NETWORK = 1;
    public static final int LOAD_CACHE_ONLY = 3;
    public static final int LOAD_DEFAULT = -1;
    public static final int LOAD_NORMAL = 0;
    public static final int LOAD_NO_CACHE = 2;
    private static Locale sLocale;
    private static GlobalSettings sWebSettings;
    static final String LOGTAG = "GlobalSettings";
    private static final String PREF_FILE = "WebViewSettings";
    private static final boolean SHOW_ERROR = false;
    public static final int UC_FONT_SIZE_LARGE = 20;
    public static final int UC_FONT_SIZE_MEDIUM = 16;
    public static final int UC_FONT_SIZE_SMALL = 12;
    public static final float UC_FONT_SIZE_STANDARD = 1.0f;
    public static final int UC_FONT_SIZE_STANDARD_ACTUAL_SIZE = 14;
    public static final int UC_FONT_SIZE_ULTRALARGE = 26;
    public static final int ZOOM_OPTIMUM = 1;
    private static Object sLockForLocaleSettings = null;
    private static boolean mHasInitNativeSettings = false;
    /**
     * This field is static, so every instance shares one count. It starts at 3 and reaches
     * preferences only through message 2.
     */
    private static int mDoubleTapToastCount = 3;
    /**
     * This field is static and reassigned by each constructor call, so all instances go through
     * the store obtained most recently.
     */
    private static SettingsStore mSettingsController = null;
    private String[] mAlipayWebSiteBackList;
    private final EventHandler2 mEventHandler;
    private int mDoubleTapZoom = 100;
    private boolean mAllowContentAccess = true;
    private boolean mAutoFillEnabled = false;
    private boolean mDisplayZoomControls = true;
    private boolean mHardwareAccelSkia = false;
    private boolean mMediaPlaybackRequiresUserGesture = true;
    private boolean mSyncPending = false;
    private boolean mShowVisualIndicator = false;
    private boolean mEnableSmoothTransition = true;
    private boolean mPasswordEchoEnabled = true;
    private boolean mEnableEmbeddedSdk = false;
    Context mContext = null;

    /**
     * A value of -1 means no thread has been recorded, and setRenderPriorityImediatly then reports
     * failure so the handler path is used.
     */
    static int sWebCoreThreadId = -1;
    // Devices on which the WebCore thread priority must not be changed
    static boolean sCanChangeWebCoreThreadPriority = !Build.MODEL.equalsIgnoreCase("ZTE U950") && !Build.MODEL.equalsIgnoreCase("ZTE U985") && !Build.MODEL.equalsIgnoreCase("ZTE V985") && !Build.MODEL.equalsIgnoreCase("V8") && !Build.MODEL.equalsIgnoreCase("V9");
    /**
     * When non-empty, getUserAgent returns this string on every call, ahead of the user-agent
     * manager and the caller's fallback.
     */
    public static String HARDCODE_UA_BY_TEST_SHELL = null;
    /**
     * This field starts at NORMAL. It changes only through setRenderPriority, and only when
     * sCanChangeWebCoreThreadPriority is true; that flag is computed once from Build.MODEL at
     * class load. EventHandler2 reads it under this object's lock.
     */
    RenderPriority mRenderPriority = RenderPriority.NORMAL;

    private native void nativeCreate();

    private synchronized void postSync() {
    }

    /**
     * Records the calling thread's id as the web core thread. Any Throwable is swallowed and
     * leaves the previous id in place, which is -1 at start.
     */
    private void recordWebCoreThreadId() {
        try {
            sWebCoreThreadId = Process.myTid();
        } catch (Throwable th) {
        }
    }

    /**
     * The static synchronized method and the inner block hold the same class lock. The instance is
     * built with a null context, so unless mContext is set later, its toast-count message skips
     * preferences.
     */
    public static synchronized GlobalSettings getInstance() {
        GlobalSettings globalSettings;
        synchronized (GlobalSettings.class) {
            if (sWebSettings == null) {
                sWebSettings = new GlobalSettings(null, null);
            }
            globalSettings = sWebSettings;
        }
        return globalSettings;
    }

    /**
     * The static flag makes later calls skip nativeCreate. The flag is set only after nativeCreate
     * returns, so a throw leaves it false.
     */
    public synchronized void initNativeSettings() {
        if (!mHasInitNativeSettings) {
            nativeCreate();
            mHasInitNativeSettings = true;
        }
    }

    synchronized void onDestroyed() {
    }

    /**
     * Also creates the EventHandler2 that receives priority and toast-count messages. It cannot
     * deliver them until syncSettingsAndCreateHandler runs.
     */
    GlobalSettings(Context context, WebView webview) {
        mSettingsController = SettingsStore.getInstance();
        this.mEventHandler = new EventHandler2(this, (byte) 0);
        this.mContext = context;
        // Only the first constructed instance creates the lock object and captures the default
        // locale. Locale changes after that are not picked up here.
        if (sLockForLocaleSettings == null) {
            sLockForLocaleSettings = new Object();
            sLocale = Locale.getDefault();
        }
    }

    public static boolean canChangeWebCoreThreadPriority() {
        return sCanChangeWebCoreThreadPriority;
    }

    private int getWebCoreThreadId() {
        return sWebCoreThreadId;
    }

    @Deprecated
    public void setEnableSmoothTransition(boolean z) {
        this.mEnableSmoothTransition = z;
    }

    @Deprecated
    public boolean enableSmoothTransition() {
        return this.mEnableSmoothTransition;
    }

    boolean isNarrowColumnLayout() {
        return true;
    }

    /**
     * postSync is reached only when the value actually changes; setShowVisualIndicator follows the
     * same rule.
     */
    public synchronized void setHardwareAccelSkiaEnabled(boolean z) {
        if (this.mHardwareAccelSkia != z) {
            this.mHardwareAccelSkia = z;
            postSync();
        }
    }

    public synchronized boolean getHardwareAccelSkiaEnabled() {
        return this.mHardwareAccelSkia;
    }

    public synchronized void setShowVisualIndicator(boolean z) {
        if (this.mShowVisualIndicator != z) {
            this.mShowVisualIndicator = z;
            postSync();
        }
    }

    public synchronized boolean getShowVisualIndicator() {
        return this.mShowVisualIndicator;
    }

    int getDoubleTapToastCount() {
        return mDoubleTapToastCount;
    }

    /**
     * Only a real change queues message 2, which saves the count on the handler thread. Without a
     * handler or a context, the new value stays in memory only.
     */
    void setDoubleTapToastCount(int n) {
        if (mDoubleTapToastCount != n) {
            mDoubleTapToastCount = n;
            this.mEventHandler.sendMessage(Message.obtain(null, 2));
        }
    }

    @Override
    public String getStringValue(String key) {
        return mSettingsController.getStringValue(key);
    }

    @Override
    public void setStringValue(String key, String value) {
        mSettingsController.setStringValue(key, value);
    }

    @Override
    public int getIntValue(String key) {
        return mSettingsController.getIntValue(key);
    }

    /**
     * The value is stored first in every case. The engine is notified only when embedded mode is
     * on and the engine reports itself initialized, and then only for the four listed keys. For
     * example, LayoutStyle set with embedded mode off is stored but not announced.
     */
    @Override
    public void setIntValue(String key, int value) {
        mSettingsController.setIntValue(key, value);
        if (isEnableEmbeddedSdk() && UCMobileWebKit.isInitializedFlag()) {
            if ("LayoutStyle".equals(key)) {
                UCMobileWebKit.getInstance().notifySettingsChanged(key);
            } else if ("PageForceUserScalable".equals(key)) {
                UCMobileWebKit.getInstance().notifySettingsChanged(key);
            } else if ("PageColorTheme".equals(key)) {
                UCMobileWebKit.getInstance().notifySettingsChanged(key);
            } else if ("PrereadOptions".equals(key)) {
                UCMobileWebKit.getInstance().notifySettingsChanged(key);
            }
        }
    }

    @Override
    public boolean getBoolValue(String key) {
        return mSettingsController.getBoolValue(key);
    }

    /**
     * Night mode has its own notification. The transparent theme is announced only when turned on,
     * so setting it to false is stored silently.
     */
    @Override
    public void setBoolValue(String key, boolean value) {
        mSettingsController.setBoolValue(key, value);
        if (isEnableEmbeddedSdk() && UCMobileWebKit.isInitializedFlag()) {
            if ("IsNightMode".equals(key)) {
                UCMobileWebKit.getInstance().notifyNightModeChanged();
            } else if ("IsTransparentTheme".equals(key) && value) {
                UCMobileWebKit.getInstance().notifySettingsChanged(key);
            } else if ("EnableSmartReader".equals(key)) {
                UCMobileWebKit.getInstance().notifySettingsChanged(key);
            }
        }
    }

    @Override
    public float getFloatValue(String key) {
        return mSettingsController.getFloatValue(key);
    }

    @Override
    public void setFloatValue(String key, float value) {
        mSettingsController.setFloatValue(key, value);
    }

    /**
     * Does nothing on the blocked device models or when the priority is unchanged. Otherwise it
     * tries the recorded thread directly, and if that fails it queues message 1 so EventHandler2
     * applies the stored priority on its thread. A name that is not NORMAL, HIGH or LOW makes
     * valueOf throw IllegalArgumentException.
     */
    @Override
    public void setRenderPriority(String priorityKey) {
        synchronized (this) {
            RenderPriority priority = RenderPriority.valueOf(priorityKey);
            if (sCanChangeWebCoreThreadPriority && this.mRenderPriority != priority) {
                // The field is stored before the attempt because the queued fallback reads this
                // field, not the argument.
                this.mRenderPriority = priority;
                if (!setRenderPriorityImediatly(priority)) {
                    this.mEventHandler.sendMessage(Message.obtain(null, 1));
                }
            }
        }
    }

    /**
     * Returns true only when a thread id is recorded and setThreadPriority(tid, value) succeeds. A
     * recorded id of -1, a SecurityException or an IllegalArgumentException all return false,
     * which sends the caller to the handler path.
     */
    private boolean setRenderPriorityImediatly(RenderPriority priority) {
        boolean changed = false;
        synchronized (this) {
            if (sCanChangeWebCoreThreadPriority) {
                try {
                    int tid = getWebCoreThreadId();
                    if (tid != -1) {
                        if (priority == RenderPriority.NORMAL) {
                            UCMobileWebKit.getInstance().resetRenderThreadPriority();
                            Process.setThreadPriority(tid, 0);
                            changed = true;
                        } else if (priority == RenderPriority.HIGH) {
                            UCMobileWebKit.getInstance().resetRenderThreadPriority();
                            Process.setThreadPriority(tid, -1);
                            changed = true;
                        } else if (priority == RenderPriority.LOW) {
                            UCMobileWebKit.getInstance().resetRenderThreadPriority();
                            Process.setThreadPriority(tid, 10);
                            changed = true;
                        }
                    }
                } catch (SecurityException e) {
                } catch (IllegalArgumentException e2) {
                }
            }
        }
        return changed;
    }

    /**
     * Clamps a size into 1..72. For example, 0 or a negative value gives 1, 100 gives 72, and 16
     * stays 16.
     */
    private int pin(int size) {
        if (size <= 0) {
            return 1;
        }
        if (size > 72) {
            return 72;
        }
        return size;
    }

    public void setProperty(String key, String value) {
    }

    public String getProperty(String key) {
        return "";
    }

    /**
     * Each platform accessor delegates to IPlatformInfo when an instance exists. Without one, the
     * getters return 0, an empty string, 0.0 or false, and the setters do nothing.
     */
    public int platformGetInt(String key) {
        if (IPlatformInfo.getInstance() != null) {
            return IPlatformInfo.getInstance().platformGetInt(key);
        }
        return 0;
    }

    public void platformSetInt(String key, int value) {
        if (IPlatformInfo.getInstance() != null) {
            IPlatformInfo.getInstance().platformSetInt(key, value);
        }
    }

    public String platformGetString(String key) {
        if (IPlatformInfo.getInstance() != null) {
            return IPlatformInfo.getInstance().platformGetString(key);
        }
        return "";
    }

    public void platformString(String key, String value) {
        if (IPlatformInfo.getInstance() != null) {
            IPlatformInfo.getInstance().platformString(key, value);
        }
    }

    public double platformGetDouble(String key) {
        if (IPlatformInfo.getInstance() != null) {
            return IPlatformInfo.getInstance().platformGetDouble(key);
        }
        return 0.0d;
    }

    public void platformSetDouble(String key, double value) {
        if (IPlatformInfo.getInstance() != null) {
            IPlatformInfo.getInstance().platformSetDouble(key, value);
        }
    }

    public boolean platformGetBool(String key) {
        if (IPlatformInfo.getInstance() != null) {
            return IPlatformInfo.getInstance().platformGetBool(key);
        }
        return false;
    }

    public void platformSetBool(String key, boolean value) {
        if (IPlatformInfo.getInstance() != null) {
            IPlatformInfo.getInstance().platformSetBool(key, value);
        }
    }

    public void clearAccessControlCache(String url) {
        if (AccessControlImpl.getInstance() != null) {
            AccessControlImpl.getInstance().clearAccessControlCache(url);
        }
    }

    /**
     * Asks the access-control cache first, then the business rule manager, then the static
     * resource check. A result other than 2 from either of the first two ends the search. Results
     * from the rule manager and the static check are added to the cache, so the next identical
     * query stops at the first step. An empty resource returns 2 without any lookup.
     */
    public int isResourceAccessible(String url, String resouce) {
        int type;
        if (TextUtils.isEmpty(resouce)) {
            type = 2;
        } else {
            type = 2;
            if (AccessControlImpl.getInstance() != null) {
                type = AccessControlImpl.getInstance().getCachedPolicy(url, resouce);
                if (type != 2) {
                    return type;
                }
            }
            if (BusinessRuleManager.getInstance() != null) {
                type = BusinessRuleManager.getInstance().queryAccess(url, resouce);
                if (type != 2) {
                    AccessControlImpl.getInstance().addPolicy(url, resouce, type);
                    return type;
                }
            }
            AccessControlImpl.getInstance();
            type = AccessControlImpl.checkResourceAccess(url, resouce);
            AccessControlImpl.getInstance().addPolicy(url, resouce, type);
        }
        return type;
    }

    public int isPluginAccessible(String url, String resouce) {
        AccessControlImpl.getInstance();
        return AccessControlImpl.checkPluginAccess(url, resouce);
    }

    /**
     * Dumps all stored settings and the traffic business info before every lookup.
     */
    public String getXUserAgent(String context) {
        printBusinessInfos();
        return InnerUserAgentManager.getInstance().getUcBrowserUserAgent(context);
    }

    public void setEnableEmbeddedSdk(boolean flag) {
        this.mEnableEmbeddedSdk = flag;
    }

    public boolean isEnableEmbeddedSdk() {
        return this.mEnableEmbeddedSdk;
    }

    public boolean appendAccessiblePolicy(String url, String pluginName, int policy) {
        return BusinessRuleManager.getInstance().updateSetting(2, url, pluginName);
    }

    public boolean removeAccessiblePolicy(String url, String pluginName) {
        return BusinessRuleManager.getInstance().updateSetting(4, url, pluginName);
    }

    @Override
    public List<String> getCoreCareSettingKeys(int settingType) {
        return mSettingsController.getCareKeys(settingType);
    }

    private void printBusinessInfos() {
        mSettingsController.dumpAll();
        CoreTrafficController.getInstance().printBusinessInfo();
    }

    public String getHUCStringValue(String param) {
        return HucManager.getInstance().getValue(param);
    }

    public String getUserAgent(String fallbackUA, String param) {
        // The order is a non-empty HARDCODE_UA_BY_TEST_SHELL, then the manager's agent for param,
        // then fallbackUA when the manager returns null.
        return (HARDCODE_UA_BY_TEST_SHELL == null || HARDCODE_UA_BY_TEST_SHELL.length() <= 0) ? (InnerUserAgentManager.getInstance().getUserAgent(param) != null ? InnerUserAgentManager.getInstance().getUserAgent(param) : fallbackUA) : HARDCODE_UA_BY_TEST_SHELL;
    }

    public String getXDUserAgent(String param) {
        InnerUserAgentManager innerUA = InnerUserAgentManager.getInstance();
        // Returns the manager's value for a fixed key only when the shared instance's
        // UBISiIsInterVersion flag is true and param contains one of three host fragments. Every
        // other case, including a null param, returns an empty string.
        return ((!getInstance().getBoolValue("UBISiIsInterVersion") || param == null || (!param.contains("facebook.") && !param.contains("fbcdn") && !param.contains("akamaihd."))) ? 0 : 1) != 0 ? innerUA.getUaValue("facebook_xdua") : "";
    }

    public String getSimpleAccept(String context) {
        return InnerUserAgentManager.getInstance().getAcceptHeader(context);
    }

    public boolean isEnableVideoHAC() {
        return getBoolValue("video_hardward_accelerate");
    }

    public synchronized void setAlipayWebSiteBackList(String[] siteList) {
        this.mAlipayWebSiteBackList = siteList;
    }

    public boolean isInAlipayBlackList(String url) {
        boolean isInBlackList = false;
        if (url.length() != 0 && this.mAlipayWebSiteBackList != null) {
            // Reduce the URL to its host part before matching
            if (url.startsWith("http://") || url.startsWith("https://")) {
                int start = url.indexOf("://") + 3;
                int slashIndex = url.indexOf("/", start);
                if (slashIndex != -1) {
                    url = url.substring(start, slashIndex);
                } else {
                    url = url.substring(start);
                }
            } else {
                int slashIndex = url.indexOf("/");
                if (slashIndex != -1) {
                    url = url.substring(0, slashIndex);
                }
            }
            for (String site : this.mAlipayWebSiteBackList) {
                if (url.contains(site) || site.contains(url)) {
                    return true;
                }
            }
        }
        return isInBlackList;
    }

    /**
     * Must be called on the thread that should carry render-priority and toast-count work.
     * resetHandler binds the handler to this thread and applies the priority there, and the
     * thread's id is then recorded for direct priority changes.
     */
    synchronized void syncSettingsAndCreateHandler(BrowserFrame frame) {
        this.mSyncPending = false;
        this.mEventHandler.resetHandler();
        recordWebCoreThreadId();
    }

    /** How the web core thread is scheduled against the UI. */
    public enum RenderPriority {
        NORMAL,
        HIGH,
        LOW
    }
}
