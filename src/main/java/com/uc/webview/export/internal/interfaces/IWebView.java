/*
 * Declares what a web view core must offer the SDK's WebView: navigation, loading, find, zoom,
 * scrolling, state saving and client setup. Methods ending in Inner return the SDK's own wrapper
 * types (WebSettings, WebBackForwardList, IHitTestResult) rather than the platform's. The super*
 * methods pair with IWebViewOverride's core* methods of the same arguments, so an override
 * installed with setOverrideObject can run its own logic and still reach the view's behaviour.
 */
package com.uc.webview.export.internal.interfaces;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.ValueCallback;

import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import java.util.Map;

/**
 * A web view core behind the SDK's WebView: the native core's view or the system-WebView fallback.
 * The super* calls run the view's own behaviour, past any IWebViewOverride. (No
 * clearClientCertPreferences: the platform WebView, which the native core's view extends, has it
 * static.)
 */
public interface IWebView extends ICommonExtension {
    /** What is under a long-pressed point: a HitTestResult type and its link or image URL. */
    interface IHitTestResult {
        int getType();

        String getExtra();
    }

    /** Carries the core of a new window back to the core that asked for it. */
    interface IWebViewTransport {
        IWebView getWebView();

        void setWebView(IWebView webView);
    }

    /**
     * The object becomes reachable from page scripts under name; removeJavascriptInterface takes
     * the same name to withdraw it.
     */
    void addJavascriptInterface(Object object, String name);
    boolean canGoBack();
    /**
     * Steps count history entries: negative goes back and positive goes forward, so -1 asks the
     * same as canGoBack.
     */
    boolean canGoBackOrForward(int steps);
    boolean canGoForward();
    boolean canZoomIn();
    boolean canZoomOut();
    Picture capturePicture();
    void clearCache(boolean includeDiskFiles);
    void clearFormData();
    void clearHistory();
    void clearMatches();
    void clearSslPreferences();
    WebBackForwardList copyBackForwardListInner();
    void destroy();
    boolean dispatchKeyEvent(KeyEvent event);
    /**
     * The answer comes back by sending response to its target Handler; requestFocusNodeHref and
     * requestImageRef answer the same way.
     */
    void documentHasImages(Message response);
    /**
     * The script's result arrives later, as a string, through cb.
     */
    void evaluateJavascript(String script, ValueCallback<String> cb);
    /**
     * findAll returns the match count at once; findAllAsync reports through the listener set with
     * setFindListener, and findNext moves between the matches.
     */
    int findAll(String find);
    void findAllAsync(String find);
    void findNext(boolean forward);
    void flingScroll(int vx, int vy);
    SslCertificate getCertificate();
    ICommonExtension getCommonExtension();
    int getContentHeight();
    Bitmap getFavicon();
    IWebView.IHitTestResult getHitTestResultInner();
    String[] getHttpAuthUsernamePassword(String host, String realm);
    String getOriginalUrl();
    int getProgress();
    float getScale();
    WebSettings getSettingsInner();
    String getTitle();
    String getUrl();
    /**
     * Returns the Android View that represents this core in the view hierarchy.
     */
    View getView();
    void goBack();
    void goBackOrForward(int steps);
    void goForward();
    void invokeZoomPicker();
    boolean isHorizontalScrollBarEnabled();
    boolean isInOverScrollMoving();
    boolean isVerticalScrollBarEnabled();
    void loadData(String data, String mimeType, String encoding);
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
    void loadUrl(String url);
    void loadUrl(String url, Map<String, String> additionalHttpHeaders);
    void onPause();
    void onResume();
    boolean overlayHorizontalScrollbar();
    boolean overlayVerticalScrollbar();
    /**
     * When the flag is true the view jumps straight to the top or bottom instead of moving by one
     * page; the result tells whether it scrolled.
     */
    boolean pageDown(boolean bottom);
    boolean pageUp(boolean top);
    void pauseTimers();
    void postUrl(String url, byte[] postData);
    void reload();
    void removeJavascriptInterface(String name);
    void requestFocusNodeHref(Message response);
    void requestImageRef(Message response);
    /**
     * Both state calls go through a Bundle and return the history list of the state that was saved
     * or restored.
     */
    WebBackForwardList restoreStateInner(Bundle inState);
    void resumeTimers();
    WebBackForwardList saveStateInner(Bundle outState);
    void setBackgroundColor(int color);
    void setDownloadListener(DownloadListener listener);
    void setDropDownOverScrollEnabled(boolean enable);
    void setFindListener(WebView.FindListener listener);
    void setHorizontalScrollBarEnabled(boolean enabled);
    void setHttpAuthUsernamePassword(String host, String realm, String username, String password);
    /**
     * As in the platform WebView, 0 keeps the default scale and 100 means no zoom.
     */
    void setInitialScale(int scaleInPercent);
    void setLayerType(int layerType, Paint paint);
    void setLayoutParams(ViewGroup.LayoutParams params);
    void setNetworkAvailable(boolean networkUp);
    void setOnKeyListener(View.OnKeyListener listener);
    void setOnLongClickListener(View.OnLongClickListener listener);
    void setOnTouchListener(View.OnTouchListener listener);
    void setOverScrollMode(int mode);
    void setScrollBarStyle(int style);
    void setVerticalScrollBarEnabled(boolean enabled);
    void setVerticalScrollbarOverlay(boolean overlay);
    void setWebChromeClient(WebChromeClient client);
    void setWebViewClient(WebViewClient client);
    void stopLoading();
    boolean zoomIn();
    boolean zoomOut();
    void superComputeScroll();
    void superSetVisibility(int visibility);
    void superOnScrollChanged(int l, int t, int oldl, int oldt);
    void superOnConfigurationChanged(Configuration newConfig);
    void superDraw(Canvas canvas);
    void superOnVisibilityChanged(View changedView, int visibility);
    boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    boolean superDispatchTouchEvent(MotionEvent ev);
    /**
     * superDestroy pairs with coreDestroy and is separate from destroy, which is the SDK-facing
     * call.
     */
    void superDestroy();
    void superRequestLayout();
    /**
     * These are the accessibility counterparts of the super* calls; they pair with
     * coreOnInitializeAccessibilityNodeInfo, coreOnInitializeAccessibilityEvent and
     * corePerformAccessibilityAction.
     */
    void initAccessibilityNodeInfo(AccessibilityNodeInfo info);
    void initAccessibilityEvent(AccessibilityEvent event);
    boolean performAction(int action, Bundle arguments);
    /**
     * setOverrideObject installs the object whose core* methods take over the view's View calls;
     * getOverrideObject reads it back.
     */
    IWebViewOverride getOverrideObject();
    void setOverrideObject(IWebViewOverride override);
    IUCExtension getUCExtension();
    /**
     * Passes a foreground flag to the core, separately from onPause, onResume and the timer calls.
     */
    void notifyForegroundChanged(boolean foreground);
}
