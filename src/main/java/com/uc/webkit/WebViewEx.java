/*
 * Extends the core web view with text selection, highlight rectangles, edited-field state and
 * media helpers made on first use. While a selection is active, touches go first to the
 * SelectionController (editHelper); a handle drag ends there, and other touches fall through to
 * the base view. Handle and caret geometry comes from the native view and from the controller's
 * start and end quads, and onDraw paints handles, caret and magnifier over the page. Core messages
 * arrive through the WebViewExCallback handler that createHandler supplies. Most of them only
 * store state and call invalidate, so the next draw picks the state up.
 */
package com.uc.webkit;

import android.content.Context;

/**
 * The core web view with the browser extensions (text selection, fullscreen video, overlays) that
 * the core's Java classes call on it.
 */
public class WebViewEx extends WebView {
    /** The least height reported for the keyboard area while none has been measured. */
    int minHeight = 0;
    /** The soft keyboard's measured height and screen rectangle. */
    final KeyboardState keyboardState = new KeyboardState(this);
    /** Audio focus for the page's media, shared by its players; made on first use. */
    private com.uc.mediaplayer.AudioFocusManager audioFocusManager;
    /** Times the page's media steps; made on first use. */
    private PerfMonitor perfMonitor;
    /** Told of each scroll while a video is full screen over this view, or null. */
    private ScrollListener scrollListener;

    /**
     * Synchronized on the view, so two threads asking at once get the same manager instead of each
     * making one.
     */
    public synchronized com.uc.mediaplayer.AudioFocusManager getAudioFocusManager() {
        if (this.audioFocusManager == null) {
            this.audioFocusManager = new com.uc.mediaplayer.AudioFocusManager(getContext());
        }
        return this.audioFocusManager;
    }

    /**
     * Same lazy creation under the same lock as getAudioFocusManager, so one monitor serves the
     * whole page.
     */
    public synchronized PerfMonitor getPerfMonitor() {
        if (this.perfMonitor == null) {
            this.perfMonitor = new PerfMonitor();
        }
        return this.perfMonitor;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /** A video view came back into the page: the page's views are laid out again and drawn. */
    public void restoreVideoView() {
        // Views are laid out before invalidate, so the redraw uses their new positions.
        this.viewManager.relayoutAll();
        invalidate();
    }

    /** The zoom keeps its anchor and scale range across a change of the view's size. */
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Both the new and old sizes are passed, so the zoom manager can keep its anchor relative
        // to the previous size.
        this.zoomManager.onViewSizeChanged(w, h, ow, oh);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is read into a local once, so a setScrollListener(null) between the check
        // and the call cannot turn the call into a null dereference.
        ScrollListener listener = this.scrollListener;
        if (listener != null) {
            listener.onScroll(l, t);
        }
    }

    public WebViewEx(Context context) {
        super(context);
        // isBusy, clearScrollState and setHandleDragActive use scrollController without a null
        // check, so it must exist from construction on.
        this.scrollController = new android.widget.OverScroller(context);
        // editHelper is only set after super(context) has returned and uses the webViewCore the
        // base constructor left; before this line editHelper is null.
        this.editHelper = new SelectionController(this, this.webViewCore);
    }

    // The UI handler's side (WebViewExCallback): selection, text input and the core's results.

    /** The UI handler of a WebViewEx (WebViewExCallback). */
    interface UiCallbacks {
    }

    /** Hears whether the page wants touches, hit-test results and the image overlay's taps. */
    interface TouchListener {
        void onStateChanged(boolean needTouchEvents);

        void onHitTestResult();

        void onOverlayPrimaryAction(android.view.MotionEvent event, int scrollX, int scrollY, float scale);

        void onOverlaySecondaryAction(android.view.MotionEvent event, int scrollX, int scrollY, float scale);
    }

