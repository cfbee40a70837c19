/*
 * Holds the one process-wide object that connects an Android host to a native web core and relays
 * host events into that core. The constructor loads the native libraries and passes display,
 * bitmap-format and API-level-specific library paths to nativeInit. It then wires up resources,
 * file I/O and the cache thread, and five seconds later attaches the memory observers. Registered
 * WebViews sit in one shared list, and lifecycle, settings, resource, orientation and trim events
 * fan out over it. Native code calls back through the @Jni methods for screen metrics, resources
 * and language. Texture deletions and trims are queued onto a main-looper handler, and initNetwork
 * must run on the core thread before fontDownloadFinished has any effect.
 */
package com.uc.webkit;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import com.uc.webkit.helper.BitmapConfigHelper;
import com.uc.webkit.sdk.utils.MemoryInfo;
import com.uc.webkit.utils.CoreSettings;
import com.uc.webkit.utils.DefaultMemoryListener;
import com.uc.webkit.utils.ExtraLogWriter;
import com.uc.webkit.utils.MemoryMonitor;
import com.uc.webkit.utils.ScreenUtils;
import com.uc.webview.assetsres.AssetsRes;
import com.uc.webview.browser.interfaces.BrowserMobileWebKit;
import com.uc.webview.browser.interfaces.ICollectListener;
import com.uc.webview.browser.interfaces.IFontListener;
import com.uc.webview.browser.interfaces.IMemoryManagerListener;
import com.uc.webview.browser.interfaces.INetworkStateListener;
import com.uc.webview.browser.interfaces.IStatisticListener;
import com.uc.webview.browser.interfaces.IWebCoreThreadCallback;
import com.uc.webview.browser.interfaces.IWebResources;
import com.uc.webview.browser.interfaces.IWebResourcesListener;
import com.uc.webview.business.BusinessMessageHandler;
import com.uc.webview.business.settings2.CoreBusinessManager;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.export.extension.ILocationManager;
import com.uc.webview.export.internal.interfaces.INetwork;
import com.uc.webview.export.internal.interfaces.INetworkDecider;
import com.uc.webview.export.internal.interfaces.InvokeObject;
import com.uc.webview.export.internal.invoke.CoreInvokeObject;
import com.uc.webview.export.internal.utility.ReflectionUtil;
import com.uc.webview.file.FileIO;
import com.uc.webview.memory.BufferSizeReporter;
import com.uc.webview.memory.GlTextureMemReporter;
import com.uc.webview.memory.MemListenerCoreModule;
import com.uc.webview.memory.MemoryCacheTrimmer;
import com.uc.webview.memory.MemoryListenerForwarder;
import com.uc.webview.memory.WebViewCountReporter;
import com.uc.webview.network.CacheManager;
import com.uc.webview.network.CacheUtils;
import com.uc.webview.network.ConnectionManager;
import com.uc.webview.network.DnsCache;
import com.uc.webview.network.LoadListener;
import com.uc.webview.network.NetworkChangeReceiver;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.network.Priority;
import com.uc.webview.network.ResponseCache;
import com.uc.webview.network.NetworkRouter;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.uc.SensorRegistry;
import com.uc.webview.utils.DebugUtils;
import com.uc.webview.utils.DeviceInfo2;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class UCMobileWebKit extends MobileWebKitBase implements BrowserMobileWebKit {
    public static boolean logDebug = false;
    public static boolean logVerbose = false;
    public static boolean logInfo = true;
    public static boolean logWarn = true;
    public static boolean logTrace = false;
    public static boolean logPerf = false;
    private static String gpuName = "PowerVR SGX";
    private static boolean initialized = false;
    private static boolean lightweightMode = false;
    private static boolean experimentalMode = false;
    private static boolean initStarted = false;
    private static boolean initFinished = false;
    @Jni
    public static long sTrafficSent = 0L;
    @Jni
    public static long sTrafficReceived = 0L;
    /**
     * buildSdkPath writes this field when the downloads directory chain exists or can be created.
     */
    @Jni
    private static String sSdkPath = "";
    /**
     * Built from the default display, this decides which view counts as visible in
     * getVisibleWebView and is also handed to BufferSizeReporter for memory reports.
     */
    final PageDrawCache screenHelper;
    /**
     * Either the host-supplied resources or a default WebResources; hasExternalResources records
     * which one, and resource-change codes are forwarded only to the default one.
     */
    private IWebResources webResources;
    private final FileIO fileIO;
    private final Context context;
    /**
     * Directory of the native .so files, without a trailing slash. It stays empty until
     * initLibraryPath or setLibraryPath runs, and the constructor loads libraries only while it is
     * still empty.
     */
    private static String libraryPath = "";
    private final boolean hasExternalResources;
    /**
     * Effective acceleration flag: the constructor forces it false below API 14 whatever the
     * caller asked for.
     */
    private static boolean hardwareAccelerated = false;
    /**
     * Holds at most one entry, the rendered magnifier mask under key 1; onResourcesChanged clears
     * it so the next getMagnifierBitmap redraws it.
     */
    private final SparseArray<Bitmap> magnifierCache = new SparseArray<Bitmap>(1);
    private ListenerCenter listenerCenter;
    /**
     * Stays -1 until initRenderThreadId stores the calling thread's id; only the first caller is
     * recorded.
     */
    private static int renderThreadId = -1;
    /**
     * Assigned once by createInstance while holding the class lock; getInstance throws until then.
     */
    static UCMobileWebKit instance = null;


    private final Display display;
    /**
     * Filled once in the constructor, so density and device-size getters report construction-time
     * metrics, while the full-screen getters re-read the display on every call.
     */
    private final DisplayMetrics displayMetrics = new DisplayMetrics();
    public IWebCoreThreadCallback webCoreThreadCallback;
    /**
     * Passed to WebViewCoreEx.quitWebCoreThread when the core thread is shut down in onDestroy.
     */
    private final Object lock = new Object();
    private boolean destroyed = false;
    private boolean destroyedFlag = false;
    private int lastTrimLevel = 0;
    /**
     * Time of the last trim that was actually processed; onTrimMemoryInternal uses it to drop low
     * levels that arrive less than 10 s later.
     */
    private long lastTrimTime = 0L;
    /**
     * Created by initNetwork on the calling thread's looper; while it is null,
     * fontDownloadFinished drops the event.
     */
    private Handler fontHandler = null;

    /**
     * Posted to fontHandler so the native font-finished notice runs on the thread that called
     * initNetwork.
     */
    Runnable fontRunnable = new Runnable() {
        @Override
        public final void run() {
            nativeFontDownLoadFinish(true);
        }
    };

    /**
     * Becomes true only after onDestroy has quit the core thread, which happens outside embedded
     * mode only.
     */
    public final boolean isDestroyedFlag() {
        return this.destroyedFlag;
    }

    /**
     * Registration order matters: getVisibleWebView and dispatchTrimToViews scan from the front.
     * add accepts duplicates, and remove drops only the first match.
     */
    ArrayList<WebView> webViews = new ArrayList<WebView>();
    /**
     * Bound to the main looper, so texture deletions and trims requested from any thread are
     * handled on the main thread.
     */
    private final Handler messageHandler = new MessageHandler(this);

    /**
     * Private; the only caller is createInstance, which guarantees a single construction per
     * process unless this constructor throws, in which case instance stays null and a later call
     * retries.
     */
    private UCMobileWebKit(Context context, IWebResources webResources, boolean enableHardwareAccel, boolean coreDebug,
            boolean lightweightMode) {
        // Libraries load here only when no path was set earlier; a successful setLibraryPath has
        // already loaded them and set the path.
        if ("".equals(libraryPath)) {
            initLibraryPath(context);
            if ("".equals(libraryPath)) {
                initLibraryPath(context);
            }
            try {
                // loadNativeLibraries uses absolute paths under libraryPath; any Throwable from
                // it, such as an UnsatisfiedLinkError, switches to loading by library name.
                loadNativeLibraries();
            } catch (Throwable e) {
                // fall back to the libraries bundled with the application
                try {
                    System.loadLibrary("V8_UC");
                    System.loadLibrary("WebCore_UC");
                } catch (Throwable e2) {
                    if ("UCMobile load Coreso error:" + e2.toString() != null) {
                        e2.toString();
                    }
                }
            }
        }
        ImageDecodeHandler.getInstance();
        ExtraLogWriter.init(context);
        // In embedded mode a hardware-acceleration request below API 14 fails fast. Otherwise the
        // next line quietly turns it off instead: API 10 with enableHardwareAccel true gives
        // hardwareAccelerated false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH && enableHardwareAccel && GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            throw new RuntimeException("Hardware accelerated is supported start at api level 14 and now is "
                    + Build.VERSION.SDK_INT);
        }
        hardwareAccelerated = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? false : enableHardwareAccel;
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            // Embedded mode mirrors the effective acceleration value into the shared settings
            // store so the video path sees the same flag.
            GlobalSettings.getInstance().setBoolValue("video_hardward_accelerate", hardwareAccelerated);
        }
        UCMobileWebKit.lightweightMode = lightweightMode;
        this.context = context;
        // With no host resources, defaults are built on the app's Resources, and later
        // resource-change codes are applied to them.
        if (webResources == null) {
            this.webResources = new WebResources(this.context.getResources());
            hasExternalResources = false;
        } else {
            this.webResources = webResources;
            hasExternalResources = true;
        }
        display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        display.getMetrics(displayMetrics);
        screenHelper = new PageDrawCache(display);
        ScreenUtils.init(context);
        // Tells the native core which integer codes BitmapConfigHelper uses for each
        // Bitmap.Config, in the order ALPHA_8, RGB_565, ARGB_4444, ARGB_8888.
        nativeSetBitmapConfigMaps(BitmapConfigHelper.toNativeConfig(Bitmap.Config.ALPHA_8),
                BitmapConfigHelper.toNativeConfig(Bitmap.Config.RGB_565),
                BitmapConfigHelper.toNativeConfig(Bitmap.Config.ARGB_4444),
                BitmapConfigHelper.toNativeConfig(Bitmap.Config.ARGB_8888));
        // The absolute path of this cache-dir file is passed to nativeInit in every mode, but the
        // file is created and padded only in embedded mode.
        File file = new File(context.getCacheDir(), "160301151120.so");
        // in embedded mode the core expects a file of at least 4 KB at this path
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk() && (!file.exists() || file.length() < 4096L)) {
            try {
                file.createNewFile();
            } catch (Throwable e) {}
            try {
                // FileOutputStream truncates first, then 17 writes of 250 bytes leave the file at
                // 4250 bytes, just over the 4096-byte threshold. Any failure is swallowed so
                // startup continues.
                byte[] buffer = new byte[250];
                BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                for (int count = 0; count < 17; count++) {
                    stream.write(buffer);
                }
                stream.close();
            } catch (Throwable e) {}
        }
        String packageName = this.context.getApplicationContext().getPackageName();
        int sdkInt = Build.VERSION.SDK_INT;
        String placeholderPath = file.getAbsolutePath();
        String libPath = libraryPath;
        String androidLibPath = null;
        int apiLevel = Build.VERSION.SDK_INT;
        // Picks the API-specific support library by checking the highest level first: API 19 gives
        // libandroid_uc_44.so, and API 21 or above gives libandroid_uc_50.so. Below API 14
        // androidLibPath stays null.
        if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
            androidLibPath = libraryPath + "/libandroid_uc_50.so";
        } else if (apiLevel >= Build.VERSION_CODES.KITKAT) {
            androidLibPath = libraryPath + "/libandroid_uc_44.so";
        } else if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            androidLibPath = libraryPath + "/libandroid_uc_43.so";
        } else if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            androidLibPath = libraryPath + "/libandroid_uc_42.so";
        } else if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN) {
            androidLibPath = libraryPath + "/libandroid_uc_41.so";
        } else if (apiLevel >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            androidLibPath = libraryPath + "/libandroid_uc_40.so";
        }
        // Any nonzero return from nativeInit is fatal, and the thrown Error carries that code as
        // its message prefix.
        int result = nativeInit(context, packageName, sdkInt, placeholderPath, libPath, androidLibPath,
                hardwareAccelerated, CoreSettings.lowEndDevice, ScreenUtils.getWidth(), ScreenUtils.getHeight(),
                ScreenUtils.getDensityDpi(), ScreenUtils.getStatusBarHeight(), ScreenUtils.getNavigationBarHeight(),
                coreDebug, lightweightMode, BitmapConfigHelper.supportsHighQuality());
        if (result != 0) {
            throw new Error(String.valueOf(result) + ": Error returned by UCMobileWebKit.nativeInit().");
        }
        HardwareAccelerationState.setEnabled(enableHardwareAccel);
        fileIO = FileIO.getInstance();
        FileIO.setContext(context);
        AssetsRes.setContext(this.context);
        LoadListener.setAppContext(context);
        GlobalSettings.getInstance().initNativeSettings();
        // Runs one full resource refresh at startup; webViews is still empty here, so only the
        // resources and WebViewCoreEx receive code 31.
        onResourcesChanged(31);
        listenerCenter = ListenerCenter.getInstance();
        CacheManager.startCacheThread(context);
        CoreSettings.init();
        // The hardware renderer is loaded only when acceleration is in effect after the API-level
        // check.
        if (hardwareAccelerated) {
            HardwareRendererLoader.load();
        }
        MemoryMonitor.setContext(context);
        // Memory reporting starts on the main looper five seconds after construction, so trims
        // before then do not reach these observers.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                MemoryMonitor.getInstance().addObserver(new WebViewCountReporter(webViews));
                MemoryMonitor.getInstance().addObserver(new BufferSizeReporter(screenHelper));
                MemoryMonitor.getInstance().addObserver(GlTextureMemReporter.getInstance());
                MemoryMonitor.getInstance().addObserver(MemoryListenerForwarder.getInstance());
                MemoryMonitor.getInstance().addObserver(MemoryCacheTrimmer.getInstance());
                MemoryMonitor.setReportListener(DefaultMemoryListener.getInstance());
            }
        }, 5000L);
    }

    /**
     * Calls straight into native code, so the core libraries must already be loaded.
     */
    public static boolean isHevcSupported() {

        return nativeCheckIsSupportHevc();
    }

    static boolean isSdkAtLeast21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setEnableGLFps(boolean z, boolean z1, boolean z2, boolean z3) {
        nativeSetEnableGLFps(z, z1, z2, z3);
    }

    /**
     * Records the tid of the first caller only; later calls from other threads leave it unchanged.
     */
    static void initRenderThreadId() {
        if (renderThreadId < 0) {
            renderThreadId = android.os.Process.myTid();
        }
    }

    /**
     * Checks for a positive id, so the initial -1 reads as not set.
     */
    static boolean isRenderThreadSet() {
        return renderThreadId > 0;
    }

    static int getRenderThreadId() {
        return renderThreadId;
    }

    /**
     * First ensures <dataDir>/UCMobile and its userdata folder exist, ignoring mkdir results. It
     * then builds UCDownloads under /sdcard, or under /data/local/tmp when /sdcard is not a
     * directory, plus a package-named folder. For package com.example.app with /sdcard present it
     * returns "/sdcard/UCDownloads/com.example.app" and caches it in sSdkPath. If either of the
     * last two directories can't be created, it returns null and leaves sSdkPath unchanged.
     */
    public static String buildSdkPath(Context context) {
        String uCMobilePath = context.getApplicationContext().getApplicationInfo().dataDir + "/UCMobile";
        String dataPath = uCMobilePath + "/userdata";
        File uCMobileFile = new File(uCMobilePath);
        if (!uCMobileFile.isDirectory()) {
            uCMobileFile.mkdir();
        }
        File dataFile = new File(dataPath);
        if (!dataFile.isDirectory()) {
            dataFile.mkdir();
        }
        StringBuilder uCDownloadsSbu = new StringBuilder();
        File sdcardFile = new File("/sdcard");
        if (sdcardFile.isDirectory()) {
            uCDownloadsSbu.append("/sdcard");
        } else {
            uCDownloadsSbu.append("/data/local/tmp");
        }
        uCDownloadsSbu.append("/UCDownloads");
        File uCDownloads = new File(uCDownloadsSbu.toString());
        if (uCDownloads.isDirectory() || uCDownloads.mkdir()) {
            uCDownloadsSbu.append("/");
            uCDownloadsSbu.append(context.getPackageName());
            sdcardFile = new File(uCDownloadsSbu.toString());
            if (sdcardFile.isDirectory() || sdcardFile.mkdir()) {
                sSdkPath = uCDownloadsSbu.toString();
                return sSdkPath;
            }
        }
        return null;
    }

    static boolean isSdkAtLeast20() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static boolean isInstanceCreated() {
        return instance != null;
    }

    public static boolean isInitializedFlag() {
        return initialized;
    }


    /**
     * Default location: the lib folder under the app's data directory.
     */
    private static void initLibraryPath(Context context) {
        libraryPath = context.getApplicationInfo().dataDir + "/lib";
    }

    /**
     * A missing or non-directory path falls back to the default. A trailing slash is trimmed, so
     * "/x/libs/" becomes "/x/libs". Because the loaded flags persist, a second call after a
     * successful load does not reload from the new path. The result is always true, and a load
     * failure surfaces as a thrown error instead.
     */
    public static boolean setLibraryPath(Context context, String libPath) {
        File file = new File(libPath);
        if (!file.exists() || !file.isDirectory()) {
            initLibraryPath(context);
        } else if (libPath.endsWith("/")) {
            libraryPath = libPath.substring(0, libPath.length() - 1);
        } else {
            libraryPath = libPath;
        }
        return loadNativeLibraries();
    }

    public static boolean isHardwareAccelerated() {
        return hardwareAccelerated;
    }

    /**
     * Always builds with default resources and lightweight mode off; the arguments matter only on
     * the first call, and later calls return the existing instance.
     */
    public static UCMobileWebKit obtain(final Context context, final boolean enableHardwareAccel, final boolean coreDebug) {
        return createInstance(context, enableHardwareAccel, coreDebug);
    }

    public static boolean isExperimentalMode() {
        return experimentalMode;
    }

    public static boolean isLightweightMode() {
        return lightweightMode;
    }

    public static UCMobileWebKit getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("Not initialize the instance yet, call initInstance first.");
    }

    /**
     * Throws IllegalStateException through getInstance if no instance exists yet.
     */
    public static String getTextRes(String key) {
        return getInstance().getWebResources().getText(key);
    }

    public static HashMap<String, String> getBusinessInfo(int i) {
        return CoreBusinessManager.getBusinessInfo(i);
    }

    /**
     * Uses double-checked locking on the class object. In embedded mode, construction runs through
     * InitCrashImprover.runForUCMobileWebkit, found by reflection and given the cache dir. If that
     * class is absent, construction runs directly; any other reflection failure is rethrown as
     * RuntimeException. ContextProvider receives the application context only after construction
     * completes.
     */
    private static UCMobileWebKit createInstance(final Context context, final boolean enableHardwareAccel, final boolean coreDebug) {
        if (instance == null) {
            synchronized (UCMobileWebKit.class) {
                if (instance == null) {
                    Runnable r8 = new Runnable() {
                        @Override
                        public final void run() {
                            UCMobileWebKit.instance = new UCMobileWebKit(context, null, enableHardwareAccel, coreDebug, false);
                        }
                    };
                    if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
                        try {
                            ReflectionUtil.invoke("com.uc.webview.export.internal.utility.InitCrashImprover", "runForUCMobileWebkit", new Class[]{File.class, Runnable.class}, new Object[]{context.getCacheDir(), r8});
                        } catch (ClassNotFoundException e) {
                            r8.run();
                        } catch (Exception e2) {
                            throw new RuntimeException(e2.getMessage(), e2);
                        }
                    } else {
                        r8.run();
                    }
                    ContextProvider.setApplicationContext(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * V8 is loaded before WebCore. Each loaded flag is set only after System.load returns, so a
     * failed load throws before the flag changes and the next call tries again; successful loads
     * are never repeated.
     */
    private static boolean loadNativeLibraries() {
        String pngPath = libraryPath + "/" + NativeLibrary.Png_UC.fileName;
        String xsltPath = libraryPath + "/" + NativeLibrary.XSLT_UC.fileName;
        String v8Path = libraryPath + "/" + NativeLibrary.V8_UC.fileName;
        String webCorePath = libraryPath + "/" + NativeLibrary.WEBCORE_UC.fileName;
        if (!NativeLibrary.V8_UC.loaded) {
            System.load(v8Path);
            NativeLibrary.V8_UC.loaded = true;
        }
        if (!NativeLibrary.WEBCORE_UC.loaded) {
            System.load(webCorePath);
            NativeLibrary.WEBCORE_UC.loaded = true;
        }
        return true;
    }

    /**
     * Works only on API 20 and above with at least one registered view; the aggressive flag goes
     * unchanged to each view's trimMemory.
     */
    private void dispatchTrimToViews(final boolean aggressive) {
        if (isSdkAtLeast20() && this.webViews.size() > 0) {

            Iterator<WebView> it = this.webViews.iterator();

            // stops at the first view that reports it handled the trim
            while (it.hasNext() && !it.next().trimMemory(aggressive)) {
            }
        }
    }

    /**
     * Levels of 20 and above are always processed; lower levels are dropped within 10 s of the
     * last processed trim. For example, level 5 arriving 3 s after a trim is ignored. Any
     * processed trim resets the window, and level 80 or above makes the view trims aggressive.
     */
    final void onTrimMemoryInternal(int level) {
        if (level >= 20 || System.currentTimeMillis() - this.lastTrimTime > 10000L) {
            WebView.nativeOnTrimMemory(level);
            this.lastTrimLevel = level;
            this.lastTrimTime = System.currentTimeMillis();

            dispatchTrimToViews(level >= 80);
        }
    }

    /**
     * Runs on the main thread via MSG_CLEAR_TEXTURES; after the native deletion, views get a
     * non-aggressive trim.
     */
    final void deleteTexture(int textureId, int count) {
        WebView.nativeDeleteTexture(textureId, count);
        dispatchTrimToViews(false);
    }

    public final Drawable getDrawable(String name) {
        return this.webResources.getDrawable(name);
    }

    public final int getResourceId(String name) {
        return this.webResources.getResourceId(name);
    }

    /**
     * An empty rect is replaced by the visible view's content bounds. Otherwise screen coordinates
     * are divided by the view scale, truncated, and right/bottom get +1: at scale 2,
     * (10,20,101,201) becomes (5,10,51,101). With no visible view the rect goes to the core
     * unchanged.
     */
    public final void syncBufferBound(Rect rect) {
        WebView visibleWebView = getVisibleWebView();
        if (visibleWebView != null) {
            if (rect.isEmpty()) {
                rect = visibleWebView.getContentBounds();
            } else {
                float scale = visibleWebView.getScale();
                rect.set((int) (((float) rect.left) / scale), (int) (((float) rect.top) / scale), ((int) (((float) rect.right) / scale)) + 1, ((int) (((float) rect.bottom) / scale)) + 1);
            }
        }
        nativeSycWebViewBufferBoundToCore(rect);
    }

    public final void registerView(WebView webView) {
        this.webViews.add(webView);
    }

    public final void unregisterView(WebView webView) {
        this.webViews.remove(webView);
    }

    public final void notifySettingsChanged(String key) {
        for (WebView v : this.webViews) {
            v.notifySettingsChanged(key);
        }
    }

    /**
     * The host callback fires before DeviceInfo2 is initialized; a callback set after this point
     * is not replayed.
     */
    public final void notifyWebCoreThreadCreated() {
        if (this.webCoreThreadCallback != null) {
            this.webCoreThreadCallback.onWebCoreThreadCreated();
        }
        DeviceInfo2.init(this.context);
    }

    /**
     * Code 14 refreshes the default resources only. Each view then hears the IsNightMode setting
     * before it reloads its resources.
     */
    public final void notifyNightModeChanged() {
        if (!this.hasExternalResources) {
            this.webResources.onResourcesChanged(14);
        }
        for (WebView view : this.webViews) {
            view.notifySettingsChanged("IsNightMode");
            view.onResourcesChanged();
        }
    }

    /**
     * Unlike onResourcesChanged, this reaches only the native core; resources, views and the
     * magnifier cache are left untouched.
     */
    public final void notifyResourcesChanged(int i) {
        nativeOnResourcesChanged(i);
    }

    public final void notifyLayoutStyleChanged() {
        for (WebView view : this.webViews) {
            view.notifySettingsChanged("LayoutStyle");
        }
    }

    @Override
    public void setWebCoreThreadCreateListener(IWebCoreThreadCallback iWebCoreThreadCallback) {
        this.webCoreThreadCallback = iWebCoreThreadCallback;
    }

    @Override
    public void updateBussinessInfo(int infoType, int operationType, String key, Object value) {
        // Does nothing when no CoreBusinessManager exists.
        if (CoreBusinessManager.getInstance() != null) {
            CoreBusinessManager.getInstance().updateBusinessInfo(infoType, operationType, key, value);
        }
    }

    @Override
    public void setThirdNetwork(INetwork iNetwork, INetworkDecider iNetworkDecider) {
        NetworkRouter.getInstance().setThirdNetwork(iNetwork, iNetworkDecider);
    }

    @Override
    public void setStatisticListener(IStatisticListener statisticListener) {
        this.listenerCenter.setStatisticListener(statisticListener);
    }

    /**
     * The first listener hears the memory levels (through MemoryListenerForwarder), the second is
     * the monitor's memory manager. The monitor's report listener stays the default one.
     */
    @Override
    public void setMemoryManagerListener(IMemoryManagerListener listener, IMemoryManagerListener listener2) {
        MemoryListenerForwarder.getInstance().setListener(listener);
        MemoryMonitor.setMemoryManagerListener(listener2);
    }

    @Override
    public void reportMemory(String name, int usageKb) {
        MemoryMonitor.getInstance().recordSample(name, usageKb);
    }

    @Override
    public void setCollectListener(ICollectListener collectListener) {
        this.listenerCenter.setCollectListener(collectListener);
    }

    @Override
    public void setFontListener(IFontListener fontListener) {
        this.listenerCenter.setFontListener(fontListener);
    }

    @Override
    public void setWebResourcesListener(IWebResourcesListener webResourcesListener) {
        this.listenerCenter.setWebResourcesListener(webResourcesListener);
    }

    /** The host's observer of the core's web views; no host here hands one in. */
    public final WebViewObserver getWebViewObserver() {
        return null;
    }

    public final void releaseBuffer() {
        nativeReleaseWebViewBuffer();
    }

    /**
     * Lazily renders the magnifier_mask drawable at its intrinsic size into an ARGB_4444 bitmap
     * and caches it. When the drawable is missing, it returns null and tries again on the next
     * call.
     */
    public final Bitmap getMagnifierBitmap() {
        Bitmap bitmap = magnifierCache.get(1, null);
        if (bitmap == null) {
            if (this.webResources != null) {
                Drawable drawable = this.webResources.getDrawable("magnifier_mask");
                if (drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();

                    bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    drawable.draw(canvas);
                    magnifierCache.put(1, bitmap);
                }
            }
            // Re-reads the cache, so the result is the new bitmap or null when nothing could be
            // drawn.
            bitmap = magnifierCache.get(1, null);
        }
        return bitmap;
    }

    /**
     * Requires both effective acceleration and API 20 or above.
     */
    static boolean usesHardwareAccel() {
        return hardwareAccelerated && isSdkAtLeast20();
    }

    /**
     * Pauses LifecycleRegistry before the views. It sends message 3 with arg1 1 to the network
     * handler if one exists, then pauses memory monitoring. onTrimMemory(40) then queues a trim
     * that always runs, since 40 is at least 20.
     */
    @Override
    public void onPause() {
        LifecycleRegistry.pauseAll();
        for (WebView r0 : this.webViews) {
            r0.onPause();
        }
        if (com.uc.webview.network.MessageHandler.isCreated()) {
            com.uc.webview.network.MessageHandler.getInstance().obtainMessage(3, 1, 0).sendToTarget();
        }
        MemoryMonitor.getInstance().onPause();
        WebViewCoreEx.initBrowserFrame();
        onTrimMemory(40);
    }

    /**
     * Resumes views before LifecycleRegistry, which is the reverse of onPause, and sends message 3
     * with arg1 0 to the network handler.
     */
    @Override
    public void onResume() {
        WebViewCoreEx.toggleBgTimer();
        final Iterator<WebView> it = this.webViews.iterator();

        while (it.hasNext()) {
            it.next().onResume();
        }

        LifecycleRegistry.resumeAll();
        WebViewCoreEx.flushJsBridge();
        if (com.uc.webview.network.MessageHandler.isCreated()) {
            com.uc.webview.network.MessageHandler.getInstance().obtainMessage(3, 0, 0).sendToTarget();
        }
        MemoryMonitor.getInstance().onResume();
    }

    @Override
    public void onScreenLock() {
        WebViewCoreEx.initBrowserFrame();
    }

    /**
     * Restarts the background timer and flushes the JS bridge only when LifecycleRegistry reports
     * inactive.
     */
    @Override
    public void onScreenUnLock() {
        if (!LifecycleRegistry.isActive()) {
            WebViewCoreEx.toggleBgTimer();
            WebViewCoreEx.flushJsBridge();
        }
    }

    @Override
    public void onOrientationChanged() {
        screenHelper.onOrientationChanged();
        WebView view = getVisibleWebView();
        if (view != null) {
            view.onOrientationChanged();
        }
    }

    /**
     * Only default resources take the code. The magnifier is cleared so it redraws with the new
     * resources, then each view and WebViewCoreEx are told.
     */
    @Override
    public void onResourcesChanged(int i) {
        if (!this.hasExternalResources) {
            this.webResources.onResourcesChanged(i);
        }
        magnifierCache.clear();
        for (WebView view : this.webViews) {
            view.onResourcesChanged();
        }
        WebViewCoreEx.postResourcesChanged(i);
    }

    /**
     * Sends the window size from Display.getWidth/getHeight and the full-screen size from freshly
     * read metrics.
     */
    @Override
    public void onWindowSizeChanged() {
        ScreenUtils.update();
        nativeOnWindowSizeChanged(getScreenWidth(), getScreenHeight());
        nativeOnFullScreenSizeChanged(getFullScreenWidth(), getFullScreenHeight());
    }

    @Override
    public void resetRenderThreadPriority() {
        ThreadPriorityBooster.getInstance().restoreIfBoosted();
    }

    /**
     * Posts to the thread that ran initNetwork; before initNetwork the event is dropped.
     */
    @Override
    public void fontDownloadFinished() {
        if (this.fontHandler != null) {
            this.fontHandler.post(this.fontRunnable);
        }
    }

    @Override
    public void extraLog(String message) {
        ExtraLogWriter.log(Log.DEBUG, message);
    }

    /**
     * Reached from native code; ignored when listenerCenter is null.
     */
    @Jni
    public void receiveUnsupportLanguage(String language) {
        if (this.listenerCenter != null) {
            this.listenerCenter.onUnsupportedLanguage(language);
        }
    }

    @Jni
    public void setScreenBright(int i) {
    }

    public final Context getContext() {
        return this.context;
    }

    final PageDrawCache getScreenHelper() {
        return screenHelper;
    }

    /**
     * Prefers the view that owns the draw cache, then the first view reporting isVisible, and
     * otherwise returns null.
     */
    final WebView getVisibleWebView() {
        for (WebView view : this.webViews) {
            if (screenHelper.isOwner(view)) {
                return view;
            }
        }
        for (WebView view2 : this.webViews) {
            if (view2.isVisible()) {
                return view2;
            }
        }
        return null;
    }

    public static native void nativeRecordTraceLog(String str, String str2, int i, int i2);

    /**
     * Requests preconnections to the host at HIGH priority through the shared ConnectionManager.
     */
    @Override
    public void addPreConnection(String url, int count) {
        ConnectionManager manager = ConnectionManager.getInstance();

        manager.preconnectHost(url, count, true, Priority.HIGH);
    }

    private native boolean nativeCanUseCoreLayoutTest();

    private static native boolean nativeCheckIsSupportHevc();

    private static native void nativeDebugGraphicBuffer(boolean z);

    private static native void nativeDebugMissingRegion(boolean z);

    private static native void nativeDebugPureColor(boolean z);

    private static native int nativeDumpGraphicBuffer(boolean z);

    private static native void nativeDumpTileTextures(boolean z);

    final native void nativeFontDownLoadFinish(boolean z);

    public static native byte[] nativeGetBitmapArray(String str);

    public static native String nativeGetLocalTextRes(String key);

    private native int nativeInit(Context context2, String str, int i, String str2, String str3, String str4, boolean z, boolean z2, int i2, int i3, int i4, int i5, int i6, boolean z3, boolean z4, boolean z5);

    private native void nativeOnFullScreenSizeChanged(int i, int i2);

    private native void nativeOnResourcesChanged(int i);

    private native void nativeOnWindowSizeChanged(int i, int i2);

    private native void nativeReleaseWebViewBuffer();

    private static native void nativeSetBitmapConfigMaps(int i, int i2, int i3, int i4);

    private static native void nativeSetDrawLayer(boolean z, boolean z2);

    private static native void nativeSetEnableGLFps(boolean z, boolean z2, boolean z3, boolean z4);

    private native void nativeSetHighEndGfx(boolean z);

    private native void nativeSycWebViewBufferBoundToCore(Rect rect);

    public native RectF nativePopImageRect(long j);

    public final boolean canUseCoreLayoutTest() {
        return nativeCanUseCoreLayoutTest();
    }

    @Override
    public boolean installAmusePlugin(String plugName) {

        boolean installAmusePlugin = WebViewCoreEx.installAmusePlugin(plugName);

        return installAmusePlugin;
    }

    @Override
    public void setNetworkStateListener(INetworkStateListener networkStateListener) {
        this.listenerCenter.setNetworkStateListener(networkStateListener);
    }

    /**
     * Must run on a thread with a Looper, because the Handlers here bind to the current one. That
     * looper becomes the core looper, and the five-second MemListenerCoreModule registration is
     * posted to it. The network receiver is registered on the application context for connectivity
     * and proxy changes.
     */
    public final void initNetwork() {
        DebugUtils.setCoreLooper(Looper.myLooper());
        this.fontHandler = new Handler();
        BusinessMessageHandler.setInstance(new BusinessMessageHandler());
        Context applicationContext = this.context.getApplicationContext();
        ResponseCache.getInstance();
        NetworkRouter.getInstance().init(applicationContext);
        NetworkConfig.getInstance().init(applicationContext);
        NetworkChangeReceiver receiver = NetworkChangeReceiver.getInstance();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.intent.action.PROXY_CHANGE");
        applicationContext.registerReceiver(receiver, intentFilter);
        CacheManager.initHandler();
        CookieManager.getInstance();
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                MemoryMonitor.getInstance().addObserver(MemListenerCoreModule.getInstance());
            }
        }, 5000L);
        if (CoreBusinessManager.getInstance() != null) {
            CoreBusinessManager.getInstance();
            CoreBusinessManager.onCoreThreadCreated();
        }
    }

    /**
     * Sensors are unregistered and the host clear is posted in every mode. Only outside embedded
     * mode is the core thread quit, and destroyedFlag is set after quitWebCoreThread returns.
     */
    @Override
    public void onDestroy() {
        SensorRegistry.getInstance().unregisterAll();
        InternalHandler.postHostClear();
        if (!GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            this.destroyed = true;
            WebViewCoreEx.quitWebCoreThread(this.lock);
            this.destroyedFlag = true;

        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Level 20 reaches the memory monitor only when MemoryInfo.getTotalMemory() is at most
        // 1572864; other levels always do. Every call still queues the internal trim.
        if (level != 20 || MemoryInfo.getTotalMemory() <= 1572864L) {
            ExtraLogWriter.log(Log.DEBUG, "system onTrimMemory");
            MemoryMonitor.getInstance().notifyLevelChanged(level);
            ExtraLogWriter.log(Log.DEBUG, "after system onTrimMemory: Free:" + MemoryMonitor.getFreeMemKb() + ", Usage:" + MemoryMonitor.getRssKb());
        }
        // Removing any pending trim first means only the latest level runs: levels 5 then 10 in
        // quick succession leave only 10 to be handled.
        this.messageHandler.removeMessages(MessageHandler.MSG_TRIM_MEMORY);
        this.messageHandler.sendMessageDelayed(this.messageHandler.obtainMessage(MessageHandler.MSG_TRIM_MEMORY, level, 0), 0L);
    }

    @Jni
    public String getBitmapResource(String name) {
        return this.webResources.getBitmapPath(name);
    }

    @Jni
    public String getTextResource(String key) {
        return this.webResources.getText(key);
    }

    /**
     * Rebuilds default resources if the field is null.
     */
    @Override
    public IWebResources getWebResources() {
        if (this.webResources == null) {
            this.webResources = new WebResources(this.context.getResources());
        }
        return this.webResources;
    }

    /**
     * Reads new metrics on every call, so it follows rotation, unlike getScreenDensity or
     * getDeviceWidth.
     */
    @Jni
    public int getFullScreenWidth() {
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        this.display.getMetrics(displayMetrics2);
        return displayMetrics2.widthPixels;
    }

    @Jni
    public int getFullScreenHeight() {
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        this.display.getMetrics(displayMetrics2);
        return displayMetrics2.heightPixels;
    }

    @Jni
    public int getScreenWidth() {
        return this.display.getWidth();
    }

    @Jni
    public int getScreenHeight() {
        return this.display.getHeight();
    }

    /**
     * Returns the display's PixelFormat constant, not a bit count.
     */
    @Jni
    public int getScreenColorDepth() {
        return this.display.getPixelFormat();
    }

    /**
     * Comes from the metrics captured at construction.
     */
    @Jni
    public int getScreenDensityDpi() {
        return this.displayMetrics.densityDpi;
    }

    @Jni
    public float getScreenDensity() {
        return this.displayMetrics.density;
    }

    @Jni
    public int getColorResource(String name) {
        return this.webResources.getColor(name);
    }

    /**
     * The same literal names the cache-dir file created in the constructor.
     */
    @Override
    @Jni
    public String getCoreBuildSeq() {
        return "160301151120";
    }

    @Override
    @Jni
    public String getCoreVersion() {
        return "1.16.16.2";
    }

    /**
     * Always the shorter side, whatever the orientation: 1080x1920 metrics give 1080 here and 1920
     * from getDeviceHeight.
     */
    @Jni
    public int getDeviceWidth() {
        return this.displayMetrics.widthPixels < this.displayMetrics.heightPixels ? this.displayMetrics.widthPixels : this.displayMetrics.heightPixels;
    }

    @Jni
    public int getDeviceHeight() {
        return this.displayMetrics.heightPixels > this.displayMetrics.widthPixels ? this.displayMetrics.heightPixels : this.displayMetrics.widthPixels;
    }

    /**
     * Maps the legacy Java codes iw, in and tl to he, id and fil, then appends the country when
     * there is one. Hebrew in Israel gives "he-IL", and English with no country gives "en".
     */
    @Jni
    public String getDisplayLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if ("iw".equals(language)) {
            language = "he";
        } else if ("in".equals(language)) {
            language = "id";
        } else if ("tl".equals(language)) {
            language = "fil";
        }
        if (country.length() == 0) {
            return language;
        }
        return language + "-" + country;
    }

    /**
     * The cast throws ClassCastException for any other InvokeObject. Call id 0 clears the DNS
     * cache and returns null, id 1 returns the total cache size as a Long, and any other id
     * returns null.
     */
    @Jni
    public Object notifyCoreEvent(InvokeObject invokeObject) {
        Long result;
        switch (((CoreInvokeObject) invokeObject).getCallId()) {
            case 0:
                DnsCache.clearHostAddresses();
                DnsCache.clear();
                // falls through
            default:
                result = null;
                break;
            case 1:
                result = new Long(CacheUtils.getTotalSize());
                break;
        }
        return result;
    }

    @Jni
    public void setNetworkDelegate(InvokeObject invokeObject) {
        NetworkRouter.getInstance().setNetworkDelegate(invokeObject);
    }

    @Jni
    private boolean needForceCpuUpload(String str) {
        return true;
    }

    /**
     * Joins the message (printed as "null" when absent) and the full stack trace with a newline.
     */
    @Jni
    public static String printStackTrace(Throwable throwable) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        throwable.printStackTrace(new PrintStream(stream));
        return throwable.getMessage() + "\n" + stream.toString();
    }

    /**
     * procId reaches deleteTexture as its first argument and textId as its second, after a hop to
     * the main thread.
     */
    @Jni
    private void deleteTextureInUiThread(int procId, int textId) {
        this.messageHandler.obtainMessage(MessageHandler.MSG_CLEAR_TEXTURES, procId, textId).sendToTarget();
    }

    @Override
    public void updateWallpaperBitmap() {

    }

    /**
     * Reported to the monitor as level 15; unlike onTrimMemory it queues no internal trim and is
     * not throttled.
     */
    @Override
    public void onLowMemory() {
        ExtraLogWriter.log(Log.DEBUG, "system onLowMemory");
        MemoryMonitor.getInstance().notifyLevelChanged(15);
        ExtraLogWriter.log(Log.DEBUG, "after system onLowMemory: Free:" + MemoryMonitor.getFreeMemKb() + ", Usage:" + MemoryMonitor.getRssKb());
    }

    @Override
    public void setLocationManagerUC(ILocationManager locationManager) {
        LocationManagerHolder.locationManager = locationManager;
    }

    /**
     * Static nested handler on the main looper that keeps a strong reference to its kit. It
     * handles the two codes below and ignores all others.
     */
    private static final class MessageHandler extends Handler {
        static final int MSG_CLEAR_TEXTURES = 1000;
        static final int MSG_TRIM_MEMORY = 1001;

        private final UCMobileWebKit kit;

        public MessageHandler(UCMobileWebKit kit) {
            super(Looper.getMainLooper());
            this.kit = kit;
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case MSG_CLEAR_TEXTURES:
                    kit.deleteTexture(message.arg1, message.arg2);
                    break;
                case MSG_TRIM_MEMORY:
                    kit.onTrimMemoryInternal(message.arg1);
                    break;
                default:
                    break;
            }
        }
    }

}
