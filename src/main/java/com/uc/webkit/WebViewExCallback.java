/*
 * Connects the owning WebViewEx to the components around it. As selection delegate and UI
 * callbacks, it forwards handle, velocity and editing queries to the owner, its edit helper and
 * its scroll controller. As a handler, it reacts to messages from the web core. handleMessage
 * first runs a per-code action and decides whether the base handler should also see the message.
 * It then runs text-field and keyboard actions for a second set of codes, lets the owner's text
 * input inspect the message, and finally calls the base handler if required. Every callback reads
 * and writes the owner's live fields.
 */
package com.uc.webkit;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.pnf.dex2jar0;

import java.util.HashMap;

final class WebViewExCallback extends WebViewMessageHandler implements SelectionController.Delegate,
        WebViewEx.UiCallbacks {
    final WebViewEx owner;

    WebViewExCallback(WebViewEx owner) {
        super(owner);
        this.owner = owner;
    }

    // SelectionController.Delegate overrides
    @Override
    public final Context getContext() {
        return owner.getContext();
    }

    @Override
    public final void onSelectionOperation(int operation) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (operation) {
        // Operation 3 is the only one that sends two events, in a fixed order: 3 before 5.
        case 3:
            owner.sendWebCoreEvent(3, 0, 0);
            owner.sendWebCoreEvent(5, 0, 0);
            break;
        case 4:
            owner.sendWebCoreEvent(2, 0, 0);
            break;
        case 6:
            owner.sendWebCoreEvent(1, 0, 0);
            break;
        // Unrecognised operations are not dropped; they still send event 99.
        default:
            owner.sendWebCoreEvent(99, 0, 0);
            break;
        }
    }

    @Override
    public final void moveHandle(int x, int y) {
        owner.editHelper.onHoverMove(x, y);
    }

    @Override
    public final void refreshHandles() {
        owner.invalidate();
    }

    @Override
    public final void requestSelectionUpdate() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        owner.editHelper.requestMenuUpdate();
    }

    @Override
    public final void recycleVelocityTracker() {
        // Recycling returns the tracker to the platform pool, and nulling the field makes the next
        // trackVelocity call obtain a fresh one instead of reusing a recycled object.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (owner.velocityTracker != null) {
            owner.velocityTracker.recycle();
            owner.velocityTracker = null;
        }
    }

    @Override
    public final void trackVelocity(MotionEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The tracker is obtained lazily on the first movement after a recycle, so callers need
        // not create one before feeding events.
        if (owner.velocityTracker == null) {
            owner.velocityTracker = VelocityTracker.obtain();
        }
        owner.velocityTracker.addMovement(event);
    }

    @Override
    public final void sendSelectionTouch(MotionEvent event, int eventId) {
        owner.handleSelectionTouch(event, eventId);
    }

    @Override
    public final boolean hitsHandle(MotionEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return owner.editHelper.isPointInHandle(event.getX(), event.getY());
    }

    @Override
    public final boolean isFocusedNodeEditText() {
        // Without a prior hit test, the focused node counts as neither an edit text nor a plugin.
        return owner.lastHitTest != null ? owner.lastHitTest.nodeIsEditText() : false;
    }

    @Override
    public final boolean isFocusedNodePlugin() {
        return owner.lastHitTest != null ? owner.lastHitTest.nodeIsPlugin() : false;
    }

    @Override
    public final boolean isSelectingText() {
        return owner.isSelectingText();
    }

    @Override
    public final void resetTextFilter() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Passing null resets the filter through the same method that message 131 feeds with each
        // new hit test.
        owner.startTextFilter(null);
    }

    @Override
    public final boolean canUpdateHandles() {
        // Handles may be updated once scrolling has finished, or while a redraw is deferred even
        // if scrolling continues.
        return owner.scrollController.isFinished() || owner.deferredDraw;
    }

    @Override
    public final boolean isHandleVisible() {
        return owner.editHelper.isActive();
    }

    @Override
    public final void requestEditorContent() {
        owner.getEditorContent();
    }

    @Override
    public final boolean isEditing() {
        return owner.editHelper.isInsertion();
    }

    @Override
    public final Looper getHandlerLooper() {
        // Selection work that uses this looper runs on the same thread as handleMessage.
        return getLooper();
    }

    @Override
    public final boolean isDragEnabled() {
        return owner.dragEnabled;
    }

    @Override
    public final boolean isTapEnabled() {
        return owner.tapEnabled;
    }

    @Override
    public final void setHandlesVisible(boolean visible) {
        owner.showSelectionHandles(visible);
    }

    @Override
    public final void setScrollLocked(boolean locked) {
        owner.scrollLocked = locked;
    }

    @Override
    public final void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Stays null unless message 126 carries an update, in which case it takes over that
        // update's rectangles.
        Rect[] rects = null;
        // Evaluated only when assertions are enabled.
        assert owner.webViewCore instanceof WebViewCoreEx;
        // Every case of the first switch assigns this. True lets the base WebViewMessageHandler
        // process the message after the local work; false ends handling here.
        boolean needsSuperHandling;
        switch (msg.what) {
        // These codes are swallowed: there is no local action and the base handler never sees
        // them.
        case 3:
        case 4:
        case 5:
            needsSuperHandling = false;
            break;
        case 7:
            // While scrolling is unfinished, the redraw is deferred. Once scrolling stops, a
            // pending redraw is performed only if the view is visible; otherwise a plain redraw is
            // done.
            if (!owner.scrollController.isFinished()) {
                owner.deferRedraw();
            } else if (owner.pendingRedraw && owner.getVisibility() == View.VISIBLE) {
                owner.performPendingRedraw();
            } else {
                owner.redraw();
            }
            needsSuperHandling = true;
            break;
        case 107:
            needsSuperHandling = true;
            break;
        case 112:
            owner.editHelper.onSelectionUpdate((WebViewCoreEx.SelectionEvent) msg.obj, true);
            needsSuperHandling = true;
            break;
        case 116:
            if (owner.touchListener != null) {
                owner.touchListener.onStateChanged(msg.arg1 != 0);
            }
            needsSuperHandling = false;
            break;
        case 126: {
            WebViewCore.FindTextData update = (WebViewCore.FindTextData) msg.obj;
            int[] rectTypes;
            // A null update sets the location result to (0, 0) and clears the zoom layer with null
            // rects and types.
            if (update == null) {
                owner.handleLocationUpdateResult(0, 0);
                rectTypes = null;
            } else {
                int scale, docHeight;
                // The arrays are read and nulled in the update under hitTestLock, so each one is
                // taken out of the update exactly once.
                synchronized (owner.hitTestLock) {
                    scale = update.matchIndex;
                    docHeight = update.matchCount;
                    rects = update.rects;
                    update.rects = null;
                    rectTypes = update.rectIndices;
                    update.rectIndices = null;
                }
                owner.handleLocationUpdateResult(docHeight, scale);
            }
            owner.updateZoomLayer(rects, rectTypes);
            needsSuperHandling = false;
            break;
        }
        case 147:
            // Code 147 only records whether the hit belongs to the current field, then falls
            // through to the hit-test handling shared with 131.
            owner.focusedFieldHit = msg.arg1 == owner.currentFieldPointer;
            // fall through
        case 131: {
            WebViewCore.WebKitHitTest hit = (WebViewCore.WebKitHitTest) msg.obj;
            // The previous hit's coordinates are saved before lastHitTest is replaced, so
            // lastHitPoint always describes the hit before the current one.
            if (owner.lastHitTest != null) {
                owner.lastHitPoint.set(owner.lastHitTest.mHitTestX, owner.lastHitTest.mHitTestY);
            }
            owner.lastHitTest = hit;
            owner.startTextFilter(hit);
            owner.handleHitTestResult(hit);
            if (owner.touchListener != null) {
                owner.touchListener.onHitTestResult();
            }
            // Overflow scrolling is only ever switched on here, and only for 131, not for a 147
            // that fell through.
            if (msg.what == 131 && hit != null && hit.mHasOverflowScroll) {
                owner.setOverflowScroll(true);
            }
            needsSuperHandling = true;
            break;
        }
        case 136:
            // Only an arg1 of exactly 1 keeps the screen on; any other value turns it off.
            owner.setKeepScreenOn(msg.arg1 == 1);
            needsSuperHandling = false;
            break;
        case 144:
            // Only an active insertion handle is ended; a range selection survives this message.
            if (owner.editHelper.isActive() && owner.editHelper.isInsertion()) {
                owner.editHelper.endSelection(false);
            }
            needsSuperHandling = false;
            break;
        case 150:
            // Rects for any field other than the current one are ignored. msg.obj must be an array
            // with the client rect at index 0 and the content rect at index 1.
            if (msg.arg1 == owner.currentFieldPointer) {
                Rect[] areas = (Rect[]) msg.obj;
                Rect clientArea = areas[0];
                Rect contentArea = areas[1];
                owner.clientRect.set(clientArea);
                owner.getTextInputController().setContentRect(contentArea);
            }
            needsSuperHandling = true;
            break;
        case 152:
            owner.contentBounds.set((Rect) msg.obj);
            // The bounds just stored are mapped in place through the native layer, using the
            // nodeLayerId last set by message 142.
            WebView.nativeMapLayerRect(owner.mNativeClass, owner.nodeLayerId, owner.contentBounds);
            needsSuperHandling = true;
            break;
        case 207:
            owner.handleAutoFillRequest(msg.arg1);
            needsSuperHandling = true;
            break;
        case 208:
            owner.sendWebCoreEvent(4, -1, -1);
            needsSuperHandling = true;
            break;
        case 209: {
            int arg1 = msg.arg1;
            owner.handleContentChange();
            needsSuperHandling = true;
            break;
        }
        case 216: {
            boolean focused = msg.arg1 != 0;
            owner.onFocusStateChanged(focused);
            needsSuperHandling = false;
            break;
        }
        case 217:
            owner.sendWebCoreEvent(9, msg.arg1, msg.arg2);
            needsSuperHandling = true;
            break;
        case 218:
            owner.editHelper.toggleMenuFlag();
            needsSuperHandling = false;
            break;
        case 221:
            com.uc.webkit.utils.Tracer.start();
            needsSuperHandling = true;
            break;
        case 222:
            com.uc.webkit.utils.Tracer.stop();
            needsSuperHandling = true;
            break;
        case 223:
            // Dropping queued 223 messages collapses a burst into a single magnifier draw.
            removeMessages(223);
            // The magnifier is drawn only when a native instance exists, the owner is not busy,
            // some pending scroll is non-zero and no request is outstanding.
            if (owner.mNativeClass != 0 && !owner.isBusy()
                    && (owner.pendingScrollX != 0 || owner.pendingScrollY != 0)
                    && owner.pendingRequest == null) {
                owner.editHelper.drawMagnifierContent(owner.anchorX, owner.anchorY);
            }
            needsSuperHandling = true;
            break;
        case 224: {
            PointF point = (PointF) msg.obj;
            owner.editHelper.autoScrollWithDelta(owner.anchorX, owner.anchorY, point);
            needsSuperHandling = false;
            break;
        }
        case 231: {
            // A missing scroll controller counts as idle, just like a finished one.
            boolean idle = owner.scrollController == null || owner.scrollController.isFinished();
            owner.editHelper.scheduleMagnifier(idle);
            needsSuperHandling = false;
            break;
        }
        case 232:
            owner.updateLayout();
            needsSuperHandling = true;
            break;
        case 235: {
            WebViewCoreEx.DetectedContent detected = (WebViewCoreEx.DetectedContent) msg.obj;
            int x = detected.position.x;
            int y = detected.position.y;
            // The menu is prepared before the info is built and shown.
            owner.prepareContentMenu();
            ContentMenu.Info menuInfo = new ContentMenu.Info();
            menuInfo.content = detected.content;
            menuInfo.contentType = detected.contentType;
            menuInfo.contentDetail = detected.contentDetail;
            owner.menuHandler.showMenu(menuInfo);
            needsSuperHandling = false;
            break;
        }
        case 241: {
            WebViewCore.FindTextData update = (WebViewCore.FindTextData) msg.obj;
            owner.updateZoomLayer(update.rects, update.rectIndices);
            needsSuperHandling = false;
            break;
        }
        case 243: {
            ZoomScaleResolver.CoreScaleArgs args = (ZoomScaleResolver.CoreScaleArgs) msg.obj;
            owner.zoomManager.applyScaleArgs(args);
            needsSuperHandling = false;
            break;
        }
        case 244: {
            WebViewCore.ContentUpdate update = (WebViewCore.ContentUpdate) msg.obj;
            assert update != null;
            // No other 244 may be queued, so at most one retry chain exists at a time.
            assert !owner.handler.hasMessages(244);
            // Updates from an older content generation are dropped without any retry.
            if (update.generation == owner.contentGeneration) {
                if (owner.zoomManager.isZooming()) {
                    // Retry a few times while zooming is in progress.
                    int attempt = msg.arg1 + 1;
                    // If the first delivery has arg1 0, retries go out after 10, 20, 30 and 40 ms
                    // with arg1 1 to 4. When arg1 is 4, the next attempt would be 5, so the update
                    // is dropped if zooming is still in progress.
                    if (attempt < 5) {
                        Message retry = owner.handler.obtainMessage(244, attempt, 0, update);
                        owner.handler.sendMessageDelayed(retry, attempt * 10);
                    }
                } else {
                    owner.onContentUpdate(update);
                }
            }
            needsSuperHandling = false;
            break;
        }
        case 245:
            owner.onContentReady();
            needsSuperHandling = false;
            break;
        case 246: {
            WebViewCore.AutoAlignHighlight update = (WebViewCore.AutoAlignHighlight) msg.obj;
            owner.onLayoutUpdate(update);
            needsSuperHandling = false;
            break;
        }
        case 247:
            // The selection is ended and the text field, scroll and zoom state are cleared before
            // the core is sent 924. The invalidate comes last so the cleared state is what gets
            // drawn.
            owner.editHelper.endSelection(false);
            owner.clearTextFieldState();
            owner.clearScrollState();
            owner.clearZoomState();
            owner.webViewCore.sendMessage(924);
            owner.invalidate();
            needsSuperHandling = false;
            break;
        case 248: {
            Point point = (Point) msg.obj;
            int mode = msg.arg1;
            // Any non-zero arg2 asks for a history entry.
            boolean pushHistory = msg.arg2 != 0;
            owner.scrollContentTo(point.x, point.y, mode, pushHistory);
            needsSuperHandling = false;
            break;
        }
        case 250: {
            WebViewCoreEx.ValueResult result = (WebViewCoreEx.ValueResult) msg.obj;
            result.callback.onReceiveValue(result.value);
            needsSuperHandling = false;
            break;
        }
        case 251: {
            WebViewCoreEx.ScreenShotResult ssv = (WebViewCoreEx.ScreenShotResult) msg.obj;
            // A canceled screenshot request gets no callback at all.
            if (!ssv.cancelToken.requestCanceled()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("succeed", ssv.succeed);
                bundle.putParcelable("bitmap", ssv.bitmap);
                ssv.callback.onReceiveValue(bundle);
            }
            needsSuperHandling = false;
            break;
        }
        case 252: {
            WebViewCoreEx.ImageSaveResult sgp = (WebViewCoreEx.ImageSaveResult) msg.obj;
            Bundle bundle = new Bundle();
            bundle.putString("image_url", sgp.imageUrl);
            bundle.putBoolean("succeed", sgp.succeed);
            sgp.callback.onReceiveValue(bundle);
            needsSuperHandling = false;
            break;
        }
        case 253: {
            WebViewCoreEx.BooleanResult hgp = (WebViewCoreEx.BooleanResult) msg.obj;
            Boolean succeed = hgp.result;
            hgp.callback.onReceiveValue(succeed);
            needsSuperHandling = false;
            break;
        }
        case 254: {
            WebViewCoreEx.MapResult cv = (WebViewCoreEx.MapResult) msg.obj;
            HashMap values = cv.values;
            // A null map is replaced by an empty one, so the callback never receives null.
            HashMap map = values == null ? new HashMap() : values;
            cv.callback.onReceiveValue(map);
            needsSuperHandling = false;
            break;
        }
        case 255: {
            WebViewCoreEx.QueryResult cv = (WebViewCoreEx.QueryResult) msg.obj;
            cv.callback.onReceiveValue(cv.value);
            needsSuperHandling = false;
            break;
        }
        case 260: {
            WebViewCoreEx.CustomViewRequest cv = (WebViewCoreEx.CustomViewRequest) msg.obj;
            // Showing and hiding a custom view are both skipped when no chrome client is set.
            if (owner.getWebChromeClient() != null) {
                owner.getWebChromeClient().onShowCustomView(cv.view,
                        cv.callback);
            }
            needsSuperHandling = false;
            break;
        }
        case 261: {
            if (owner.getWebChromeClient() != null) {
                owner.getWebChromeClient().onHideCustomView();
            }
            needsSuperHandling = false;
            break;
        }
        default:
            needsSuperHandling = true;
            break;
        }
        // None of these codes has a case in the first switch, so they also reach the base handler
        // after the work below.
        switch (msg.what) {
        case 108:
            // Text tagged with a version above textVersion is skipped, and text reaches only the
            // field whose pointer equals arg1. A null text is set as an empty string.
            if (msg.arg2 <= owner.textVersion) {
                String text = (String) msg.obj;
                text = text == null ? "" : text;
                if (owner.getTextField() != null) {
                    if (owner.currentFieldPointer == msg.arg1) {
                        owner.getTextField().setText(text);
                    }
                }
            }
            break;
        case 118:
            if (msg.arg1 == 0) {
                owner.hideSoftKeyboard();
            } else {
                owner.showSoftKeyboard();
                // The popup start time is recorded only when showing the keyboard while the
                // current action equals "ime_pop".
                if (WebView.getCurrentAction().equals("ime_pop")) {
                    WebView.imePopupStartTime = System.currentTimeMillis();
                }
            }
            break;
        case 142:
            // Without a text field, the whole field setup below is skipped.
            if (owner.getTextField() != null) {
                WebViewCore.TextFieldInitData initData = (WebViewCore.TextFieldInitData) msg.obj;
                // The version is reset for the new field, so while it stays 0, message 108 applies
                // text only when its arg2 is 0 or less.
                owner.textVersion = 0;
                owner.currentFieldPointer = initData.mFieldPointer;
                owner.getTextField().initFromFieldData(initData);
                owner.getTextField().setText(initData.mText);
                owner.contentBounds.set(initData.mContentBounds);
                owner.nodeLayerId = initData.mNodeLayerId;
                owner.clientRect.set(initData.mClientRect);
                owner.borderPaddingLeft = initData.mBorderAndPaddingLeft;
                owner.borderPaddingRight = initData.mBorderAndPaddingRight;
                owner.getTextInputController().setCaretRect(initData.mCaretRect);
                owner.getTextInputController().setFocusedNodeType(initData.mFocusedEditableNodeType);
            }
            break;
        case 143:
            owner.clearTextInput();
            owner.editHelper.endSelection(false);
            break;
        case 204:
            owner.editHelper.endSelection(false);
            break;
        case 219:
            if (owner.menuHandler != null) {
                final MenuHandler appMenuManager = owner.menuHandler;
                appMenuManager.sendMessage(appMenuManager.obtainMessage(510));
            }
            break;
        case 220:
            owner.getTextInputController().setActive(true);
            break;
        case 257:
            // selectionDone runs only with the embedded SDK enabled, the selection not yet
            // committed, and a selection either in progress or requested.
            if (GlobalSettings.getInstance().isEnableEmbeddedSdk() && !owner.selectionCommitted
                    && (owner.selectionInProgress || owner.selectionRequested)) {
                owner.selectionDone();
            }
            break;
        default:
            break;
        }
        // The paste menu is hidden when the text input handles the message, except for messages
        // 225, 205, 226 and 206.
        if (owner.textInput != null && owner.textInput.handleMessage(msg, owner.webViewCore)
                && msg.what != 225 && msg.what != 205 && msg.what != 226 && msg.what != 206) {
            owner.editHelper.getFreeCopyMenu().hidePasteMenu();
        }
        // This runs last, so the base handler sees state already updated by both switches and the
        // text input.
        if (needsSuperHandling) {
            super.handleMessage(msg);
        }
    }
}
