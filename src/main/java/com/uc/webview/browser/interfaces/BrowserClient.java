/*
 * Declares every callback the core makes into the browser host: plugins, uploads, media, page
 * loading, pickers and statistics. Many methods give the host a ValueCallback or IQuotaUpdater, so
 * it can answer later rather than through a return value. The rest either return a value the core
 * uses or only notify. The nested types control custom views and carry the details of blocked
 * popups.
 */
package com.uc.webview.browser.interfaces;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.uc.webkit.WebView;
import com.uc.webkit.WebViewEx;
import com.uc.webview.export.internal.interfaces.IQuotaUpdater;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The browser host's callbacks from the core.
 */
public interface BrowserClient {
    /** The callback of a custom (fullscreen) view, which the core may also ask to hide. */
    interface CustomViewCallbackEx extends WebChromeClient.CustomViewCallback {
        /**
         * Lets the core itself close a custom view it showed through onShowCustomView.
         */
        void doHideCustomView();
    }

    /** A custom view callback that is also told when a video switches between fullscreen modes. */
    interface VideoFullscreenCallback extends CustomViewCallbackEx {
        /**
         * Paired with finishSwitchFullscreen: one is called before and the other after a video
         * changes fullscreen mode.
         */
        void prepareSwitchFullscreen();

        void finishSwitchFullscreen();
    }

    /** A popup window the core blocked: its title, host and URL. */
    class BlockWindowMsg {
        public String title;
        public String host;
        public String url;
    }

    boolean handleExtProtocolMessage(int cmdType, String url, String extCmd, int paramFlag);

    /** Shows a view (a full-screen plugin or video) over the page, in the given orientation. */
    void onShowCustomView(android.view.View view, int requestedOrientation, CustomViewCallbackEx callback);

    /** An inline video enters (true) or leaves (false) the web view's full screen. */
    void onEnterVideoFullScreen(boolean enter);

    /** The host's own video view for a page's video; null lets the core make its own. */
    com.uc.media.interfaces.IVideoView getVideoView();

    boolean shouldOverrideUpload(WebView view, String url, String filePath, String mimeType, long fileSize,
                                 String extra);

    /**
     * The host answers through quotaUpdater rather than a return value, so it may decide later.
     */
    void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                 long totalUsedQuota, IQuotaUpdater quotaUpdater);

    /**
     * Permissions arrive as a name-to-value map, and the host's decision goes back as a map
     * through callback.
     */
    void onGeneralPermissionsShowPrompt(Map<String, String> permissions, ValueCallback<Map<String, String>> callback);

    /**
     * The plugin callbacks that follow each get the WebViewEx and the plugin's MIME type. Those
     * that take a ValueCallback<Boolean> receive the host's yes or no through it.
     */
    void onEnablePlugin(WebViewEx view, String mimeType, String host, ValueCallback<Boolean> callback);

    void doDownloadAndInstallPlugin(WebViewEx view, String mimeType, ValueCallback<Boolean> callback);

    /**
     * Carries the plugin's signature and digest lists together with its version and signature
     * strings; the verdict goes back through callback.
     */
    void doVerifyPlugin(WebViewEx view, boolean promptMsg, String mimeType, Vector<String> sign, Vector<String> digest,
                        String pluginVer, String pluginSign, ValueCallback<Boolean> callback);

    void onCreatePluginInstance(WebViewEx view, String mimeType, String pluginHost);

    void onInvokePlugin(WebViewEx view, String mimeType, String pluginHost);

    void doCheckPluginUpgrade(WebViewEx view, String mimeType, String pluginVer);

    void onPluginFailed(WebViewEx view, int errorCode, String mimeType, String pluginUrl);

    void onHostSafeTypeNotify(WebView view, String type, int attr);

    void reportMediaTypeNotSupport();

    void onPageUIControlParamsChanged(HashMap params);

    void onCheckPagePreread(WebView view, String url, boolean isPrereadPage);

    void onReceivedMIMEType(WebView view, String mimeType);

    void onPostUploadProgress(WebView view, int fileAmount, int fileIndex, long fileSize, long uploadSize);

    void onLoadFromCachedPage(WebView view);

    /**
     * Both arguments wrap a native int. Read them with toInt(): fromInt makes a new object on
     * every call and NativeNumber does not override equals, so two equal values are never the same
     * object.
     */
    void onLoadMainResourceFrom(ResourceLocation location, ResourceType type);

    void onFaviconChanged(String host, String iconPath);

    void onLoadStatistics(int id, int type, int dataLen, double time, int proxyType);

    /**
     * The chosen file's Uri goes back through callback; mode and capture are passed on as given.
     */
    void openFileChooser(WebView view, int mode, boolean capture, ValueCallback<Uri> callback);

    /**
     * Returns a string result for the script command named by function, called from the page at
     * url with args.
     */
    String onJsCommand(String function, String url, String[] args);

    void onSaveFoxyServerParam(Vector params);

    void showWebCoreTips(int tipType, int tipCode);

    void handleUCFMessage(String type, String value);

    void doUpdateSmartReaderHistory(WebView view, String url, String oldUrl);

    void showToastMessage(String message);

    void onSoftKeyboardDisplayed();

    /**
     * Single-choice overload: selection is the index of the chosen item in items.
     */
    void requestListBox(WebView view, String[] items, int[] enabledItems, int selection);

    /**
     * Multiple-choice overload: selectedItems holds the indices of all the chosen items.
     */
    void requestListBox(WebView view, String[] items, int[] enabledItems, int[] selectedItems);

    void onRemoteInspectorAttached(int state);

    /**
     * dateType is one of DateType's kinds (see index2DateType), and value carries the current date
     * or time as a double.
     */
    boolean openDateTimePicker(WebView view, boolean show, DateType dateType, double value);

    void onCopyToClipboard(String content);

    void onWillSendRequest(HashMap extMap);

    void onLoadInfo(String info);

    void onPageForcedScaled();

    /**
     * The chosen colour goes back through callback as an Integer.
     */
    boolean openColorChooser(int color, boolean hasListAttr, ValueCallback<Integer> callback);

    /**
     * The host's answer comes back through callback as an Integer.
     */
    void willPlayFlashVideo(WebViewEx view, String videoUrl, String pageUrl, ValueCallback<Integer> callback);

    void onSmartReaderNotification(WebView view, int notification);

    /** Answers whether a media player may start; the core waits for the answer. */
    void onWaitMediaPlayerConfirm(ValueCallback<Boolean> confirm);

    void onPageCustomInfo(WebView view, String key, String value);

    int getTitlebarVisibleHeight();

    boolean isInputEnhanceEnabled();

    void onCheckPluginAds();

    void onMainResourceResponse(double contentLength);

    void onReceivedResponse(String response);

    void onLoadingStatus(int status, HashMap loadingInfo);

    void onWebAppIconObtained(Vector<String> urls, Vector<String> sizes);

    /**
     * count gives how many windows were blocked, and blockWindowMsg gives the title, host and URL
     * of a blocked window.
     */
    void onBlockWindows(int count, BlockWindowMsg blockWindowMsg);
}
