/*
 * Dispatches integer-coded messages posted to this Handler onto the owning WebView's scrolling,
 * drawing, focus, full-screen, video and native-setup operations. Before the switch, messages are
 * dropped when the WebView has no core, and while webkit-view messages are blocked only code 107
 * gets through. Code 107 creates the native side and then, in order, syncs visibility, applies any
 * held picture, runs core init if pending, builds the state toggle and sends the scaled touch slop
 * to the core. Code 11 drives an auto-scroll loop by re-posting itself. Unrecognised codes fall
 * through to the default Handler behaviour.
 */
package com.uc.webkit;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.pnf.dex2jar0;
import com.uc.webkit.helper.ActivityMemoryHelper;

class WebViewMessageHandler extends Handler {

    final WebView webView;

    WebViewMessageHandler(WebView webView)
    {
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Without a core only the base layer of a pending picture is released
        if (webView.webViewCore == null) {
            // The base layer is only released when no native object exists; if mNativeClass is
            // set, the message is simply dropped.
            if (webView.mNativeClass == 0 && msg.what == 105) {
                WebView.destroyBaseLayer(((WebViewCore.CoreMessageData) msg.obj).drawId);
            }
            return;
        }
        // Code 107 must pass while blocked so native creation can proceed; every other code is
        // discarded.
        if (webView.blockWebkitViewMessages && msg.what != 107) {
            return;
        }
        switch (msg.what) {
            // These codes are consumed with no action, so they never reach the default Handler
            // path.
            case 6:
            case 109:
            case 134:
            case 146:
                break;
            case 8:

                webView.heldMotionless = 2;
                webView.invalidate();
                break;

            case 11:
                // While either offset is nonzero, the handler scrolls by it and re-posts itself
                // every 16 ms, about one frame at 60 Hz. When both offsets are zero the loop ends
                // and sentAutoScrollMessage is cleared.
                if (!(webView.autoScrollX == 0 && webView.autoScrollY == 0))
                {
                    // With a scrolling layer, the offset is added to the first layer rect's origin
                    // and the layer is scrolled absolutely. For example, with left 100, top 40 and
                    // auto-scroll (5, 0), this calls scrollLayerTo(105, 40).
                    if (webView.scrollingLayerIds.isEmpty()) {
                        webView.pinScrollBy(webView.autoScrollX, webView.autoScrollY, true);
                    } else {
                        webView.scrollLayerTo(webView.autoScrollX + webView.scrollingLayerRects.get(0).left,
                                webView.autoScrollY + webView.scrollingLayerRects.get(0).top);
                    }
                    sendEmptyMessageDelayed(11, 16);
                }
                else
                    webView.sentAutoScrollMessage = false;
                break;

            case 102:
                // msg.obj must be a Boolean; a null would throw while unboxing.
                webView.setContentScrollBy(msg.arg1, msg.arg2, (Boolean) msg.obj);
                break;

            case 101: {
                // An arg2 of 1 makes the scroll conditional: it is skipped unless the input method
                // is active for this view and accepting text.
                if (msg.arg2 == 1) {
                    InputMethodManager manager = WebView.getInputMethodManager();
                    if (manager == null || !manager.isAcceptingText() || !manager.isActive(webView)) {
                        break;
                    }
                }
                // While scrolling is locked the requested position is ignored; an arg1 of 1 marks
                // the scroll as coming from history JS.
                if (!webView.isScrollLocked()) {
                    Point pos = (Point) msg.obj;
                    boolean isHistoryJS = msg.arg1 == 1;
                    webView.contentScrollTo(pos.x, pos.y, -1, isHistoryJS);
                }
                break;
            }
            case 153:
                webView.scrollHandleIntoView();
                break;

            case 249:
                webView.updateBrowsingHistory();
                break;

            case 105: {
                WebViewCore.CoreMessageData drawData = (WebViewCore.CoreMessageData) msg.obj;
                webView.setNewPicture(drawData, true);

                // Only the first draw records firstLayoutDrawn and its wall-clock time.
                if (drawData.firstDraw) {
                    webView.firstLayoutDrawn = true;
                    webView.firstLayoutTime = System.currentTimeMillis();
                }
                break;
            }
            case 103: {
                int nodeX = msg.arg1;
                int nodeY = msg.arg2;
                webView.spawnContentScrollTo(nodeX, nodeY);
                break;
            }
            case 107:
                webView.nativeCreate(msg.arg1, "EMPTY", ActivityMemoryHelper.isHighEndDevice());

                // Visibility is pushed only once a native handle exists after nativeCreate.
                if (webView.mNativeClass != 0) {
                    WebView.nativeSetVisibility(webView.mNativeClass, (webView.getVisibility() == View.VISIBLE));
                }
                // The held picture is applied and then cleared, so a later 107 will not apply it
                // again.
                if (webView.pendingDrawData != null) {
                    webView.setNewPicture(webView.pendingDrawData, true);
                    webView.clearPendingDrawData();
                }

                if (webView.webkitCoreInitPending) {
                    WebView.nativeWebkitCoreInit(webView.mNativeClass);
                }

                if (webView.webViewCore != null) {
                    webView.stateToggle = new WebViewStateToggle(this, webView.webViewCore.callbacks);
                }
                webView.onNativeCreated();
                webView.nativeSetProperty("use_minimal_memory", "false");

                ViewConfiguration config = ViewConfiguration.get(webView.getContext());
                if (webView.webViewCore != null) {
                    // The touch slop is already scaled for the screen density before it is
                    // forwarded as message 917.
                    webView.webViewCore.sendMessageWithArgs(917, config.getScaledTouchSlop(), 0);
                }
                break;

            case 256:
                WebView.nativeUpdateDrawCount(webView.mNativeClass, (int[]) msg.obj);
                break;
            case 110: {
                int direction = msg.arg1;
                View nextFocus = webView.focusSearch(direction);

                // Focus moves only to a different view; a null result or the WebView itself leaves
                // focus unchanged.
                if (nextFocus != null && nextFocus != webView) {
                    nextFocus.requestFocus();
                }
                break;
            }
            case 111:
                webView.clearTextEntry();
                break;
            case 114:
                webView.gotCenterDown = false;
                webView.trackballDown = false;
                webView.performLongClick();
                break;
            case 120:
                View ownerView = (View) msg.obj;
                int orientation = msg.arg1;
                int fullscreenResolution = msg.arg2;
                // Any current full-screen holder is dismissed before a new one replaces it. arg1
                // carries the orientation and arg2 the resolution.
                if (webView.inFullScreenMode()) {
                    webView.dismissFullScreenMode();
                }
                webView.fullScreenHolder = new PluginFullScreenHolder(webView, orientation, fullscreenResolution);
                webView.fullScreenHolder.setFullScreenView(ownerView);
                webView.fullScreenHolder.showFullScreen();
                webView.invalidate();
                webView.onFullScreenShown(fullscreenResolution);
                break;

            case 121:
                webView.dismissFullScreenMode();
                break;
            case 117: {
                Rect dirty = (Rect) msg.obj;
                // A null rect means the whole view is invalidated instead of a region.
                if (dirty == null) {
                    webView.invalidate();
                    break;
                }
                webView.viewInvalidate(dirty.left, dirty.top, dirty.right, dirty.bottom);
                break;
            }
            case 123:
                webView.invalidate();
                break;
            case 127:
                webView.centerFitRect((Rect) msg.obj);
                break;
            case 129:
                webView.horizontalScrollBarMode = msg.arg1;
                webView.verticalScrollBarMode = msg.arg2;
                break;
            case 130:
                if (webView.hasAccessibilityInjector()) {
                    webView.getAccessibilityInjector().onSelectionStringChanged((String) msg.obj);
                }
                break;
            case 116:
                if (webView.stateToggle != null) {
                    // Any nonzero arg1 enables the toggle and zero disables it; before 107 has
                    // built the toggle, the message is ignored.
                    webView.stateToggle.setEnabled((msg.arg1 == 0) ? false : true);
                }
                break;
            case 132:
            {
                JsResultHolder jrh = (JsResultHolder) msg.obj;
                // The result is delivered on this handler's thread; a holder without a callback
                // drops the value.
                if (jrh.callback != null)
                {
                    jrh.callback.onReceiveValue(jrh.value);
                }
                break;
            }
            case 133:
            {
                webView.coreCallback = (WebViewCoreCallback) msg.obj;
                break;
            }
            case 136:
            {
                webView.setKeepScreenOn((msg.arg1 == 1));
                break;
            }
            case 139:
                // msg.obj must be a Float, which is unboxed here.
                float scale = (float) msg.obj;
                webView.zoomManager.updateDefaultZoomDensity(scale);
                break;
            case 137:
                // Video messages are ignored when no video proxy is attached.
                if (webView.videoViewProxy != null) {
                    webView.videoViewProxy.startPlaybackAt(msg.arg1, (String) msg.obj);
                }
                break;
            case 140:
            {
                if (webView.videoViewProxy != null) {
                    webView.videoViewProxy.switchFullScreen(false);
                }
                break;
            }
            case 149: {
                webView.editHelper.performAutoScroll();
                break;
            }
            case 148:
            {
                if (webView.webViewCore != null) {
                    // Forwards arg1 to the core as message 192, but only if a core is present.
                    webView.webViewCore.sendMessageWithArg(192, msg.arg1);
                }
                break;
            }
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