    TouchListener touchListener;
    /** Runs the view's flings and animated scrolls. */
    android.widget.OverScroller scrollController;
    /** The node the core last hit-tested or focused. */
    WebViewCore.WebKitHitTest lastHitTest;
    /** The text input of the field being edited; made when first asked for. */
    WebViewTextInput textInput;
    /** The rectangles the core highlights (found text, auto-align), with their types. */
    android.graphics.Rect[] highlightRects;
    int[] highlightTypes;

    @Override
    android.os.Handler createHandler() {
        // Core messages for this view go to WebViewExCallback instead of the base handler.
        return new WebViewExCallback(this);
    }

    /** Passes a core event to the host's client, its two values in a map ("arg1", "arg2"). */
    void sendWebCoreEvent(int type, int arg1, int arg2) {
        // A new map is made on every call. For example, type 5 with values 3 and 0 sends {arg1=3,
        // arg2=0} to the menu handler.
        java.util.HashMap<String, Integer> args = new java.util.HashMap<String, Integer>();
        args.put("arg1", Integer.valueOf(arg1));
        args.put("arg2", Integer.valueOf(arg2));
        this.menuHandler.sendEventData(type, args);
    }

    /** Passes a touch to the selection handles. */
    void handleSelectionTouch(android.view.MotionEvent event, int eventId) {
        // Coordinates are rounded to whole pixels: 10.6 becomes 11 and 10.4 becomes 10.
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());
        switch (event.getActionMasked()) {
        // Down records the point before the touch starts, and up records the release before
        // resetting. Cancel only resets, without reporting a release point, and other actions such
        // as extra pointers are ignored.
        case android.view.MotionEvent.ACTION_DOWN:
            this.editHelper.onTouchDown(x, y);
            this.editHelper.onTouchStart();
            break;
        case android.view.MotionEvent.ACTION_MOVE:
            this.editHelper.onDragSelection(x, y);
            break;
        case android.view.MotionEvent.ACTION_UP:
            this.editHelper.onTouchUp(x, y);
            this.editHelper.onTouchReset();
            break;
        case android.view.MotionEvent.ACTION_CANCEL:
            this.editHelper.onTouchReset();
            break;
        default:
            break;
        }
    }

    boolean isSelectingText() {
        // editHelper may still be null during base construction, which counts as no selection.
        return this.editHelper != null && this.editHelper.isActive();
    }

    /** The handles are drawn by the native view; the view is drawn again. */
    void showSelectionHandles(boolean visible) {
        invalidate();
    }

    /** The tapped node's mark (null clears it) is drawn by the native view; the view is drawn again. */
    void startTextFilter(WebViewCore.WebKitHitTest hit) {
        invalidate();
    }

    /** Typing replaces the tapped field's mark. */
    void clearTextInput() {
        startTextFilter(null);
    }

    /** Double-tap zoom aims at the node the core hit-tested last. */
    void handleHitTestResult(WebViewCore.WebKitHitTest hit) {
        // Only stored; nothing is redrawn until the zoom manager uses it.
        this.zoomManager.hitTest = hit;
    }

    /** The last tap hit an element that scrolls on its own; the native view scrolls it. */
    void setOverflowScroll(boolean overflowScroll) {
    }

    void updateZoomLayer(android.graphics.Rect[] rects, int[] types) {
        // Both arrays are kept by reference, so a caller that changes them afterwards changes what
        // is drawn. Passing null for both clears the highlight.
        this.highlightRects = rects;
        this.highlightTypes = types;
        invalidate();
    }

    /** The auto-align highlight (message 246): shown rectangles, or none. */
    void onLayoutUpdate(WebViewCore.AutoAlignHighlight highlight) {
        // A hidden highlight passes null arrays, so it clears any rectangles shown earlier instead
        // of leaving them on screen.
        updateZoomLayer(highlight.visible ? highlight.rects : null, highlight.visible ? highlight.types : null);
    }

    /** The core posted highlight options (message 207) for the next draw. */
    void handleAutoFillRequest(int options) {
        invalidate();
    }

    /** The page scrolled itself (message 209). */
    void handleContentChange() {
        invalidate();
        // The page scrolled without a drag, so awakenScrollBars shows the scroll bars briefly as
        // well as redrawing.
        awakenScrollBars();
    }

    /** A double tap selected text in a field (true) or not. */
    void onFocusStateChanged(boolean focused) {
        this.doubleTapIntoSelection = focused;
    }

    /** Whether a scroll or fling is running. */
    boolean isBusy() {
        // OverScroller.isFinished is true once no fling or scroll animation is left, so busy is
        // its inverse.
        return !this.scrollController.isFinished();
    }

    /** Closes the selection menus before a content menu opens. */
    void prepareContentMenu() {
        // The selection's free-copy menu is dismissed so it does not stay open under the content
        // menu.
        this.editHelper.getFreeCopyMenu().dismiss();
    }

    void onContentUpdate(WebViewCore.ContentUpdate update) {
        // The generation of the newest update is recorded before the redraw.
        this.contentGeneration = update.generation;
        invalidate();
    }

    void onContentReady() {
        performPendingRedraw();
    }

    void clearTextFieldState() {
        // A zero field pointer means no field is edited, which isSelectionHandleVisible treats as
        // showing every handle.
        this.currentFieldPointer = 0;
        this.textVersion = 0;
        this.editTextBounds.setEmpty();
        this.clientRect.setEmpty();
        this.contentBounds.setEmpty();
    }

    void clearScrollState() {
        // forceFinished(true) stops any running fling where it is before the pending and automatic
        // scroll offsets are zeroed.
        this.scrollController.forceFinished(true);
        this.pendingScrollX = 0;
        this.pendingScrollY = 0;
        this.autoScrollX = 0;
        this.autoScrollY = 0;
    }

    void clearZoomState() {
        // Goes through updateZoomLayer, so the highlight arrays are dropped and the view is drawn
        // again.
        updateZoomLayer(null, null);
    }

    /** The user ended a selection: its menu shows. */
    void selectionDone() {
        // The flags change first, so super.selectionDone and the menu update already see a
        // committed selection that is no longer in progress.
        this.selectionCommitted = true;
        this.selectionInProgress = false;
        this.selectionRequested = false;
        super.selectionDone();
        this.editHelper.requestMenuUpdate();
    }

    /** Asks the core for the edited content (message 905); EditorContentCallback takes the answer. */
    void getEditorContent() {
        // Without a core the request is dropped, and EditorContentCallback never runs.
        if (this.webViewCore != null) {
            this.webViewCore.sendMessageWithObject(905, new EditorContentCallback(this));
        }
    }

    /** The editor reported no keyboard area: the view lays out again without it. */
    void onKeyboardRectCleared() {
        requestLayout();
    }

    /** A video of the page to download, handed to the browser's download listener. */
    void downloadVideo(String url, String fileName, boolean playing) {
        this.menuHandler.sendVideoDownload(url, fileName, playing);
    }

    void setEditorContent(String content) {
        if (this.webViewCore != null) {
            // Message 906 carries the content string as it is; with no core nothing is sent.
            this.webViewCore.sendMessageWithObject(906, content);
        }
    }

    WebViewTextInput getTextInputController() {
        // Made once and then reused, so it keeps the webViewCore it was built with.
        if (this.textInput == null) {
            this.textInput = new WebViewTextInput(this, this.webViewCore);
        }
        return this.textInput;
    }

    /** The edited field's input connection, or null before an input method connected. */
    WebViewInputConnection getTextField() {
        return this.textInput != null ? this.textInput.inputConnection : null;
    }

    /** With a core, the input method edits the page's field through the core's text input. */
    @Override
    public android.view.inputmethod.InputConnection onCreateInputConnection(android.view.inputmethod.EditorInfo outAttrs) {
        if (this.webViewCore == null) {
            return super.onCreateInputConnection(outAttrs);
        }
        // The first connection makes the text input; fillEditorInfo fills outAttrs before the
        // connection is handed to the input method.
        WebViewInputConnection connection = getTextInputController().inputConnection;
        connection.fillEditorInfo(outAttrs);
        return connection;
    }

    /** The input method's Go or Done: the keyboard closes. */
    void onImeAction() {
        hideSoftKeyboard();
    }

    void onTextCopied(String text) {
        this.menuHandler.sendCopyToClipboard(text);
    }

    /** Runs the task that DelayedTaskHandler posted; the platform view has none pending. */
    void handleDelayedTask() {
    }

    // The selection handles' side (SelectionController).

    /** The layer a handle's caret sits in; its location and text quad are filled in, in content coordinates. */
    static native int nativeGetHandleLayerId(int nativeClass, int handle, android.graphics.Point cursorLocation,
                                             QuadF textQuad);

    /** Whether the caret of an insertion blinks on (SelectionController's 500 ms cycle). */
    boolean caretVisible;

    WebViewCore.WebKitHitTest getLastHitTest() {
        return this.lastHitTest;
    }

    /** Handle positions come from the native view, so there are none before it exists. */
    boolean hasSelectionHandles() {
        // mNativeClass stays 0 until the native view exists, so callers check this before asking
        // for handle positions.
        return this.mNativeClass != 0;
    }

    /** Fills in a handle's (0 start, 1 end) location and caret quad; returns its layer. */
    int updateSelectionHandle(int handle, android.graphics.Point location, QuadF quad) {
        // Passes the native view's pointer through; location and quad are written by the native
        // call, not returned.
        return nativeGetHandleLayerId(this.mNativeClass, handle, location, quad);
    }

    private QuadF handleQuad(int handle) {
        // Handle 0 gives the start quad, and any other value, not only 1, gives the end quad.
        return handle == 0 ? this.editHelper.startQuad : this.editHelper.endQuad;
    }

    /** Sets rect to the bounds of a handle's caret quad; returns the caret height, at least 1. */
    int updateSelectionCaretRect(int handle, android.graphics.Rect rect) {
        QuadF quad = handleQuad(handle);
        // The rectangle is the bounding box of the four corners. For example, (10,20), (14,20),
        // (14,35.6) and (10,35.6) round to (10,20,14,36) with height 16.
        rect.set(Math.round(Math.min(Math.min(quad.p1.x, quad.p2.x), Math.min(quad.p3.x, quad.p4.x))),
                Math.round(Math.min(Math.min(quad.p1.y, quad.p2.y), Math.min(quad.p3.y, quad.p4.y))),
                Math.round(Math.max(Math.max(quad.p1.x, quad.p2.x), Math.max(quad.p3.x, quad.p4.x))),
                Math.round(Math.max(Math.max(quad.p1.y, quad.p2.y), Math.max(quad.p3.y, quad.p4.y))));
        // A flat quad gives height 0, so at least 1 is returned.
        return Math.max(1, rect.height());
    }

    /** In an edited field a handle shows only inside the field. */
    boolean isSelectionHandleVisible(int handle) {
        android.graphics.Point location = handle == 0 ? this.editHelper.startPoint : this.editHelper.endPoint;
        // Rect.contains takes in the left and top edges but leaves out the right and bottom edges,
        // so a handle lying exactly on the field's right edge is hidden.
        return this.currentFieldPointer == 0 || this.editTextBounds.contains(location.x, location.y);
    }

    /** The selection's bounds in content coordinates: from the start caret to the end caret. */
    void getSelectionBounds(android.graphics.Rect rect) {
        android.graphics.Rect end = new android.graphics.Rect();
        // Each caret rectangle is filled separately and then joined. For example, start
        // (10,20,12,36) and end (80,50,82,66) give (10,20,82,66).
        updateSelectionCaretRect(0, rect);
        updateSelectionCaretRect(1, end);
        rect.union(end);
    }

    /** A host that shows its own selection menu keeps it while the selection is scrolled away. */
    boolean shouldKeepMenuWhenOffscreen() {
        // The client is checked for null first; without a client the menu is not kept.
        return this.menuHandler.textSelectionClient != null && this.menuHandler.textSelectionClient.needCustomMenu();
    }

    void setCaretVisible(boolean visible) {
        // Redraws only when the value changes, so repeated calls with the same state cost no draw.
        if (this.caretVisible != visible) {
            this.caretVisible = visible;
            invalidate();
        }
    }

    /** While page text is selected, taps select rather than follow links. */
    void setPageInteractionEnabled(boolean enabled) {
        this.tapEnabled = enabled;
    }

    /**
     * The bottom the view has at rest, which a pull past the page's top (OverScrollBounce) may not
     * move it above: its parent's inner bottom, or its own bottom when it has no parent view.
     */
    int getMinBottom() {
        // For example, a parent 800 high with a bottom padding of 20 gives 780.
        if (getParent() instanceof android.view.View) {
            android.view.View parent = (android.view.View) getParent();
            return parent.getHeight() - parent.getPaddingBottom();
        }
        return getBottom();
    }

    /** The view scrolls to show a new selection's handles unless its scroll is locked. */
    boolean shouldScrollToShowHandles() {
        return !isScrollLocked();
    }

    void onSelectionCleared() {
        this.doubleTapIntoSelection = false;
        this.selectionInProgress = false;
        this.selectionRequested = false;
        this.caretVisible = false;
    }

    /** How far the edited field's content scrolls inside it. */
    int getMaxEditScrollX() {
        // For example, content 1200 wide in a client rectangle 300 wide can scroll 900. Content
        // narrower than the client gives 0, not a negative value.
        return Math.max(0, this.contentBounds.width() - this.clientRect.width());
    }

    int getMaxEditScrollY() {
        return Math.max(0, this.contentBounds.height() - this.clientRect.height());
    }

    /** A finger took a handle: a running fling stops. */
    void setHandleDragActive(boolean active) {
        // Only taking a handle stops the fling; releasing it leaves the scroller alone.
        if (active && !this.scrollController.isFinished()) {
            this.scrollController.forceFinished(true);
        }
    }

    /** Over the page: the selection's handles, the blinking caret of an insertion and the magnifier. */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // Without a selection only the page is drawn; this also covers the time before editHelper
        // exists.
        if (this.editHelper == null || !this.editHelper.isActive()) {
            return;
        }
        this.editHelper.drawSelection(canvas);
        if (this.caretVisible && this.editHelper.isInsertion()) {
            android.graphics.Rect caret = new android.graphics.Rect();
            updateSelectionCaretRect(0, caret);
            // The caret is one density-scaled pixel wide, at least 1, centred on the quad's
            // middle. Density 2.75 gives width 3, drawn from x-1 to x+2; density 0.75 rounds to 1.
            int x = contentToViewDimension(caret.centerX());
            int width = Math.max(1, Math.round(density));
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setColor(this.editHelper.caretStartColor);
            canvas.drawRect(x - width / 2, contentToViewDimension(caret.top), x - width / 2 + width,
                    contentToViewDimension(caret.bottom), paint);
        }
        // The magnifier gets the visible area in scrolled coordinates, together with the current
        // anchor point.
        this.editHelper.drawMagnifierOverlay(canvas, new android.graphics.RectF(getScrollX(), getScrollY(),
                getScrollX() + getWidth(), getScrollY() + getHeight()), this.anchorX, this.anchorY);
    }

    /** While text is selected, touches reach its handles; a handle drag is theirs alone. */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (isSelectingText()) {
            // Dragging is read before the touch is handled, so the event that ends a drag is still
            // consumed. The second check catches an event that starts a drag.
            boolean dragging = this.editHelper.isHandleDragging();
            handleSelectionTouch(event, 0);
            if (dragging || this.editHelper.isHandleDragging()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
