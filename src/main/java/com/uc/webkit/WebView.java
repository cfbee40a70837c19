/*
 * Sits on the platform WebView and carries what the core's page engine feeds it onto that view:
 * pictures, scroll requests, zoom, text selection, full-screen views and memory trims. The SDK's
 * clients go to a MenuHandler, which hands the core's callbacks on to them. The constructor builds
 * the message handler, the MenuHandler, the WebViewCore and the DoubleTapZoomController in that
 * order, each taking this view, and then adds the view to a static map of live views; destroy()
 * flags the view, destroys the core and drops the map entry before the platform view goes. Three
 * kinds of coordinates meet here: content units, view pixels (content times getScale()) and scroll
 * offsets, which pinLoc keeps inside the document. Most state sits in package-private fields that
 * the handler, the core and the selection controller read and write.
 */
package com.uc.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;

import com.uc.webkit.sdk.ChromeClientAdapter;
import com.uc.webview.browser.interfaces.BrowserClient;
import com.uc.webkit.sdk.WebViewClientAdapter;
import com.uc.webview.uc.StateChangeDispatcher;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.internal.android.BackForwardListWrapper;
import com.uc.webview.export.internal.android.StatMessenger;
import com.uc.webview.export.internal.interfaces.ICommonExtension;
import com.uc.webview.export.internal.interfaces.IUCExtension;
import com.uc.webview.export.internal.interfaces.IWebView;
import com.uc.webview.export.internal.interfaces.IWebViewOverride;
import com.uc.webview.browser.interfaces.ImageViewer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The core's web view. The rendering engine is native and is not part of this tree: this view
 * stands on the platform WebView and holds only the members the core's Java classes call.
 */
public class WebView extends android.webkit.WebView implements IWebView, IUCExtension {
    /** Live views by id, in creation order; lock it to read or change it. */
    static final Map<Integer, WebView> instances = new LinkedHashMap<Integer, WebView>();
    /**
     * Next id to hand out; it is read and raised only while the instances lock is held, so two
     * views made on different threads never share an id.
     */
    private static int nextId = 0;

    /** This view's id, the key in {@link #instances}. */
    final int webViewId;
    /** Set by destroy(). */
    volatile boolean destroyed = false;

    /** The screen density, set by the first view created. */
    static float density = 1.0F;
    /** When the input method last popped up for a field. */
    static long imePopupStartTime;
    /** The user action in progress ("ime_pop" while the input method pops up). */
    static String currentAction = "";

    /** The native view peer; 0 until the core creates it. */
    int mNativeClass;
    /** Handles the messages the core posts to this view. */
    public Handler handler;
    final Object hitTestLock = new Object();
    final Point lastHitPoint = new Point();
    /** The edited field's pointer, layer, bounds and paddings, as the core last sent them. */
    int currentFieldPointer;
    int nodeLayerId;
    final Rect editTextBounds = new Rect();
    final Rect clientRect = new Rect();
    final Rect contentBounds = new Rect();
    int borderPaddingLeft;
    int borderPaddingRight;
    boolean focusedFieldHit;
    int textVersion;
    int contentGeneration;
    int anchorX;
    int anchorY;
    /** Auto-scroll while a selection handle is dragged near an edge. */
    int autoScrollX;
    int autoScrollY;
    boolean sentAutoScrollMessage;
    /**
     * scrollLayerTo reads only the rect list, and only its first rect; while that list is empty it
     * does nothing.
     */
    final ArrayList<Integer> scrollingLayerIds = new ArrayList<Integer>();
    final ArrayList<Rect> scrollingLayerRects = new ArrayList<Rect>();
    int pendingScrollX;
    int pendingScrollY;
    boolean scrollLocked;
    boolean blockWebkitViewMessages;
    boolean webkitCoreInitPending;
    boolean firstLayoutDrawn;
    long firstLayoutTime;
    /**
     * Set by deferRedraw and cleared by performPendingRedraw; only pendingRedraw decides whether a
     * held redraw runs.
     */
    boolean deferredDraw;
    boolean pendingRedraw;
    boolean dragEnabled = true;
    boolean tapEnabled = true;
    boolean gotCenterDown;
    boolean trackballDown;
    int heldMotionless;
    int touchState;
    int horizontalScrollBarMode;
    int verticalScrollBarMode;
    VelocityTracker velocityTracker;
    /** Text selection state. */
    boolean doubleTapIntoSelection;
    boolean showingSelectionMenu;
    boolean selectionRequested;
    boolean selectionInProgress;
    boolean selectionCommitted;
    /** The edit field's text revision, raised on each change the input connection makes. */
    private int revision;
    private int editScrollX;
    private int editScrollY;
    /**
     * A copy this view owns, taken in onTouchEvent; the previous copy is recycled there, so a
     * caller must not keep the event from getLastTouchEvent past the next touch.
     */
    private MotionEvent lastTouchEvent;
    /**
     * Follows the alpha of the last setBackgroundColor call; false until one is made.
     */
    private boolean transparentBackground;
    private IWebViewOverride overrideObject;
    /** Passes the core's callbacks to the clients the SDK set (its own fields hold them). */
    final MenuHandler menuHandler;
    /**
     * Read only by handleLocationUpdateResult, which copies it to a local first, so a listener
     * cleared in between cannot make the call fail.
     */
    private com.uc.webview.export.WebView.FindListener findListener;

