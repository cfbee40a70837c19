/*
 * Extends the web core with the bridge between the native engine and the UI. Methods marked @Jni
 * are entered from native code. They forward events either to the MenuHandler callbacks or to the
 * web view's handler as numbered messages. Requests from the UI come back through
 * handleCoreMessage, which makes the native call on the core thread. Request objects that carry a
 * callback and a resultMessage are answered by sending that message with the request itself as
 * obj. Static helpers drive the shared background handler: timer pause and resume, resource
 * notices, and a shutdown that blocks until the core thread has saved its caches. Per-instance
 * state is read back in later steps: editMode is stamped into selection events, pending flags
 * merge repeated animation and frame requests, and the last scroll position gates link
 * prefetching.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import com.uc.webkit.helper.CanvasHelper2;
import com.uc.webkit.plugin.amuse.PluginPackageAmuse;
import com.uc.webview.business.stat.BrowsePageStat;
import com.uc.webview.business.stat.ImageStat;
import com.uc.webview.business.stat.MvStat;
import com.uc.webview.business.stat.ScreenStat;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.export.extension.UCExtension;
import com.uc.webview.network.CacheManager;
import com.uc.webview.network.CacheRules;
import com.uc.webview.network.DnsCache;
import com.uc.webview.network.EventLog;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.network.dispatch.PrefetchScheduler;
import com.uc.webview.network.dispatch.PreconManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Vector;

public final class WebViewCoreEx extends WebViewCore {
    /**
     * Process-wide cache filled by createPackageAmuse, so every core shares one PluginPackageAmuse
     * once a context and a Flash APK are present.
     */
    private static PluginPackageAmuse amusePlugin;
    /**
     * The context kept for battery service and file path lookups; with the embedded SDK enabled it
     * is the application context rather than the one passed in.
     */
    private Context appContext;
    private DeviceBatteryService batteryService;
    /**
     * Edit mode copied into each SelectionEvent built by createEditInfo; handleCoreMessage sets it
     * to 2 (or to msg.arg2 for select all) around the native selection call and back to 0
     * afterwards, so only events raised during that call carry the non-zero mode.
     */
    private int editMode = 0;
    /**
     * Guards frameBeginPending, which scheduleFrameBegin sets and case 918 clears, so at most one
     * frame-begin message waits in the queue.
     */
    private Object frameLock = new Object();
    private boolean frameBeginPending = false;
    /**
     * Guards animationPending in the same way, for message 915 and scheduleScriptedAnimations.
     */
    private Object animationLock = new Object();
    private boolean animationPending = false;
    private DeviceMotionManager motionManager = new DeviceMotionManager(this);
    private DeviceMotionService motionService;
    private DeviceOrientationManager orientationManager = new DeviceOrientationManager(this);
    private DeviceOrientationService orientationService;
    /**
     * Set by message 605 and read and reset to 0 by onPopupZoomerHidden, so a hide report carries
     * the state given at the last 605.
     */
    private int popupZoomerState = 0;
    /** Title bar state of the page, cleared when a new page starts. */
    private boolean titleHeightRestored = false;
    private int visibleTitleHeight = 0;
    private int titleScrollOffset = 0;
    /** An auto-align highlight the core sent without dispatchNow, kept for the next dispatch. */
    private WebViewCore.AutoAlignHighlight pendingAutoAlignHighlight;
    /**
     * Holds the viewport and scroll offset the core records through recoredAdjustScrollOffset and
     * syncViewport.
     */
    private ViewportSyncer viewportSyncer = new ViewportSyncer(this);

    private native void nativeAddPaintMsgDelayTime(int nativeClass, int delay);

    private native boolean nativeCanOptimizateForScroll(int nativeClass);

    private native void nativeClearAutoAlignHighlight();

    private native void nativeColorChooserCallback(int color);

    private native String nativeEvaluateJavascript(String script);

    private native void nativeFastParse();

    private native boolean nativeFocusTextInputByPoint(int x, int y);

    private native float nativeGetCoreActualScale(int nativeClass);

    private native String nativeGetEditorContent();

    /**
     * Called with null arrays it only returns the number of rects; handleCoreMessage uses that
     * count to size both arrays and then calls again to fill them.
     */
    private native int nativeGetRectsFromCurrentFindText(Rect[] rects, int[] indices);

    private native void nativeMarkForceTempScalable();

    /**
     * Reports through its return value whether the cursor moved, and writes the new cursor
     * position into the Point passed in.
     */
    private native boolean nativeMoveCursorToTextInput(int direction, Point position, Boolean isEditText, Boolean show);

    private native void nativeNotificationPermissionsProvide(String origin, boolean allow, boolean remember);

    private native void nativeNotifyNeedLayersOpt(int needOpt);

    private native void nativeNotifyPopupZoomerHidden(int nativeClass);

    private native void nativeNotifyPopupZoomerShown(int nativeClass);

    private native void nativeOnFirstNonEmptyDisplay(int nativeClass, double requestTime, double responseTime, double firstDisplayTime);

    private native void nativeOnScrollEnd(int nativeClass, int scrollX, int scrollY);

    private native void nativeOnWindowStatusChanged(int nativeClass, int width, boolean ignoreHeight, int height, boolean heightChanged, int layoutWidth, int textWrapWidth, boolean fixedLayout, float scale, boolean keepScrollPosition, int anchorX, int anchorY, int titleHeight);

    private native void nativePrepareCenterBlockZoomAlign(int blockX, int blockY, int blockWidth, int blockHeight, int anchorX, int anchorY, int viewWidth, int layoutWidth);

    private native void nativePrepareOrientationChangeAlign(int layoutWidth);

    private native void nativePreparePointZoomAlign(int x, float screenX, int y, float screenY, float scale, int layoutWidth);

    static native void nativeQuitWebCoreThread();

    private native void nativeRecordTitleHeightInfo(int nativeClass, int titleHeight, int visibleTitleHeight);

    private native void nativeResetAutoAlign();

    private native void nativeSendBackHistoryPicture(int index, int coreIndex, boolean isPictureMode);

    private native void nativeSetDisplaySoftKeyboardOnFocused(int nativeClass, boolean display);

    private native void nativeSetEditorContent(String content);

    private static native void nativeSetPageScrolling(boolean scrolling);

    private native void nativeSetTouchSlop(int touchSlop);

    private native void nativeStartAutoAlignHighlight(int x, int y);

    private native void nativeTriggerFirstLayout();

    public static native void nativeUpdatePluginCache(boolean enabled);

    // Divisor of the view height below which a link block is too small to prefetch.
    private int linkHeightDivisor = 25;
    /**
     * Document Y at which the last prefetch sample ran; a later scroll more than 400 away only
     * updates it and skips sampling.
     */
    private int lastScrollY = 0;

    /**
     * Schedules message 101 on the background handler after 180000 ms, three minutes. A message
     * already queued is left alone, so repeated calls do not push the deadline back.
     */
    public static void initBrowserFrame() {
        if (webCoreHandler != null && !webCoreHandler.hasMessages(101)) {
            webCoreHandler.sendEmptyMessageDelayed(101, 180000L);
        }
    }

    /**
     * If a delayed 101 is still queued it is cancelled, so the timers are never paused. Otherwise
     * 102 is sent at once to resume timers that may already be paused.
     */
    public static void toggleBgTimer() {
        if (webCoreHandler != null) {
            if (webCoreHandler.hasMessages(101)) {
                webCoreHandler.removeMessages(101);
            } else {
                webCoreHandler.sendEmptyMessage(102);
            }
        }
    }

    /**
     * Merges requests: when a 104 is already queued no second one is added, because a single flush
     * covers them all.
     */
    public static void flushJsBridge() {
        if (webCoreHandler != null && !webCoreHandler.hasMessages(104)) {
            webCoreHandler.sendMessage(webCoreHandler.obtainMessage(104));
        }
    }

    public static void sendTimerTick() {
        if (webCoreHandler != null) {
            webCoreHandler.sendEmptyMessage(101);
        }
    }

    public static void sendTimerStop() {
        if (webCoreHandler != null) {
            webCoreHandler.sendEmptyMessage(102);
        }
    }

    /**
     * The resource id travels in arg1; handleBackgroundMessage passes it to
     * notifyResourcesChanged.
     */
    public static void postResourcesChanged(int resourceId) {
        if (webCoreHandler != null) {
            Message message = webCoreHandler.obtainMessage(103);
            message.arg1 = resourceId;
            webCoreHandler.sendMessage(message);
        }
    }

    // Asks the core thread to quit and waits up to two seconds for it to signal the lock.
    public static void quitWebCoreThread(Object lock) {
        // The caller's monitor is taken before the message is sent. Case 100 needs that same
        // monitor to call notify, so the notify cannot land before wait has released the lock. The
        // wait ends after 2000 ms even without a notify, and an interrupt also ends it silently.
        // With no handler the method returns at once.
        if (webCoreHandler != null) {
            synchronized (lock) {
                Message message = webCoreHandler.obtainMessage(100, lock);
                webCoreHandler.sendMessage(message);
                try {
                    lock.wait(2000L);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public WebViewCoreEx(Context context, WebView webView, MenuHandler menuHandler) {
        super(context, webView, menuHandler);
        // The embedded-SDK case keeps the application context; otherwise the given context is
        // stored as is.
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            this.appContext = context.getApplicationContext();
        } else {
            this.appContext = context;
        }
        // Called only for its side effect of creating the PluginManager for this context before
        // any plugin message arrives.
        PluginManager.getInstance(context);
    }

    private static void insertLineInFile(String filePath, String line, int position) {
        try {
            File f = new File(filePath);
            FileInputStream filein = new FileInputStream(f);
            BufferedReader reader = new BufferedReader(new InputStreamReader(filein));
            StringBuffer buffer = new StringBuffer();
            int pos = 1;
            while (true) {
                // The line read when pos reaches position is not appended, and that is what makes
                // the new line replace it.
                String rline = reader.readLine();
                if (rline != null) {
                    if (pos == position) {
                        break;
                    }
                    // Each copied line before the position gets its separator after it. Lines
                    // after the new one get it before them, so no separator trails the last line.
                    buffer = buffer.append(rline).append(System.getProperty("line.separator"));
                    pos++;
                } else {
                    break;
                }
            }
            buffer = buffer.append(line);
            while (true) {
                String rline2 = reader.readLine();
                if (rline2 == null) {
                    break;
                }
                buffer = buffer.append(System.getProperty("line.separator")).append(rline2);
            }
            reader.close();
            PrintWriter writer = new PrintWriter(new FileOutputStream(f));
            writer.write(buffer.toString().toCharArray());
            writer.flush();
            writer.close();
        } catch (IOException e) {
        }
    }

    /**
     * Static because the scrolling flag is set on the native side for the whole process, not for
     * one core.
     */
    public static void setPageScrolling(boolean isScrolling) {
        nativeSetPageScrolling(isScrolling);
    }

    @Jni
    private void onNavToNewPage() {
        this.contentScrollEnabled = false;
        this.titleHeightRestored = false;
        this.visibleTitleHeight = 0;
        this.titleScrollOffset = 0;
        this.pendingTextInputId = -1;
        this.pendingScrollFlag = 0;
        clearContent();
    }

    /**
     * Runs on the background handler's thread. Case 100 needs msg.obj to be the lock from
     * quitWebCoreThread.
     */
    protected static void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // The native thread is stopped first and the DNS cache, cache rules and preconnect
                // data are written to disk. Only then is the waiting caller woken, so
                // quitWebCoreThread returns after those saves unless its two-second wait ran out
                // first.
                nativeQuitWebCoreThread();
                DnsCache.save();
                CacheRules.getInstance().persist();
                PreconManager.getInstance().saveToDisk();
                synchronized (msg.obj) {
                    msg.obj.notify();
                }
                break;
            case 101:
                // The pause is skipped when the BGTimer setting is on, so timers keep running in
                // the background.
                if (!GlobalSettings.getInstance().getBoolValue("BGTimer")) {
                    JWebCoreJavaBridge.getInstance().pauseTimers();
                }
                break;
            case 102:
                JWebCoreJavaBridge.getInstance().resumeTimers();
                break;
            case 103:
                UCMobileWebKit.getInstance().notifyResourcesChanged(msg.arg1);
                break;
            case 104:
                JWebCoreJavaBridge.getInstance().flush();
                break;
            default:
                break;
        }
    }

    @Jni
    private void dispatchCoreScaleArgs(boolean deferred, ZoomScaleResolver.CoreScaleArgs args) {
        if (args != null) {
            if (deferred) {
                this.pendingCoreScaleArgs = args;
            } else {
                assert this.mWebView != null;
                if (this.mWebView != null) {
                    Message.obtain(this.mWebView.handler, 243, args).sendToTarget();
                }
            }
        }
    }

    @Jni
    private float estimateScale(ZoomScaleResolver.CoreScaleArgs args, float oldScale) {
        float scale = 0.0f;
        if (!(args == null || this.mWebView == null)) {
            WebView.refreshDefaultScale();
            // Overview mode counts as restored only when the saved status is exactly
            // ZOOM_OVERVIEW_ON.
            boolean restoredZoomAndOverview = args.mRestoredZoomOverviewStatus == ZoomScaleResolver.CoreScaleArgs.ZOOM_OVERVIEW_ON;
            switch (GlobalSettings.getInstance().getIntValue("PageForceUserScalable")) {
                case 1:
                    scale = ZoomScaleResolver.resolveScale(args, 0.0f, restoredZoomAndOverview, oldScale, true, 0.0f).scale;
                    break;
                case 2:
                    scale = ZoomScaleResolver.resolveScale(args, 0.0f, restoredZoomAndOverview, oldScale, false, 0.0f).scale;
                    break;
                default:
                    scale = ZoomScaleResolver.resolveScale(args, 0.0f, restoredZoomAndOverview, oldScale, args.mForceTempScalable, 0.0f).scale;
                    break;
            }
        }
        return scale;
    }

    @Jni
    public static Bitmap createBitmap(byte[] data) {
        Bitmap bitmap = null;
        if (!(data == null || data.length == 0)) {
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Throwable t) {
            }
        }
        return bitmap;
    }

    @Jni
    public static PluginPackageAmuse createPackageAmuse() {
        PluginPackageAmuse pluginPackageAmuse = null;
        Context context = UCMobileWebKit.getInstance().getContext();
        if (!(context == null || !shouldUsePluginAmuse() || !PluginPackageAmuse.hasFlashApk(context))) {
            if (amusePlugin != null) {
                pluginPackageAmuse = amusePlugin;
            } else {
                pluginPackageAmuse = new PluginPackageAmuse(context);
                amusePlugin = pluginPackageAmuse;
            }
        }
        return pluginPackageAmuse;
    }

    @Jni
    public static boolean installAmusePlugin(String url) {
        boolean result = false;
        if (shouldUsePluginAmuse()) {
            Context context = UCMobileWebKit.getInstance().getContext();
            if (context != null) {
                if (PluginPackageAmuse.extractPackage(context, url, PluginPackageAmuse.getFlashDirectory(context))) {
                    PluginManager.getInstance(context);
                    PluginManager.notifyPluginsChanged();
                    result = true;
                } else {
                    new File(url).renameTo(new File(PluginPackageAmuse.getTempPath(context)));
                }
            }
        }
        return result;
    }

    // True only when every reported ABI is an ARMv5/v6 one.
    @Jni
    public static boolean shouldUsePluginAmuse() {
        boolean result = false;
        boolean useAmuse = true;
        try {
            if (Build.VERSION.SDK_INT <= 7) {
                return useAmuse;
            }
            String cpu = Build.CPU_ABI;
            boolean isARMv5;
            if (cpu.equalsIgnoreCase("armeabi")) {
                isARMv5 = true;
            } else if (cpu.indexOf("v5") >= 0) {
                isARMv5 = true;
            } else if (cpu.indexOf("v6") >= 0) {
                isARMv5 = true;
            } else if (cpu.indexOf("v7") >= 0) {
                isARMv5 = false;
            } else {
                isARMv5 = false;
            }
            if (isARMv5) {
                try {
                    // CPU_ABI2 is read in its own try, so a failure here keeps the answer decided
                    // by the primary ABI rather than falling back to false.
                    String cpu2 = Build.CPU_ABI2;
                    if (cpu2.equalsIgnoreCase("armeabi")) {
                        result = true;
                    } else if (cpu2.indexOf("v5") >= 0) {
                        result = true;
                    } else if (cpu2.indexOf("v6") >= 0) {
                        result = true;
                    } else if (cpu2.indexOf("v7") < 0) {
                        result = isARMv5;
                    }
                } catch (Throwable t) {
                    result = isARMv5;
                }
            } else {
                result = isARMv5;
            }
        } catch (Throwable t) {
        }
        useAmuse = result;
        return useAmuse;
    }

    @Override
    public final void onBatteryChange(boolean replace, double remaintime) {
        nativeOnBatteryChange(replace, 0.0d, 0.0d, remaintime);
    }

    @Jni
    private void openVoiceCandidatePopup(String[] items, int left, int top, int width, int height) {
        VoiceCandidateCallback listener = new VoiceCandidateCallback(this, items);
        this.callbacks.sendSelectPopup(listener, items, left, top, width, height);
    }

    @Jni
    private void openVoiceInput() {
        // Spoken text for the focused field (message 212 inserts it).
        ValueMessageCallback<String> listener = new ValueMessageCallback<String>(this, 212);
        this.callbacks.openVoiceInput(listener);
    }

    /**
     * The five values fill SelectionEvent's action, selectionType, status, start and end in that
     * order. The event also takes the editMode current at call time.
     */
    private WebViewCoreEx.SelectionEvent createEditInfo(int selectionType, int docTop, int viewBase, int cursorLeft, int cursorRight) {
        WebViewCoreEx.SelectionEvent selection = new WebViewCoreEx.SelectionEvent(selectionType, docTop, viewBase, cursorLeft, cursorRight);
        selection.editMode = this.editMode;
        return selection;
    }

    @Jni
    protected final void notifyNodeEditing(boolean editing, int nodeCount) {
        Message message = this.mWebView.handler.obtainMessage(217);
        message.arg1 = editing ? 1 : 0;
        message.arg2 = nodeCount;
        message.sendToTarget();
    }

    @Jni
    final void onNotifyMoveCursorToTextInput(boolean selectionArea, boolean up, boolean down) {
        if (this.callbacks != null) {
            ExtensionCallbackAdapter.TextInputCursorState info = new ExtensionCallbackAdapter.TextInputCursorState();
            info.success = selectionArea;
            info.canMoveToPrevious = up;
            info.canMoveToNext = down;
            this.callbacks.sendExtensionEvent(info);
        }
    }

    @Jni
    final void restoreTitleHeightInfo(int sx, int sy) {
        this.pendingScrollFlag = sx;
        this.pendingTextInputId = sy;
    }

    @Jni
    public final void onInvokePlugin(String plugin, String method) {
        this.callbacks.sendPluginInvoke(plugin, method);
    }

    @Jni
    public final void checkPluginUpgrade(String plugin, String method) {
        this.callbacks.sendPluginUpgrade(plugin, method);
    }

    public final boolean canOptimizeForScroll() {
        return nativeCanOptimizateForScroll(this.mNativeClass);
    }

    @Override
    protected final void addPaintDelay(int msec) {
        nativeAddPaintMsgDelayTime(this.mNativeClass, msec);
    }

    @Jni
    public final void updateMobileType(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    @Jni
    public final void addImageCollect(int event, String other, boolean hasPic, String referUrl) {
        ImageStat.getInstance().reportImage(event, other, hasPic, referUrl);
    }

    @Jni
    public final void recordPageForImageCollection(int finishReason) {
        ImageStat.getInstance().reportImageRequest();
    }

    @Jni
    public final void reportGuidablePictureCount(int index, String unused) {
        this.callbacks.reportGuidableImageCount(index, unused);
    }

    @Jni
    public final void reportNoEngineFound() {
        this.callbacks.reportMediaTypeNotSupport();
    }

    @Jni
    public final void reportPictureCountReached(String url, int count) {
        this.callbacks.sendPictureCount(url, count);
    }

    @Jni
    public final void updatePictureInfo(String unused, int pageIndex) {
        this.callbacks.sendImageUpdated(unused, pageIndex);
    }

    @Jni
    public final void showPicture(Bitmap map, String imgUrl, int fromIndex, int posIndex) {
        this.callbacks.sendPicture(map, imgUrl, fromIndex, posIndex);
    }

    @Jni
    public final void updateFocusPictureInfo(String url) {
        this.callbacks.sendImageFocus(url);
    }

    @Jni
    public final void enterPictureMode() {
        this.callbacks.sendImageMode();
    }

    @Jni
    public final void addMultiVideosPV() {
        MvStat.getInstance().recordMvpv();
    }

    @Jni
    public final void addVideoPV() {
        MvStat.getInstance().recordVpv();
    }

    @Jni
    public final void registerDeadlockDetectPoint(String s1, String s2) {
        this.callbacks.sendDetectPoint(s1, s2);
    }

    @Jni
    public final void unregisterDeadlockDetectPoint() {
        this.callbacks.sendDetectPointStop();
    }

    @Jni
    public final void verifyPlugin(boolean first, String path, Vector<String> actionType, Vector<String> paramList, String plain, String cipher) {
        if (first || !PluginManager.getInstance(getContext()).isAllowedSignature(cipher)) {
            this.callbacks.sendPluginVerify(first, path, actionType, paramList, plain, cipher);
        }
    }

    @Jni
    public final void downloadInstallPlugin(String s1) {
        this.callbacks.sendMimeType(s1);
    }

    @Jni
    public final void enablePlugin(String arg1, String arg2) {
        this.callbacks.sendPluginMime(arg1, arg2);
    }

    @Jni
    public final void onCreatePluginInstance(String arg1, String arg2) {
        this.callbacks.sendPluginCreate(arg1, arg2);
    }

    @Jni
    public final void didPluginFailed(int errorCode, String arg1, String arg2) {
        this.callbacks.sendPluginFailed(errorCode, arg1, arg2);
    }

    @Jni
    protected final void onPageCustomInfo(String arg1, String arg2) {
        this.callbacks.sendPageCustomInfo(arg1, arg2);
    }

    @Jni
    public final void addPictureInfo(String arg1, String arg2, int arg3, int arg4, int arg5) {
        this.callbacks.sendImageAdded(arg1, arg2, arg3, arg4, arg5);
    }

    @Jni
    public final void removePictureInfo(String arg1) {
        this.callbacks.sendImageDeleted(arg1);
    }

    @Jni
    public final void onPopupZoomerShown(int zoomerType, String imgurl, String imgPath, Rect r, int appearOffset, float scaleVal) {
        ScreenStat.getInstance().startRecord(zoomerType, imgurl, imgPath, r, appearOffset, scaleVal);
    }

    @Jni
    public final void onPopupZoomerHidden(String clickUrl, int moveCount) {
        ScreenStat.getInstance().finishRecord(clickUrl, moveCount, this.popupZoomerState);
        this.popupZoomerState = 0;
    }

    @Jni
    public final void addEmptyScreenValue(String param, int curHeight, int curScrollTop, int topSpaceHeight, int maxRestoreTime, int restoreMode, int pictureCount, int historyLength, int historyOffset, int historyCurPos, boolean clickSnapshot, String clickUrl) {
        NetworkConfig config = NetworkConfig.getInstance();
        int netType = config.getNetworkType();
        String carrierName = config.getCarrierName();
        boolean isMobileNetwork = config.isMobileNetwork();
        boolean isLimitedNetwork = config.isNetworkLimited();
        int sequenceId = this.lastNavIndex;
        String eventTrace = "";
        // lastNavIndex -1 means no navigation was logged, so the event trace stays empty.
        if (sequenceId != -1) {
            eventTrace = EventLog.getInstance().getEventsFrom(sequenceId);
        }
        new StringBuilder("addEmptyScreenValue seqid=").append(sequenceId).append(",ev=").append(eventTrace);
        // Nothing is reported for web view type 5 or when there is no web view.
        if (!(this.mWebView == null || this.mWebView.getWebViewType() == 5)) {
            BrowsePageStat.getInstance().reportPage(param, netType, curHeight, curScrollTop, carrierName, isMobileNetwork, isLimitedNetwork, topSpaceHeight, maxRestoreTime, restoreMode, pictureCount, historyLength, historyOffset, historyCurPos, clickSnapshot, eventTrace);
            // With the embedded SDK, history positions up to 9 send event 9 with the position, for
            // example 4. Otherwise event 9 goes out with null only at position 3. An embedded
            // position of 12 matches neither branch and sends nothing.
            if (GlobalSettings.getInstance().isEnableEmbeddedSdk() && historyCurPos <= 9) {
                this.callbacks.sendEventData(9, new Integer(historyCurPos));
            } else if (historyCurPos == 3) {
                this.callbacks.sendEventData(9, null);
            }
        }
    }

    @Override
    final float getZoomFactor() {
        return nativeGetCoreActualScale(this.mNativeClass);
    }

    @Override
    final boolean scheduleScriptedAnimations() {
        boolean scheduled = true;
        synchronized (this.animationLock) {
            if (!this.animationPending) {
                this.animationPending = true;
                sendMessage(915);
            } else {
                scheduled = false;
            }
            return scheduled;
        }
    }

    @Override
    final void scheduleFrameBegin() {
        synchronized (this.frameLock) {
            if (!this.frameBeginPending) {
                this.frameBeginPending = true;
                sendMessage(918);
            }
        }
    }

    @Override
    protected final void onViewSizeChanged(WebView.ViewSizeData data) {
        // A scale change also sets web core state 3 before the new scale is stored.
        if (this.scale != data.scale) {
            setWebCoreState(3);
            this.scale = data.scale;
        }
        boolean alignPrepared;
        // Zoom align type 1 is a point align, 2 a block align and 3 an orientation change; each is
        // prepared natively before the window status so the new layout uses it. Any other type, or
        // none, prepares nothing.
        if (data.zoomAlign != null) {
            int type = data.zoomAlign.getType();
            int layoutWidth = data.zoomAlign.getLayoutWidth();
            if (type == 1) {
                ZoomAlign.PointAlign align = (ZoomAlign.PointAlign) data.zoomAlign;
                nativePreparePointZoomAlign(align.x, align.screenX, align.y, align.screenY, data.scale, layoutWidth);
                alignPrepared = true;
            } else if (type == 2) {
                ZoomAlign.BlockAlign align = (ZoomAlign.BlockAlign) data.zoomAlign;
                nativePrepareCenterBlockZoomAlign(align.blockX, align.blockY, align.blockWidth, align.blockHeight, align.anchorX, align.anchorY, align.viewWidth, layoutWidth);
                alignPrepared = true;
            } else if (type == 3) {
                nativePrepareOrientationChangeAlign(layoutWidth);
                alignPrepared = true;
            } else {
                alignPrepared = false;
            }
        } else {
            alignPrepared = false;
        }
        // A content width of 0 means no size has been applied yet; the first size then triggers a
        // content draw below.
        boolean firstSize = this.contentWidth == 0;
        this.contentWidth = data.width;
        this.viewHeight = data.height;
        this.sizeReady = true;
        // The view width is passed both as the window width and as the layout width.
        nativeOnWindowStatusChanged(this.mNativeClass, data.width, data.ignoreHeight, data.height, data.heightChanged, data.width, data.textWrapWidth, data.fixedLayout, data.scale, data.keepScrollPosition, data.anchorX, data.anchorY, data.titleHeight);
        if (alignPrepared) {
            // The auto align is reset only after the window change, and only when an align was
            // prepared for it.
            nativeResetAutoAlign();
        }
        if (firstSize) {
            contentDraw(false);
        }
    }

    @Override
    protected final void syncViewport(WebViewCore.CoreMessageData data) {
        this.viewportSyncer.captureState(data);
    }

    @Override
    public final DeviceOrientationService getDeviceOrientationService() {
        // Created on first use and kept, so every caller gets the same service.
        if (this.orientationService == null) {
            this.orientationService = new DeviceOrientationService(this.orientationManager);
        }
        return this.orientationService;
    }

    @Override
    public final DeviceMotionService getDeviceMotionService() {
        if (this.motionService == null) {
            this.motionService = new DeviceMotionService(this.motionManager);
        }
        return this.motionService;
    }

    @Jni
    public final DeviceBatteryService getDeviceBatteryService() {
        // Created on first use with the stored context.
        if (this.batteryService == null) {
            this.batteryService = new DeviceBatteryService(this, this.appContext);
        }
        return this.batteryService;
    }

    @Jni
    private String openFileChooserEx(int type, boolean multiple) {
        Uri uri = this.callbacks.openBrowserFileChooser(type, multiple);
        return uri == null ? "" : uri.getScheme() != null && uri.getScheme().equals("file") ? uri.getPath() : FilePathResolver.getFilePath(this.appContext, uri);
    }

    @Jni
    private void openColorChooser(int initcolor, boolean supportAlpha) {
        // The colour picked in the chooser (message 921).
        ValueMessageCallback<Integer> listener = new ValueMessageCallback<Integer>(this, 921);
        this.callbacks.sendColorChooser(listener, initcolor, supportAlpha);
    }

    @Jni
    private void onSyncRectsForTextFind(Rect[] rects, int[] indices) {
        WebViewCore.FindTextData findData = new WebViewCore.FindTextData(new String());
        findData.rects = rects;
        findData.rectIndices = indices;
        Message.obtain(this.mWebView.handler, 241, findData).sendToTarget();
    }

    @Jni
    private void updateEditTextContentBounds(int fieldPointer, Rect bounds) {
        if (this.mWebView != null) {
            Message.obtain(this.mWebView.handler, 152, fieldPointer, 0, bounds).sendToTarget();
        }
    }

    @Jni
    final void invalidateGrayImageRects() {
        sendMessage(930);
    }

    @Jni
    public final void playPotentialFlashVideo(String url, String mimeType, int viewWidth) {
        WebViewCoreEx.FlashVideoCallback callback = new WebViewCoreEx.FlashVideoCallback(this, viewWidth);
        this.callbacks.sendWillPlayFlashVideo(url, mimeType, callback);
    }

    @Jni
    protected final void didLoadWithDocumentLoader() {
        this.mWebView.handler.obtainMessage(221).sendToTarget();
    }

    @Override
    @Jni
    protected final void didFirstNonEmptyDraw() {
        super.didFirstNonEmptyDraw();
    }

    @Jni
    public final void dispatchAutoAlignHighlightRects(boolean dispatchNow, boolean visible, Rect[] rects, int[] types) {
        WebViewCore.AutoAlignHighlight highlight = new WebViewCore.AutoAlignHighlight();
        highlight.dispatchNow = dispatchNow;
        highlight.visible = visible;
        highlight.rects = rects;
        highlight.types = types;
        if (dispatchNow) {
            Message.obtain(this.mWebView.handler, 246, highlight).sendToTarget();
        } else {
            this.pendingAutoAlignHighlight = highlight;
        }
    }

    @Override
    protected final void initEditField(int absoluteCursor, int globalSelectionX, int edittextFlag, WebViewCore.TextFieldInitData init) {
        assert this.mWebView != null;
        if (this.mWebView != null) {
            Message.obtain(this.mWebView.handler, 142, init).sendToTarget();
            int type;
            if (absoluteCursor == globalSelectionX) {
                type = 1;
            } else {
                type = 2;
            }
            WebViewCoreEx.SelectionEvent info = createEditInfo(type, edittextFlag, init.mFieldPointer, absoluteCursor, globalSelectionX);
            if (init.mFieldPointer != 0 && type == 1) {
                info.editMode = 2;
            }
            Message.obtain(this.mWebView.handler, 112, 0, 0, info).sendToTarget();
        }
    }

    @Jni
    public final void notifyActiveLayoutStyle(int layout) {
        // The layout style value is stored in webViewId.
        this.webViewId = layout;
    }

    @Jni
    public final void recoredAdjustScrollOffset(int cx, int cy, int scrollToX, int scrollToY, boolean finalRedirect) {
        this.viewportSyncer.setViewport(cx, cy, scrollToX, scrollToY, finalRedirect);
    }

    @Jni
    public final boolean hasRecoredAdjustScrollOffset() {
        return this.viewportSyncer.hasValidState();
    }

    @Jni
    protected final void notificationPermissionsShowPrompt(String url) {
        this.callbacks.showPermissionPrompt(url);
    }

    @Jni
    protected final void notificationPermissionsHidePrompt() {
        this.callbacks.hidePermissionPrompt();
    }

    @Override
    protected final void requestListBox(String[] items, int[] enabledStates, int selection) {
        this.callbacks.sendListBox(items, enabledStates, selection);
    }

    @Override
    protected final void requestListBox(String[] items, int[] enabledStates, int[] selections) {
        this.callbacks.sendListBoxSelected(items, enabledStates, selections);
    }

    @Override
    protected final void handleCoreMessage(Message msg) {
        switch (msg.what) {
            case 210: {
                // Copies the text to the UI as message 141; case 211 does the same and then
                // deletes that text.
                String string = nativeGetText(this.mNativeClass, msg.arg1);
                if (string != null) {
                    this.mWebView.handler.obtainMessage(141, string).sendToTarget();
                }
                break;
            }
            case 211: {
                String string = nativeGetText(this.mNativeClass, msg.arg1);
                if (string != null) {
                    this.mWebView.handler.obtainMessage(141, string).sendToTarget();
                }
                nativeDeleteText(this.mNativeClass, msg.arg1);
                break;
            }
            case 212: {
                String string = (String) msg.obj;
                if (string != null) {
                    nativeInsertText(this.mNativeClass, string);
                }
                break;
            }
            case 213: {
                // The start offset comes boxed in obj; arg1 and arg2 carry the other two selection
                // values.
                int start = (Integer) msg.obj;
                nativeSelectText(this.mNativeClass, start, msg.arg1, msg.arg2);
                break;
            }
            case 214: {
                // editMode is 2 only for the native select-word call, so selection events it
                // raises carry that mode. A failed selection sends message 151 to the UI.
                this.editMode = 2;
                int x = msg.arg1;
                int y = msg.arg2;
                if (!nativeSelectWordAt(this.mNativeClass, x, y)) {
                    this.mWebView.handler.obtainMessage(151).sendToTarget();
                }
                this.editMode = 0;
                break;
            }
            case 215:
                // For select all, the mode comes from arg2 and the target from arg1.
                this.editMode = msg.arg2;
                nativeSelectAll(this.mNativeClass, msg.arg1);
                this.editMode = 0;
                break;
            case 221: {
                WebViewCore.FindTextData findData = (WebViewCore.FindTextData) msg.obj;
                if (findData != null) {
                    // Searches from scratch and moves to the first match. The results are written
                    // under the findData lock and notify wakes any thread waiting on that object.
                    // A null findData clears the search, and message 126 is then sent with null.
                    int matches = nativeFindAll(this.mNativeClass, findData.text);
                    int index = nativeFindNext(this.mNativeClass, true);
                    // Two passes: the first call returns the rect count, and only a positive count
                    // allocates the arrays that the second call fills. Zero leaves rects and
                    // indices null.
                    int result = nativeGetRectsFromCurrentFindText(null, null);
                    Rect[] rects = null;
                    int[] indices = null;
                    if (result > 0) {
                        rects = new Rect[result];
                        indices = new int[result];
                        nativeGetRectsFromCurrentFindText(rects, indices);
                    }
                    synchronized (findData) {
                        findData.matchCount = matches;
                        findData.matchIndex = index;
                        findData.rects = rects;
                        findData.rectIndices = indices;
                        findData.notify();
                    }
                } else {
                    nativeFindAll(this.mNativeClass, null);
                }
                Message.obtain(this.mWebView.handler, 126, findData).sendToTarget();
                break;
            }
            case 222: {
                WebViewCore.FindTextData findData = (WebViewCore.FindTextData) msg.obj;
                // arg1 non-zero searches forward. Only the index and rects are updated, the match
                // count is left as it was, and no waiter is notified.
                int index = nativeFindNext(this.mNativeClass, msg.arg1 != 0);
                int[] iArr = null;
                int n = nativeGetRectsFromCurrentFindText(null, null);
                Rect[] rectArr = null;
                if (n > 0) {
                    rectArr = new Rect[n];
                    iArr = new int[n];
                    nativeGetRectsFromCurrentFindText(rectArr, iArr);
                }
                synchronized (findData) {
                    findData.matchIndex = index;
                    findData.rects = rectArr;
                    findData.rectIndices = iArr;
                }
                Message.obtain(this.mWebView.handler, 126, findData).sendToTarget();
                break;
            }
            case 240:
                nativeNotifyNeedLayersOpt(msg.arg1);
                break;
            case 241: {
                WebViewCoreEx.InsertLineRequest request = (WebViewCoreEx.InsertLineRequest) msg.obj;
                insertLineInFile(request.filePath, request.line, request.position);
                break;
            }
            case 922:
                nativeMarkForceTempScalable();
                break;
            case 303: {
                // Plugin touch: the coordinates come from the message bundle, the plugin id from
                // arg1 and the action from arg2.
                int x = msg.getData().getInt("x");
                int y = msg.getData().getInt("y");
                nativeHandlePluginTouchEvent(msg.arg1, x, y, msg.arg2);
                break;
            }
            case 304:
                nativeSendPluginVisibleScreen();
                break;
            case 310: {
                WebViewCoreEx.PreviewRequest callbackData = (WebViewCoreEx.PreviewRequest) msg.obj;
                // A cancelled request is dropped without drawing. An uncancelled one is answered
                // only when both a listener and a resultMessage are set.
                if (!callbackData.requestCallback.requestCanceled()) {
                    boolean ret = nativeRequestBackOrForwardPreview(callbackData.forward, callbackData.previewRect, callbackData.bitmap, callbackData.offsetX, callbackData.offsetY, CanvasHelper2.getBitmapFormat(callbackData.bitmap));
                    if (callbackData.listener != null && callbackData.resultMessage != null) {
                        callbackData.result = ret;
                        callbackData.resultMessage.obj = callbackData;
                        callbackData.resultMessage.sendToTarget();
                    }
                }
                break;
            }
            case 311:
                nativeUpdateVisitedLink((String) msg.obj);
                break;
            case 312:
                nativeSwitchLayoutTo(msg.arg1);
                break;
            case 500:
                // arg1 0 means visible.
                nativeVisibilityChanged(msg.arg1 == 0);
                break;
            case 502:
                nativeOnHighlightVisibilityChanged(this.mNativeClass, msg.arg1, msg.arg2);
                break;
            case 504:
                nativeClearFormData();
                break;
            case 511:
                nativeClearXhtmlCache((String) msg.obj);
                break;
            case 512:
                nativeClearAllXhtmlCache();
                break;
            case 514:
                nativeClearFavicon();
                break;
            case 515:
                nativeClearCookie();
                break;
            case 530:
                if (getBrowserFrame() != null) {
                    // The save-form result code from arg1 is handed to the frame's callback.
                    int result = msg.arg1;
                    ((BrowserFrameEx) getBrowserFrame()).saveFormDataCallBack(result);
                }
                break;
            case 531:
                if (getBrowserFrame() != null) {
                    WebViewCoreEx.SavePictureRequest pictureinfo = (WebViewCoreEx.SavePictureRequest) msg.obj;
                    if (pictureinfo != null) {
                        if (MenuHandler.debugEnabled) {
                            new StringBuilder("TEST_INTERFACE==WebViewEx==savePagePicture==pathName:").append(pictureinfo.pathName).append(", fileName:").append(pictureinfo.fileName).append(", imageUrl:").append(pictureinfo.imageUrl);
                        }
                        // The save result is stored on the request before it is sent back, so the
                        // receiver reads it from obj.
                        pictureinfo.result = ((BrowserFrameEx) getBrowserFrame()).savePagePicture(pictureinfo.pathName, pictureinfo.fileName, pictureinfo.imageUrl);
                        if (!(pictureinfo.callback == null || pictureinfo.resultMessage == null)) {
                            pictureinfo.resultMessage.obj = pictureinfo;
                            pictureinfo.resultMessage.sendToTarget();
                        }
                    }
                }
                break;
            case 532:
                if (getBrowserFrame() != null) {
                    WebViewCoreEx.SavePageRequest stateInfo = (WebViewCoreEx.SavePageRequest) msg.obj;
                    if (stateInfo != null) {
                        if (MenuHandler.debugEnabled) {
                            new StringBuilder("TEST_INTERFACE==WebViewEx==savePage==pathName:").append(stateInfo.pathName).append(", fileName:").append(stateInfo.fileName).append(", pageStorageType:").append(stateInfo.pageStorageType);
                        }
                        stateInfo.result = ((BrowserFrameEx) getBrowserFrame()).savePage(stateInfo.pathName, stateInfo.fileName, stateInfo.pageStorageType);
                        if (!(stateInfo.callback == null || stateInfo.resultMessage == null)) {
                            stateInfo.resultMessage.obj = stateInfo;
                            stateInfo.resultMessage.sendToTarget();
                        }
                    }
                }
                break;
            case 533:
                if (getBrowserFrame() != null) {
                    WebViewCoreEx.StatisticTypeRequest request = (WebViewCoreEx.StatisticTypeRequest) msg.obj;
                    request.statisticType = ((BrowserFrameEx) getBrowserFrame()).getStatisticType();
                    if (!(request.callback == null || request.resultMessage == null)) {
                        request.resultMessage.obj = request;
                        request.resultMessage.sendToTarget();
                    }
                }
                break;
            case 540:
                nativeRequestShowPreviousPicture(msg.arg1 == 1);
                break;
            case 541:
                nativeRequestShowNextPicture(msg.arg1 == 1);
                break;
            case 542:
                nativeRequestPictureByUrl((String) msg.obj);
                break;
            case 543:
                if (getBrowserFrame() != null) {
                    WebViewCoreEx.SavePicturesRequest showpictureinfo = (WebViewCoreEx.SavePicturesRequest) msg.obj;
                    if (showpictureinfo != null) {
                        // The count of saved pictures is the result; the request is answered only
                        // when it has both a callback and a resultMessage.
                        Integer num = ((BrowserFrameEx) getBrowserFrame()).saveAllPictureOfPictureMode(showpictureinfo.path);
                        if (!(showpictureinfo.callback == null || showpictureinfo.resultMessage == null)) {
                            showpictureinfo.resultMessage.obj = showpictureinfo;
                            showpictureinfo.result = num;
                            showpictureinfo.resultMessage.sendToTarget();
                        }
                    }
                }
                break;
            case 544:
                nativeOnExitPictureMode();
                break;
            case 545:
                nativeSetPictureListenerArguments(msg.getData().getBoolean("hasListener"), msg.arg1, msg.arg2);
                break;
            case 546:
                nativeSetPictureCountListenerArguments(msg.getData().getBoolean("hasListener"), msg.arg1, msg.arg2, msg.getData().getInt("minPictureCount"));
                break;
            case 550:
                nativeOnForegroundChanged(msg.arg1 == 1);
                break;
            case 551:
                nativeOnFocusChanged(msg.arg1 == 1);
                break;
            case 552:
                nativeOnSelectingTextChanged(msg.arg1 != 0, msg.arg2 != 0);
                break;
            case 553:
                nativePerformClickWhenSelectingText(msg.arg1, msg.arg2);
                break;
            case 554:
                nativeSuppressCaretPainting(msg.arg1 != 0);
                break;
            case 555: {
                this.editMode = 2;
                Point point = (Point) msg.obj;
                // A null point counts as not editable. The answer goes back as message 216 with
                // arg1 1 or 0, and editMode returns to 0.
                boolean isEdit = point != null ? nativeSelectTextInTextControlFromDoubleTap(point.x, point.y) : false;
                Message.obtain(this.mWebView.handler, 216, isEdit ? 1 : 0, 0).sendToTarget();
                this.editMode = 0;
                break;
            }
            case 556:
                nativeExpandTextSelection();
                break;
            case 560: {
                boolean allowed = msg.arg1 == 1;
                String pluginName = (String) msg.obj;
                int result = msg.arg2;
                // An allowed plugin gets a positive callback. A refused one with result 0 only
                // adds the signature from the bundle to the allowed list and makes no native
                // callback. Any other refusal is reported to native as refused.
                if (allowed) {
                    nativeVerifyPluginCallback(true, pluginName, result);
                    break;
                }
                if (result == 0) {
                    String signature = msg.getData().getString("signature");
                    PluginManager.getInstance(getContext()).addAllowedSignature(signature);
                    break;
                }
                nativeVerifyPluginCallback(false, pluginName, result);
                break;
            }
            case 561:
                nativeDownloadInstallPluginCallback((String) msg.obj, msg.arg1);
                break;
            case 562:
                nativeEnablePluginCallback((String) msg.obj, msg.arg1);
                break;
            case 565:
                nativePlayPotentialFlashVideoCallback(msg.arg1, msg.arg2);
                break;
            case 570:
                if (getBrowserFrame() != null) {
                    if (MenuHandler.debugEnabled) {
                        new StringBuilder("TEST_INTERFACE==WebViewEx==loadNetErrInfoPage==extUrl:").append((String) msg.obj);
                    }
                    ((BrowserFrameEx) getBrowserFrame()).loadNetErrInfoPage((String) msg.obj);
                }
                break;
            case 600:
                nativeOnSettingsChange(this.mNativeClass, (String) msg.obj);
                break;
            case 601: {
                // Private browsing also switches CacheManager into force-cache mode.
                boolean isPrivate = msg.arg1 == 1;
                nativeSetPrivateBrowsing(isPrivate);
                CacheManager.setForceCache(isPrivate);
                break;
            }
            case 602: {
                String string = (String) msg.obj;
                if (string != null) {
                    nativeLoadAndShowPicture(string);
                }
                break;
            }
            case 603:
                // Pending drawing is flushed after the theme change so the next frame uses the new
                // theme.
                nativeOnThemeChange();
                flushPendingDraw();
                break;
            case 604:
                nativeNotifyPopupZoomerShown(this.mNativeClass);
                break;
            case 605:
                // States 1 and 2 tell the native side the zoomer is hidden. Any other state
                // reports the hide at once, with an empty URL and zero moves.
                this.popupZoomerState = msg.arg1;
                if (this.popupZoomerState == 1 || this.popupZoomerState == 2) {
                    nativeNotifyPopupZoomerHidden(this.mNativeClass);
                } else {
                    onPopupZoomerHidden("", 0);
                }
                break;
            case 606:
                ((BrowserFrameEx) getBrowserFrame()).releaseWebContents();
                pauseCoreHandler();
                break;
            case 607:
                ((BrowserFrameEx) getBrowserFrame()).restoreWebContents();
                break;
            case 610: {
                WebViewCore.EditState stateData = (WebViewCore.EditState) msg.obj;
                nativeSetCompositionRange(stateData.text, stateData.start, stateData.end, stateData.generation);
                break;
            }
            case 611:
                nativeConfirmComposition((String) msg.obj, msg.arg1);
                break;
            case 612: {
                WebViewCore.EditState stateData = (WebViewCore.EditState) msg.obj;
                nativeSetCompositionRegion(stateData.start, stateData.end, stateData.generation);
                break;
            }
            case 613: {
                WebViewCore.EditState stateData = (WebViewCore.EditState) msg.obj;
                nativeSetEditableSelectionOffsets(stateData.start, stateData.end, stateData.generation);
                break;
            }
            case 700: {
                BrowserFrameEx browserFrameEx = (BrowserFrameEx) getBrowserFrame();
                if (browserFrameEx != null) {
                    browserFrameEx.sendWebContent((ValueCallback) msg.obj);
                }
                break;
            }
            case 701: {
                BrowserFrameEx browserFrameEx = (BrowserFrameEx) getBrowserFrame();
                if (browserFrameEx != null) {
                    WebViewCoreEx.FormPostData postdata = (WebViewCoreEx.FormPostData) msg.obj;
                    if (postdata != null) {
                        browserFrameEx.postDataWithForm(postdata.url, postdata.postData, postdata.headers, postdata.callback);
                    }
                }
                break;
            }
            case 702: {
                BrowserFrameEx browserFrameEx = (BrowserFrameEx) getBrowserFrame();
                if (browserFrameEx != null) {
                    WebViewCoreEx.CameraPostData postdata2 = (WebViewCoreEx.CameraPostData) msg.obj;
                    if (postdata2 != null) {
                        browserFrameEx.postDataForUCCamera(postdata2.url, postdata2.data);
                    }
                }
                break;
            }
            case 851:
                nativeSavePageToDiskCache();
                break;
            case 853:
                nativeResetDiskCacheStatus(msg.arg1);
                break;
            case 855:
                nativeSaveSessionCookie();
                break;
            case 862:
                if (getBrowserFrame() != null) {
                    ((BrowserFrameEx) getBrowserFrame()).downloadWebAppIcon();
                }
                break;
            case 863: {
                WebViewCoreEx.NotificationPermission permission = (WebViewCoreEx.NotificationPermission) msg.obj;
                nativeNotificationPermissionsProvide(permission.origin, permission.allow, permission.remember);
                break;
            }
            case 864: {
                UCExtension.InjectJSProvider injectJSProvider = (UCExtension.InjectJSProvider) msg.obj;
                if (getBrowserFrame() != null) {
                    ((BrowserFrameEx) getBrowserFrame()).setInjectJSListener(injectJSProvider, msg.arg1);
                }
                break;
            }
            case 880:
                if (getBrowserFrame() != null) {
                    Vector plugin_ads = (Vector) msg.obj;
                    if (plugin_ads != null) {
                        ((BrowserFrameEx) getBrowserFrame()).showPluginAds(plugin_ads);
                    }
                }
                break;
            case 900:
                nativeSaveHostZoomRate(((Float) msg.obj).floatValue());
                break;
            case 901:
                nativeClearHostZoomRate();
                break;
            case 905: {
                // The editor content goes to the MenuHandler as its message 511, carrying the
                // callback as obj and the text under the key editor-content.
                String editorContent = nativeGetEditorContent();
                ValueCallback callback = (ValueCallback) msg.obj;
                MenuHandler callbacks = this.callbacks;
                Message message = callbacks.obtainMessage(511, callback);
                message.getData().putString("editor-content", editorContent);
                callbacks.sendMessage(message);
                break;
            }
            case 906: {
                String string = (String) msg.obj;
                if (string != null) {
                    nativeSetEditorContent(string);
                }
                break;
            }
            case 907:
                nativeFocusTextInputByPoint(msg.arg1, msg.arg2);
                break;
            case 908: {
                int keyCode = msg.arg1;
                int repeatCount = msg.arg2;
                // Two nativeKey calls with the same key, repeat count and hard-keyboard flag,
                // differing only in the eighth argument: true, then false.
                boolean inEditMode = hasHardKeyboard();
                nativeKey(this.mNativeClass, keyCode, 0, 0, false, false, false, true, repeatCount, inEditMode);
                nativeKey(this.mNativeClass, keyCode, 0, 0, false, false, false, false, repeatCount, inEditMode);
                break;
            }
            case 909:
                nativeContentInvalidate(this.mNativeClass);
                break;
            case 911: {
                WebViewCoreEx.MoveCursorRequest focusInfo = (WebViewCoreEx.MoveCursorRequest) msg.obj;
                int direction = focusInfo.direction;
                Point point2 = new Point();
                // An answer is sent only when the cursor moved, the direction is non-zero and a
                // resultMessage exists. Direction 0 is never answered.
                boolean moved = nativeMoveCursorToTextInput(direction, point2, focusInfo.isEditText, focusInfo.show);
                if (moved && direction != 0 && this.mWebView != null && focusInfo.resultMessage != null) {
                    focusInfo.moved = moved;
                    focusInfo.position = point2;
                    focusInfo.resultMessage.obj = focusInfo;
                    focusInfo.resultMessage.sendToTarget();
                }
                break;
            }
            case 912: {
                Bundle data2 = (Bundle) msg.obj;
                // The three times are divided by 1000.0 before reaching native code, so a value of
                // 1500 arrives as 1.5.
                long requestTime = data2.getLong("rqDis");
                long responseTime = data2.getLong("rpDis");
                long firstDisplayTime = data2.getLong("t1d");
                nativeOnFirstNonEmptyDisplay(this.mNativeClass, requestTime / 1000.0d, responseTime / 1000.0d, firstDisplayTime / 1000.0d);
                break;
            }
            case 915:
                synchronized (this.animationLock) {
                    // The pending flag is cleared before servicing, so a request raised during
                    // servicing schedules another 915.
                    this.animationPending = false;
                }
                nativeServiceScriptedAnimations(this.mNativeClass);
                break;
            case 916: {
                Point p = (Point) msg.obj;
                // The end position goes to native code first, then the scroll Y drives the link
                // prefetch sampling.
                nativeOnScrollEnd(this.mNativeClass, p.x, p.y);
                sendStatsForState(p.y);
                break;
            }
            case 917:
                nativeSetTouchSlop(msg.arg1);
                break;
            case 918:
                synchronized (this.frameLock) {
                    this.frameBeginPending = false;
                }
                nativeFrameBegin(this.mNativeClass);
                break;
            case 919:
                if (MenuHandler.debugEnabled) {
                    new StringBuilder("TEST_INTERFACE==WebViewEx==setWebViewType==webViewType:").append(msg.arg1);
                }
                nativeSetWebViewType(msg.arg1);
                break;
            case 920:
                nativeOnSipScrolled(msg.getData().getInt("x"), msg.getData().getInt("y"), msg.arg1, msg.arg2);
                break;
            case 921:
                nativeColorChooserCallback((Integer) msg.obj);
                break;
            case 923:
                // Auto-align highlighting starts only while the web core state is 1.
                if (getWebCoreState() == 1) {
                    nativeStartAutoAlignHighlight(msg.arg1, msg.arg2);
                }
                break;
            case 924:
                nativeClearAutoAlignHighlight();
                break;
            case 925: {
                int titleHeight = msg.arg1;
                int visibleTitleHeight = msg.arg2;
                nativeRecordTitleHeightInfo(this.mNativeClass, titleHeight, visibleTitleHeight);
            }
            case 930:
                nativeInvalidateGrayImageRects(this.mNativeClass);
                break;
            case 931: {
                WebViewCoreEx.HistoryPictureRequest playbackInfo = (WebViewCoreEx.HistoryPictureRequest) msg.obj;
                nativeSendBackHistoryPicture(playbackInfo.index, playbackInfo.coreIndex, playbackInfo.isPictureMode);
                break;
            }
            case 932:
                nativeCallbackSurfaceTextureFrameListener(msg.arg1, msg.arg2);
                break;
            case 933:
                nativeFastParse();
                break;
            case 934:
                // Ends any deferred-draw window opened by setDelayingForT2 and tells the UI to
                // update.
                this.pendingInitialDraw = false;
                this.pendingDrawCount = 0;
                this.callbacks.sendDeferredUpdate();
                break;
            case 935: {
                WebViewCoreEx.EvaluateJsRequest execinfo = (WebViewCoreEx.EvaluateJsRequest) msg.obj;
                // The script result is stored and sent back only when the request has both a
                // callback and a resultMessage.
                String string = nativeEvaluateJavascript(execinfo.script);
                if (!(execinfo.callback == null || execinfo.resultMessage == null)) {
                    execinfo.result = string;
                    execinfo.resultMessage.obj = execinfo;
                    execinfo.resultMessage.sendToTarget();
                }
                break;
            }
            case 936: {
                WebViewCoreEx.PendingCallback injectinfo = (WebViewCoreEx.PendingCallback) msg.obj;
                // No core work is done here. Because the core queue handles its messages in order,
                // this answer goes out only after every message queued before it.
                if (injectinfo != null && injectinfo.callback != null && injectinfo.resultMessage != null) {
                    injectinfo.resultMessage.obj = injectinfo;
                    injectinfo.resultMessage.sendToTarget();
                }
                break;
            }
            case 937:
                ((Message) msg.obj).sendToTarget();
                break;
            case 938:
                nativeSetDisplaySoftKeyboardOnFocused(this.mNativeClass, (Boolean) msg.obj);
                break;
            default:
                break;
        }
    }

    @Jni
    protected final void delayCallContentInvalidate(int delay) {
        // Queues message 909 after the given delay, so the content invalidation runs on the core
        // thread.
        sendMessageDelayed(Message.obtain(null, 909), delay);
    }

    @TargetApi(14)
    @Jni
    public final void registerSurfaceTextureFrameListener(Object surfaceTexture, int layerId, int nativePtr, int displayId) {
        if (Build.VERSION.SDK_INT >= 14) {
            ((SurfaceTexture) surfaceTexture).setOnFrameAvailableListener(new SurfaceFrameListener(this, displayId, layerId, nativePtr));
        }
    }

    @TargetApi(14)
    @Jni
    public final void unregisterSurfaceTextureFrameListener(Object surfaceTexture) {
        if (Build.VERSION.SDK_INT >= 14) {
            ((SurfaceTexture) surfaceTexture).setOnFrameAvailableListener(null);
        }
    }

    @Override
    protected final void triggerFirstLayout() {
        setRenderStage(2);
        nativeTriggerFirstLayout();
        contentDraw(false);
    }

    @Jni
    protected final void updateTextSelection(int newLeft, int newTop, int newRight, int oldRight, int oldLeft, int newBottom) {
        assert this.mWebView != null;
        if (this.mWebView != null) {
            Message.obtain(this.mWebView.handler, 112, newBottom, 0, createEditInfo(newLeft, newTop, newRight, oldRight, oldLeft)).sendToTarget();
        }
    }

    @Jni
    protected final void postHighlightData(int opts) {
        Message message = this.mWebView.handler.obtainMessage(207);
        message.arg1 = opts;
        message.sendToTarget();
    }

    @Jni
    public final void scheduleFastParse() {
        this.coreHandler.enqueueMessage(Message.obtain(null, 933));
    }

    @Jni
    public final void setDelayingForT2(boolean value) {
        if (this.pendingInitialDraw != value) {
            if (this.pendingInitialDraw) {
                this.callbacks.sendDeferredUpdate();
                sendMessageId(934);
            } else {
                this.pendingDrawCount = 4;
                sendMessageDelayed(Message.obtain(null, 934), 300L);
            }
            this.pendingInitialDraw = value;
        }
    }

    @Jni
    final void scrollToWithVisibleTitleHeight(int scrollX, int scrollY, int factor, boolean isnotebookModel) {
        if (this.contentScrollEnabled && this.mWebView != null) {
            int validFactor = factor < 0 ? -1 : factor;
            Message.obtain(this.mWebView.handler, 248, validFactor, isnotebookModel ? 1 : 0, new Point(scrollX, scrollY)).sendToTarget();
        }
    }

    // Hit-tests a few points of the visible area and queues large links found there for prefetching.
    private void sendStatsForState(int newScrollY) {
        // Sampling is done only while the scheduler allows prefetching, and the height divisor is
        // refreshed from it first.
        if (PrefetchScheduler.getInstance().isPrefetchAllowed()) {
            this.linkHeightDivisor = PrefetchScheduler.getInstance().getRectHeightThreshold();
            System.currentTimeMillis();
            // A jump of more than 400 either way only records the new Y. For example, going from
            // 1000 to 1500 stores 1500 and samples nothing.
            if (newScrollY <= this.lastScrollY + 400 && this.lastScrollY <= newScrollY + 400) {
                this.lastScrollY = newScrollY;
                // View width, height below the title bar and scroll offsets are divided by the
                // scale to get document coordinates.
                int w = (int) (this.mWebView.getWidth() / this.mWebView.getScale());
                int h = (int) ((this.mWebView.getHeight() - this.mWebView.getVisibleTitleHeight()) / this.mWebView.getScale());
                int scrollX = (int) (this.mWebView.getScrollX() / this.mWebView.getScale());
                int scrollY = (int) (this.mWebView.getScrollY() / this.mWebView.getScale());
                int quarter = h / 4;
                int tenth = h / 10;
                // Sample points share one X, a third of the way across the visible width.
                int x = w / 3 + scrollX;
                System.currentTimeMillis();
                // Previous prefetch entries are cleaned up before new ones are queued.
                PrefetchScheduler.getInstance().cleanUp();
                System.currentTimeMillis();
                int[] offsets = new int[3];
                // The points sit at three quarters of the height and a tenth above and below it.
                // Only those between a quarter and height minus a quarter are kept. For h = 1000
                // that gives 750, 850 and 650; 850 is dropped, and the others report positions 7
                // and 6.
                offsets[0] = quarter * 3;
                offsets[1] = offsets[0] + tenth;
                offsets[2] = offsets[0] - tenth;
                for (int i = 0; i < 3; i++) {
                    int offset = offsets[i];
                    if (offset >= quarter && offset <= h - quarter) {
                        int position = offset * 10 / h;
                        InternalHandler.getInstance().obtainMessage(118, position, 0).sendToTarget();
                        int y = offset + scrollY;
                        String url;
                        if (this.mWebView != null && x > 0 && y > 0) {
                            WebViewCore.WebKitHitTest hitTestResult = hitTest(x, y, 5, false);
                            // A link qualifies when it has a URL, at least five characters of
                            // anchor text and an enclosing rect. The rect must be at least a third
                            // of the view width and the view height divided by linkHeightDivisor,
                            // both divided by the scale. For 1080x1920 at scale 2 with divisor 25,
                            // that means 180 wide and 38 tall.
                            if (hitTestResult.mLinkUrl != null && hitTestResult.mAnchorText != null && hitTestResult.mAnchorText.length() >= 5
                                    && hitTestResult.mEnclosingParentRects.length > 0
                                    && !(hitTestResult.mEnclosingParentRects[0].width() < this.mWebView.getWidth() / 3 / this.mWebView.getScale())
                                    && !(hitTestResult.mEnclosingParentRects[0].height() < this.mWebView.getHeight() / this.linkHeightDivisor / this.mWebView.getScale())) {
                                url = hitTestResult.mLinkUrl;
                            } else {
                                url = null;
                            }
                        } else {
                            url = null;
                        }
                        if (url != null && url.length() > 0) {
                            // Each qualifying URL is queued with priority 12.
                            PrefetchScheduler.getInstance().enqueueUrl(url, 12);
                        }
                    }
                }
                System.currentTimeMillis();
            } else {
                this.lastScrollY = newScrollY;
            }
        }
    }

    final native void nativeCallbackSurfaceTextureFrameListener(int layerId, int nativePtr);

    protected final native void nativeCheckEnablePluginCallBack();

    public final native void nativeClearAllXhtmlCache();

    public final native void nativeClearCookie();

    public final native void nativeClearFavicon();

    public final native void nativeClearFormData();

    protected final native void nativeClearHostZoomRate();

    public final native void nativeClearXhtmlCache(String url);

    protected final native void nativeConfirmComposition(String text, int newCursorPosition);

    protected final native void nativeContentInvalidate(int nativeClass);

    protected final native void nativeDownloadInstallPluginCallback(String pluginName, int result);

    protected final native void nativeDrawFixed(Canvas canvas, int scrollX, int scrollY, float[] viewInfo, int height);

    protected final native void nativeEnablePluginCallback(String pluginName, int result);

    protected final native void nativeExpandTextSelection();

    protected final native int nativeHandleLongPressEvent(int x, int y, int[] hitTypes, int[] nodePointers, int[] bounds, int touchSlop, int flags, int source);

    @Override
    final native void nativeHandlePluginTouchEvent(int id, float x, float y, int action);

    protected final native void nativeInvalidateGrayImageRects(int nativeClass);

    final native boolean nativeIsInPluginBound(int x, int y);

    protected final native void nativeLoadAndShowPicture(String url);

    protected final native void nativeOnBatteryChange(boolean charging, double chargingTime, double dischargingTime, double level);

    protected final native void nativeOnExitPictureMode();

    public final native void nativeOnFocusChanged(boolean focused);

    public final native void nativeOnForegroundChanged(boolean foreground);

    protected final native void nativeOnHighlightVisibilityChanged(int nativeClass, int visible, int type);

    protected final native void nativeOnSelectingTextChanged(boolean selecting, boolean selectionNotEmpty);

    protected final native void nativeOnSettingsChange(int nativeClass, String setting);

    protected final native void nativeOnSipScrolled(int cursorX, int cursorY, int sipWidth, int sipHeight);

    protected final native void nativeOnThemeChange();

    protected final native void nativePerformClickWhenSelectingText(int x, int y);

    protected final native void nativePlayPotentialFlashVideoCallback(int id, int requestState);

    public final native boolean nativeRequestBackOrForwardPreview(boolean forward, Rect previewRect, Bitmap bitmap, int offsetX, int offsetY, int bitmapConfig);

    protected final native void nativeRequestPictureByUrl(String url);

    protected final native void nativeRequestShowNextPicture(boolean fromUser);

    protected final native void nativeRequestShowPreviousPicture(boolean fromUser);

    public final native void nativeResetDiskCacheStatus(int status);

    protected final native void nativeSaveHostZoomRate(float zoomRate);

    public final native void nativeSavePageToDiskCache();

    public final native void nativeSaveSessionCookie();

    protected final native boolean nativeSelectTextInTextControlFromDoubleTap(int x, int y);

    protected final native void nativeSendPluginVisibleScreen();

    protected final native void nativeSetCompositionRange(String text, int start, int end, int generation);

    protected final native void nativeSetCompositionRegion(int start, int end, int generation);

    protected final native void nativeSetEditableSelectionOffsets(int start, int end, int generation);

    protected final native void nativeSetPageDevicePixelRatio(float ratio);

    protected final native void nativeSetPictureCountListenerArguments(boolean hasListener, int minWidth, int minHeight, int minPictureCount);

    protected final native void nativeSetPictureListenerArguments(boolean hasListener, int minWidth, int minHeight);

    protected final native void nativeSetPrivateBrowsing(boolean privateBrowsing);

    protected final native void nativeSetWebViewType(int type);

    final native boolean nativeShouldRenderToGLSurfaceView(int nativeClass);

    protected final native void nativeSuppressCaretPainting(boolean suppress);

    public final native void nativeSwitchLayoutTo(int layout);

    public final native float[] nativeUpdateTexImageAndGetTransformMatrix(long surfaceTexture, int layerId);

    public final native void nativeUpdateVisitedLink(String url);

    protected final native void nativeVerifyPluginCallback(boolean allowed, String pluginName, int result);

    protected final native void nativeVisibilityChanged(boolean visible);

    public final native void nativeWillHideFullScreenFromGL(long id);

    // Requests the UI thread posts to the core thread. A request with a callback is answered by
    // sending its resultMessage with the request as obj.

    /** Whether the statistic type of the frame is wanted. */
    static final class StatisticTypeRequest {
        /**
         * Filled with the frame's statistic type by message 533.
         */
        Object callback;
        Message resultMessage;
        int statisticType;
    }

    /**
     * Message 543 saves all pictures of picture mode under path and returns their count in result.
     */
    static final class SavePicturesRequest {
        String path;
        Object callback;
        Message resultMessage;
        Integer result;
    }

    /**
     * Message 531 saves one page picture; result is the frame's success flag.
     */
    static final class SavePictureRequest {
        String pathName;
        String fileName;
        String imageUrl;
        Object callback;
        Message resultMessage;
        boolean result;
    }

    /**
     * Message 532 saves the page with the given storage type; result is the frame's success flag.
     */
    static final class SavePageRequest {
        String pathName;
        String fileName;
        int pageStorageType;
        Object callback;
        Message resultMessage;
        boolean result;
    }

    /** A preview of the previous or next page drawn into bitmap. */
    static final class PreviewRequest {
        boolean forward;
        Rect previewRect;
        Bitmap bitmap;
        int offsetX;
        int offsetY;
        RequestCallback requestCallback;
        Object listener;
        Message resultMessage;
        boolean result;

        /** Asked before the preview is drawn whether the requester still wants it. */
        interface RequestCallback {
            boolean requestCanceled();
        }
    }

    /**
     * Message 863 hands the origin, allow and remember flags straight to native code.
     */
    static final class NotificationPermission {
        String origin;
        boolean allow;
        boolean remember;
    }

    /** Moves the cursor to the next or previous text input; answered with where it went. */
    static final class MoveCursorRequest {
        int direction;
        Boolean isEditText;
        Boolean show;
        boolean moved;
        Point position;
        Message resultMessage;
    }

    /**
     * Message 241 rewrites filePath through insertLineInFile; position is 1-based and a value
     * outside the file appends the line.
     */
    static final class InsertLineRequest {
        String filePath;
        String line;
        int position;
    }

    /**
     * Message 931 passes these three values unchanged to nativeSendBackHistoryPicture.
     */
    static final class HistoryPictureRequest {
        int index;
        int coreIndex;
        boolean isPictureMode;
    }

    /** A form post: its URL, encoding type and field names and values. */
    static final class FormPostData {
        /**
         * Passed in this field order to the frame's postDataWithForm by message 701; a null
         * request is ignored.
         */
        String url;
        String postData;
        Vector<String> headers;
        Vector<String> callback;
    }

    /**
     * Message 935 runs the script natively and stores the returned string in result.
     */
    static final class EvaluateJsRequest {
        String script;
        Object callback;
        Message resultMessage;
        String result;
    }

    /**
     * Message 702 passes url and data to the frame's postDataForUCCamera.
     */
    static final class CameraPostData {
        String url;
        Vector<Byte> data;
    }

    /** A value the core answers a request with, for the request's callback. */
    static final class ValueResult {
        ValueCallback<Object> callback;
        Object value;
    }

    /** A screenshot of the page, for the request's callback unless cancelled. */
    static final class ScreenShotResult {
        ValueCallback<Bundle> callback;
        PreviewRequest.RequestCallback cancelToken;
        Bitmap bitmap;
        boolean succeed;
    }

    /** The answer to a query, for the query's callback. */
    static final class QueryResult {
        ValueCallback<Object> callback;
        Object value;
    }

    /** Values the core answers a request with; the callback gets an empty map for none. */
    static final class MapResult {
        ValueCallback<HashMap> callback;
        HashMap values;
    }

    /** Whether an image was saved, for the request's callback. */
    static final class ImageSaveResult {
        ValueCallback<Bundle> callback;
        String imageUrl;
        boolean succeed;
    }

    /** Whether a request succeeded, for its callback. */
    static final class BooleanResult {
        ValueCallback<Boolean> callback;
        Boolean result;
    }

    /** Content the core detected at a point of the page (message 235), for a content menu. */
    static final class DetectedContent {
        Point position;
        String content;
        int contentType;
        String contentDetail;
    }

    /** A view the page asks to show full screen, with its callback. */
    static final class CustomViewRequest {
        View view;
        android.webkit.WebChromeClient.CustomViewCallback callback;
    }

    /**
     * A selection change the core reports (message 112). action 1 is a caret, 2 a range;
     * selectionType 0 is page text, other values a text field; status is non-zero while a
     * selection stands; editMode is the core's mode when the event was made: 0 none, 1 a caret
     * (insertion), 2 editing (select word, select all, double tap, a caret in a field).
     */
    static final class SelectionEvent {
        final int action;
        final int selectionType;
        final int status;
        final int start;
        final int end;
        int editMode;

        /**
         * Keeps the five values in the same order as createEditInfo receives them. editMode stays
         * writable so initEditField can raise it after construction.
         */
        SelectionEvent(int action, int selectionType, int status, int start, int end) {
            this.action = action;
            this.selectionType = selectionType;
            this.status = status;
            this.start = start;
            this.end = end;
        }
    }

    /** An answer from the UI, handed to the core as message what; no answer sends nothing. */
    static final class ValueMessageCallback<T> implements ValueCallback<T> {
        private final WebViewCoreEx core;
        private final int what;

        ValueMessageCallback(WebViewCoreEx core, int what) {
            this.core = core;
            this.what = what;
        }

        @Override
        public void onReceiveValue(T value) {
            if (value != null) {
                this.core.sendMessageWithObject(this.what, value);
            }
        }
    }

    /** The candidate picked from the voice popup, inserted into the field; a negative index none. */
    static final class VoiceCandidateCallback implements ValueCallback<Integer> {
        private final WebViewCoreEx core;
        private final String[] items;

        VoiceCandidateCallback(WebViewCoreEx core, String[] items) {
            this.core = core;
            this.items = items;
        }

        @Override
        public void onReceiveValue(Integer index) {
            if (index != null && index.intValue() >= 0 && this.items != null && index.intValue() < this.items.length) {
                this.core.sendMessageWithObject(212, this.items[index.intValue()]);
            }
        }
    }

    /** The answer to a potential Flash video (message 565: the request id and the answer). */
    static final class FlashVideoCallback implements ValueCallback<Integer> {
        private final WebViewCoreEx core;
        private final int id;

        FlashVideoCallback(WebViewCoreEx core, int id) {
            this.core = core;
            this.id = id;
        }

        @Override
        public void onReceiveValue(Integer requestState) {
            this.core.sendMessageWithArgs(565, this.id, requestState != null ? requestState.intValue() : 0);
        }
    }

    /** A new frame of a layer's surface texture: the core is told on its thread (message 932). */
    static final class SurfaceFrameListener implements SurfaceTexture.OnFrameAvailableListener {
        private final WebViewCoreEx core;
        private final int displayId;
        private final int layerId;
        private final int nativePtr;

        SurfaceFrameListener(WebViewCoreEx core, int displayId, int layerId, int nativePtr) {
            this.core = core;
            this.displayId = displayId;
            this.layerId = layerId;
            this.nativePtr = nativePtr;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            this.core.sendMessageWithArgs(932, this.layerId, this.nativePtr);
        }
    }
}
