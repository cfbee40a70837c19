/*
 * Connects one WebView to its native rendering core, which does its work on a single core thread
 * shared by the whole process. The first constructor starts that thread, and every constructor
 * queues message 0 for its core on it; initBrowserFrame then builds the frame and releases the
 * messages held in coreHandler. Native code calls the @Jni methods, which mostly post messages to
 * the view's handler or ask the MenuHandler callbacks for answers, while the view sends work back
 * through the send and post methods. For drawing, requestDraw and contentDraw queue message 130,
 * and webkitDraw records content into a CoreMessageData and posts it to the view as message 105.
 * The fields drawPending, drawInProgress and redrawRequested limit how many draws wait at once.
 */
package com.uc.webkit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.ValueCallback;

import com.uc.media.MediaMimeTypes;
import com.uc.webkit.helper.ActivityMemoryHelper;
import com.uc.webkit.helper.SystemTrace;
import com.uc.webkit.plugin.PluginSurfaceViewSwac;
import com.uc.webkit.utils.MemoryMonitor;
import com.uc.webview.business.stat.WebViewStat;
import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.export.internal.interfaces.IQuotaUpdater;
import com.uc.webview.utils.DeviceInfo2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class WebViewCore {

	/**
	 * WebCore 线程的 Handler，所有 WebViewCore 共用
	 */
	static Handler webCoreHandler = null;
	/**
	 * Read only inside the constructor, when the core thread is first started, so
	 * enableThreadWatchdog has effect only if it runs before the first WebViewCore is built.
	 */
	private static boolean threadWatchdogEnabled = false;

	/**
	 * <code>WebViewCoreHandler</code>里所能处理消息的名字
	 */
	static final String[] messageNames = {
			"REVEAL_SELECTION",
			"REQUEST_LABEL",
			"UPDATE_FRAME_CACHE_IF_LOADING",
			"SCROLL_TEXT_INPUT",
			"LOAD_URL",
			"STOP_LOADING",
			"RELOAD",
			"KEY_DOWN",
			"KEY_UP",
			"VIEW_SIZE_CHANGED",
			"GO_BACK_FORWARD",
			"SET_SCROLL_OFFSET",
			"RESTORE_STATE",
			"PAUSE_TIMERS",
			"RESUME_TIMERS",
			"CLEAR_CACHE",
			"CLEAR_HISTORY",
			"SET_SELECTION",
			"REPLACE_TEXT",
			"PASS_TO_JS",
			"SET_GLOBAL_BOUNDS",
			"UPDATE_CACHE_AND_TEXT_ENTRY",
			"CLICK",
			"SET_NETWORK_STATE",
			"DOC_HAS_IMAGES",
			"FAKE_CLICK",
			"DELETE_SELECTION",
			"LISTBOX_CHOICES",
			"SINGLE_LISTBOX_CHOICE",
			"MESSAGE_RELAY",
			"SET_BACKGROUND_COLOR",
			"SET_MOVE_FOCUS",
			"SAVE_DOCUMENT_STATE",
			"LAYOUT_SIZE_CHANGED",
			"WEBKIT_DRAW",
			"SYNC_SCROLL",
			"POST_URL",
			"SPLIT_PICTURE_SET",
			"CLEAR_CONTENT",
			"SET_MOVE_MOUSE",
			"SET_MOVE_MOUSE_IF_LATEST",
			"REQUEST_CURSOR_HREF",
			"ADD_JS_INTERFACE",
			"LOAD_DATA",
			"TOUCH_UP",
			"TOUCH_EVENT",
			"SET_ACTIVE",
			"ON_PAUSE",
			"ON_RESUME",
			"FREE_MEMORY",
			"VALID_NODE_BOUNDS",
			"SAVE_WEBARCHIVE",
			"WEBKIT_DRAW_LAYERS",
			"REMOVE_JS_INTERFACE" };

	private static boolean pendingResetFlag = false;

	protected final MenuHandler callbacks;
	private final Context context;

	/**
	 * Scroll position the native core asks for before the first draw. contentScrollTo stores it
	 * here, and webkitDraw hands it to the view once and then resets it to zero.
	 */
	protected int scrollX = 0;
	protected int scrollY = 0;

	/**
	 * -1 means no text input is waiting. Both contentScrollTo and the first webkitDraw consume the
	 * id and reset it to -1.
	 */
	protected int pendingTextInputId = -1;

	protected int pendingScrollFlag = 0;

	protected final UCWebSettings webSettings;

	protected final CoreMessageHandler coreHandler;

	/**
	 * 创建 <code>BrowserFrameEx</code> 时传入，创建后置空
	 */
	private Map<String, Object> pendingParams;

	protected BrowserFrame browserFrame;

	@Jni
	protected WebView mWebView;

	@Jni
	private Rect mPopupZoomRect = new Rect();

	@Jni
	private float mPopupZoomScale;
	@Jni
	boolean mIsNeedPopupZoomer;
	/**
	 * Set from the moment a draw is queued, or wanted while drawing is paused, until webkitDraw
	 * starts. While it is set, requestDraw queues nothing more.
	 */
	boolean drawPending;
	/**
	 * resumeDrawing requests a draw when this flag or drawPending is set, and clears both.
	 */
	boolean drawSuspended;

	/** native 层实例的指针 */
	@Jni
	protected int mNativeClass;

	/**
	 * While set, requestDraw and a non-forced contentDraw only mark drawPending and queue no
	 * message; resumeDrawing sends the delayed draw.
	 */
	@Jni
	boolean mDrawIsPaused;

	private CustomCountMap statsLogger = new CustomCountMap();

	/**
	 * Copied into each EditFieldData that initEditField sends to the view.
	 */
	int editFieldId = 0;

	/**
	 * Filled in by the constructor from the device's memory class; see the worked example there.
	 */
	@Jni
	private int mLowMemoryUsageThresholdMb;
	@Jni
	private int mHighMemoryUsageThresholdMb;
	@Jni
	private int mHighUsageDeltaMb;

	protected boolean hasFocus = false;

	private FullscreenHelper fullScreenHelper;

	/**
	 * Holds the focus direction only while dispatchKey is inside nativeKey, and is 0 at all other
	 * times, so chromeCanTakeFocus answers true only during a key dispatch.
	 */
	int focusDirection;

	protected int webViewId = 0;

	boolean paused = false;

	/**
	 * Time the last draw was queued. webkitDraw passes the elapsed milliseconds to onRedrawTime.
	 */
	long lastDrawTime = 0;

	int lastNavIndex = -1;

	/**
	 * While set, webkitDraw marks the next pendingDrawCount draws urgent and decrements the count
	 * for each one. It also lets a draw go ahead even when drawInProgress is set.
	 */
	protected boolean pendingInitialDraw = false;

	protected int pendingDrawCount = 0;

	/**
	 * requestDraw and contentDraw do nothing while this is 0. webkitDraw pairs it with viewHeight
	 * as the view size it sends.
	 */
	protected int contentWidth = 0;

	protected int viewHeight = 0;

	/**
	 * 标记<code>View</code>的尺寸已经设置完毕
	 */
	protected boolean sizeReady = false;

	/**
	 * Taken by the next successful webkitDraw and cleared, so each set of scale args reaches the
	 * view exactly once.
	 */
	ZoomScaleResolver.CoreScaleArgs pendingCoreScaleArgs = null;

	/**
	 * webkitDraw shifts the old value into previousDrawResult before storing each new recording.
	 */
	CoreMessageData lastDrawResult = null;
	CoreMessageData previousDrawResult = null;

	/**
	 * Guards drawInProgress and redrawRequested, which the draw path and flushPendingDraw both
	 * read and change.
	 */
	Object drawLock = new Object();

	/**
	 * Set by beginDraw once a frame is posted and cleared by flushPendingDraw. A draw that arrives
	 * in between only sets redrawRequested.
	 */
	boolean drawInProgress = false;

	boolean redrawRequested = false;

	/**
	 * Stored by autoAlign and taken by the next webkitDraw; a second call before that draw
	 * replaces the first.
	 */
	AutoAlignData autoAlignData = null;

	/**
	 * Handed to the next webkitDraw's data and then cleared.
	 */
	protected PendingCallback pendingCallback = null;

	/**
	 * Starts at 3. The first successful webkitDraw changes it to 2 and sets webCoreStarted on that
	 * draw's data, so the flag appears only once.
	 */
	int webCoreState = 3;

	/**
	 * 缩放倍数
	 */
	protected float scale = 0;

	/**
	 * Set from native code and carried on the next draw's data as textWrapChanged, then cleared.
	 */
	boolean wholePageTextWrapChanged = false;

	/**
	 * Stage 0 blocks requestDraw and contentDraw. webkitDraw moves stage 1 to 0, and
	 * setRenderStage(2) requests a draw.
	 */
	int renderStage = 2;

	/**
	 * 标记didFirstLayout过
	 */
	protected boolean firstLayoutDone = false;

	/**
	 * False until the first successful draw. Until then contentScrollTo only stores the position
	 * and contentScrollBy is dropped.
	 */
	protected boolean contentScrollEnabled = false;

	/**
	 * This flag and the three below make requestDraw put message 130 at the front of the queue. In
	 * webkitDraw they make the frame urgent.
	 */
	protected boolean visuallyNonEmptyPending = false;

	protected boolean statsPending = false;

	boolean firstNonEmptyDrawPending = false;

	boolean inputRecorded = false;

	/**
	 * Runs on the thread that creates the WebView. It may block until the shared core thread
	 * exists.
	 */
	public WebViewCore(Context context, WebView webView, MenuHandler callbacks) {
		TextFieldInitData.touch();
		this.callbacks = callbacks;
		this.mWebView = webView;
		pendingParams = null;
		// In embedded SDK mode the core keeps the application context; getWebContext still returns
		// the view's own context.
		if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
			this.context = context.getApplicationContext();
		} else {
			this.context = context;
		}
		// The class monitor makes sure only the first core starts the thread; later cores find
		// webCoreHandler set and skip the block.
		synchronized (WebViewCore.class) {
			if (webCoreHandler == null) {
				// 启动 WebCore 线程，等待其创建好 Handler
				Thread thread = new Thread(new WebCoreThread());
				thread.setName("WebViewCoreThread");
				thread.start();
				try {
					// wait releases the class monitor so the new thread can take it. If the wait
					// is interrupted, the error is logged and construction goes on, and
					// webCoreHandler may still be null, which the later send checks for.
					WebViewCore.class.wait();
				} catch (InterruptedException e) {
					Log.e("webcore", "Caught exception while waiting for thread creation.");
					Log.e("webcore", Log.getStackTraceString(e));
				}
				if (threadWatchdogEnabled) {
					WebCoreThreadWatchdog.start(webCoreHandler);
				}
			}
			// Every WebView is registered with the watchdog, even when the watchdog was never
			// started; destroy unregisters it.
			WebCoreThreadWatchdog.registerWebView(webView);
		}
		coreHandler = new CoreMessageHandler(this);
		webSettings = new UCWebSettings(context, webView);
		GlobalSettings.getInstance();
		WebIconDatabase.getInstance();
		WebStorage.getInstance().createUIHandler();
		GeolocationPermissions.getInstance().createUIHandler();
		// Example: a memory class of 256 MB gives a low threshold of 256, a high threshold of 384
		// (256 × 1.5) and a delta of 8 (256 / 32), in MB.
		ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
		activityManager.getMemoryInfo(new ActivityManager.MemoryInfo());
		mLowMemoryUsageThresholdMb = ActivityMemoryHelper.getMemoryClassMb(activityManager);
		mHighMemoryUsageThresholdMb = (int) (mLowMemoryUsageThresholdMb * 1.5);
		mHighUsageDeltaMb = mLowMemoryUsageThresholdMb / 32;
		// Queues message 0 with this core on the shared thread. destroyCore removes any such
		// message still waiting for this core.
		if (webCoreHandler != null) {
			Message message = webCoreHandler.obtainMessage(0, this);
			webCoreHandler.sendMessage(message);
		}
		fullScreenHelper = null;
		drawSuspended = false;
	}

	/**
	 * Must run before the frame is used. pendingParams are passed to the frame once and then
	 * dropped, and the settings and the storage, icon and geolocation handlers are attached only
	 * after the frame exists.
	 */
	private void initBrowserFrame() {
		browserFrame = new BrowserFrameEx(context, this, callbacks, webSettings, pendingParams);
		pendingParams = null;
		GlobalSettings.getInstance().syncSettingsAndCreateHandler(browserFrame);
		webSettings.attachBrowserFrame(browserFrame);
		WebIconDatabase.getInstance().createHandler();
		WebStorage.getInstance().createHandler();
		GeolocationPermissions.getInstance().createHandler();
		// Releases the messages coreHandler held while no frame existed, so they run against the
		// new frame.
		CoreMessageHandler.transferMessages(coreHandler);
		if (mWebView != null) {
			// Message 107 tells the view the native pointer, carried in arg1.
			Message.obtain(mWebView.handler, 107, mNativeClass, 0).sendToTarget();
		}
	}

	static void initCore(WebViewCore core) {
		core.initBrowserFrame();
	}

	/**
	 * Acts on the process-wide frame instance, so it affects every WebView. It throws if no frame
	 * has been created yet.
	 */
	public static void pauseTimers() {
		if (BrowserFrame.instance == null) {
			throw new IllegalStateException("No WebView has been created in this process!");
		}
		BrowserFrame.instance.pauseTimers();
	}

	public static void resumeTimers() {
		if (BrowserFrame.instance == null) {
			throw new IllegalStateException("No WebView has been created in this process!");
		}
		BrowserFrame.instance.resumeTimers();
	}

	/**
	 * Sends the code point as key code 0, first down and then up, with no shift, alt or sym flags;
	 * hasHardKeyboard is read once and used for both calls.
	 */
	static void sendKeyPressAndRelease(WebViewCore core, int unicodeChar, int metaState) {
		boolean hasHardKeyboard = core.hasHardKeyboard();
		core.nativeKey(core.mNativeClass, 0, unicodeChar, 0, false, false, false, true, metaState, hasHardKeyboard);
		core.nativeKey(core.mNativeClass, 0, unicodeChar, 0, false, false, false, false, metaState, hasHardKeyboard);
	}

	/**
	 * focusDirection is set only around nativeKey, so native callbacks to chromeCanTakeFocus
	 * during this key can compare against it.
	 */
	static void dispatchKey(WebViewCore core, KeyEvent event, int direction, boolean isDown, int metaState) {
		core.focusDirection = direction;
		int keyCode = event.getKeyCode();
		int unicodeChar = event.getUnicodeChar();
		// Events with key code 0 can carry a string of characters; the first code point stands in
		// for unicodeChar.
		if (keyCode == 0 && event.getCharacters() != null && event.getCharacters().length() > 0) {
			unicodeChar = event.getCharacters().codePointAt(0);
		}
		boolean handled = core.nativeKey(core.mNativeClass, keyCode, unicodeChar, event.getRepeatCount(),
				event.isShiftPressed(), event.isAltPressed(), event.isSymPressed(), isDown, metaState,
				core.hasHardKeyboard());
		core.focusDirection = 0;
		// 66 为回车键，19~22 为方向键
		if (!handled && keyCode != 66) {
			if (keyCode >= 19 && keyCode <= 22) {
				// An unhandled arrow key press with a known direction goes to the view as message
				// 110, so focus can leave the page in that direction; arrow key releases are
				// dropped.
				if (direction != 0 && isDown) {
					Message message = core.mWebView.handler.obtainMessage(110);
					message.arg1 = direction;
					message.sendToTarget();
				}
			} else {
				// Every other unhandled key except Enter is returned to the host through the
				// callbacks.
				core.callbacks.sendUnhandledKeyEvent(event);
			}
		}
	}

	static void loadUrl(WebViewCore core, String url, Map headers) {
		MemoryMonitor.getInstance();
		core.browserFrame.loadUrl(url, headers);
	}

	static void webkitDraw(WebViewCore core) {
		// Cleared first so that requestDraw can queue the next draw while this one runs.
		core.drawPending = false;
		if (core.mWebView != null && core.mWebView.isReadyToDraw()) {
			// Unless an initial draw is pending, a draw that arrives while the previous frame is
			// still in progress is folded into redrawRequested, and flushPendingDraw queues it
			// again later.
			if (!core.pendingInitialDraw) {
				synchronized (core.drawLock) {
					if (core.drawInProgress) {
						core.redrawRequested = true;
						return;
					}
				}
			}
			core.onRedrawTime((int) (System.currentTimeMillis() - core.lastDrawTime));
			if (core.renderStage == 1) {
				core.setRenderStage(0);
			}
			SystemTrace.beginSection("webkitDraw");
			CoreMessageData data = new CoreMessageData();
			// The native core fills invalRegion (joined with Region.Op.UNION) and contentSize and
			// returns a draw id; 0 means nothing was recorded.
			data.drawId = core.nativeRecordContent(core.mNativeClass, data.invalRegion, data.contentSize,
					Region.Op.UNION);
			if (data.drawId == 0) {
				if (core.mWebView != null && !core.mWebView.isDestroyed()) {
					// Retries through a new message 130 after 10 ms unless the view is gone or
					// destroyed; drawPending is already clear, so a new requestDraw can also queue
					// one.
					CoreMessageHandler.enqueueDelayed(core.coreHandler, Message.obtain(null, 130), 10L);
				}
			} else {
				if (!UCMobileWebKit.isLightweightMode()) {
					data.hasFixedTopContent = core.nativeHasFixedTopContent(core.mNativeClass);
				}
				core.previousDrawResult = core.lastDrawResult;
				core.lastDrawResult = data;
				if (core.mWebView != null) {
					data.viewSize = new Point(core.contentWidth, core.viewHeight);
					data.zoomFactor = core.getZoomFactor();
					// First successful draw: the scroll and text input id stored before content
					// existed travel with this frame, get reset, and later scroll calls go
					// straight to the view. Only later draws call onDrawResult.
					if (!core.contentScrollEnabled) {
						data.scrollX = core.scrollX;
						data.scrollY = core.scrollY;
						data.textInputId = core.pendingTextInputId;
						data.scrollFlag = core.pendingScrollFlag;
						core.scrollX = 0;
						core.scrollY = 0;
						core.pendingTextInputId = -1;
						core.pendingScrollFlag = 0;
						data.firstDraw = true;
						core.contentScrollEnabled = true;
					} else {
						core.onDrawResult(data);
					}
					if (core.pendingCoreScaleArgs != null) {
						data.scaleArgs = core.pendingCoreScaleArgs;
						core.pendingCoreScaleArgs = null;
					}
					// Marks the frame as in progress until flushPendingDraw; later draws defer
					// until then.
					core.beginDraw();
					data.firstNonEmptyDraw = core.firstNonEmptyDrawPending;
					if (core.autoAlignData != null) {
						data.autoAlignData = core.autoAlignData;
						core.autoAlignData = null;
					}
					if (core.webCoreState == 3) {
						core.webCoreState = 2;
						data.webCoreStarted = true;
					}
					if (core.pendingCallback != null) {
						data.pendingCallback = core.pendingCallback;
						core.pendingCallback = null;
					}
					if (core.wholePageTextWrapChanged) {
						data.textWrapChanged = true;
						core.wholePageTextWrapChanged = false;
					}
					// A frame is urgent when a first-paint or stats event is waiting, or while the
					// initial-draw count lasts.
					boolean urgent = core.visuallyNonEmptyPending || core.firstNonEmptyDrawPending
							|| core.statsPending || core.inputRecorded;
					if (core.pendingInitialDraw && core.pendingDrawCount > 0) {
						core.pendingDrawCount--;
						data.urgent = true;
						urgent = true;
					}
					// When a 105 is already queued for the view, or the callbacks hold a 135, the
					// frame is sent normally, so it cannot jump to the front ahead of the earlier
					// message.
					if (urgent && (core.mWebView.handler.hasMessages(105) || core.callbacks.hasMessages(135))) {
						data.urgent = false;
						urgent = false;
					}
					if (urgent) {
						core.mWebView.handler.sendMessageAtFrontOfQueue(Message.obtain(core.mWebView.handler, 105, data));
					} else {
						Message.obtain(core.mWebView.handler, 105, data).sendToTarget();
					}
					if (core.firstNonEmptyDrawPending) {
						BrowserFrameEx frame = (BrowserFrameEx) core.getBrowserFrame();
						if (frame != null && frame.shouldStatistic()) {
							frame.setLoadingFlag(4);
						}
						core.firstNonEmptyDrawPending = false;
					}
					if (core.visuallyNonEmptyPending) {
						core.sendStatsForState(1);
						core.mWebView.handler.obtainMessage(222).sendToTarget();
						if (core.callbacks != null) {
							String statInfo = core.nativeGetLoadStatInfo(core.mNativeClass, 1);
							HashMap<String, Object> map = new HashMap<>();
							map.put("perfstat", statInfo);
							core.callbacks.sendEventData(6, map);
							MenuHandler handler = core.callbacks;
							handler.post(new MenuHandler.FirstVisualLayoutTask(handler));
						}
						core.visuallyNonEmptyPending = false;
					}
					// Reports stats once the content is taller than the view in content units plus
					// 5. Example: viewHeight 800 at zoom 2 gives 800 / 2 + 5 = 405, so a content
					// height of 406 triggers it.
					if (core.statsPending && core.viewHeight > 0 && data.zoomFactor > 0.0F
							&& data.contentSize.y > (int) (core.viewHeight / data.zoomFactor + 5.0F)) {
						core.sendStatsForState(2);
						if (core.callbacks != null) {
							core.callbacks.sendEventData(7, (Object) null);
						}
						core.statsPending = false;
					}
				}
				SystemTrace.endSection();
			}
		} else {
			// The view is missing or not ready, so the draw is requested again; it queues only if
			// the other requestDraw conditions hold.
			core.requestDraw();
		}
	}

	/**
	 * Clears the native history, rebuilds it from the Java back/forward list in order (null items
	 * are skipped), then moves to index. inRestoreState is true only during that last call.
	 */
	static void restoreState(WebViewCore core, int index) {
		WebBackForwardList list = core.callbacks.getBackForwardList();
		WebBackForwardList.clearNativeHistory(core.browserFrame.mNativeFrame);
		int size = list.getSize();
		for (int i = 0; i < size; i++) {
			WebHistoryItem item = list.getItemAtIndex(i);
			if (item != null) {
				item.inflate(core.browserFrame.mNativeFrame);
			}
		}
		core.browserFrame.inRestoreState = true;
		WebBackForwardList.restoreIndex(core.browserFrame.mNativeFrame, index);
		core.browserFrame.inRestoreState = false;
	}

	static void markReload(WebViewCore core) {
		core.nativeSetIsReload(true);
	}

	static void markInBackForwardList(WebViewCore core) {
		core.nativeSetIsinBackForwardList(true);
	}

	static void clearCache(WebViewCore core) {
		core.browserFrame.clearCache();
	}

	/**
	 * Both reset helpers clear their flag and always return false.
	 */
	static boolean resetNeedPopupZoomer(WebViewCore core) {
		core.mIsNeedPopupZoomer = false;
		return false;
	}

	static boolean resetDrawPending(WebViewCore core) {
		core.drawPending = false;
		return false;
	}

	final native void nativePause(int nativeClass);

	final native void nativeResume(int nativeClass);

	final native void nativeFreeMemory(int nativeClass);

	private static native void nativeSetPageScrolling(boolean scrolling);

	final native void nativeSetFocusControllerActive(int nativeClass, boolean active);

	final native void nativeSaveDocumentState(int nativeClass);

	final native void nativeScrollFocusedTextInput(int nativeClass, float xPercent, int y);

	final native void nativeSendListBoxChoices(int nativeClass, boolean[] choices, int size);

	final native void nativeSendListBoxChoice(int nativeClass, int choice);

	protected native void nativeSetSize(int nativeClass, int width, int height, int textWrapWidth, float scale,
			int anchorX, int anchorY, int ignoreHeight, int screenWidthScale, boolean screenWidthScaleChanged);

	final native int nativeRecordContent(int nativeClass, Region invalRegion, Point point, Region.Op op);

	final native void nativeSetNewStorageLimit(int nativeClass, long newLimit);

	final native void nativeSetIsReload(boolean isReload);

	final native void nativeSetIsinBackForwardList(boolean isInList);

	final native void nativeSetJsFlags(int nativeClass, String flags);

	private native WebKitHitTest nativeHitTest(int nativeClass, int x, int y, int slop, boolean movedMouse);

	/**
	 * The request's coordinates, slop and mouse flag are copied onto the native result, so whoever
	 * receives it knows which request it answers.
	 */
	protected final WebKitHitTest hitTest(int hitTestX, int hitTestY, int hitTestSlop, boolean hitTestMovedMouse) {
		WebKitHitTest webKitHitTest = nativeHitTest(mNativeClass, hitTestX, hitTestY, hitTestSlop, hitTestMovedMouse);
		webKitHitTest.mHitTestX = hitTestX;
		webKitHitTest.mHitTestY = hitTestY;
		webKitHitTest.mHitTestSlop = hitTestSlop;
		webKitHitTest.mHitTestMovedMouse = hitTestMovedMouse;
		return webKitHitTest;
	}

	final native void nativeMoveMouse(int nativeClass, int x, int y);

	final native boolean nativeHasFixedTopContent(int nativeClass);

	private native int nativeGetContentMinPrefWidth(int nativeClass);

	final native String nativeModifySelection(int nativeClass, int xdir, int ydir);

	final native void nativeReplaceTextfieldText(int nativeClass, int pointer, int replyID, String key, int start,
			int end, int textGeneration);

	protected native void nativeSelectText(int nativeClass, int startX, int startY, int endX);

	/**
	 * 清除文本选择
	 */
	protected native void nativeClearTextSelection(int nativeClass);

	protected native void nativeSelectAll(int nativeClass, int x);

	protected native boolean nativeSelectWordAt(int nativeClass, int x, int y);

	protected native void nativeSetInitialFocus(int nativeClass, int direction);

	/**
	 * 从内核获取指定文本区域内的文本内容
	 */
	protected native String nativeGetText(int nativeClass, int startX, int startY, int endX, int endY);

	/**
	 * 从内核获取指定文本区域内的文本内容
	 */
	protected native String nativeGetText(int nativeClass, int startIndex);

	final native void nativeContentInvalidateAll(int nativeClass);

	protected native void nativeDeleteText(int nativeClass, int startX, int startY, int endX, int endY);

	protected native void nativeDeleteText(int nativeClass, int startIndex);

	protected native void nativeInsertText(int nativeClass, String textToInsert);

	protected native boolean nativeKey(int nativeClass, int keyCode, int unichar, int repeatCount, boolean isShift,
			boolean isAlt, boolean isSym, boolean isDown, int metaState, boolean canTakeFocusDir);

	protected native void nativeServiceScriptedAnimations(int nativeClass);

	protected native int nativeHandleTouchEvent(int nativeClass, int action, int[] idArray, int[] xArray,
			int[] yArray, int count, int currentX, int currentY);

	native void nativeHandlePluginTouchEvent(int nativeClass, float x, float y, int action);

	static native String nativeFindAddress(String addr, boolean caseSensitive);

	private native String nativeRetrieveHref(int nativeClass, int x, int y);

	private native String nativeRequestLabel(int nativeClass, int frameId, int nodeId);

	final native void nativeDumpRenderTree(int nativeClass, boolean dumpChildFrames);

	final native void nativeDumpDomTree(int nativeClass, boolean dumpChildFrames);

	protected native void nativeSetIsNeedPopupZoomer(int nativeClass, boolean isNeedIt);

	private native void nativeRegisterURLSchemeAsLocal(int nativeClass, String scheme);

	private native void nativeSetPrefetchFlag(int nativeClass, int width, int height, int count, boolean isFixed);

	static native void nativeEnterVideoFullScreen(int playerId, boolean isHTML5);

	protected native void nativePrefetchResource(String url, int width);

	protected native void nativePrefetch();

	final native void nativeGeneralPermissionsProvide(int cookie, String storedPermission);

	final native void nativeGeolocationPermissionsProvide(int cookie, String origin, boolean allow, boolean remember);

	final native void nativeCloseIdleConnections(int nativeClass);

	final native void nativeAutoFillForm(int nativeClass, int queryId);

	final native void nativeSetGlobalBounds(int nativeClass, int fixNavBarTop, int absny, int vpw, int vph);

	final native void nativeSetBackgroundColor(int nativeClass, int color, boolean canBeBlend);

	protected native boolean nativeMouseClick(int nativeClass, int x, int y, boolean isClick);

	final native void nativePluginSurfaceReady(int nativeClass);

	private native void nativeClearContent(int nativeClass);

	final native void nativeProvideVisitedHistory(int nativeClass, String[] urls);

	final native void nativeNotifyAnimationStarted(int nativeClass);

	final native void nativeSetScrollOffset(int nativeClass, boolean sendScrollEvent, int dx, int dy);

	protected static native void nativeCertTrustChanged();

	final native String nativeGetLoadStatInfo(int nativeClass, int type);

	final native void nativeSetSelection(int nativeClass, int start, int end);

	final native void nativeScrollLayer(int nativeClass, int frameId, Rect scrollTo);

	private native void setViewportSettingsFromNative(int nativeClass);

	final native void nativeFullScreenPluginHidden(int nativeClass, int layerId);

	private native String nativeRetrieveAnchorText(int nativeClass, int x, int y);

	private native String nativeRetrieveImageSource(int nativeClass, int x, int y);

	final native void nativeDeleteSelection(int nativeClass, int start, int end, int textGeneration);

	final native void nativeRevealSelection(int nativeClass);

	final native void passToJs(int nativeClass, int generation, String currentText, int keyCode, int keyValue,
			boolean down, boolean cap, boolean fn, boolean sym);

	protected native int nativeFindAll(int nativeClass, String find);

	protected native int nativeFindNext(int nativeClass, boolean forward);

	protected native void nativeFrameBegin(int nativeClass);

	protected native float nativeGetHostZoomRate();

	@Jni
	protected DeviceOrientationService getDeviceOrientationService() {
		return null;
	}

	@Jni
	protected DeviceMotionService getDeviceMotionService() {
		return null;
	}

	@Jni
	private void focusNodeChanged(int nodeId, WebKitHitTest webKitHitTest) {
		// Message 147 carries the node id and hit test to the view even when the hit test is null.
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 147, nodeId, 0, webKitHitTest).sendToTarget();
			// 统计可编辑节点获得焦点的次数
			if (webKitHitTest != null && webKitHitTest.mEditable) {
				// Picks the stats key from hasFocusState and reports after each count.
				if (hasFocusState()) {
					statsLogger.increment("u3xr_finput_web");
				} else {
					statsLogger.increment("u3xr_finput_www");
				}
				statsLogger.report();
			}
		}
	}

	@Jni
	protected void didFirstLayout(boolean standardLoad, boolean backForwardNavigation) {
		// A back/forward navigation only notifies the callbacks; the first-layout state below is
		// left as it is.
		if (backForwardNavigation) {
			callbacks.sendDidFirstLayout(true);
		} else {
			MemoryMonitor.getInstance();

			// firstLayoutDone goes from false to true once per core; requestDraw and contentDraw
			// queue nothing before it.
			assert !firstLayoutDone;
			firstLayoutDone = true;
			// setRenderStage requests a draw only if the stage changes. flushPendingDraw clears
			// any in-progress frame, and the requestDraw that follows makes sure a draw is queued
			// either way.
			setRenderStage(2);
			flushPendingDraw();
			requestDraw();
			callbacks.sendDidFirstLayout(false);
			if (mWebView != null) {
				mWebView.handler.sendEmptyMessage(131);
			}
		}
	}

	protected void didFirstNonEmptyDraw() {
		firstNonEmptyDrawPending = true;
	}

	@Jni
	protected void didFirstVisuallyNonEmptyLayout() {
		visuallyNonEmptyPending = true;
		statsPending = true;
		// When a draw is already waiting, a 130 is also put at the front of the queue so the first
		// visually non-empty frame is not delayed.
		if (drawPending) {
			coreHandler.enqueueMessageId(130);
			coreHandler.enqueueMessageNow(Message.obtain(null, 130));
			drawPending = true;
		}
	}

	@Jni
	private void notifyNextPictureWithWholePageTextWrapChanged() {
		wholePageTextWrapChanged = true;
	}

	@Jni
	public void keepScreenOn(boolean screenOn) {
		if (mWebView != null) {
			Message msg = mWebView.handler.obtainMessage(136);
			// arg1 is 1 to keep the screen on and 0 to release it.
			msg.arg1 = screenOn ? 1 : 0;
			msg.sendToTarget();
		}
	}

	/** An inline video enters or leaves the view's full screen: the screen stays on while it plays there. */
	public void setFullscreen(boolean fullscreen, boolean playing) {
		keepScreenOn(fullscreen && playing);
	}

	@Jni
	private void setWebTextViewAutoFillable(int queryId, String text) {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 133,
					new WebViewCoreCallback(queryId, text)).sendToTarget();
		}
	}

	@Jni
	protected void exceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedSize) {
		Collection<com.uc.webview.export.WebStorage.Origin> webStorageOrigins = WebStorage.getInstance().getOrigins();
		long totalUsedQuota = 0;
		if (webStorageOrigins != null) {
			for (com.uc.webview.export.WebStorage.Origin webstorageOrigin : webStorageOrigins) {
				totalUsedQuota += webstorageOrigin.getQuota();
			}
		}
		callbacks.requestDatabaseQuota(url, databaseIdentifier, quota, estimatedSize, totalUsedQuota,
				new DatabaseQuotaCallback(this));
	}

	@Jni
	protected void reachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota) {
		callbacks.requestAppCacheQuota(spaceNeeded, totalUsedQuota, new AppCacheCallback(this));
	}

	/**
	 * Synchronized on this, the same lock that requestDraw and contentDraw hold while they read
	 * browserFrame.
	 */
	final synchronized BrowserFrame getBrowserFrame() {
		return browserFrame;
	}

	@Jni
	private void hideFullScreenPlugin() {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 121).sendToTarget();
		}
	}

	@Jni
	private void showFullScreenPlugin(ViewManager.ChildView childView, int orientation, int contentWidth) {
		if (mWebView != null) {
			Message msg = mWebView.handler.obtainMessage(120);
			msg.obj = childView.mView;
			msg.arg1 = orientation;
			msg.arg2 = contentWidth;
			msg.sendToTarget();
		}
	}

	@Jni
	protected void geolocationPermissionsShowPrompt(String origin) {
		callbacks.sendGeolocationPermissionsShowPrompt(origin, new GeolocationCallback(this));
	}

	@Jni
	protected void geolocationPermissionsHidePrompt() {
		callbacks.sendGeolocationPermissionsHidePrompt();
	}

	@Jni
	protected void generalPermissionsShowPrompt(String resources) {
		// 将 ";" 替换成 ":"
		Map<String, String> permissions = new HashMap<String, String>();
		permissions.put(GeneralPermissionCallback.KEY, DeviceInfo2.replaceDelimiters(resources, ";", ":"));
		callbacks.requestPermissions(permissions, new GeneralPermissionCallback(this));
	}

	@Jni
	protected void generalPermissionsHidePrompt() {
		callbacks.hidePermissionPrompt();
	}

	@Jni
	protected void jsAlert(String url, String message) {
		callbacks.alertJs(url, message);
	}

	@Jni
	protected boolean jsConfirm(String url, String message) {
		return callbacks.confirmJs(url, message);
	}

	@Jni
	protected String jsPrompt(String url, String message, String defaultValue) {
		return callbacks.promptJs(url, message, defaultValue);
	}

	@Jni
	protected boolean jsUnload(String url, String message) {
		return callbacks.beforeUnloadJs(url, message);
	}

	@Jni
	protected boolean jsInterrupt() {
		return callbacks.jsTimeout();
	}

	@Jni
	protected void addMessageToConsole(String message, int lineNumber, String sourceID, int msgLevel) {
		callbacks.addConsoleMessage(message, lineNumber, sourceID, msgLevel);
	}

	@Jni
	protected void addMessageToConsoleSync(String message, int lineNumber, String sourceID, int msgLevel) {
		callbacks.addConsoleMessageSync(message, lineNumber, sourceID, msgLevel);
	}

	@Jni
	protected boolean waitMediaPlayerConfirm() {
		return callbacks.waitMediaPlayerConfirm();
	}

	@Jni
	protected void initEditField(int left, int top, int right, TextFieldInitData textFieldInitData) {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 142, textFieldInitData).sendToTarget();
			Handler handler = mWebView.handler;
			int fieldPointer = textFieldInitData.mFieldPointer;
			EditFieldData editFieldData = new EditFieldData(left, top, right);
			editFieldData.editFieldId = editFieldId;
			Message.obtain(handler, 112, fieldPointer, 0, editFieldData).sendToTarget();
		}
	}

	final void clearContent() {
		nativeClearContent(mNativeClass);
	}

	protected void onRedrawTime(int paintCount) {
	}

	@Jni
	public ViewManager.ChildView addSurface(View view, int x, int y, int width, int height) {
		ViewManager.ChildView childView = createSurface(view);
		childView.attachView(x, y, width, height);
		return childView;
	}

	@Jni
	public ViewManager.ChildView createSurface(View view) {
		ViewManager.ChildView childView = null;
		if (mWebView != null) {
			if (view == null) {
				Log.e("webcore", "Attempted to add an empty plugin view to the view hierarchy");
			} else {
				view.setWillNotDraw(false);
				if (view instanceof SurfaceView) {
					SurfaceView suf = (SurfaceView) view;
					suf.setZOrderOnTop(false);
				}
				ViewManager viewManager = mWebView.viewManager;
				childView = viewManager.new ChildView();
				childView.mView = view;
			}
		}
		return childView;
	}

	@Jni
	public void updateSurface(ViewManager.ChildView childView, int x, int y, int width, int height) {
		childView.attachView(x, y, width, height);
	}

	@Jni
	public void sendPluginDrawMsg() {
		sendMessage(195);
	}

	@Jni
	public void destroySurface(ViewManager.ChildView childView) {
		childView.removeView();
	}

	@Jni
	void autoAlign(int windowStart, int windowEnd, int viewStart, int viewEnd, int topAdjust) {
		autoAlignData = new AutoAlignData();
		autoAlignData.windowStart = windowStart;
		autoAlignData.windowEnd = windowEnd;
		autoAlignData.viewStart = viewStart;
		autoAlignData.viewEnd = viewEnd;
		autoAlignData.topAdjust = topAdjust;
	}

	@Jni
	void contentDraw(boolean force) {
		synchronized (this) {
			if (mWebView != null && browserFrame != null
					&& (contentWidth != 0 && firstLayoutDone && renderStage != 0)) {
				if (!force) {
					if (drawPending) {
						return;
					}
					drawPending = true;
					if (mDrawIsPaused) {
						return;
					}
				}
				if (!visuallyNonEmptyPending && !statsPending) {
					coreHandler.enqueueMessage(Message.obtain(null, 130));
				} else {
					coreHandler.enqueueMessageNow(Message.obtain(null, 130));
				}
				lastDrawTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Truncates the density to two decimals. Example: 1.3312 becomes 133 and then 1.33, and 2.625
	 * becomes 1.33's counterpart 2.62.
	 */
	static float getDensityScale(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		int intDensity = (int) (density * 100);
		density = ((float) intDensity / 100);
		return density;
	}

	@Jni
	void setRemoteInspectorRunning(boolean isInspectorRunning) {
		mWebView.setRemoteInspectorRunning(isInspectorRunning);
	}

	@Jni
	private void centerFitRect(int x, int top, int cx, int bottom) {
		if (mWebView != null) {
			// The fourth argument is added to top, so it acts as the rectangle's height; message
			// 127 carries the rectangle.
			Rect rect = new Rect(x, top, x + cx, top + bottom);
			mWebView.handler.obtainMessage(127, rect).sendToTarget();
		}
	}

	@Jni
	private void updateTextfield(int ptr, String text, int replyID) {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 108, ptr, replyID, text).sendToTarget();
		}
	}

	@Jni
	private void updateTextSizeAndScroll(int ptr, Rect size, Rect scroll) {
		if (mWebView != null) {
			// The view gets both rectangles in one array, size first, with the field pointer in
			// arg1.
			Rect[] sizeAndRect = { size, scroll };
			Message.obtain(mWebView.handler, 150, ptr, 0, sizeAndRect).sendToTarget();
		}
	}

	@Jni
	private void contentScrollBy(int dx, int dy, boolean animate) {
		// Dropped before the first draw, since nothing is shown yet to scroll.
		if (!contentScrollEnabled) {
			return;
		}
		if (mWebView != null) {
			Message message = Message.obtain(mWebView.handler, 102, dx, dy, new Boolean(animate));
			// While a draw is queued, the view message is wrapped in core message 125 and goes
			// through the core queue instead of straight to the view.
			if (this.drawPending) {
				this.coreHandler.enqueueMessage(Message.obtain(null, 125, message));
			} else {
				message.sendToTarget();
			}
		}
	}

	@Jni
	private void contentScrollTo(int dx, int dy, boolean animate) {
		// Before the first draw the position is only stored, and webkitDraw delivers it with that
		// frame.
		if (!contentScrollEnabled) {
			scrollX = dx;
			scrollY = dy;
		} else if (mWebView != null) {
			Message message;
			// Without a pending text input id the view gets message 101. With one, it gets 248
			// carrying the id, and the id is consumed.
			if (this.pendingTextInputId == -1) {
				message = Message.obtain(mWebView.handler, 101, (animate ? 1 : 0), 0,
						new Point(dx, dy));
			} else {
				message = Message.obtain(mWebView.handler, 248, this.pendingTextInputId,
						(animate ? 1 : 0), new Point(dx, dy));
				this.pendingTextInputId = -1;
			}
			if (this.drawPending) {
				this.coreHandler.enqueueMessage(Message.obtain(null, 125, message));
			} else {
				message.sendToTarget();
			}
		}
	}

	/**
	 * Does nothing without a frame, without callbacks, or when the frame does not collect
	 * statistics. The time is sent in seconds with milliseconds as the fraction. Status 1 also
	 * reports the page state.
	 */
	private void sendStatsForState(int status) {
		BrowserFrameEx bf = (BrowserFrameEx) getBrowserFrame();
		if (bf == null || callbacks == null || !bf.shouldStatistic()) {
			return;
		}

		callbacks.sendLoadStatistics(bf.getStatisticType(), status, bf.getDataLen(), System.currentTimeMillis() / 1000.0);

		bf.setLoadingFlag(status);
		if (status == 1) {
			WebViewStat.getInstance().reportPageState(webViewId, mWebView);
		}
	}

	@Jni
	private boolean chromeCanTakeFocus(int draction) {
		int direction = toFocusDirection(draction);
		return direction == focusDirection && direction != 0;
	}

	@Jni
	private void chromeTakeFocus(int direction) {
		if (mWebView != null) {
			Message m = mWebView.handler.obtainMessage(110);
			m.arg1 = toFocusDirection(direction);
			m.sendToTarget();
		}
	}

	@Jni
	private void clearTextEntry() {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 111).sendToTarget();
		}
	}

	@Jni
	private void restoreScale(float scale, float textWrapScale) {
	}

	@Jni
	private void selectAt(int x, int y) {
	}

	@Jni
	private void needTouchEvents(boolean need) {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 116, (need ? 1 : 0), 0).sendToTarget();
		}
	}

	@Jni
	private void requestKeyboard(boolean showKeyboard) {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 118, (showKeyboard ? 1 : 0), 0).sendToTarget();
		}
	}

	@Jni
	private void sendNotifyProgressFinished() {
		requestDraw();
	}

	@Jni
	private void sendViewInvalidate(int left, int top, int right, int bottom) {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 117, new Rect(left, top, right, bottom))
					.sendToTarget();
		}
	}

	@Jni
	private void setScrollbarModes(int hMode, int vMode) {
		if (mWebView != null) {
			mWebView.handler.obtainMessage(129, hMode, vMode).sendToTarget();
		}
	}

	@Jni
	protected void postScrollPage(int scrollAction) {
		// Message 209 carries the scroll action in arg1.
		Message msg = mWebView.handler.obtainMessage(209);
		msg.arg1 = scrollAction;
		msg.sendToTarget();
	}

	@Jni
	protected void enterFullscreenForVideoLayer(int playerId, String url) {
		if (mWebView != null) {
			Message msg = Message.obtain(mWebView.handler, 137, playerId, 0);
			msg.obj = url;
			msg.sendToTarget();
		}
	}

	@Jni
	protected void exitFullscreenVideo() {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 140).sendToTarget();
		}
	}

	@Jni
	protected void populateVisitedLinks() {
		VisitedLinksCallback visitedLinksCallback = new VisitedLinksCallback(this);
		callbacks.requestVisitedHistory(visitedLinksCallback);
	}

	@Jni
	protected void requestListBox(String[] array, int[] enabledArray, int selection) {
		if (this.mWebView != null) {
			WebView webView = this.mWebView;
			webView.handler.post(webView.new ListBoxRequest(array, enabledArray, selection));
		}
	}

	@Jni
	protected void requestListBox(String[] array, int[] enabledArray, int[] selectedArray) {
		if (this.mWebView != null) {
			WebView webView = this.mWebView;
			webView.handler.post(webView.new ListBoxRequest(array, enabledArray, selectedArray));
		}
	}

	@Jni
	public Context getContext() {
		return context;
	}

	/**
	 * Finds the package from the plugin library path and falls back to the app's own package. A
	 * missing package, class or resource is logged and gives null, as does a missing WebView.
	 */
	@Jni
	private Class<?> getPluginClass(String libName, String className) {
		if (mWebView != null) {
			PluginManager pm = PluginManager.getInstance((Context) null);
			String pkgName = pm.getPackageNameForPath(libName);

			if (pkgName == null) {
				pkgName = context.getPackageName();
			}

			Class<?> cls = null;
			try {
				cls = pm.loadPluginClass(pkgName, className);
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("webcore", "Unable to find plugin classloader for the apk (" + pkgName + ")");
			} catch (ClassNotFoundException e) {
				Log.e("webcore", "Unable to find plugin class (" + className
						+ ") in the apk (" + pkgName + ")");
			} catch (Resources.NotFoundException e) {
				Log.e("webcore", "resource Not Found, while find plugin class (" + className
						+ ") in the apk (" + pkgName + ")");
			}
			return cls;
		}
		return null;
	}

	@Jni
	public WebView getWebView() {
		return mWebView;
	}

	@Jni
	void invalidateViewRoot() {
		mWebView.invalidateRoot();
	}

	@Jni
	private String openFileChooser() {
		// Returns an empty string when the host gives no URI. Otherwise it returns the URI string,
		// a slash, then the display name, which is empty when there is no cursor or no row.
		String resultFileName = "";
		Uri uri = callbacks.requestFileChooser();
		if (uri == null) {
			return resultFileName;
		}

		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_display_name" }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToNext()) {
					resultFileName = cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		return uri.toString() + "/" + resultFileName;
	}

	@Jni
	static boolean isSupportedFlushICache() {
		String[] ss = {"HTC-Wildfire-S-A510e", "GT-S5830", "HTC-A510e", "7260", "HTC-C510e", "GT-S5838", "GT-S5570",
				"GT-S5660", "S8600", "Motorola-MOT-XT681", "HTC-ChaCha-A810e", "GT-S5670", "GT-S5578",
				"HTC-Salsa-C510e", "Blade", "HTC-Legend", "ZTE-C-N760", "T-Mobile-myTouch-3G-Slide", "HTC-A510c",
				"HTC-Wildfire-S-A510b", "XT532", "5860", "vivo-V1", "GT-S5830i", "Wildfire-S-A510e", "Legend",
				"ZTE-N960", "HTC-Aria-A6380", "Wildfire-S", "LG-E510", "ZTE-U-V960", "SH7218T", "Lenovo-A68e", "GN200",
				"ZTE-C-N880s", "TCL-C995", "Marvel", "HTC-A810e", "c8650", "ZTE-BLADE", "Skate", "Lenovo-S760",
				"HW-T18", "LG-P690", "Liberty", "LG-P698", "n880", "LG-P500", "HTC-Wildfire-S", "TCL-C990", "LG-P693",
				"HW-N80W", "HUAWEI-C8650-", "CHER-A50", "XT531", "HTC-Liberty", "VOTO-T6000", "HTC-Gratia-A6380",
				"SCH-i509", "HUAWEI-C8810", "ZTE-U-V880", "TCL-A909", "N880S", "XT319", "XT317", "chacha", "CHER-A90",
				"I700", "HUAWEI-C8650", "T-Mobile-Vivacity", "SCH-i559", "Coolpad-W706-", "x8", "HTC-Salsa", "TCL-A990",
				"LG-C660", "GT-I5508", "aigo-D1", "innos-a35", "CHER-A70", "HTC-myTouch-3G-Slide", "ZTE-C-N700",
				"ZTE-C-N780", "HTC-Salsa-C510b", "LG-P503", "HTC-espresso", "ZTE-C-N606", "LG-P350", "Q28",
				"Lenovo-A1-32AB0", "--V880", "HE-E899", "LG-P355", "SH320T", "c8800", "ZTE-V880", "X909", "ZTE-SKATE",
				"E15i", "Lenovo-A390e", "U8520", "Coolpad-W706", "Boston", "V880", "Blade2", "GFIVE-A72", "XT316",
				"HUAWEI-c8800", "SCH-i569", "Coolpad-5820", "FIH-F0X", "SONIC", "SCH-i579", "c8810", "Blade-opda",
				"GT540", "U9-S800", "HTC-S720e", "An-Chuang-V880", "ZTE-C-N880", "ZTE-C-X500", "TE690", "GT-S5830L",
				"GT-S5360", "LG-E510f", "SCH-I589", "LG-P698f", "GT-S5830B", "GT-S5570B", "GT-S5830G", "GT-S5570L",
				"V9C", "GT-B7510", "HTC-Status", "GT-I5510", "SCH-R720", "IM-A690S", "GT-S5670L", "GT-S5830T",
				"GT-S5830D", "LG-E510g", "V9", "E310", "T1C", "GT-I5510T", "LG-C660h", "GT-S5300", "MegaFon-SP-A5",
				"T3", "HTC-Aria", "HIGHSCREEN-Jet-Duo", "Kyivstar-Spark", "SPICE-Mi-720", "GT-S5660V", "GT-S5660L",
				"SPH-M580BST", "ALCATEL-ONE-TOUCH-990", "LGL75C", "Android-edition-by-sfr-STARADDICT", "GT-I5500",
				"GT-S5570I", "GT-S5670B", "SHW-M240S", "Orange-Monte-Carlo", "ZTE-V960", "ZTE-Z990G", "GT-5660",
				"SPH-M820-BST", "LG-SU370", "Acer-E320", "GSmart-G1345", "XT530", "Galaxy-Ace-GT-S5830", "Nexus-S",
				"E6", "LGL45C", "Prism", "LG-VS700", "MTAG-351", "LG-P509", "LGL55C", "LG-KU3700", "X500",
				"HUAWEI-M920", "LG-P350f", "ZTE-X500", "LG-P690f", "GT-I5510L", "GT-S5360B", "GSmart-G1355",
				"ZTE-LIBRA", "GT-Xperia-S", "SGH-T589W", "Optimus-Barcelona", "Hello-Tab", "HTC-ChaCha-GoL",
				"HTC-A510a", "XCD35", "LG-P500h", "Turkcell-T11", "AndroTabGIN", "Freddo", "HTC-ChaCha-A810b",
				"LG-VM701", "KM-S120", "N720", "U8510", "SonyX8", "PantechP8000", "Axioo-VIGO350", "GT-I5500B",
				"LG-P350g", "San-Francisco-II", "CM980", "GT-S5360L", "Karbonn-A1", "ZTE-U-V852", "Light", "A554C",
				"Crescent", "i-mobile-i-note-S", "X10mini", "IM-A740S", "ZTE-X850", "Vodafone-958", "SPH-M580",
				"Q7079W", "SunPhone-G", "Extreme-star", "GT-S5367", "NX-A7500", "ZTE-U-N721", "VM670", "S-II", "LS670",
				"IM-A690L", "GT-S5660M", "TM-3200R", "Optimus-Net", "Micromax-A70", "HTC-Wildfire", "GT-S5300B",
				"Q-mobile-S10", "GT-S5830C", "HW-T18D", "A55", "LG-HUB", "MTS-SP100", "GT-S5830M", "Telenor-OneTouch",
				"Cosmo", "IM-A750K", "FPT-Tablet-II", "MEDION-LIFE-P4310", "Samsung-Galaxy-SIII", "GT-S5363", "LG-P505",
				"W8", "STARTEXT-II", "E16i", "SHW-M290K", "TQ150", "U8650", "Galaxy-ACE", "E140", "W862-TIPD",
				"ZTE-Z990", "SKY-IM-A630K", "M31", "Mi-356", "msm7227-ffa", "U670C", "arima-7701", "ZTE-V875",
				"ANDROID-SGC", "GT-S5839i", "GT-I5500L", "GT-5570", "GT-I5503", "XPERIA-X8", "ViewPad7", "SWTGT-7250",
				"CROSS-A5", "MTC-955", "ZTE-Roamer", "XPERIA", "espresso", "GT-I9500", "XPERIA-", "LG-E720",
				"Mega-Taicho", "Bliss-A70", "Huawei-u8650", "MMI-CP11", "Chaser", "Karisik-Rom", "LG-P690b", "Brandy",
				"LG-Optimus-Net", "Galaxy-5"};
		// Each character the pattern does not allow becomes a hyphen, so a model with a space gets
		// a hyphen in its place; matching then ignores case.
		String model = Build.MODEL.replaceAll("[^0-9a-zA-Z-.]", "-");
		// 机型在列表中时返回 false
		for (int i = 0; i < 300; i++) {
			if (model.equalsIgnoreCase(ss[i])) {
				return false;
			}
		}
		return true;
	}

	@Jni
	static int isSupportedMediaMimeType(String mimeType) {
		return MediaMimeTypes.getSupportType(mimeType);
	}

	@Jni
	static boolean isSupportedUnalignedAccess() {
		String[] ss = {"GT-N7000", "GT-I9100", "HTC-One-X", "GT-I9228", "GT-I9220", "HTC-S720e", "LG-P880", "deovo-V5",
				"MEIZU-MX", "HTC-S720t", "HTC-Sensation-Z710e", "Coolpad-5218D", "GT-P6200", "SCH-i889", "TCL--J636D",
				"HTC-EVO-3D-X515m", "HTC-Sensation-XE-with-Beats-Audio-Z715e", "GT-P6800", "LG-P895", "HUAWEI-U9510E",
				"T9510E", "SHW-M250K", "SPH-D710", "Sensation", "SHW-M250L", "SAMSUNG-SGH-I777", "SHW-M250S",
				"HTC-Sensation-4G", "GT-P6200L", "GT-I9100T", "MediaPad-10-FHD", "PG86100", "HTC-Z710e"};
		// Normalised the same way as in isSupportedFlushICache before the case-insensitive
		// comparison.
		String model = Build.MODEL.replaceAll("[^0-9a-zA-Z-.]", "-");
		// 机型在列表中时返回 false
		for (int i = 0; i < 33; i++) {
			if (model.equalsIgnoreCase(ss[i])) {
				return false;
			}
		}
		return true;
	}

	protected final boolean hasHardKeyboard() {
		// True for any configured keyboard type other than KEYBOARD_NOKEYS.
		return getContext().getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
	}

	static void clearPendingReset() {
		pendingResetFlag = false;
	}

	static void enableThreadWatchdog() {
		threadWatchdogEnabled = true;
	}

	public static void sendWebCoreThreadSignal() {
		if (webCoreHandler != null) {
			webCoreHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * Removing both 1 and 2 before sending 2 leaves exactly one 2, and no 1, waiting on the shared
	 * queue.
	 */
	static void restartTimerMessage() {
		if (webCoreHandler != null) {
			webCoreHandler.removeMessages(1);
			webCoreHandler.removeMessages(2);
			webCoreHandler.sendMessage(webCoreHandler.obtainMessage(2));
		}
	}

	public void onAnimationFrame(boolean mode, double time) {
	}

	public final synchronized int getWebViewId() {
		return webViewId;
	}

	boolean shouldDeferDraw() {
		return false;
	}

	public final Rect getPopupZoomRect() {
		return mPopupZoomRect;
	}

	public final float getPopupZoomScale() {
		return mPopupZoomScale;
	}

	public final boolean isNeedPopupZoomer() {
		return mIsNeedPopupZoomer;
	}

	public final void disablePopupZoomer() {
		mIsNeedPopupZoomer = false;
	}

	/**
	 * Unlike getContext, which may be the application context, this is the view's context, or null
	 * without a view.
	 */
	public final Context getWebContext() {
		return mWebView != null ? mWebView.getContext() : null;
	}

	/**
	 * Native directions 1 to 6 map to forward, backward, up, down, left and right. Anything else
	 * gives 0, which chromeCanTakeFocus treats as no direction.
	 */
	private static int toFocusDirection(int direction) {
		switch (direction) {
		case 1:
			return View.FOCUS_FORWARD;
		case 2:
			return View.FOCUS_BACKWARD;
		case 3:
			return View.FOCUS_UP;
		case 4:
			return View.FOCUS_DOWN;
		case 5:
			return View.FOCUS_LEFT;
		case 6:
			return View.FOCUS_RIGHT;
		default:
			return 0;
		}
	}

	public final synchronized boolean hasFocusState() {
		return hasFocus;
	}

	protected void onDrawResult(CoreMessageData data) {
	}

	protected void onDrawParams(WebView.DrawParams params) {
	}

	/** The view's size, scale and zoom alignment changed (the subclass tells the native core). */
	protected void onViewSizeChanged(WebView.ViewSizeData data) {
	}

	/** Hands the held viewport state to a draw's data. */
	protected void syncViewport(CoreMessageData data) {
	}

	/** Runs the page's first layout now. */
	protected void triggerFirstLayout() {
	}

	/** Delays the core's next paint by msec. */
	protected void addPaintDelay(int msec) {
	}

	/** Queues a run of the page's scripted animations; false when one is already queued. */
	boolean scheduleScriptedAnimations() {
		return false;
	}

	/** Queues the start of a frame. */
	void scheduleFrameBegin() {
	}

	/** The battery's charging state and level (0 to 1) for the page. */
	public void onBatteryChange(boolean charging, double level) {
	}

	void onFirstDraw() {
	}

	public final void sendPluginSurface(final PluginSurfaceViewSwac surfView) {
		coreHandler.enqueueMessage(Message.obtain(null, 195, surfView));
	}

	public final void prefetchResource(String url, int cmd) {
		nativePrefetchResource(url, cmd);
	}

	protected void handleCoreMessage(Message msg) {
	}

	public final void setWebViewFlags(boolean primary, boolean secondary) {
		mWebView.setCoreFlags(primary, secondary);
	}

	/**
	 * Puts the message at the front of the core queue, like postMessageWithObject; the send
	 * methods below use enqueueMessage instead.
	 */
	final void postMessageWithArgsObject(int messageCode, int data1, int data2, Object data3) {
		coreHandler.enqueueMessageNow(Message.obtain(null, messageCode, data1, data2, data3));
	}

	/**
	 * 将消息插到 WebCore 线程消息队列的最前面
	 */
	final void postMessageWithObject(int messageCode, Object data) {
		coreHandler.enqueueMessageNow(Message.obtain(null, messageCode, data));
	}

	final boolean hasPendingMessage(int messageCode) {
		return CoreMessageHandler.hasPendingMessage(coreHandler, messageCode);
	}

	public final CoreMessageHandler getCoreHandler() {
		return coreHandler;
	}

	final void pauseCoreHandler() {
		coreHandler.cancelPending();
	}

	final void sendMessage(int messageCode) {
		coreHandler.enqueueMessage(Message.obtain(null, messageCode));
	}

	final void sendMessageId(int messageCode) {
		coreHandler.enqueueMessageId(messageCode);
	}

	final void sendMessageDelayed(Message msg, long delay) {
		CoreMessageHandler.enqueueDelayed(coreHandler, msg, delay);
	}

	/**
	 * Calls initBrowserFrame directly, then removes any message 0 for this core still on the
	 * shared queue.
	 */
	final void destroyCore() {
		initBrowserFrame();
		if (webCoreHandler != null) {
			webCoreHandler.removeMessages(0, this);
		}
	}

	final void sendMessageWithObject(int messageCode, Object data) {
		coreHandler.enqueueMessage(Message.obtain(null, messageCode, data));
	}

	final void sendMessageWithArg(int messageCode, int data) {
		coreHandler.enqueueMessage(Message.obtain(null, messageCode, data, 0));
	}

	final void sendMessageWithArgs(int messageCode, int data, int argDate) {
		coreHandler.enqueueMessage(Message.obtain(null, messageCode, data, argDate));
	}

	final void sendMessageWithArgObject(int messageCode, int data, Object obj) {
		coreHandler.enqueueMessage(Message.obtain(null, messageCode, data, 0, obj));
	}

	public final void sendMessageObject(Message msg) {
		coreHandler.enqueueMessage(msg);
	}

	final void sendMessageWithArgsObject(int messageCode, int data, int argData, Object dataObj) {
		coreHandler.enqueueMessage(Message.obtain(null, messageCode, data, argData, dataObj));
	}

	static void resumeDrawing(WebViewCore w) {
		// Checked again inside the lock so drawing resumes only while the native core exists. A
		// draw wanted during the pause is cleared and requested afresh.
		if (w != null && w.mDrawIsPaused) {
			synchronized (w) {
				if (w.mNativeClass != 0) {
					w.mDrawIsPaused = false;
					if (w.drawPending || w.drawSuspended) {
						w.drawPending = false;
						w.drawSuspended = false;

						w.requestDraw();
					}
				}
			}
		}
	}

	static void pauseForSmoothTransition(WebViewCore w) {
		// Pauses only when the settings allow smooth transitions and the native core exists.
		if (w != null && w.webSettings.enableSmoothTransition()) {
			synchronized (w) {
				if (w.mNativeClass != 0) {
					w.mDrawIsPaused = true;

					if (w.drawPending) {
						w.coreHandler.enqueueMessageId(130);
					}
				}
			}
		}
	}

	protected void setResumeMsg() {
	}

	public final UCWebSettings getWebSettings() {

		return webSettings;
	}

	final void stopFrame() {
		if (browserFrame != null) {
			browserFrame.stopLoading();
		}
	}

	final void scheduleDelayedCheck() {
		CoreMessageHandler.enqueueDelayed(coreHandler, Message.obtain(null, 603, null), 1000L);
	}

	final void destroy() {
		// Holding coreHandler's lock, it empties the queue, puts message 200 at the front and then
		// blocks the handler, so nothing queued later runs after 200.
		synchronized (coreHandler) {
			CoreMessageHandler.removeAllMessages(coreHandler);
			coreHandler.enqueueMessageNow(Message.obtain(null, 200));
			coreHandler.blockMessages();
			WebCoreThreadWatchdog.unregisterWebView(mWebView);
		}
	}

	/**
	 * 向 WebCore 线程发送视图尺寸，尺寸为 0 时不发送
	 */
	final void sendViewSize() {
		// Sends the size at most once. If the view still measures 0 × 0, nothing is sent and
		// sizeReady stays false, so a later call tries again.
		if (!sizeReady) {
			assert mWebView != null;
			// In embedded SDK mode, when the layout asks for a real size (positive or -1) and the
			// view has a grandparent, the calling thread sleeps 10 ms at a time, up to 50 times,
			// while both width and height are 0.
			if (GlobalSettings.getInstance().isEnableEmbeddedSdk() && mWebView.getLayoutParams() != null
					&& mWebView.getParent().getParent() != null && (mWebView.getLayoutParams().width > 0
					|| mWebView.getLayoutParams().width == -1 || mWebView.getLayoutParams().height > 0
					|| mWebView.getLayoutParams().height == -1)) {
				// 最多等待 500ms，直到 WebView 完成布局
				int waited = 0;
				while (mWebView.getWidth() == 0 && mWebView.getHeight() == 0 && waited < 500) {
					waited += 10;
					try {
						Thread.sleep(10L);
					} catch (Exception e) {
					}
				}
			}
			if (mWebView.getWidth() != 0 || mWebView.getHeight() != 0) {
				sizeReady = true;
				int width = mWebView.getViewWidth();
				int textWrapWidth = mWebView.getTextWrapWidth();
				int height = mWebView.getViewHeight();
				float viewScale = mWebView.getScale();
				// A scale of 0 or below means the view has none yet, so the screen density is
				// used.
				if (viewScale <= 0.0F) {
					viewScale = getContext().getResources().getDisplayMetrics().density;
				}
				assert viewScale > 0.0F;
				WebView.DrawParams params = new WebView.DrawParams();
				params.width = width;
				params.widthFixed = false;
				params.textWrapWidth = textWrapWidth;
				params.height = height;
				params.heightFixed = false;
				params.scale = viewScale;
				params.scaleFixed = false;
				params.scaleArgs = null;
				Point point = mWebView.getWrapContentSize();
				// For a wrap-content (-2) dimension the layout size comes from getWrapContentSize;
				// otherwise it is the view's own size.
				if (mWebView.getLayoutParams().width == -2) {
					params.layoutWidth = point.x;
				} else {
					params.layoutWidth = mWebView.getViewWidth();
				}
				if (mWebView.getLayoutParams().height == -2) {
					params.layoutHeight = point.y;
				} else {
					params.layoutHeight = mWebView.getViewHeight();
				}
				params.scrollOffset = 0;
				params.ignoreHeight = false;
				// Posted as message 105 at the front of the core queue.
				postMessageWithObject(105, params);
			}
		}
	}

	/**
	 * Paired with flushPendingDraw. Between the two, webkitDraw defers new draws into
	 * redrawRequested.
	 */
	final void beginDraw() {
		synchronized (drawLock) {
			if (!drawInProgress) {
				drawInProgress = true;
			}
		}
	}

	final void flushPendingDraw() {
		synchronized (drawLock) {
			// Queues the single redraw folded in while the frame was in progress; several folded
			// draws still give one message 130.
			if (drawInProgress && redrawRequested) {
				redrawRequested = false;
				coreHandler.enqueueMessage(Message.obtain(null, 130));
			}
			drawInProgress = false;
		}
	}

	final void requestDraw() {
		synchronized (this) {
			// Needs a view, a frame, a nonzero content width, a finished first layout, a render
			// stage other than 0, and no draw already waiting.
			if (mWebView != null && browserFrame != null
					&& (contentWidth != 0 && firstLayoutDone && renderStage != 0 && !drawPending)) {
				drawPending = true;
				// While paused, drawPending is set but no message is queued; resumeDrawing sends
				// the draw later.
				if (!mDrawIsPaused) {
					if (!visuallyNonEmptyPending && !statsPending) {
						coreHandler.enqueueMessage(Message.obtain(null, 130));
					} else {
						coreHandler.enqueueMessageNow(Message.obtain(null, 130));
					}
					lastDrawTime = System.currentTimeMillis();
				}
			}
		}
	}

	/**
	 * Only a change to stage 2 requests a draw; other changes just record the stage.
	 */
	final void setRenderStage(int stage) {
		if (renderStage != stage) {
			renderStage = stage;
			if (stage == 2) {
				requestDraw();
			}
		}
	}

	public final int getWebCoreState() {
		return webCoreState;
	}

	public final void setWebCoreState(int state) {
		webCoreState = state;
	}

	final boolean isFirstLayoutDone() {
		return firstLayoutDone;
	}

	public final void notifyWebView() {
		if (mWebView != null) {
			Message.obtain(mWebView.handler, 200, 0, 0).sendToTarget();
		}
	}

	float getZoomFactor() {

		return 0.0f;
	}

	public final boolean isContentBehindViewport() {
		return contentWidth < viewHeight;
	}


	/** A drawn frame or viewport change passed from the core thread to the view. */
	static final class CoreMessageData {
		/**
		 * Nonzero for any draw that is posted; a zero id is retried instead.
		 */
		int drawId;
		/**
		 * Both filled by nativeRecordContent. contentSize.y is what webkitDraw compares against
		 * the view height for stats.
		 */
		final Region invalRegion = new Region();
		final Point contentSize = new Point();
		Point viewSize;
		boolean hasFixedTopContent;
		float zoomFactor;
		float scale;
		int textInputId;
		int scrollFlag;
		int scrollX;
		int scrollY;
		ZoomScaleResolver.CoreScaleArgs scaleArgs;
		AutoAlignData autoAlignData;
		PendingCallback pendingCallback;
		boolean firstDraw;
		boolean firstNonEmptyDraw;
		boolean textWrapChanged;
		/**
		 * Urgent frames go to the front of the view's queue unless a 105 or 135 is already
		 * waiting.
		 */
		boolean urgent;
		boolean webCoreStarted;
		/** The scroll and content position to restore with this draw, if the core set one. */
		ViewportState viewportState;
	}

	/** The window the core asks the view to align a block of the page into. */
	static final class AutoAlignData {
		int windowStart;
		int windowEnd;
		int viewStart;
		int viewEnd;
		int topAdjust;
	}

	/** Where the edited field starts (message 112 of a plain core). */
	static final class EditFieldData {
		final int left;
		final int top;
		final int right;
		int editFieldId;

		EditFieldData(int left, int top, int right) {
			this.left = left;
			this.top = top;
			this.right = right;
		}
	}

	/** The page's new database quota, handed to the native core. */
	static class DatabaseQuotaCallback implements IQuotaUpdater {
		/**
		 * Keeps the core so the new limit can reach its native pointer when the host answers.
		 */
		private final WebViewCore core;

		DatabaseQuotaCallback(WebViewCore core) {
			this.core = core;
		}

		@Override
		public void updateQuota(long newQuota) {
			// The host's new quota becomes the native storage limit. AppCacheCallback inherits
			// this same behaviour.
			core.nativeSetNewStorageLimit(core.mNativeClass, newQuota);
		}
	}

	/** The page's new application cache quota goes to the native core the same way. */
	static final class AppCacheCallback extends DatabaseQuotaCallback {
		AppCacheCallback(WebViewCore core) {
			super(core);
		}
	}

	/** The user's answer to a page asking for the location, handed to the native core. */
	static final class GeolocationCallback implements com.uc.webview.export.GeolocationPermissions.Callback {
		private final WebViewCore core;

		GeolocationCallback(WebViewCore core) {
			this.core = core;
		}

		@Override
		public void invoke(String origin, boolean allow, boolean retain) {
			core.nativeGeolocationPermissionsProvide(core.mNativeClass, origin, allow, retain);
		}
	}

	/**
	 * The answer to a page's request for device permissions. The request holds the resources
	 * (":"-separated) under KEY; the answer's value under KEY goes to the native core.
	 */
	static final class GeneralPermissionCallback implements ValueCallback<Map<String, String>> {
		static final String KEY = "resources";
		private final WebViewCore core;

		GeneralPermissionCallback(WebViewCore core) {
			this.core = core;
		}

		@Override
		public void onReceiveValue(Map<String, String> granted) {
			// A null map from the host passes null to the native core.
			core.nativeGeneralPermissionsProvide(core.mNativeClass, granted != null ? granted.get(KEY) : null);
		}
	}

	/** The visited URLs the host returns, handed to the native core to colour links. */
	static final class VisitedLinksCallback implements ValueCallback<String[]> {
		private final WebViewCore core;

		VisitedLinksCallback(WebViewCore core) {
			this.core = core;
		}

		@Override
		public void onReceiveValue(String[] urls) {
			// A null array is ignored, so the native core receives nothing.
			if (urls != null) {
				core.nativeProvideVisitedHistory(core.mNativeClass, urls);
			}
		}
	}

	/** The text and selection of the focused field, as the input connection last set them. */
	static final class EditState {
		String text;
		int start;
		int end;
		int generation;
		int revision;
	}

	/** The text a find request looks for, and its match count, current match and rectangles. */
	static final class FindTextData {
		final String text;
		int matchCount;
		int matchIndex;
		Rect[] rects;
		int[] rectIndices;

		FindTextData(String text) {
			this.text = text;
		}
	}

	/** What lies under a touch point, as the core's hit test found it. */
	public static final class WebKitHitTest {
		/**
		 * The four request fields are set by hitTest from its arguments; the rest come from the
		 * native result.
		 */
		int mHitTestX;
		int mHitTestY;
		int mHitTestSlop;
		boolean mHitTestMovedMouse;
		int mHitNodeId;
		String mLinkUrl;
		String mAnchorText;
		boolean mEditable;
		boolean mHasOverflowScroll;
		Rect[] mEnclosingParentRects;
		int[] mEnclosingParentIds;
		/** Set by the core when the node is a plugin's. */
		boolean mIsPlugin;

		/**
		 * Editable nodes are the ones focusNodeChanged counts for input stats.
		 */
		boolean nodeIsEditText() {
			return mEditable;
		}

		boolean nodeIsPlugin() {
			return mIsPlugin;
		}

		/** The hit node's text (a link's anchor text), or null. */
		String getText() {
			return mAnchorText;
		}
	}

	/** The state of a text field the core starts editing. */
	static final class TextFieldInitData {
		int mFieldPointer;
		String mText;
		int mType;
		String mName;
		String mLabel;
		int mMaxLength;
		boolean mIsSpellCheckEnabled;
		boolean mIsAutoCompleteEnabled;
		boolean mIsTextFieldNext;
		boolean mIsTextFieldPrev;
		Rect mContentBounds;
		Rect mClientRect;
		Rect mCaretRect;
		int mBorderAndPaddingLeft;
		int mBorderAndPaddingRight;
		int mNodeLayerId;
		int mFocusedEditableNodeType;
		int mDateType;
		double mValueAsDate;

		/** Loads the class before the core thread hands the first one on. */
		static void touch() {
		}
	}

	/** The rectangles of an auto-align highlight and whether they show. */
	static final class AutoAlignHighlight {
		boolean dispatchNow;
		boolean visible;
		Rect[] rects;
		int[] types;
	}

	/** A callback the core runs once the next draw is done. */
	static final class PendingCallback {
		/**
		 * Taken once by the next successful webkitDraw and carried on its data.
		 */
		Object callback;
		Message resultMessage;
	}

	/** A new layout the core passes to the view. */
	static final class LayoutUpdate {
	}

	/** New content of a content generation for the view. */
	static final class ContentUpdate {
		/**
		 * The content generation the update belongs to.
		 */
		int generation;
	}
}
