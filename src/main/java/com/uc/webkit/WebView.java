package com.uc.webkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.uc.webview.export.internal.interfaces.IWebViewOverride;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The core's web view. The rendering engine is native and is not part of this tree: this view
 * stands on the platform WebView and holds only the members the core's Java classes call.
 */
public class WebView extends android.webkit.WebView {
    /** Live views by id, in creation order; lock it to read or change it. */
    static final Map<Integer, WebView> instances = new LinkedHashMap<Integer, WebView>();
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
    Handler handler;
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
    final ArrayList<Integer> scrollingLayerIds = new ArrayList<Integer>();
    final ArrayList<Rect> scrollingLayerRects = new ArrayList<Rect>();
    int pendingScrollX;
    int pendingScrollY;
    boolean scrollLocked;
    boolean blockWebkitViewMessages;
    boolean webkitCoreInitPending;
    boolean firstLayoutDrawn;
    long firstLayoutTime;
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
    private MotionEvent lastTouchEvent;
    private boolean transparentBackground;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        synchronized (instances) {
            this.webViewId = nextId++;
            instances.put(Integer.valueOf(this.webViewId), this);
        }
    }

    @Override
    public void destroy() {
        this.destroyed = true;
        synchronized (instances) {
            instances.remove(Integer.valueOf(this.webViewId));
        }
        super.destroy();
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    /** The SDK view that overrides this one; none on the plain core view. */
    public IWebViewOverride getOverrideObject() {
        return null;
    }

    /**
     * Keeps a scroll offset x inside the document: 0 when the document is narrower than the view,
     * else between 0 and docMax - viewMax.
     */
    static int pinLoc(int x, int viewMax, int docMax) {
        if (docMax < viewMax) {
            return 0;
        }
        if (x < 0) {
            return 0;
        }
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

    public int viewToContentX(int x) {
        return Math.round(x / getScale());
    }

    public int viewToContentY(int y) {
        return Math.round((y - getTitleHeight()) / getScale());
    }

    public int contentToViewX(int x) {
        return Math.round(x * getScale());
    }

    public int contentToViewY(int y) {
        return Math.round(y * getScale()) + getTitleHeight();
    }

    /** Whether a subclass pins the scroll itself (pinLocX/pinLocY); the plain view does not. */
    public boolean usesCustomPinning() {
        return false;
    }

    public int pinLocX(int x) {
        return pinLoc(x, getViewWidth(), contentToViewX(getContentWidth()));
    }

    public int pinLocY(int y) {
        return pinLoc(y, getViewHeightWithTitle(), contentToViewY(getContentHeight()));
    }

    public void setScrollXInternal(int x) {
        scrollTo(x, getScrollY());
    }

    public void setScrollYInternal(int y) {
        scrollTo(getScrollX(), y);
    }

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
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The height the page is drawn in, less the visible part of an embedded title bar. */
    public int getViewHeight() {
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
        return Math.max(0, contentToViewX(getContentWidth()) - getViewWidth());
    }

    public int getMaxScrollY() {
        return Math.max(0, contentToViewY(getContentHeight()) - getViewHeightWithTitle());
    }

    public Rect getContentBounds() {
        return this.contentBounds;
    }

    public boolean isVisible() {
        return isShown();
    }

    public boolean isScrollLocked() {
        return this.scrollLocked;
    }

    /** Scrolls to a content position, pinned to the document; false when the view did not move. */
    public boolean scrollToContentPosition(int x, int y) {
        int oldX = getScrollX();
        int oldY = getScrollY();
        pinScrollTo(contentToViewX(x), contentToViewY(y), false, 0);
        return oldX != getScrollX() || oldY != getScrollY();
    }

    public void scrollContentBy(int dx, int dy, boolean animate) {
        pinScrollBy(contentToViewDimension(dx), contentToViewDimension(dy), animate);
    }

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
        scrollContentBy(dx, dy, animate != null && animate.booleanValue());
    }

    public void pinScrollTo(int x, int y, boolean animate, int duration) {
        scrollTo(pinLocX(x), pinLocY(y));
    }

    public void pinScrollBy(int dx, int dy, boolean animate) {
        pinScrollTo(getScrollX() + dx, getScrollY() + dy, animate, 0);
    }

    /** Invalidates a content rectangle, in view coordinates. */
    public void viewInvalidate(int left, int top, int right, int bottom) {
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
        this.deferredDraw = true;
        this.pendingRedraw = true;
    }

    public void performPendingRedraw() {
        this.deferredDraw = false;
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
        return !ViewConfiguration.get(getContext()).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public int getRevision() {
        return this.revision;
    }

    public void increaseRevision() {
        this.revision++;
    }

    public int getEditScrollX() {
        return this.editScrollX;
    }

    public int getEditScrollY() {
        return this.editScrollY;
    }

    public void setEditScroll(int x, int y) {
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
            this.lastTouchEvent.recycle();
        }
        this.lastTouchEvent = MotionEvent.obtain(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.transparentBackground = Color.alpha(color) == 0;
        super.setBackgroundColor(color);
    }

    public boolean isTransparentBackground() {
        return this.transparentBackground;
    }
}
