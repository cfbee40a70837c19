/*
 * Implements the IWebView facade on top of WebViewAndroidInner, a platform WebView subclass that
 * this class creates and returns from getView. Most calls forward to the inner view unchanged.
 * Calls that cross the API boundary convert types: they wrap the export package's clients and
 * download listener around the export WebView, and turn platform back-forward lists and hit test
 * results into wrappers, passing null through. Methods that need newer platform levels check
 * Build.VERSION.SDK_INT first and do nothing, or return false, below that level. The inner view's
 * callbacks read the override object stored here, and the super* methods give that override a
 * route back to platform behaviour.
 */
package com.uc.webview.export.internal.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.ValueCallback;

import com.pnf.dex2jar0;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;
import com.uc.webview.export.internal.interfaces.ICommonExtension;
import com.uc.webview.export.internal.interfaces.IUCExtension;
import com.uc.webview.export.internal.interfaces.IWebView;
import com.uc.webview.export.internal.interfaces.IWebViewOverride;
import com.uc.webview.export.internal.utility.ReflectionUtil;

import java.util.Map;

public class WebViewAndroid implements IWebView {
    /**
     * The export-level WebView given to the constructor; it, not the inner view, is what the
     * client wrappers receive.
     */
    private WebView webView;
    /**
     * The platform view that does the actual work and is what getView returns for placement in a
     * layout; it is created once in the constructor and never replaced.
     */
    private WebViewAndroidInner inner;
    /**
     * Package-private so WebViewAndroidInner can read it on each callback; it is null until
     * setOverrideObject is called, and while it is null the inner view runs platform behaviour
     * directly.
     */
    IWebViewOverride overrideObject;
    public WebViewAndroid(Context context, AttributeSet attrs, WebView webview) {
        this.webView = webview;
        // Passing this lets the inner view reach overrideObject later; until setOverrideObject is
        // called, its callbacks fall through to the platform.
        this.inner = new WebViewAndroidInner(this, context, attrs);
        // Installs a wrapper around a default WebViewClient so a client is in place before any
        // setWebViewClient call; webView is assigned first, so the wrapper gets it rather than
        // null.
        this.inner.setWebViewClient(new WebViewClientWrapper(webView, new WebViewClient()));
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        this.inner.addJavascriptInterface(object, name);
    }

    @Override
    public boolean canGoBack() {
        return this.inner.canGoBack();
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return this.inner.canGoBackOrForward(steps);
    }

    @Override
    public boolean canGoForward() {

        return this.inner.canGoForward();
    }

    @Override
    @Deprecated
    @TargetApi(11)
    public boolean canZoomIn() {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // canZoomIn exists on the platform from API 11; on older levels this returns false without
        // touching the inner view, so SDK_INT 10 gives false.
        return Build.VERSION.SDK_INT >= 11 ? this.inner.canZoomIn() : false;
    }

    @Override
    @Deprecated
    @TargetApi(11)
    public boolean canZoomOut() {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // Same API 11 guard as canZoomIn.
        return Build.VERSION.SDK_INT >= 11 ? this.inner.canZoomOut() : false;
    }

    @Override
    @Deprecated
    public Picture capturePicture() {
        return this.inner.capturePicture();
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {

        this.inner.clearCache(includeDiskFiles);
    }

    public void clearClientCertPreferences(Runnable onResult) {
    }

    @Override
    public void clearFormData() {

        this.inner.clearFormData();
    }

    @Override
    public void clearHistory() {

        this.inner.clearHistory();
    }

    @Override
    public void clearMatches() {

        this.inner.clearMatches();
    }

    @Override
    public void clearSslPreferences() {

        this.inner.clearSslPreferences();
    }

    @Override
    public WebBackForwardList copyBackForwardListInner() {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // The platform copy is wrapped so callers get the export WebBackForwardList type; a null
        // copy stays null instead of becoming an empty wrapper.
        android.webkit.WebBackForwardList list = this.inner
                .copyBackForwardList();
        return list != null ? new BackForwardListWrapper(list) : null;
    }

    @Override
    public void destroy() {

        // Goes to the inner view's destroy, which hands off to the override's coreDestroy when one
        // is set; superDestroy is the path straight to the platform.
        this.inner.destroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return this.inner.dispatchKeyEvent(event);
    }

    @Override
    public void documentHasImages(Message response) {

        this.inner.documentHasImages(response);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> cb) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // evaluateJavascript is reached by name through ReflectionUtil rather than by a direct
        // call, with the parameter types spelled out to select the method; below API 19 nothing
        // runs and cb is never called, so a caller waiting on it gets no answer.
        if (Build.VERSION.SDK_INT >= 19)
            ReflectionUtil.invokeNoThrow(this.inner, "evaluateJavascript",
                    new Class[] { String.class, ValueCallback.class }, new Object[] { script, cb });
    }

    @Override
    @Deprecated
    public int findAll(String find) {

        return this.inner.findAll(find);
    }