    /**
     * Passes null attributes, so both constructors run the same setup.
     */
    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        // Field initializers such as viewManager, fullscreenHelper and hostZoomScale run right
        // after this call and before the lines below, so they see a view with no handler, core or
        // zoom yet.
        super(context, attrs);
        // Every new view overwrites the shared density; getScale falls back to it while
        // zoomManager is null, as it is during the super constructor.
        density = context.getResources().getDisplayMetrics().density;
        this.handler = createHandler();
        this.menuHandler = new MenuHandler(context, this);
        // The core and the zoom both take the MenuHandler, so it is made first; the zoom comes
        // last, which is why getScale checks it for null.
        this.webViewCore = new WebViewCoreEx(context, this, this.menuHandler);
        this.zoomManager = new DoubleTapZoomController(this, this.menuHandler);
        // The view goes into the map only after it is fully built, so code walking instances never
        // meets a half-made view.
        synchronized (instances) {
            this.webViewId = nextId++;
            instances.put(Integer.valueOf(this.webViewId), this);
        }
    }

    @Override
    public void destroy() {
        // Takes the same path as superDestroy, so the core and the map entry are cleaned up
        // whichever entry point the SDK uses.
        destroyView();
    }

    private void destroyView() {
        // Set before anything is torn down; being volatile, it is seen at once by other threads
        // through isDestroyed and isReadyToDraw.
        this.destroyed = true;
        // The core is destroyed while the platform view still exists; super.destroy() runs last.
        this.webViewCore.destroy();
        synchronized (instances) {
            // A repeated destroy finds the id already gone and leaves the map as it is.
            instances.remove(Integer.valueOf(this.webViewId));
        }
        super.destroy();
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    /** The SDK view over this core (an export WebView), or null while none is set. */
    public IWebViewOverride getOverrideObject() {
        return this.overrideObject;
    }

    public void setOverrideObject(IWebViewOverride override) {
        this.overrideObject = override;
    }

    /**
     * Keeps a scroll offset x inside the document: 0 when the document is narrower than the view,
     * else between 0 and docMax - viewMax.
     */
    static int pinLoc(int x, int viewMax, int docMax) {
        // Checked first: a document shorter than the view cannot scroll, so any x, even a negative
        // one, gives 0. Example: viewMax 400 and docMax 300 give 0.
        if (docMax < viewMax) {
            return 0;
        }
        if (x < 0) {
            return 0;
        }
        // Example: x 500, viewMax 400, docMax 800: 500 + 400 = 900 goes past the end, so the
        // result is 800 - 400 = 400; x 100 comes back unchanged.
        if (x + viewMax > docMax) {
            return docMax - viewMax;
        }
        return x;
    }

    /** The width the page is drawn in. */
    public int getViewWidth() {
        return getWidth();
    }

    /** The view's height including an embedded title bar (this view has none). */
    public int getViewHeightWithTitle() {
        return getHeight();
    }

    /** Height of an embedded title bar; this view has none. */
    public int getTitleHeight() {
        return 0;
    }

    /** The part of an embedded title bar still on screen; this view has none. */
    public int getVisibleTitleHeight() {
        return 0;
    }

    /**
     * Divides by the float scale and rounds to the nearest unit: at scale 2, view x 101 is 50.5
     * and becomes 51, and contentToViewX turns that into 102, so a round trip can move by a pixel.
     */
    public int viewToContentX(int x) {
        return Math.round(x / getScale());
    }

    public int viewToContentY(int y) {
        // Takes the title height off first; since getTitleHeight is 0 here, this matches
        // viewToContentX.
        return Math.round((y - getTitleHeight()) / getScale());
    }

    public int contentToViewX(int x) {
        return Math.round(x * getScale());
    }

    public int contentToViewY(int y) {
        // Adds the title height after scaling, the reverse of viewToContentY: content y 50 at
        // scale 2 gives 100 + 0.
        return Math.round(y * getScale()) + getTitleHeight();
    }

    /** Whether a subclass pins the scroll itself (pinLocX/pinLocY); the plain view does not. */
    public boolean usesCustomPinning() {
        return false;
    }

    public int pinLocX(int x) {
        // The document's right edge in view pixels is contentToViewX(getContentWidth()), so x is
        // held in [0, content * scale - width]. Example: content 500 at scale 2 in a 400-pixel
        // view allows 0 to 600.
        return pinLoc(x, getViewWidth(), contentToViewX(getContentWidth()));
    }

    public int pinLocY(int y) {
        // Uses the height with the title and the title-shifted content height, so the bottom bound
        // matches getMaxScrollY.
        return pinLoc(y, getViewHeightWithTitle(), contentToViewY(getContentHeight()));
    }

    public void setScrollXInternal(int x) {
        // Keeps the other axis where it is, and unlike pinScrollTo does no pinning.
        scrollTo(x, getScrollY());
    }

    public void setScrollYInternal(int y) {
        scrollTo(getScrollX(), y);
    }

    // The UI handler's side (WebViewMessageHandler): what the core's messages change on the view.

    /** The core that drives this view, made with it; its engine side is native. */
    WebViewCore webViewCore;
    /** A picture that came before the native view existed; applied once it does. */
    WebViewCore.CoreMessageData pendingDrawData;
    /** The core's callback for the picture being drawn; delivered once the view has drawn. */
    WebViewCore.PendingCallback pendingRequest;
    /** Whether the page wants touch events; made once the native view exists. */
    WebViewStateToggle stateToggle;
    /** The field the core offers to autofill. */
    WebViewCoreCallback coreCallback;
    /** The plugin shown full screen, or null. */
    PluginFullScreenHolder fullScreenHolder;
    /** The page's media element peer, or null. */
    HTML5VideoViewProxy videoViewProxy;
    /** The views the core places in the page (plugin and video surfaces). */
    final ViewManager viewManager = new ViewManager(this);
    /** Told when a video covers this view full screen and when the view is back. */
    FullscreenHelper fullscreenHelper = new FullscreenHelper(this);
    /** The host's observer of this view's inline videos, or null. */
    VideoObserver videoObserver;
    /** The inline videos in this view's page; their layers follow the scroll. */
    private final ArrayList<com.uc.mediaplayer.VideoPlayer> videoPlayers = new ArrayList<com.uc.mediaplayer.VideoPlayer>();
    /** The page's zoom. */
    DoubleTapZoomController zoomManager;
    /** The scale and view size the last zoom notice handled. */
    private float zoomNoticeScale;
    private int zoomNoticeWidth;
    private int zoomNoticeHeight;
    /** The user's zoom for fixed-layout pages; ZoomScaleResolver.CoreScaleArgs.HOST_ZOOM_SCALE_UNDEFINED while none. */
    private float hostZoomScale = -1.0F;
    /** Text selection handles, magnifier and the edit field's auto-scroll; made by WebViewEx. */
    SelectionController editHelper;
    private AccessibilityInjector accessibilityInjector;

    /** The handler the core posts this view's messages to. */
    Handler createHandler() {
        // An overridable factory called from the constructor before the menu handler, core and
        // zoom exist, so an override must not use them.
        return new WebViewMessageHandler(this);
    }

    /** Takes a picture the core drew; before the native view exists it waits in pendingDrawData. */
    void setNewPicture(WebViewCore.CoreMessageData data, boolean updateBaseLayer) {
        // Only the latest early picture is kept: a second one replaces the first.
        if (this.mNativeClass == 0) {
            this.pendingDrawData = data;
            return;
        }
        // The first layout's picture restores the page's zoom; later ones bring its new size.
        if (data.firstDraw) {
            this.zoomManager.onRestoreState(data);
        } else {
            this.zoomManager.applyCoreArgs(data);
        }
        // A nonzero scrollFlag asks for the core's scroll position, given in content units and
        // pinned to the document by scrollToContentPosition.
        if (data.scrollFlag != 0) {
            scrollToContentPosition(data.scrollX, data.scrollY);
        }
        // A picture without a callback leaves an undelivered earlier one in place; a new one
        // replaces it, and the replaced message is never sent.
        if (data.pendingCallback != null) {
            this.pendingRequest = data.pendingCallback;
        }
        // Without updateBaseLayer the zoom and scroll may change, but no redraw is asked for here.
        if (updateBaseLayer) {
            invalidate();
        }
    }

    void clearPendingDrawData() {
        this.pendingDrawData = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taken and cleared before sending, so each callback message goes out once, after the
        // first draw that follows its picture; a draw with none pending sends nothing.
        WebViewCore.PendingCallback request = this.pendingRequest;
        this.pendingRequest = null;
        if (request != null && request.resultMessage != null) {
            request.resultMessage.sendToTarget();
        }
    }

    /** The native view exists now: a core init waiting for it has been run. */
    void onNativeCreated() {
        this.webkitCoreInitPending = false;
        invalidate();
    }

    /** Scrolls the first scrolling layer to a position in content coordinates. */
    void scrollLayerTo(int x, int y) {
        // Only the first rect is moved; with no scrolling layer known the call is ignored.
        if (this.scrollingLayerRects.isEmpty()) {
            return;
        }
        // offsetTo moves the rect's left and top to (x, y) and keeps its width and height.
        this.scrollingLayerRects.get(0).offsetTo(x, y);
        invalidate();
    }

    /** Scrolls the view so that the anchor of the dragged handle or caret is on screen. */
    void scrollHandleIntoView() {
        // The anchor is in content units; both axes go to view pixels before they are compared
        // with the scroll window.
        int x = contentToViewX(this.anchorX);
        int y = contentToViewY(this.anchorY);
        int left = getScrollX();
        int top = getScrollY() + getVisibleTitleHeight();
        // Scrolls the least that brings x on screen: left of the window it becomes the left edge,
        // right of it the right edge. Example: scrollX 0, width 400, x 500 gives 500 - 400 = 100,
        // while x 200 keeps 0.
        int newX = x < left ? x : (x > left + getViewWidth() ? x - getViewWidth() : left);
        // The same for y, against the window below the visible title, whose height here is 0.
        int newY = y < top ? y - getVisibleTitleHeight() : (y > top + getViewHeight() ? y - getViewHeight() : getScrollY());
        // Scrolls only on a real change, and pinScrollTo still keeps the result inside the
        // document.
        if (newX != left || newY != getScrollY()) {
            pinScrollTo(newX, newY, true, 0);
        }
    }

    /** Tells the core's client that the page is now in the history. */
    void updateBrowsingHistory() {
        // Does nothing while the MenuHandler holds no page client.
        WebViewClient client = getCoreWebViewClient();
        if (client != null) {
            client.doUpdateVisitedHistory(this, getUrl(), false);
        }
    }

    /** Centres a content rectangle in the view. */
    void centerFitRect(Rect rect) {
        // Takes half the view off the rect's centre in view pixels, then pins. Example: centre
        // (300, 400) at scale 2 in a 400 x 800 view gives (600 - 200, 800 - 400) = (400, 400).
        pinScrollTo(contentToViewX(rect.centerX()) - getViewWidth() / 2,
                contentToViewY(rect.centerY()) - getViewHeight() / 2, true, 0);
    }

    /** The core stopped editing a field: the keyboard closes. */
    void clearTextEntry() {
        // Zero means no edited field, which getFocusNodeId then reports so that select-all works
        // on the whole page.
        this.currentFieldPointer = 0;
        hideSoftKeyboard();
    }

    boolean inFullScreenMode() {
        return this.fullScreenHolder != null;
    }

    /** Gives the screen back to the page from a full-screen plugin. */
    void dismissFullScreenMode() {
        PluginFullScreenHolder holder = this.fullScreenHolder;
        // Cleared before restoring, so inFullScreenMode is already false while the holder restores
        // the page, and a second call finds nothing to do.
        this.fullScreenHolder = null;
        if (holder != null) {
            holder.restoreWebView();
        }
        invalidate();
    }

    /** A plugin went full screen: the keyboard of a field on the page closes. */
    void onFullScreenShown(int viewId) {
        hideSoftKeyboard();
    }

    boolean hasAccessibilityInjector() {
        // Made lazily, the first time accessibility is found enabled; once made it stays, even if
        // accessibility is later turned off.
        if (this.accessibilityInjector == null && AccessibilityInjector.isEnabled(getContext())) {
            this.accessibilityInjector = new AccessibilityInjector(this);
        }
        return this.accessibilityInjector != null;
    }

    AccessibilityInjector getAccessibilityInjector() {
        // Null until hasAccessibilityInjector has made it, so call that first.
        return this.accessibilityInjector;
    }

    static native void nativeSetVisibility(int nativeClass, boolean visible);

    static native void nativeWebkitCoreInit(int nativeClass);

    static native void nativeUpdateDrawCount(int nativeClass, int[] counts);

    static native void nativeOnTrimMemory(int level);

    static native void nativeDeleteTexture(int textureId, int count);

    static native void nativeMapLayerRect(int nativeClass, int layerId, Rect rect);

    static native void destroyBaseLayer(int layer);

    native void nativeCreate(int ptr, String drawableDir, boolean isHighEndDevice);

    native void nativeSetProperty(String key, String value);

    native boolean nativeCacheDraw(Canvas canvas, RectF invalRect, int flags, int extras, int width, int height,
                                   float[] matrix, boolean splitIfNeeded, int drawFlags);

    /** Warns when a view method is called off the UI thread. */
    static void checkThread() {
        // Compares loopers rather than threads, and only logs a warning; the call goes on.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("webview", "A WebView method was called on thread '" + Thread.currentThread().getName()
                    + "'. All WebView methods must be called on the UI thread.");
        }
    }

    static String getCurrentAction() {
        return currentAction;
    }

    static InputMethodManager getInputMethodManager() {
        Context context = ContextProvider.getApplicationContext();
        // Null when ContextProvider has no application context; both keyboard methods check for
        // that.
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The height the page is drawn in, less the visible part of an embedded title bar. */
    public int getViewHeight() {
        // With a visible title height of 0 this equals getViewHeightWithTitle, that is getHeight.
        return getViewHeightWithTitle() - getVisibleTitleHeight();
    }

    public int getTitleBarHeight() {
        return getTitleHeight();
    }

    /** Where the page's visible part starts, below an embedded title bar. */
    public int getVisibleTop() {
        return getVisibleTitleHeight();
    }

    public int getVisibleHeight() {
        return getHeight() - getVisibleTop();
    }

    public int getTopInset() {
        return getVisibleTitleHeight();
    }

    public int getTopOverlayHeight() {
        return getVisibleTitleHeight();
    }

    public int contentToViewDimension(int d) {
        return Math.round(d * getScale());
    }

    public int getMaxScrollX() {
        // Example: content 500 at scale 2 in a 400-pixel view gives 1000 - 400 = 600; content
        // narrower than the view gives 0, never a negative range.
        return Math.max(0, contentToViewX(getContentWidth()) - getViewWidth());
    }

    public int getMaxScrollY() {
        return Math.max(0, contentToViewY(getContentHeight()) - getViewHeightWithTitle());
    }

    public Rect getContentBounds() {
        // Returns the view's own rect, not a copy, so a caller that changes it changes the view's
        // bounds.
        return this.contentBounds;
    }

    public boolean isVisible() {
        return isShown();
    }

    /** Whether page snapshots are kept; no setting in this build turns them on. */
    public boolean isSnapshotEnabled() {
        return false;
    }

    public boolean isScrollLocked() {
        return this.scrollLocked;
    }

    /** Scrolls to a content position, pinned to the document; false when the view did not move. */
    public boolean scrollToContentPosition(int x, int y) {
        // The old offsets are read before pinning so the result can tell whether anything moved; a
        // target already on screen, or one clamped to the current edge, returns false.
        int oldX = getScrollX();
        int oldY = getScrollY();
        pinScrollTo(contentToViewX(x), contentToViewY(y), false, 0);
        return oldX != getScrollX() || oldY != getScrollY();
    }

    public void scrollContentBy(int dx, int dy, boolean animate) {
        // Scales only the deltas and adds no title offset, because a distance does not shift with
        // the title.
        pinScrollBy(contentToViewDimension(dx), contentToViewDimension(dy), animate);
    }

    /**
     * These three scroll alike: pinned, at once, through scrollToContentPosition.
     */
    public void scrollContentTo(int x, int y, int mode, boolean pushHistory) {
        scrollToContentPosition(x, y);
    }

    public void contentScrollTo(int x, int y, int mode, boolean pushHistory) {
        scrollToContentPosition(x, y);
    }

    public void spawnContentScrollTo(int x, int y) {
        scrollToContentPosition(x, y);
    }

    public void setContentScrollBy(int dx, int dy, Boolean animate) {
        // A null Boolean counts as no animation.
        scrollContentBy(dx, dy, animate != null && animate.booleanValue());
    }

    public void pinScrollTo(int x, int y, boolean animate, int duration) {
        // Clamps both coordinates in view pixels with pinLocX and pinLocY and jumps there with
        // scrollTo.
        scrollTo(pinLocX(x), pinLocY(y));
    }

    public void pinScrollBy(int dx, int dy, boolean animate) {
        // The deltas are added to the current offsets before pinning, so a large delta stops at
        // the document edge.
        pinScrollTo(getScrollX() + dx, getScrollY() + dy, animate, 0);
    }

    /** Invalidates a content rectangle, in view coordinates. */
    public void viewInvalidate(int left, int top, int right, int bottom) {
        // Each content edge goes to view pixels and then has the scroll taken off, which gives the
        // rect's place on screen.
        invalidate(contentToViewX(left) - getScrollX(), contentToViewY(top) - getScrollY(),
                contentToViewX(right) - getScrollX(), contentToViewY(bottom) - getScrollY());
    }

    public void redraw() {
        invalidate();
    }

    public void redrawContent() {
        invalidate();
    }

    public void invalidateRoot() {
        invalidate();
    }

    /** Holds the next redraw until performPendingRedraw. */
    public void deferRedraw() {
        // pendingRedraw is set as well, so the next performPendingRedraw always redraws once, even
        // if nothing was invalidated in between.
        this.deferredDraw = true;
        this.pendingRedraw = true;
    }

    public void performPendingRedraw() {
        this.deferredDraw = false;
        // Without an earlier defer nothing is pending and no redraw happens; a second call after
        // one redraw also does nothing.
        if (this.pendingRedraw) {
            this.pendingRedraw = false;
            invalidate();
        }
    }

    public void updateLayout() {
        requestLayout();
    }

    /** A setting the page is drawn with changed: the view redraws. */
    public void notifySettingsChanged(String key) {
        invalidate();
    }

    public void onResourcesChanged() {
        invalidate();
    }

    public void onOrientationChanged() {
        requestLayout();
    }

    public void showSoftKeyboard() {
        // With no input method service, both keyboard methods do nothing.
        InputMethodManager imm = getInputMethodManager();
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = getInputMethodManager();
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** Whether the device shows on-screen navigation keys. */
    public boolean hasNavigationBar() {
        // True only when the device has neither a permanent menu key nor a hardware back key.
        return !ViewConfiguration.get(getContext()).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public int getRevision() {
        return this.revision;
    }

    public void increaseRevision() {
        // Only ever grows and is never reset in this class, so readers compare it against a value
        // they read earlier.
        this.revision++;
    }

    public int getEditScrollX() {
        return this.editScrollX;
    }

    public int getEditScrollY() {
        return this.editScrollY;
    }

    public void setEditScroll(int x, int y) {
        // Both offsets are stored as given, without pinning.
        this.editScrollX = x;
        this.editScrollY = y;
    }

    /** The last touch event this view received, or null. */
    public MotionEvent getLastTouchEvent() {
        return this.lastTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.lastTouchEvent != null) {
            // The copy from the last touch is recycled before it is replaced, so only one copy is
            // held at a time.
            this.lastTouchEvent.recycle();
        }
        // A copy is needed because the event passed in belongs to the caller, which may recycle it
        // after dispatch.
        this.lastTouchEvent = MotionEvent.obtain(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only a fully transparent colour counts; an alpha from 1 to 255 leaves this flag false.
        this.transparentBackground = Color.alpha(color) == 0;
        super.setBackgroundColor(color);
    }

    public boolean isTransparentBackground() {
        return this.transparentBackground;
    }

    // IWebView: what the SDK calls on the core beyond the platform view's own methods.

    private static WebBackForwardList wrap(android.webkit.WebBackForwardList list) {
        // A null platform list stays null rather than being wrapped.
        return list != null ? new BackForwardListWrapper(list) : null;
    }

    public WebBackForwardList copyBackForwardListInner() {
        return wrap(copyBackForwardList());
    }

    public WebBackForwardList saveStateInner(Bundle outState) {
        // saveState and restoreState run on the platform view; only the list they return is
        // wrapped.
        return wrap(saveState(outState));
    }

    public WebBackForwardList restoreStateInner(Bundle inState) {
        return wrap(restoreState(inState));
    }

    public IWebView.IHitTestResult getHitTestResultInner() {
        // Captured as final so the adapter below reads the same platform result on every call.
        final HitTestResult result = getHitTestResult();
        if (result == null) {
            return null;
        }
        return new IWebView.IHitTestResult() {
            public int getType() {
                return result.getType();
            }

            public String getExtra() {
                return result.getExtra();
            }
        };
    }

    public WebSettings getSettingsInner() {
        // Makes a new wrapper around the platform settings on each call.
        return new StatMessenger(getSettings());
    }

    public View getView() {
        return this;
    }

    public ICommonExtension getCommonExtension() {
        // This view serves as both extensions, so the two getters return the same object.
        return this;
    }

    public IUCExtension getUCExtension() {
        return this;
    }

    /** The export WebView over this core when it is the override object (ListenerHandler reads it so too); else null. */
    final com.uc.webview.export.WebView getSdkView() {
        IWebViewOverride override = getOverrideObject();
        // Null when no override is set or it is of another type, since instanceof is false for
        // null.
        return override instanceof com.uc.webview.export.WebView ? (com.uc.webview.export.WebView) override : null;
    }

    /** Whether the view is scrolled past an edge of the page. */
    public boolean isInOverScrollMoving() {
        // Compares each offset with its pinned value; any difference means the view sits outside
        // [0, max]. Example: scrollY -30 pins to 0, so the result is true.
        return getScrollX() != pinLocX(getScrollX()) || getScrollY() != pinLocY(getScrollY());
    }

    /** The pull-down bounce is drawn by the native core. */
    public void setDropDownOverScrollEnabled(boolean enable) {
    }

    /** Tells the core's listeners that the app came to the foreground or went to the background. */
    public void notifyForegroundChanged(boolean foreground) {
        // 2: StateChangeDispatcher's foreground/background state.
        StateChangeDispatcher.getInstance().notifyStateChanged(2, Boolean.valueOf(foreground));
    }

    /** Null restores the default client; the core's callbacks reach the SDK's client with the SDK view. */
    public void setWebViewClient(com.uc.webview.export.WebViewClient client) {
        // The SDK view is looked up now, so the adapter keeps whatever override is set at this
        // moment; set the override object before the clients.
        this.menuHandler.setWebViewClient(new WebViewClientAdapter(getSdkView(),
                client != null ? client : new com.uc.webview.export.WebViewClient()));
    }

    /** Null clears the client. */
    public void setWebChromeClient(com.uc.webview.export.WebChromeClient client) {
        // Unlike the page client, a null chrome client is passed on as null rather than replaced
        // by a default.
        this.menuHandler.setChromeClient(client != null ? new ChromeClientAdapter(getSdkView(), client) : null);
    }

    /** The client the core's browser-chrome callbacks go to. */
    @Override
    public WebChromeClient getWebChromeClient() {
        return this.menuHandler.getChromeClient();
    }

    /** The client the core's page-load callbacks go to. */
    WebViewClient getCoreWebViewClient() {
        return this.menuHandler.getWebViewClient();
    }

    /** The host's browser client, as set on the MenuHandler; null while none is set. */
    public BrowserClient getBrowserClient() {
        return this.menuHandler.getBrowserClient();
    }

    /** The core that drives this view, made with it; its engine side is native. */
    WebViewCore getWebViewCore() {
        return this.webViewCore;
    }

    void setVideoViewProxy(HTML5VideoViewProxy proxy) {
        this.videoViewProxy = proxy;
    }

    /** The native view the page's video surfaces are sent to; 0 while none exists. */
    int getSurfaceId() {
        return this.mNativeClass;
    }

    public VideoObserver getVideoObserver() {
        return this.videoObserver;
    }

    /** Adds (true) or removes (false) an inline video whose layer follows this view's scroll. */
    public void registerVideoPlayer(com.uc.mediaplayer.VideoPlayer player, boolean register) {
        synchronized (this.videoPlayers) {
            // Removing first keeps each player in the list at most once; removing a player that
            // was never added changes nothing.
            this.videoPlayers.remove(player);
            if (register) {
                this.videoPlayers.add(player);
            }
        }
    }

    /** Shows a view (a video, or this view) full screen through the core's chrome client. */
    public void showCustomView(View view, BrowserClient.CustomViewCallbackEx callback) {
        WebChromeClient client = getWebChromeClient();
        if (client != null) {
            // With no chrome client the view is not shown and the callback never hears of it.
            client.onShowCustomView(view, callback);
        }
    }

    /** Takes down the view shown by showCustomView. */
    public void exitCustomView() {
        WebChromeClient client = getWebChromeClient();
        if (client != null) {
            client.onHideCustomView();
        }
    }

    /** Maps a point in a layer to content coordinates; false when the layer is not found. */
    public native boolean nativeLayerPositionToContent(int layerId, Point point);

    /** How far below the view's top the page's content starts; the page is drawn from the top. */
    public int getContentTopOffset() {
        return 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        com.uc.mediaplayer.VideoPlayer[] players;
        synchronized (this.videoPlayers) {
            // Copied under the lock, so players can be added or removed during the calls below and
            // the lock is not held while calling out.
            players = this.videoPlayers.toArray(new com.uc.mediaplayer.VideoPlayer[this.videoPlayers.size()]);
        }
        for (com.uc.mediaplayer.VideoPlayer player : players) {
            // Only players marked as dynamically positioned are moved after a scroll.
            if (player.isDynamicPosition()) {
                player.updateLayerPosition(0, 0, 0);
            }
        }
    }

    /** Loads this class, and with it the core's static view state, before the core starts. */
    public static void preInitialize() {
    }

    public MenuHandler getMenuHandler() {
        return this.menuHandler;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.menuHandler.setDownloadListener(listener);
    }

    public void setFindListener(com.uc.webview.export.WebView.FindListener listener) {
        this.findListener = listener;
    }

    /** The core found the search text matchCount times and is at match matchIndex. */
    void handleLocationUpdateResult(int matchCount, int matchIndex) {
        com.uc.webview.export.WebView.FindListener listener = this.findListener;
        if (listener != null) {
            // The listener gets the index first and the count second, the reverse of this method's
            // order, and always true as the third argument.
            listener.onFindResultReceived(matchIndex, matchCount, true);
        }
    }

    // The super* calls run the platform view's own behaviour, past any override object.

    public void superComputeScroll() {
        super.computeScroll();
    }

    public void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void superOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    public void superOnVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                     int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    public boolean superDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void superDestroy() {
        // Runs the same teardown as destroy(), not just super.destroy(), so the core and the
        // instances entry go too.
        destroyView();
    }

    public void superRequestLayout() {
        super.requestLayout();
    }

    /** The view's own accessibility node info, past any override. */
    public void initAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        // Calls the view's own handler, which fills in info in place.
        onInitializeAccessibilityNodeInfo(info);
    }

    /** The view's own accessibility event, past any override. */
    public void initAccessibilityEvent(AccessibilityEvent event) {
        onInitializeAccessibilityEvent(event);
    }

    /** The view's own accessibility action, past any override. */
    public boolean performAction(int action, Bundle arguments) {
        return performAccessibilityAction(action, arguments);
    }

    // The page's state as the MenuHandler reports it on the UI thread.

    /** The browser's picture viewer, or null while none is set. */
    private ImageViewer imageViewerClient;
    /** Set from a back or forward navigation until that page finishes. */
    boolean historyNavigation;

    public ImageViewer getImageViewerClient() {
        return this.imageViewerClient;
    }

    /** A new page starts: what the last page drew and finished no longer holds. */
    void resetPageState() {
        // Only the first-layout flags are reset; historyNavigation and held redraws are left to
        // their own calls.
        this.firstLayoutDrawn = false;
        this.firstLayoutTime = 0L;
    }

    /** Until the new page's content is ready, redraws of the old content are held. */
    void setContentReady(boolean ready) {
        // false holds redraws and true releases them; true without an earlier false does nothing.
        if (ready) {
            performPendingRedraw();
        } else {
            deferRedraw();
        }
    }

    /** The page finished loading (progress 100); the view keeps no state of it. */
    void setLoadCompleted(boolean completed) {
    }

    /** The chrome client has answered a request for a new window; the view keeps no state of it. */
    void onCreateWindowHandled() {
    }

    void notifyPageFinished(String url) {
        // Ends the history flag that goBack, goForward or goBackOrForward set.
        this.historyNavigation = false;
    }

    /** The core's load statistics of the page are complete: the page has drawn. */
    void onLoadStatisticsFinished() {
        performPendingRedraw();
    }

    /** Loading made no progress for a while: what it drew so far is shown. */
    void onLoadTimeout() {
        // Like onLoadStatisticsFinished, it ends any held redraw.
        performPendingRedraw();
    }

    boolean isInHistoryNavigation() {
        return this.historyNavigation;
    }

    @Override
    public void goBack() {
        // Set before navigating, so callbacks fired during the navigation already see it.
        this.historyNavigation = true;
        super.goBack();
    }

    @Override
    public void goForward() {
        this.historyNavigation = true;
        super.goForward();
    }

    @Override
    public void goBackOrForward(int steps) {
        this.historyNavigation = true;
        super.goBackOrForward(steps);
    }

    /** Puts back a history entry's saved scale and scroll position, when restore is set. */
    void restoreScroll(int x, int y, float scale, boolean restore) {
        if (restore) {
            // Nothing happens unless restore is set; a scale of 0 or below keeps the current zoom,
            // and a positive one is applied before scrolling so that pinning uses the page's new
            // size.
            if (scale > 0.0F) {
                this.zoomManager.applyScale(scale);
            }
            // x and y go to pinScrollTo as view pixels, with no content-to-view conversion.
            pinScrollTo(x, y, false, 0);
        }
    }

    /** Leaves a video's full screen; nothing happens when none is shown or no SDK view is set. */
    void exitFullScreenVideo() {
        com.uc.webview.export.WebView sdkView = getSdkView();
        if (sdkView != null) {
            VideoFullscreenController.exitFullscreenForWebView(sdkView);
        }
    }

    // The text selection's side (TextSelectionMenuManager's menus, SelectionController).

    native String nativeGetSelection(int nativeClass);

    /** The host's text-selection clients; the MenuHandler holds them. */
    MenuHandler getSelectionClients() {
        return this.menuHandler;
    }

    /** The selected text, which only the native view knows; null before it exists. */
    String getSelection() {
        // With mNativeClass 0 there is no native view to read a selection from, so null is
        // returned.
        return this.mNativeClass != 0 ? nativeGetSelection(this.mNativeClass) : null;
    }

    /** The user is done with the selection (a menu item ran): it ends, and its auto-scroll stops. */
    void selectionDone() {
        if (this.editHelper != null) {
            this.editHelper.endSelection(false);
        }
        // The edge auto-scroll is reset even without an editHelper, so a drag scroll in progress
        // does not carry over.
        this.autoScrollX = 0;
        this.autoScrollY = 0;
        this.sentAutoScrollMessage = false;
    }

    /** Inserts text at the caret of the edited field (message 212). */
    void paste(String text) {
        if (this.webViewCore != null) {
            this.webViewCore.sendMessageWithObject(212, text);
        }
    }

    /** Selects the word under the last touch. */
    void selectText() {
        MotionEvent touch = getLastTouchEvent();
        if (this.editHelper != null && touch != null) {
            // Touch coordinates are relative to the view, so the scroll is added before converting
            // to content units. Example: x 100 with scrollX 300 at scale 2 gives 400 / 2 = 200.
            this.editHelper.setPendingCaret(viewToContentX((int) touch.getX() + getScrollX()),
                    viewToContentY((int) touch.getY() + getScrollY()));
            this.editHelper.copySelection();
        }
    }

    void selectAll() {
        if (this.editHelper != null) {
            this.editHelper.selectAll();
        }
    }

    /** Grows the selection (message 556). */
    void expandSelection() {
        if (this.editHelper != null) {
            this.editHelper.clearSelectionState();
        }
    }

    /** The node select-all works in: the edited field, or 0 for the whole page. */
    int getFocusNodeId() {
        return this.currentFieldPointer;
    }

    /** Draws the page at content scale (one unit a CSS pixel), as the magnifier samples it. */
    void drawContent(Canvas canvas) {
        float scale = getScale();
        canvas.save();
        // Scaling by 1/scale makes one canvas unit match one content unit, so at scale 2 the page
        // comes out at half size; save and restore keep the caller's matrix.
        canvas.scale(1.0F / scale, 1.0F / scale);
        super.onDraw(canvas);
        canvas.restore();
    }

    // Full-screen plugins (PluginFullScreenHolder).

    /** Tracks whether a full-screen plugin covers the view. */
    final ViewStateController viewStateController = new ViewStateController();

    /** While a plugin covers it, the page gives up focus; it takes it back when uncovered. */
    final class ViewStateController {
        /**
         * The focus the page had when the plugin covered it; false until onEnterFullScreen runs.
         */
        private boolean hadFocus;

        void onEnterFullScreen() {
            // Read before clearFocus, which would otherwise always leave it false.
            this.hadFocus = hasFocus();
            clearFocus();
        }

        void onExitFullScreen() {
            // Focus comes back only if the page had it; an exit with no earlier enter never
            // requests focus.
            if (this.hadFocus) {
                requestFocus();
            }
            invalidate();
        }
    }

    /** Asks the client that shows the full-screen view to hide it; the holder's callback hears of it. */
    void exitFullScreen() {
        exitCustomView();
    }

    // What the core thread, the memory monitor and the statistics ask of the view.

    /** The most views the process keeps alive at once. */
    public static int maxWebViewCount = 10;
    /** The view's type as the host set it (5 is a view whose pages are not reported). */
    private int webViewType;
    private UrlStatusObserver urlStatusObserver;

    /** The view's size and scale the core lays the page out at (message 105 to the core). */
    static final class DrawParams {
        int width;
        boolean widthFixed;
        int textWrapWidth;
        int height;
        boolean heightFixed;
        float scale;
        boolean scaleFixed;
        ZoomScaleResolver.CoreScaleArgs scaleArgs;
        int layoutWidth;
        int layoutHeight;
        int scrollOffset;
        boolean ignoreHeight;
    }

    /** A new size and scale of the view, with how the zoom keeps the page in place. */
    static final class ViewSizeData {
        int width;
        int height;
        boolean ignoreHeight;
        boolean heightChanged;
        int textWrapWidth;
        boolean fixedLayout;
        float scale;
        boolean keepScrollPosition;
        int anchorX;
        int anchorY;
        int titleHeight;
        ZoomAlign zoomAlign;
    }

    /** Hears the load status of URLs the network layer prefetches for the page. */
    public interface UrlStatusObserver {
        void onUrlStatus(String url, int status);
    }

    /**
     * A list box the page opens (a select element), shown through the menu handler: one choice,
     * or several when the selected indexes are given.
     */
    final class ListBoxRequest implements Runnable {
        /**
         * Only one of selection and selections is used: the single-choice constructor sets
         * selections to null, and the multi-choice one sets selection to -1.
         */
        private final String[] items;
        private final int[] enabled;
        private final int selection;
        private final int[] selections;

        ListBoxRequest(String[] items, int[] enabled, int selection) {
            this.items = items;
            this.enabled = enabled;
            this.selection = selection;
            this.selections = null;
        }

        ListBoxRequest(String[] items, int[] enabled, int[] selections) {
            this.items = items;
            this.enabled = enabled;
            this.selection = -1;
            this.selections = selections;
        }

        @Override
        public void run() {
            // A null selections marks the single-choice request; the multi-choice constructor
            // given a null array takes this path too.
            if (this.selections == null) {
                menuHandler.sendListBox(this.items, this.enabled, this.selection);
            } else {
                menuHandler.sendListBoxSelected(this.items, this.enabled, this.selections);
            }
        }
    }

    /** Reads the screen density again (the default scale the page is zoomed from). */
    static void refreshDefaultScale() {
        Context context = ContextProvider.getApplicationContext();
        if (context != null) {
            // Without an application context the old density stays.
            density = context.getResources().getDisplayMetrics().density;
        }
    }

    /** The cached response of url from the core's HTTP cache, or null. */
    public static com.uc.webview.export.WebResourceResponse getResponseByUrl(String url) {
        return com.uc.webview.network.CacheManager.getCachedResponse(url);
    }

    /** Whether the page's text size is the custom percentage (UCCustomFontSize) rather than auto. */
    public static boolean usesCustomFontSize() {
        // AutoFontSize off means the custom size is used, and the reverse.
        return !GlobalSettings.getInstance().getBoolValue("AutoFontSize");
    }

    /** Whether the native view exists, so the core may draw into it. */
    boolean isReadyToDraw() {
        // Needs both the native peer and a live view; a destroyed view that still has its peer is
        // not ready.
        return this.mNativeClass != 0 && !this.destroyed;
    }

    /**
     * A memory trim reached the views: a hidden view, or every view on an aggressive trim,
     * releases its memory. Returns whether the trim is done (the next views are then skipped).
     */
    public boolean trimMemory(boolean aggressive) {
        // A visible view is left alone unless the trim is aggressive.
        if (aggressive || !isVisible()) {
            releaseMemory();
        }
        // Always false, so the caller goes on to the next view and every view gets the trim.
        return false;
    }

    /** Frees what the view holds only to draw faster. */
    @SuppressWarnings("deprecation")
    public void releaseMemory() {
        freeMemory();
    }

    /** The remote inspector attached or detached; the view keeps no state of it. */
    void setRemoteInspectorRunning(boolean running) {
    }

    /** The two flags the core keeps on the view (setWebViewFlags); the view keeps no state of them. */
    void setCoreFlags(boolean primary, boolean secondary) {
    }

    /** The width text wraps at, in content units: the view's width at the current scale. */
    int getTextWrapWidth() {
        // Example: a 720-pixel view at scale 2 wraps at 360 content units.
        return viewToContentX(getViewWidth());
    }

    /** The page's size in view pixels, for a view that wraps its content. */
    Point getWrapContentSize() {
        // Unlike contentToViewY this adds no title height, because a size is a distance.
        return new Point(contentToViewDimension(getContentWidth()), contentToViewDimension(getContentHeight()));
    }

    public int getWebViewType() {
        return this.webViewType;
    }

    /** The page's width in content units. */
    public int getPageWidth() {
        return getContentWidth();
    }

    /** The layout style the view draws the page in (the setting "LayoutStyle"). */
    public int getActiveLayoutStyle() {
        return GlobalSettings.getInstance().getIntValue("LayoutStyle");
    }

    // The zoom's side of the view (zoomManager, DoubleTapZoomController).

    /** The scale the next page starts at, in percent (0 for the page's own), for the platform view and the zoom. */
    @Override
    public void setInitialScale(int scaleInPercent) {
        // Both the platform view and the zoom are told, so they start the next page at the same
        // scale.
        super.setInitialScale(scaleInPercent);
        this.zoomManager.setScalePercent(scaleInPercent);
    }

    /** The scale the page is drawn at: the zoom's, or the screen density before the zoom exists. */
    @Override
    public float getScale() {
        // zoomManager is null while the super constructor runs and until the end of this view's
        // constructor; the shared density stands in until then.
        return this.zoomManager != null ? this.zoomManager.getScale() : density;
    }

    /** This view's core settings; null while no core is attached. */
    public UCWebSettings getUCSettings() {
        return this.webViewCore != null ? this.webViewCore.getWebSettings() : null;
    }

    /** The client the zoom's tips and forced-scale notice go to, on the UI thread. */
    MenuHandler getWebCoreClient() {
        return this.menuHandler;
    }

    /** A double tap that selects text does not zoom. */
    boolean isDoubleTapBlocked() {
        // Either state blocks the zoom; a double tap zooms only when both are false.
        return this.doubleTapIntoSelection || this.selectionInProgress;
    }

    /**
     * Whether double-tap zoom waits for the platform's hit test result (HitTestRetryTask) rather
     * than for the core's hit test at the tap (DoubleTapCheckTask). The core here sends its hit
     * test of each tap (message 131), so the zoom waits for that one.
     */
    static boolean useAsyncHitTest() {
        return false;
    }

    /** Zooms apply at once here; the view runs no zoom animation. */
    boolean isZoomAnimating() {
        return false;
    }

    /**
     * The scale or its range changed: unless forced, nothing happens while the scale and the view's
     * size are the ones last handled; else the zoom controls follow and the page is drawn again.
     */
    void notifyZoomChanged(boolean force) {
        float scale = getScale();
        // An exact float comparison. The stored values start at 0, so the first call gets through
        // unless the scale and both sizes are 0; with force false and the same scale and size, it
        // returns early.
        if (!force && scale == this.zoomNoticeScale && getViewWidth() == this.zoomNoticeWidth
                && getViewHeight() == this.zoomNoticeHeight) {
            return;
        }
        // Stored before the controls update, so a notice raised again during that update with the
        // same values returns early.
        this.zoomNoticeScale = scale;
        this.zoomNoticeWidth = getViewWidth();
        this.zoomNoticeHeight = getViewHeight();
        updateZoomControls();
        invalidate();
    }

    /** This view shows no zoom controls of its own; a host's controls read getScale. */
    void updateZoomControls() {
    }

    /** The zoom the user left a fixed-layout page at, kept by the core; -1 while none. */
    float getHostZoomScale() {
        return this.hostZoomScale;
    }

    /** Keeps the user's zoom for fixed-layout pages in the core (900), or clears it (901) for 0. */
    void setHostZoomScale(float scale) {
        // Stored even when no core exists; the core hears of it only when one is present.
        this.hostZoomScale = scale;
        if (this.webViewCore != null) {
            // An exact match with the cleared value sends 901; any other value, -1 included, goes
            // to the core in message 900 along with the value.
            if (scale == ZoomScaleResolver.CoreScaleArgs.HOST_ZOOM_SCALE_CLEARED) {
                this.webViewCore.sendMessage(901);
            } else {
                this.webViewCore.sendMessageWithObject(900, Float.valueOf(scale));
            }
        }
    }

    /** Whether the page is laid out for the screen: it fits the view width at its initial scale. */
    boolean isMobileType() {
        ZoomScaleResolver resolver = this.zoomManager.getScaleResolver();
        // An initial scale of 0 or below never counts as mobile; otherwise the content scale must
        // not differ from it by FloatUtil's test.
        return resolver.getInitialScale() > 0.0F
                && !FloatUtil.differs(resolver.getContentScale(), resolver.getInitialScale());
    }

    /** Whether the page keeps its own layout width (ZoomScaleResolver.hasFixedLayout). */
    boolean isFixedLayout() {
        return this.zoomManager.getScaleResolver().hasFixedLayout();
    }

    /** A tap outside the zoomed-image overlay closes it with no action for the core (state 0). */
    void onZoomOverlayOutsideTap() {
        this.touchState = 0;
    }

    /** The scroll bar's thumb is being dragged; the view keeps no state of it. */
    void setDragging(boolean dragging) {
    }

    public UrlStatusObserver getUrlStatusObserver() {
        return this.urlStatusObserver;
    }
}