    @Override
    public void findAllAsync(String find) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // Same reflective call for findAllAsync, guarded at API 16; on older levels the search is
        // not started.
        if (Build.VERSION.SDK_INT >= 16)
            ReflectionUtil.invokeNoThrow(this.inner, "findAllAsync",
                    new Class[] { String.class }, new Object[] { find });
    }

    @Override
    public void findNext(boolean forward) {

        this.inner.findNext(forward);
    }

    @Override
    public void flingScroll(int vx, int vy) {

        this.inner.flingScroll(vx, vy);
    }

    @Override
    public SslCertificate getCertificate() {

        return this.inner.getCertificate();
    }

    @Override
    public ICommonExtension getCommonExtension() {
        // This object itself serves as the common extension, so extension calls land on the same
        // inner view.
        return this;
    }

    @Override
    public int getContentHeight() {

        return this.inner.getContentHeight();
    }

    @Override
    public Bitmap getFavicon() {

        return this.inner.getFavicon();
    }

    @Override
    public IWebView.IHitTestResult getHitTestResultInner() {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // A null platform result is passed on as null; otherwise it is wrapped together with this
        // object, and the byte argument picks the package-visible constructor.
        android.webkit.WebView.HitTestResult result = this.inner
                .getHitTestResult();
        return result != null ? new HitTestResultWrapper(this, result, (byte) 0) : null;
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {

        return this.inner.getHttpAuthUsernamePassword(host, realm);
    }

    @Override
    public String getOriginalUrl() {

        return this.inner.getOriginalUrl();
    }

    @Override
    public int getProgress() {

        return this.inner.getProgress();
    }

    @Override
    public float getScale() {

        return this.inner.getScale();
    }

    @Override
    public WebSettings getSettingsInner() {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // Each call wraps the platform settings in a new StatMessenger, so two calls return
        // distinct objects over the same underlying settings; compare them by behaviour, not by
        // identity.
        return new StatMessenger(this.inner.getSettings());
    }

    @Override
    public String getTitle() {

        return this.inner.getTitle();
    }

    @Override
    public String getUrl() {

        return this.inner.getUrl();
    }

    @Override
    public View getView() {
        // Returns the inner platform view, not this object, so the inner view is what gets added
        // to a layout and receives view callbacks.
        return this.inner;
    }

    @Override
    public void goBack() {

        this.inner.goBack();
    }

    @Override
    public void goBackOrForward(int steps) {

        this.inner.goBackOrForward(steps);
    }

    @Override
    public void goForward() {

        this.inner.goForward();
    }

    @Override
    public void invokeZoomPicker() {

        this.inner.invokeZoomPicker();
    }

    @Override
    public boolean isHorizontalScrollBarEnabled() {

        return this.inner.isHorizontalScrollBarEnabled();
    }

    @Override
    public boolean isInOverScrollMoving() {
        return false;
    }

    @Override
    public boolean isVerticalScrollBarEnabled() {

        return this.inner.isVerticalScrollBarEnabled();
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {

        this.inner.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data,
                                    String mimeType, String encoding, String historyUrl) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        this.inner.loadDataWithBaseURL(baseUrl, data, mimeType, encoding,
                historyUrl);
    }

    @Override
    public void loadUrl(String url) {

        this.inner.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {

        this.inner.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void onPause() {

        this.inner.onPause();
    }

    @Override
    public void onResume() {

        this.inner.onResume();
    }

    @Override
    public boolean overlayHorizontalScrollbar() {

        return this.inner.overlayHorizontalScrollbar();
    }

    @Override
    public boolean overlayVerticalScrollbar() {

        return this.inner.overlayVerticalScrollbar();
    }

    @Override
    public boolean pageDown(boolean bottom) {

        return this.inner.pageDown(bottom);
    }

    @Override
    public boolean pageUp(boolean top) {

        return this.inner.pageUp(top);
    }

    @Override
    public void pauseTimers() {

        this.inner.pauseTimers();
    }

    @Override
    public void postUrl(String url, byte[] postData) {

        this.inner.postUrl(url, postData);
    }

    @Override
    public void reload() {

        this.inner.reload();
    }

    @Override
    @TargetApi(11)
    public void removeJavascriptInterface(String name) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // removeJavascriptInterface exists from API 11; below that level the call is dropped and
        // the interface stays registered.
        if (Build.VERSION.SDK_INT >= 11)
            this.inner.removeJavascriptInterface(name);
    }

    @Override
    public void requestFocusNodeHref(Message response) {

        this.inner.requestFocusNodeHref(response);
    }

    @Override
    public void requestImageRef(Message response) {

        this.inner.requestImageRef(response);
    }

    @Override
    public WebBackForwardList restoreStateInner(Bundle inState) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // The restored platform list is wrapped as in copyBackForwardListInner, and a null list
        // stays null.
        android.webkit.WebBackForwardList list = this.inner
                .restoreState(inState);
        return list != null ? new BackForwardListWrapper(list) : null;
    }

    @Override
    public void resumeTimers() {

        this.inner.resumeTimers();
    }

    @Override
    public WebBackForwardList saveStateInner(Bundle outState) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // Same wrapping for the list returned after saving into outState.
        android.webkit.WebBackForwardList list = this.inner.saveState(outState);
        return list != null ? new BackForwardListWrapper(list) : null;
    }

    @Override
    public void setBackgroundColor(int color) {

        this.inner.setBackgroundColor(color);
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // A null listener clears the platform listener; any other listener is wrapped so platform
        // download callbacks reach the export DownloadListener.
        if (listener == null)
            this.inner.setDownloadListener(null);
        else
            this.inner.setDownloadListener(new DownloadListenerWrapper(
                    listener));
    }

    @Override
    public void setDropDownOverScrollEnabled(boolean enable) { }

    @Override
    public void setFindListener(WebView.FindListener listener) { }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {

        this.inner.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm,
                                            String username, String password) {

        this.inner.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public void setInitialScale(int scaleInPercent) {

        this.inner.setInitialScale(scaleInPercent);
    }

    @Override
    @TargetApi(11)
    public void setLayerType(int layerType, Paint paint) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // setLayerType exists from API 11; below that level the requested layer type and paint are
        // ignored.
        if (Build.VERSION.SDK_INT >= 11)
            this.inner.setLayerType(layerType, paint);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        this.inner.setLayoutParams(params);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {

        this.inner.setNetworkAvailable(networkUp);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {

        this.inner.setOnKeyListener(listener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {

        this.inner.setOnLongClickListener(listener);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {

        this.inner.setOnTouchListener(listener);
    }

    @Override
    public void setOverScrollMode(int mode) { }

    @Override
    public void setScrollBarStyle(int style) {

        this.inner.setScrollBarStyle(style);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {

        this.inner.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setVerticalScrollbarOverlay(boolean overlay) {

        this.inner.setVerticalScrollbarOverlay(overlay);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // A null client clears the platform chrome client; otherwise the client is wrapped in a
        // CacheLoaderThread bound to the export webView.
        if (client == null)
            this.inner.setWebChromeClient(null);
        else
            this.inner
                    .setWebChromeClient(new CacheLoaderThread(webView, client));
    }


    @Override
    public void setWebViewClient(WebViewClient client) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // Unlike setWebChromeClient, null is replaced by a default WebViewClient, so the inner
        // view always keeps a WebViewClientWrapper tied to webView.
        if (client == null)
            client = new WebViewClient();
        this.inner.setWebViewClient(new WebViewClientWrapper(webView, client));
    }

    @Override
    public void stopLoading() {
        this.inner.stopLoading();
    }

    @Override
    public boolean zoomIn() {

        return this.inner.zoomIn();
    }

    @Override
    public boolean zoomOut() {

        return this.inner.zoomOut();
    }


    @Override
    public void superComputeScroll() {
        // The super* methods run the platform implementation on the inner view and bypass the
        // override. They let an override object reach platform code from its core* callbacks,
        // where calling the plain view method would route straight back to the override.
        this.inner.superComputeScroll();
    }

    @Override
    public void superSetVisibility(int visibility) {
        this.inner.superSetVisibility(visibility);
    }

    @Override
    public void superOnScrollChanged(int l, int t, int oldl, int oldt) {
        this.inner.superOnScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void superOnConfigurationChanged(Configuration newConfig) {
        this.inner.superOnConfigurationChanged(newConfig);
    }

    @Override
    public void superDraw(Canvas canvas) {
        this.inner.superDraw(canvas);
    }

    @Override
    public void superOnVisibilityChanged(View changedView, int visibility) {
        this.inner.superOnVisibilityChanged(changedView, visibility);
    }

    @Override
    public boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        dex2jar0.setFlag(dex2jar0.hasFlag() ? 1 : 0);
        // Passes the nine scroll arguments through, in their declared order, to the platform
        // overScrollBy.
        return this.inner.superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean superDispatchTouchEvent(MotionEvent ev) {
        return this.inner.superDispatchTouchEvent(ev);
    }

    @Override
    public void superDestroy() {
        this.inner.superDestroy();
    }

    @Override
    public void superRequestLayout() {
        this.inner.superRequestLayout();
    }

    // The inner view does not hand its accessibility calls to the override: these are its own.
    @Override
    public void initAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        this.inner.onInitializeAccessibilityNodeInfo(info);
    }

    @Override
    public void initAccessibilityEvent(AccessibilityEvent event) {
        this.inner.onInitializeAccessibilityEvent(event);
    }

    @Override
    public boolean performAction(int action, Bundle arguments) {
        // WebViewAndroidInner.performAccessibilityAction returns false without handling the
        // action, so this reports every action as not performed.
        return this.inner.performAccessibilityAction(action, arguments);
    }

    @Override
    public IWebViewOverride getOverrideObject() {
        // Returns whatever was last stored, or null before any setOverrideObject call.
        return overrideObject;
    }

    @Override
    public void setOverrideObject(IWebViewOverride override) {
        // Takes effect on the next inner callback, since each callback reads this field afresh;
        // passing null returns the inner view to platform behaviour.
        this.overrideObject = override;
    }

    @Override
    public IUCExtension getUCExtension(){
        return null;
    }

    @Override
    public void notifyForegroundChanged(boolean foreground) { }


}
