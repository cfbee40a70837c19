/*
 * Relays events from the web engine's core thread to this Handler's Looper thread. Sender methods
 * pack each event into a Message with an int code, Bundle fields and an obj payload. handleMessage
 * unpacks it and calls the matching client or listener, checking again that it is still set. Calls
 * that need an answer (URL override, JavaScript dialogs, file choosers, synchronous ext commands)
 * go through sendAndWait, which blocks on this object's monitor until the handling side answers,
 * usually by filling a holder and calling notify. Once markReady sets ready, sendAndWait stops
 * blocking and handleMessage ignores every message.
 */
package com.uc.webkit;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import com.pnf.dex2jar0;
import com.uc.webkit.utils.StateDetector;
import com.uc.webview.browser.interfaces.BrowserClient;
import com.uc.webview.browser.interfaces.BrowserExtension;
import com.uc.webview.browser.interfaces.DateType;
import com.uc.webview.browser.interfaces.ImageViewer;
import com.uc.webview.browser.interfaces.ResourceLocation;
import com.uc.webview.browser.interfaces.ResourceType;
import com.uc.webview.business.stat.LynStat;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.extension.IBackForwardListListener;
import com.uc.webview.export.extension.UCExtension;
import com.uc.webview.export.extension.UCSettings;
import com.uc.webview.export.internal.interfaces.IQuotaUpdater;
import com.uc.webview.export.internal.interfaces.IWaStat;
import com.uc.webview.network.AuthDispatcher;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Sender methods may run on any thread, while handleMessage runs on the Looper this Handler was
 * bound to. Message codes are plain ints shared by a sender and its case in handleMessage. Both
 * sides must agree on the Bundle keys and on the runtime type of msg.obj, or the case's cast fails
 * or the value reads back as null or 0.
 */
public class MenuHandler extends Handler implements SyncMonitor
{
    /**
     * Static, so one value is shared by every instance of this class. It is checked before trace
     * strings are built, and sendPageStarted resets it to false.
     */
    public static boolean debugEnabled = false;
    /**
     * Holder of the date picker that showDatePicker showed last. A later hide request dismisses
     * its dialog. It stays null until the first show.
     */
    DatePickerHolder datePicker;
    /**
     * Written under lock by setWebViewClient and read without the lock from both threads. Being
     * volatile, a replaced or cleared client becomes visible to the other thread.
     */
    private volatile WebViewClient webViewClient;
    private volatile WebChromeClient chromeClient;
    /**
     * Package-visible so FirstVisualLayoutTask can read it. It receives timing, stats, state,
     * prompt and command events, and it answers the synchronous requests 227, 449 and 450.
     */
    volatile ExtensionCallbackAdapter extensionCallback;
    /**
     * Gates most of the richer events: plugins, list boxes, ext protocol, pickers, permissions and
     * load statistics. Where both this client and the built-in UI could answer, as in cases 540
     * and 555, it is asked first.
     */
    volatile BrowserClient browserClient;
    private volatile DownloadListener downloadListener;
    /**
     * Extended download listener. When it is set, downloads also deliver the referrer, POST data
     * and the redirect list. Video downloads from sendVideoDownload reach only this listener.
     */
    private volatile com.uc.webview.browser.interfaces.DownloadListener downloadListenerEx;
    /**
     * Receives new history items and index changes. sendRestoreScroll reports false and posts
     * nothing while this listener is unset.
     */
    private volatile IBackForwardListListener backForwardListener;
    /**
     * Read and written only under this object's monitor, through isReady and markReady. Once true,
     * sendAndWait posts nothing and returns at once, and handleMessage drops all messages.
     */
    private boolean ready;
    /**
     * The permission dialog shown by case 145, kept so that case 146 can dismiss it. It is
     * replaced each time a new prompt is shown.
     */
    private AlertDialog alertDialog;
    private ImageViewer.ImageInfoListener imageInfoListener;
    private ImageViewer.ImageCountListener imageCountListener;

    /**
     * Guards only the four client setters. Readers rely on the fields being volatile rather than
     * on this lock.
     */
    final Object lock = new Object();
    /**
     * Last progress value posted by sendProgress. It starts at 100, and getProgress returns it
     * without going through the handler.
     */
    private volatile int progress = 100;

    /**
     * URLs handed to the extended download listener. addDownloadUrl appends each started download,
     * and setRedirectList swaps in the caller's own list object.
     */
    private ArrayList<String> redirectList = new ArrayList<String>();

    /**
     * Created lazily by the first detect-point message (250) with this handler as its argument.
     * Message 251 stops it only if it exists.
     */
    private StateDetector stateDetector = null;

    private double ratio = 0.0;
    private long firstTime = 0L;
    private long secondTime = 0L;
    private long thirdTime = 0L;
    private long fourthTime = 0L;
    private int pendingCount = 0;
    private int errorCount = 0;
    private int reportCount = 0;
    private int retryCount = 0;
    /**
     * Armed by a load statistics report of type 0 while the stall flag is on. When message 561
     * arrives it calls onLoadTimeout only if this is still true. Progress 0 or 100 clears it, and
     * so does any report of another type.
     */
    private boolean waitingForTimer = false;
    /**
     * Millisecond timestamp taken when case 561 reports a stall. stopLoadTimer turns it into whole
     * elapsed seconds for the stats recorder and then zeroes it.
     */
    private long loadStartTime = 0L;

    /**
     * True while a caller is blocked in sendAndWait. markReady and destroy call notify only when
     * it is set. Most answering cases clear it under the monitor before calling notify.
     */
    private volatile boolean waiting = false;

    /** The browser's selection client; the SDK app's client is asked only when it is unset. */
    BrowserExtension.TextSelectionClient textSelectionClient = null;
    UCExtension.TextSelectionClient fallbackTextSelectionClient = null;

    /**
     * One answer holder shared by all waitMediaPlayerConfirm calls. That wait uses this object's
     * own monitor, not the handler's. markReady and destroy also notify it, so a waiter is
     * released on shutdown.
     */
    private MediaPlayerConfirm mediaPlayerConfirm = new MediaPlayerConfirm();

    /**
     * Used to build dialogs, resolve strings and start activities for intents.
     */
    private final Context context;
    final WebView webView;
    /**
     * Created once with this handler. sendReceivedIcon and sendTouchIconUrl write to its current
     * item directly on the calling thread. Case 559 reads its current index.
     */
    private final WebBackForwardList backForwardList;

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so
     * handleMessage runs on whichever thread creates this object. The back-forward list is built
     * here with a reference back to this handler.
     */
    public MenuHandler(Context context, WebView webView)
    {
        this.context = context;
        this.webView = webView;
        this.backForwardList = new WebBackForwardList(this);
    }

    // Posts the message to the UI thread and blocks until the handler answers it.
    private void sendAndWait(Message msg)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The monitor is held across both the send and the wait. The answering case also needs
        // this monitor to call notify, so it cannot notify before wait() has released the monitor,
        // and the wakeup cannot be missed.
        synchronized (this)
        {
            // When already ready, nothing is posted and the holder keeps its starting value.
            // SyncResult stays at false, the StringBuffer stays empty and an UploadFileCallback
            // returns null.
            if (!isReady())
            {
                sendMessage(msg);

                // The watchdog is paused for the whole blocking wait. It is resumed below on both
                // exits, after a notify and after an interruption.
                WebCoreThreadWatchdog.pause();

                try
                {
                    // Set before waiting, while the monitor is still held, so markReady and
                    // destroy see it and wake this caller.
                    waiting = true;
                    // wait() releases the monitor while blocked. It returns once any notify on
                    // this object arrives, whether from an answering case, a result holder,
                    // markReady or destroy.
                    wait();
                }
                catch (InterruptedException e)
                {
                    // An interruption is only logged. The caller then goes on and reads the
                    // holder's default value as if an answer had come.
                    Log.e("CallbackProxy", "Caught exception while waiting for overrideUrl");
                    Log.e("CallbackProxy", Log.getStackTraceString(e));
                }

                WebCoreThreadWatchdog.resume();
            }
        }
    }

    /**
     * Fallback color dialog used by case 555 when no browser client took the request. Below API
     * level 14 nothing is shown and the callback is not called.
     */
    private void showColorChooser(ValueCallback<Integer> callback, int color)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (Build.VERSION.SDK_INT >= 14)
        {
            ColorChooserHelper.show(context, color, callback);
        }
    }

    /**
     * Synchronous ext protocol answer for case 330 outside embedded mode. Without a browser client
     * the answer is false.
     */
    private boolean handleExtProtocol(int cmdType, String url, String extCmd, int paramFlag)
    {
        if (browserClient != null)
        {
            return browserClient.handleExtProtocolMessage(cmdType, url, extCmd, paramFlag);
        }
        else
        {
            return false;
        }
    }

    /**
     * Built-in date picker used by case 540 when no browser client handled the request. Below API
     * level 14 neither showing nor hiding does anything.
     */
    private void showDatePicker(boolean show, DateType dateType, double value)
    {
        if (Build.VERSION.SDK_INT >= 14)
        {
            // A hide request dismisses the dialog of the last shown picker but keeps the holder.
            // If no picker was ever shown there is nothing to dismiss.
            if (!show)
            {
                if (datePicker != null)
                {
                    DatePickerHolder holder = datePicker;
                    if (holder.dialog != null)
                    {
                        holder.dialog.dismiss();
                    }
                }
            }
            else
            {
                // Each show replaces the holder, so only the newest picker can later be dismissed
                // through this method.
                datePicker = DatePickerHolder.show(webView, context, dateType, value);
            }
        }
    }

    /**
     * Runs on the handler thread for case 355. An upload without url or filePath is never offered
     * and counts as not handled. So is any upload while no browser client is set.
     */
    private boolean handleUploadOverride(UploadInfo info)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean handled = false;
        if (info.url != null && info.filePath != null)
        {
            new StringBuilder("CallbackProxy info=").append(info);
            if (browserClient != null)
            {
                handled = browserClient.shouldOverrideUpload(webView, info.url, info.filePath, info.mimeType,
                        info.fileSize, info.extra);
            }
        }
        return handled;
    }

    /**
     * Appends to whichever list setRedirectList last installed. Duplicates are kept.
     */
    private void addDownloadUrl(String url)
    {
        redirectList.add(url);
    }

    /**
     * Ext commands in embedded-SDK mode, used by case 330. "ext:back" and "ext:refresh" count as
     * handled even when webView is null. Every other string, null included, returns false because
     * equals is called on the constant.
     */
    private boolean handleExtCommand(String command)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean handled = true;
        if ("ext:back".equals(command))
        {
            if (webView != null)
            {
                webView.goBack();
            }
        }
        else if ("ext:refresh".equals(command))
        {
            if (webView != null)
            {
                webView.reload();
            }
        }
        else
        {
            handled = false;
        }
        return handled;
    }

    private String getDialogTitle(String url)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The data-URL check comes first because new URL cannot produce a usable host from such a
        // URL.
        if (URLUtil.isDataUrl(url))
        {
            UCMobileWebKit sWrapper = UCMobileWebKit.getInstance();
            url = context.getString(sWrapper.getResourceId("com.android.internal.R$string.js_dialog_title_default"));
        }
        else
        {
            try
            {
                // If parsing or the resource lookup throws, both catches swallow it and the raw
                // url is returned as the title.
                URL aUrl = new URL(url);
                UCMobileWebKit sWrapper = UCMobileWebKit.getInstance();
                url = context.getString(sWrapper.getResourceId("com.android.internal.R$string.js_dialog_title"),
                        aUrl.getProtocol() + "://" + aUrl.getHost());
            }
            catch (MalformedURLException e)
            {
            }
            catch (Exception e)
            {
            }
        }
        return url;
    }

    /**
     * Returns the live list, not a copy, so the listener sees URLs added later.
     */
    private ArrayList<String> getRedirectList()
    {
        return redirectList;
    }

    /**
     * Synchronized like markReady, so a thread that did not write the flag still reads its latest
     * value.
     */
    private synchronized boolean isReady()
    {
        return ready;
    }

    /**
     * Blocks the calling thread on message 402 until the browser client answers through the
     * callback inside the FileChooserRequest. The result is null when no browser client is set,
     * when the client answers null, or when already ready.
     */
    final Uri openBrowserFileChooser(int mode, boolean capture)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Uri ret;
        if (browserClient == null)
        {
            ret = null;
        }
        else
        {
            // Case 402 answers null itself if the browser client was cleared after posting, which
            // also wakes this caller.
            Message message = obtainMessage(402);
            UploadFileCallback callback = new UploadFileCallback();
            message.obj = new FileChooserRequest(callback, mode, capture);
            sendAndWait(message);
            ret = callback.getResult();
        }
        return ret;
    }

    /**
     * Asks the chrome client for a new window. Message 109 carries the dialog flag in arg1, the
     * gesture flag in arg2 and, as obj, message 200 wrapping the transport. Case 109 releases this
     * caller at once when the client refuses or is missing. Case 200, when the result message is
     * sent, also calls notify.
     */
    public final WebView createWindow(boolean dialog, boolean userGesture)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Becomes arg2 when the window is created with a user gesture; otherwise arg2 is 0. Case
        // 109 compares it with 1.
        int gestureFlag = 1;
        WebView view;
        if (chromeClient == null)
        {
            view = null;
        }
        else
        {
            WebViewTransport transport = new WebViewTransport(webView);
            Message message = obtainMessage(200);
            message.obj = transport;
            // Message 200 travels inside message 109 as obj, which is the result message
            // onCreateWindow receives.
            sendAndWait(obtainMessage(109, dialog ? 1 : 0, !userGesture ? 0 : gestureFlag, message));
            // Null when the client declined or put no view on the transport. Only a non-null view
            // with a core has its frame built at once (destroyCore).
            view = transport.getBoundWebView();
            if (view != null)
            {
                if (view.webViewCore != null)
                {
                    view.webViewCore.destroyCore();
                }
            }
        }
        return view;
    }

    /**
     * Runs on the calling thread and does not go through the handler. The URL-only overload is
     * asked first and the request-object overload only if it returns null. The method, headers and
     * flags reach only that second overload.
     */
    final WebResourceResponse shouldInterceptRequest(String method, HashMap<String, String> headers, String url,
            boolean isMainFrame, boolean hasGesture)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        WebResourceResponse response;
        if (webViewClient == null)
        {
            response = null;
        }
        else
        {
            response = webViewClient.shouldInterceptRequest(webView, url);
            if (response == null)
            {
                response = webViewClient.shouldInterceptRequest(webView,
                        new WebResourceRequest(method, headers, url, isMainFrame, hasGesture));
            }
            if (response == null)
            {
                // Only a request that neither overload intercepted is posted to onLoadResource
                // (case 108). Intercepted requests never produce that event.
                sendMessage(obtainMessage(108, url));
            }
        }
        return response;
    }

    /**
     * Blocks on message 114. Returns null without posting when no chrome client is set. Otherwise
     * it returns the value the prompt result holds once case 114 has run: the edited text after OK
     * in the built-in dialog.
     */
    public final String promptJs(String url, String message, String defaultValue)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String ret;
        if (chromeClient == null)
        {
            ret = null;
        }
        else
        {
            // The result is created with this handler, which it can use to end the wait.
            JsPromptResultImpl result = new JsPromptResultImpl(this);
            Message msg = obtainMessage(114, result);
            msg.getData().putString("message", message);
            msg.getData().putString("default", defaultValue);
            msg.getData().putString("url", url);
            sendAndWait(msg);

            ret = result.getPromptValue();
        }
        return ret;
    }

    /**
     * Synchronous command for the browser client. Case 415 appends the client's answer to the
     * StringBuffer sent as obj. The empty string comes back when no browser client is set, when it
     * was cleared before case 415 ran, or when already ready.
     */
    public final String runJsCommand(String function, String url, String[] args)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String ret = "";
        if (browserClient == null)
        {
            return ret;
        }

        Message message = obtainMessage(415);
        message.getData().putString("function", function);
        message.getData().putString("url", url);
        message.getData().putStringArray("arg", args);
        // A StringBuffer carries the answer back across threads. The reading happens after the
        // monitor hand-off in sendAndWait.
        StringBuffer buffer = new StringBuffer();
        message.obj = buffer;

        sendAndWait(message);

        ret = buffer.toString();
        return ret;
    }

    /**
     * Disarms the stall check: a message 561 already queued will then find the flag false and do
     * nothing. The message itself stays queued.
     */
    public final void clearLoadTimerFlag()
    {
        waitingForTimer = false;
    }

    public final void sendStartTime(double startTime)
    {
        if (webViewClient != null)
        {
            Message msg = obtainMessage(350);
            msg.getData().putDouble("starttime", startTime);
            sendMessage(msg);
        }
    }

    /** Asks the browser client, on the UI thread, to show a core tip (message 502). */
    public final void showWebCoreTips(int tipType, int tipCode)
    {
        sendMessage(obtainMessage(502, tipType, tipCode));
    }

    /** Tells the browser client, on the UI thread, that a page was forced scalable (message 553). */
    public final void onPageForcedScaled()
    {
        sendEmptyMessage(553);
    }

    /**
     * The two scales travel as the Bundle floats "old" and "new" and reach onScaleChanged in case
     * 123.
     */
    public final void sendScaleChanged(float oldScale, float newScale)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient != null)
        {
            Message msg = obtainMessage(123);
            Bundle bundle = msg.getData();
            bundle.putFloat("old", oldScale);
            bundle.putFloat("new", newScale);
            sendMessage(msg);
        }
    }

    /**
     * Drops repeated in-between values: with progress at 40, a second sendProgress(40) posts
     * nothing. 0 and 100 always post, so two 100s in a row call onProgressChanged and
     * setLoadCompleted(true) twice.
     */
    public final void sendProgress(int newProgress)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (newProgress == 0 || newProgress == 100 || newProgress != progress)
        {
            Message msg = new Message();
            msg.what = 106;
            msg.arg1 = newProgress;
            // Updated before posting, so getProgress reports the new value before the UI side has
            // seen it.
            progress = newProgress;
            sendMessage(msg);
            // The stall check runs only while this global flag is on. Progress 0 arms it and
            // progress 100 cancels it.
            if (GlobalSettings.getInstance().getBoolValue("UBISiIsInterVersion"))
            {
                if (newProgress == 0)
                {
                    // The pending check of an earlier start is removed, so only the newest start
                    // is timed.
                    if (hasMessages(561))
                    {
                        removeMessages(561);
                    }
                    // Checks after a delay whether loading has stalled.
                    sendMessageDelayed(obtainMessage(561), 6000L);
                    // Cleared here and set again by a type-0 statistics report. Example: progress
                    // 0 at t=0, a type-0 report at t=1s and no other report before t=6s leads to
                    // onLoadTimeout. A type-2 report at t=3s cancels the check instead.
                    waitingForTimer = false;
                }
                else if (newProgress == 100 && hasMessages(561))
                {
                    // A load that reached 100 has not stalled, so the pending check and the flag
                    // are both cleared.
                    removeMessages(561);
                    waitingForTimer = false;
                }
            }
        }
    }

    /**
     * Same as sendLoadStatisticsWithUrl with proxy type 0 and a null url, so the page URL is
     * looked up instead.
     */
    public final void sendLoadStatistics(int id, int type, int dataLen, double time)
    {
        this.sendLoadStatisticsWithUrl(id, type, dataLen, time, 0, null);
    }

    /**
     * Posts load statistics to the browser client (case 352) and drives the stall-check flag.
     * Nothing happens at all while no browser client is set.
     */
    public final void sendLoadStatisticsWithUrl(int id, int type, int dataLen, double time, int proxy, String url)
    {
        if (browserClient != null)
        {
            // Type 0 marks the start of loading. It raises the render thread priority through
            // updateLoadIndicator(true), and only updateLoadIndicator(false) restores it.
            if (type == 0)
            {
                updateLoadIndicator(true);
            }

            // A null url falls back to the view's current URL.
            String strUrl = url;
            if (strUrl == null)
            {
                strUrl = webView.getUrl();
            }

            Message message = obtainMessage(352);
            message.getData().putInt("id", id);
            message.getData().putInt("type", type);
            message.getData().putInt("dataLen", dataLen);
            message.getData().putDouble("time", time);
            message.getData().putInt("proxyType", proxy);
            new StringBuilder()
                .append("id=").append(id)
                .append(",type=").append(type)
                .append(",dataLen=").append(dataLen)
                .append(",time=").append(time)
                .append(",proxyType=").append(proxy)
                .append(",url=").append(strUrl);
            sendMessage(message);

            if (GlobalSettings.getInstance().getBoolValue("UBISiIsInterVersion"))
            {
                // A type-0 report arms the flag, so that a 561 check already queued by progress 0
                // can report a stall.
                if (type == 0)
                {
                    waitingForTimer = true;
                }
                else
                {
                    // A report of any other type means loading moved on. A queued check is removed
                    // only if a type-0 report had armed the flag. The flag is cleared in every
                    // case.
                    if (waitingForTimer)
                    {
                        if (hasMessages(561))
                        {
                            removeMessages(561);
                        }
                    }

                    waitingForTimer = false;
                }
            }
        }
    }

    /**
     * Forwards an engine event to the extension callback through case 353. The post depends on the
     * browser client, not on the extension callback; case 353 then checks the extension callback.
     */
    public final void sendEventData(int eventType, Object obj)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        HashMap paramMap = null;
        if (browserClient != null)
        {
            if (debugEnabled)
            {
                int timing;
                String xhtmlUrl;
                // In debug mode, types 4 to 8 expect obj to be null or a HashMap with a "url"
                // entry. Any other obj type makes the cast throw.
                if (eventType >= 4 && eventType <= 8)
                {
                    // Example: type 6 gives timing 1 and type 4 gives -1. Every other type uses
                    // -1000.
                    timing = eventType - 4 - 1;
                    if (obj != null)
                    {
                        paramMap = (HashMap) obj;
                        xhtmlUrl = (String) paramMap.get("url");
                    }
                    else
                    {
                        xhtmlUrl = null;
                    }
                }
                else
                {
                    timing = -1000;
                    xhtmlUrl = null;
                }
                if (xhtmlUrl != null)
                {
                    new StringBuilder("TEST_INTERFACE==UCClient==onWebViewEvent==timing=T").append(timing)
                        .append(", type:").append(eventType)
                        .append(", url:").append(xhtmlUrl)
                        .append(", map:").append(paramMap);
                }
                else
                {
                    new StringBuilder("TEST_INTERFACE==UCClient==onWebViewEvent==timing=T").append(timing)
                        .append(", type:").append(eventType);
                }
            }

            Message msg = obtainMessage(353);
            msg.arg1 = eventType;
            msg.obj = obj;
            sendMessage(msg);
        }
    }

    /**
     * Posted only when the view has an image viewer client. Case 241 checks that again and passes
     * on the count and the URL list.
     */
    public final void reportGuidableImageCount(int count, String urlList)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webView.getImageViewerClient() != null)
        {
            if (debugEnabled)
            {
                new StringBuilder()
                    .append("TEST_INTERFACE==WebChromeClient==reportGuidablePictureCount==count:").append(count)
                    .append(", url:").append(urlList);
            }
            Message message = obtainMessage(241);
            message.getData().putInt("count", count);
            message.getData().putString("url", urlList);
            sendMessage(message);
        }
    }

    /**
     * The error code rides in arg1, and the description and failing URL ride in the Bundle for
     * case 119.
     */
    public final void sendReceivedError(int errorCode, String description, String failingUrl)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient != null)
        {
            if (debugEnabled)
            {
                new StringBuilder("TEST_INTERFACE==WebViewClient==onReceivedError==errorCode:").append(errorCode)
                    .append(", description:").append(description).append(", failingUrl:").append(failingUrl);
            }
            Message message = obtainMessage(119);
            message.arg1 = errorCode;
            message.getData().putString("description", description);
            message.getData().putString("failingUrl", failingUrl);
            sendMessage(message);
        }
    }

    /**
     * Without a chrome client the quota is answered at once with 0 on the calling thread.
     * Otherwise the size, the total and the updater travel in a HashMap to case 127, which must
     * call the updater.
     */
    public final void requestAppCacheQuota(long appCacheSize, long totalUsedAppCache, IQuotaUpdater quotaUpdater)
    {
        if (chromeClient == null)
        {
            quotaUpdater.updateQuota(0L);
        }
        else
        {
            Message message = obtainMessage(127);
            HashMap appCache = new HashMap();
            appCache.put("spaceNeeded", Long.valueOf(appCacheSize));
            appCache.put("totalUsedQuota", Long.valueOf(totalUsedAppCache));
            appCache.put("quotaUpdater", quotaUpdater);
            message.obj = appCache;
            sendMessage(message);
        }
    }

    /**
     * The favicon is stored on the current history item on the calling thread even without a
     * chrome client. Only onReceivedIcon is posted.
     */
    public final void sendReceivedIcon(Bitmap icon)
    {
        WebHistoryItem item = backForwardList.getCurrentHistoryItem();
        if (item != null)
        {
            item.setFavicon(icon);
        }
        if (chromeClient != null)
        {
            sendMessage(obtainMessage(101, icon));
        }
    }

    /**
     * In case 240, node and fileSize pick the callback. Node 0 with fileSize 2048 calls
     * onRequestImageByUrl. Node 0 with fileSize 0, or any other node, calls onShowRequestImage.
     */
    public final void sendPicture(Bitmap bitmap, String url, int node, int fileSize)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webView.getImageViewerClient() != null)
        {
            if (debugEnabled)
            {
                new StringBuilder("TEST_INTERFACE==WebChromeClient==receivePicture/showPicture==url:").append(url)
                    .append(", node:").append(node).append(", fileSize:").append(fileSize);
            }
            Message message = obtainMessage(240, bitmap);
            message.getData().putString("url", url);
            message.getData().putInt("node", node);
            message.getData().putInt("fileSize", fileSize);
            sendMessage(message);
        }
    }

    /**
     * Posted only while a web view client is set, but case 124 stores the certificate on the view
     * without checking any client.
     */
    public final void sendCertificate(SslCertificate certificate)
    {
        if (webViewClient != null)
        {
            sendMessage(obtainMessage(124, certificate));
        }
    }

    /**
     * Without a web view client the dontResend message is sent at once, so the form is not
     * resubmitted. Otherwise both messages ride as Parcelables. Case 120 also sends dontResend if
     * the client was cleared in between.
     */
    public final void sendFormResubmission(Message dontResend, Message resend)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient == null)
        {
            dontResend.sendToTarget();
        }
        else
        {
            Message message = obtainMessage(120);
            Bundle bundle = message.getData();
            bundle.putParcelable("resend", resend);
            bundle.putParcelable("dontResend", dontResend);
            sendMessage(message);
        }
    }

    /**
     * Without a chrome client the callback is never called.
     */
    public final void requestVisitedHistory(ValueCallback<String[]> callback)
    {
        if (chromeClient != null)
        {
            Message message = obtainMessage(133);
            message.obj = callback;
            sendMessage(message);
        }
    }

    /**
     * The Bundle key "hasListAtrr" is spelled the same way in case 555. Renaming it on one side
     * alone makes the flag read back as false.
     */
    final void sendColorChooser(ValueCallback<Integer> colorChooser, int initialColor, boolean hasListAttr)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message message = obtainMessage(555);
            message.obj = colorChooser;
            Bundle bundle = new Bundle();
            bundle.putInt("color", initialColor);
            bundle.putBoolean("hasListAtrr", hasListAttr);
            message.setData(bundle);
            sendMessage(message);
        }
    }

    /**
     * Spoken input for the focused field. No client of this SDK takes voice input, so the request
     * ends at once with no text.
     */
    public final void openVoiceInput(ValueCallback<String> callback)
    {
        callback.onReceiveValue(null);
    }

    /**
     * The callback, the items and the rectangle travel together as one SelectPopupData. Nothing is
     * posted without a chrome client.
     */
    public final void sendSelectPopup(ValueCallback<Integer> callback, String[] content, int x, int y, int width,
            int height)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (chromeClient != null)
        {
            Message message = obtainMessage(406);
            Rect rect = new Rect(x, y, width, height);
            message.obj = new SelectPopupData(callback, content, rect);
            sendMessage(message);
        }
    }

    /**
     * Changes to browserClient, chromeClient, webViewClient and extensionCallback all go through
     * this lock. destroy clears all four through these setters.
     */
    public final void setBrowserClient(BrowserClient client)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (lock)
        {
            browserClient = client;
        }
    }

    public final void setChromeClient(WebChromeClient client)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (lock)
        {
            chromeClient = client;
        }
    }

    /**
     * Posted only with a back-forward listener. Case 135 checks it again before calling
     * onNewHistoryItem.
     */
    final void sendNewHistoryItem(WebHistoryItem item)
    {
        if (backForwardListener != null)
        {
            sendMessage(obtainMessage(135, item));
        }
    }

    /**
     * The new index rides in arg1 and the history item in obj.
     */
    final void sendIndexChanged(WebHistoryItem historyItem, int index)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (backForwardListener != null)
        {
            sendMessage(obtainMessage(136, index, 0, historyItem));
        }
    }

    /**
     * The window to close rides as obj and reaches onCloseWindow in case 110.
     */
    public final void sendCloseWindow(WebView window)
    {
        if (chromeClient != null)
        {
            sendMessage(obtainMessage(110, window));
        }
    }

    public final void setWebViewClient(WebViewClient client)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (lock)
        {
            webViewClient = client;
        }
    }

    /**
     * Case 531 hands the cursor state to the extension callback, and ignores a null state.
     */
    public final void sendExtensionEvent(ExtensionCallbackAdapter.TextInputCursorState event)
    {
        if (extensionCallback != null)
        {
            Message msg = obtainMessage(531);
            msg.obj = event;
            sendMessage(msg);
        }
    }

    public final void setExtensionCallback(ExtensionCallbackAdapter callback)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (lock)
        {
            extensionCallback = callback;
        }
    }

    public final void setDownloadListenerEx(com.uc.webview.browser.interfaces.DownloadListener listener)
    {
        downloadListenerEx = listener;
    }

    public final void setImageCountListener(ImageViewer.ImageCountListener listener)
    {
        this.imageCountListener = listener;
    }

    public final void setImageInfoListener(ImageViewer.ImageInfoListener listener)
    {
        this.imageInfoListener = listener;
    }

    public final void setDownloadListener(DownloadListener listener)
    {
        downloadListener = listener;
    }

    /**
     * Without a web view client the SslErrorHandler is cancelled at once, which cancels the
     * request. Otherwise the handler and the error travel in a HashMap to case 105.
     */
    public final void sendReceivedSslError(SslErrorHandler handler, SslError error)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient == null)
        {
            handler.cancel();
        }
        else
        {
            Message message = obtainMessage(105);
            HashMap map = new HashMap();
            map.put("handler", handler);
            map.put("error", error);
            message.obj = map;
            new StringBuilder("onReceivedSslError use=").append(error.toString());
            sendMessage(message);
        }
    }

    final void setBackForwardListener(IBackForwardListListener listener)
    {
        backForwardListener = listener;
    }

    /**
     * Same pattern as SSL errors. Without a web view client the auth dispatcher is cancelled right
     * away. Otherwise host and realm ride in the Bundle and the dispatcher as obj.
     */
    public final void sendHttpAuthRequest(AuthDispatcher handler, String host, String realm)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient == null)
        {
            handler.cancel();
        }
        else
        {
            new StringBuilder("onReceivedHttpAuthRequest use=").append(handler.useHttpAuthUsernamePassword());
            Message message = obtainMessage(104, handler);
            message.getData().putString("host", host);
            message.getData().putString("realm", realm);
            sendMessage(message);
        }
    }

    /**
     * Posts onLoadResource (case 108) directly; shouldInterceptRequest posts the same code itself
     * for requests nobody intercepted.
     */
    public final void sendResourceUrl(String url)
    {
        if (webViewClient != null)
        {
            sendMessage(obtainMessage(108, url));
        }
    }

    /**
     * Asynchronous variant. obj stays null, so case 129 skips the notifyResult step.
     */
    public final void addConsoleMessage(String message, int lineNumber, String sourceID, int msgLevel)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (chromeClient != null)
        {
            Message msg = obtainMessage(129);
            msg.getData().putString("message", message);
            msg.getData().putString("sourceID", sourceID);
            msg.getData().putInt("lineNumber", lineNumber);
            msg.getData().putInt("msgLevel", msgLevel);
            sendMessage(msg);
        }
    }

    /**
     * Reports a resource timing value to the extension callback through case 149. It needs both an
     * extension callback and the global all-resource setting.
     */
    public final void sendResourceCallback(String url, long value)
    {
        try
        {
            // The checks sit inside the try so that a NoSuchMethodError from the settings call is
            // treated the same as the setting being off.
            if (extensionCallback == null)
            {
                return;
            }
            if (!UCSettings.getEnableAllResourceCallBack())
            {
                return;
            }
        }
        catch (NoSuchMethodError e)
        {
            return;
        }
        Message message = obtainMessage(149);
        // Boxed into obj; case 149 unboxes it with a Long cast.
        message.obj = new Long(value);
        message.getData().putString("url", url);
        sendMessage(message);
    }

    /**
     * Case 100 resets the page state, clears the certificate and marks content not ready on the UI
     * side before calling onPageStarted. The client therefore sees the view already reset.
     */
    public final void sendPageStarted(String url, Bitmap favicon)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient != null)
        {
            debugEnabled = false;
            Message message = obtainMessage(100);
            message.obj = favicon;
            message.getData().putString("url", url);
            sendMessage(message);
        }
    }

    /**
     * Origin and callback travel in a HashMap to case 130. Without a chrome client the callback is
     * never called.
     */
    public final void sendGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (chromeClient != null)
        {
            Message message = obtainMessage(130);
            HashMap map = new HashMap();
            map.put("origin", origin);
            map.put("callback", callback);
            message.obj = map;
            sendMessage(message);
        }
    }

    /**
     * Blocks on message 112 while case 112 shows or delegates the alert. Without a chrome client
     * it returns at once without posting.
     */
    public final void alertJs(String url, String message)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (chromeClient != null)
        {
            // Created with false, unlike beforeUnloadJs and jsTimeout, which pass true.
            Message msg = obtainMessage(112, new JsResultImpl(this, false));
            msg.getData().putString("message", message);
            msg.getData().putString("url", url);
            sendAndWait(msg);
        }
    }

    /**
     * Posted only with an image info listener. The five values reach onImageAdded in case 243.
     */
    public final void sendImageAdded(String curUrl, String preUrl, int status, int width, int height)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (imageInfoListener != null)
        {
            Message message = obtainMessage(243);
            message.getData().putInt("status", status);
            message.getData().putInt("width", width);
            message.getData().putInt("height", height);
            message.getData().putString("currentUrl", curUrl);
            message.getData().putString("previousUrl", preUrl);
            sendMessage(message);
        }
    }

    /**
     * Without a chrome client the quota updater is answered at once with databaseSize. Otherwise
     * the values travel in a HashMap to case 126, where the browser client takes precedence over
     * the chrome client.
     */
    public final void requestDatabaseQuota(String origin, String databaseName, long databaseSize, long estimatedSize,
            long estimatedTotalQuota, IQuotaUpdater quotaUpdater)
    {
        if (chromeClient == null)
        {
            quotaUpdater.updateQuota(databaseSize);
        }
        else
        {
            Message msg = obtainMessage(126);
            HashMap adaptedData = new HashMap();
            adaptedData.put("databaseIdentifier", databaseName);
            adaptedData.put("url", origin);
            adaptedData.put("currentQuota", Long.valueOf(databaseSize));
            adaptedData.put("estimatedSize", Long.valueOf(estimatedSize));
            adaptedData.put("totalUsedQuota", Long.valueOf(estimatedTotalQuota));
            adaptedData.put("quotaUpdater", quotaUpdater);
            msg.obj = adaptedData;
            sendMessage(msg);
        }
    }

    /**
     * The three values travel in a FlashVideoInfo to case 556, which passes the callback on to the
     * browser client.
     */
    public final void sendWillPlayFlashVideo(String videoUrl, String pageUrl, ValueCallback<Integer> callback)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            FlashVideoInfo info = new FlashVideoInfo();
            info.videoUrl = videoUrl;
            info.pageUrl = pageUrl;
            info.callback = callback;
            sendMessage(obtainMessage(556, info));
        }
    }

    /**
     * Posted when either download listener is set. Case 118 gives the plain listener five basic
     * fields and gives the extended listener every field plus the redirect list.
     */
    public final void sendDownloadStart(String url, String referUrl, String contentDisposition, String mimeType,
            String cookie, long contentLength, boolean isPost, boolean isMultiPartForm, String postData, String userAgent)
    {
        if (downloadListener != null || downloadListenerEx != null)
        {
            Message message = obtainMessage(118);
            Bundle bundle = message.getData();
            bundle.putString("url", url);
            bundle.putString("refUrl", referUrl);
            bundle.putString("contentDisposition", contentDisposition);
            bundle.putString("mimetype", mimeType);
            bundle.putString("textEncoding", cookie);
            bundle.putLong("contentLength", contentLength);
            bundle.putBoolean("isPost", isPost);
            bundle.putBoolean("isMultiPart", isMultiPartForm);
            bundle.putString("postBody", postData);
            bundle.putString("userAgent", userAgent);
            sendMessage(message);
        }
    }

    /**
     * Only the extended listener takes video downloads. Case 416 fills the fields this method does
     * not carry with null, 0 or false.
     */
    public final void sendVideoDownload(String url, String mimeType, boolean videoPlaying)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (downloadListenerEx != null)
        {
            Message message = obtainMessage(416);
            Bundle bundle = message.getData();
            bundle.putString("url", url);
            bundle.putString("mimetype", mimeType);
            bundle.putBoolean("videoplaying", videoPlaying);
            sendMessage(message);
        }
    }

    /**
     * The reload flag rides in arg1 as 1 or 0 and the URL as obj.
     */
    public final void sendUpdateVisitedHistory(String url, boolean isReload)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient != null)
        {
            sendMessage(obtainMessage(107, isReload ? 1 : 0, 0, url));
        }
    }

    /**
     * list must not be null, because toString is called on it first.
     */
    public final void setRedirectList(ArrayList<String> list)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        new StringBuilder("downloadlist setRedirectList list=").append(list.toString());
        // The caller's object becomes the live list, so later addDownloadUrl calls modify the
        // caller's list.
        this.redirectList = list;
    }

    public final void sendExpMap(HashMap extMap)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient != null)
        {
            if (debugEnabled)
            {
                new StringBuilder()
                    .append("TEST_INTERFACE==WebViewClient==onUpdateExpMap==extMap:").append(extMap);
            }

            Message msg = obtainMessage(500);
            msg.obj = extMap;
            sendMessage(msg);
        }
    }

    /**
     * Nothing is posted without a browser client, and then the callback is never called.
     */
    public final void requestPermissions(Map<String, String> perms, ValueCallback<Map<String, String>> cb)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            // Packed as an Object array that case 147 unpacks by position: the permissions at 0
            // and the callback at 1.
            obtainMessage(147, new Object[]{perms, cb}).sendToTarget();
        }
    }

    public final void sendFoxyServerParam(Vector vec)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            if (debugEnabled)
            {
                new StringBuilder()
                    .append("TEST_INTERFACE==WebViewClient==onSaveFoxyServerParam==vec:").append(vec);
            }
            Message msg = obtainMessage(501);
            msg.obj = vec;
            sendMessage(msg);
        }
    }

    public final void sendPluginVectors(Vector<String> ver, Vector<String> digest)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient != null)
        {
            Message msg = obtainMessage(231);

            Vector params = new Vector();
            params.add(ver);
            params.add(digest);
            msg.obj = params;

            sendMessage(msg);
        }
    }

    /**
     * Called with true on a type-0 load statistics report. The matching restore is a call with
     * false.
     */
    public final void updateLoadIndicator(boolean started)
    {
        // Visibility 0 is View.VISIBLE. Loading in a visible view raises the render thread's
        // priority until it is restored; a view that is not visible never changes it.
        if (webView != null && webView.getVisibility() == 0)
        {
            if (started)
            {
                ThreadPriorityBooster.getInstance().boost();
            }
            else
            {
                ThreadPriorityBooster.getInstance().restore();
            }
        }
    }

    /**
     * With a browser text selection client, the menu is requested through case 403 only when that
     * client wants a custom menu; otherwise no menu is shown at all. Without such a client the
     * built-in menu is shown directly on the calling thread.
     */
    public final void showSelectionMenu(boolean show, IFreeCopyMenu freeCopyMenu)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);

        if (textSelectionClient != null)
        {
            if (textSelectionClient.needCustomMenu())
            {
                Message message = obtainMessage(403);
                message.arg1 = show ? 1 : 0;
                sendMessage(message);
            }
        }
        else
        {
            // freeCopyMenu is used only on this path and must not be null here.
            freeCopyMenu.showSelectionMenu(webView, show);
        }
    }

    /**
     * The date type rides as obj, the show flag and the value in the Bundle. Case 540 decides
     * between the browser client's picker and the built-in one.
     */
    public final void sendDatePicker(boolean active, DateType dateType, double value)
    {
        if (browserClient != null)
        {
            Message message = obtainMessage(540);
            message.obj = dateType;
            Bundle bundle = message.getData();
            bundle.putBoolean("show", active);
            bundle.putDouble("valueAsDate", value);

            sendMessage(message);
        }
    }

    /**
     * Sign and digest are packed into one Vector that case 222 reads back by position: sign at 0,
     * digest at 1.
     */
    public final void sendPluginVerify(boolean bPromptMsg, String mimeType, Vector<String> sign, Vector<String> digest,
            String pluginVer, String pluginSign)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message message = obtainMessage(222);
            message.getData().putBoolean("bPromptMsg", bPromptMsg);
            message.getData().putString("mimeType", mimeType);

            // Same packing as sendPluginVectors and onWebAppIconObtained. The order must match the
            // elementAt indices on the receiving side.
            Vector params = new Vector();
            params.add(sign);
            params.add(digest);
            message.obj = params;

            message.getData().putString("pluginver", pluginVer);
            message.getData().putString("pluginsign", pluginSign);
            sendMessage(message);
        }
    }

    /**
     * Single-choice list: the selected index rides in arg1. sendListBoxSelected sends an array of
     * selections instead.
     */
    public final void sendListBox(String[] array, int[] enabledArray, int selection)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message message = obtainMessage(520);
            message.arg1 = selection;
            message.getData().putStringArray("array", array);
            message.getData().putIntArray("enabledArray", enabledArray);
            sendMessage(message);
        }
    }

    /**
     * Multi-choice list: the selected indices travel as the int array "selectedArray" to case 521.
     */
    public final void sendListBoxSelected(String[] array, int[] enabledArray, int[] selectedArray)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message message = obtainMessage(521);
            message.getData().putStringArray("array", array);
            message.getData().putIntArray("enabledArray", enabledArray);
            message.getData().putIntArray("selectedArray", selectedArray);
            sendMessage(message);
        }
    }

    /**
     * Returns true only to mean the restore was posted. Case 559 still decides whether a restore
     * is actually needed.
     */
    final boolean sendRestoreScroll(int index, int x, int y, float scale)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean sent;
        if (backForwardListener == null)
        {
            sent = false;
        }
        else
        {
            sendMessage(obtainMessage(559, new ScrollRestoreInfo(index, x, y, scale)));
            sent = true;
        }
        return sent;
    }

    /**
     * Ext protocol command. With syn true the caller blocks on message 330 and gets the handled
     * flag back. With syn false the command is posted and the method returns false at once.
     */
    public final boolean postExtProtocolMessage(int extCmdType, String xhtml2Url, String extCmd, int paramFlag,
            boolean syn)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean handled = false;
        if (debugEnabled)
        {
            new StringBuilder("TEST_INTERFACE==WebViewClient==onPostExtProtocolMessage==extCmdType:").append(extCmdType)
                .append(", xhtml2Url:").append(xhtml2Url).append(", extCmd:").append(extCmd)
                .append(", paramFlag:").append(paramFlag).append(", syn:").append(syn);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("extCmdType", extCmdType);
        bundle.putString("xhtml2Url", xhtml2Url);
        bundle.putString("extCmd", extCmd);
        bundle.putInt("paramFlag", paramFlag);
        bundle.putBoolean("syn", syn);
        Message message = obtainMessage(330);
        // The synchronous path puts a SyncResult in obj. Case 330 reads obj only when the Bundle's
        // "syn" flag is true, so the flag and the obj type must agree.
        if (syn)
        {
            SyncResult result = new SyncResult<>(false);
            message.obj = result;
            message.setData(bundle);
            sendAndWait(message);
            // SyncResult starts at false, so an exchange that was skipped because ready was set
            // reads false here.
            handled = (Boolean) result.getResult();
        }
        else
        {
            message.setData(bundle);
            sendMessage(message);
        }
        return handled;
    }

    /**
     * Called directly on the calling thread, not through the handler. False without a web view
     * client.
     */
    public final boolean shouldOverrideKeyEvent(KeyEvent ev)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient != null)
        {
            return webViewClient.shouldOverrideKeyEvent(webView, ev);
        }
        else
        {
            return false;
        }
    }

    /**
     * Always posts and waits, with no client check here. handleUploadOverride in case 355 checks
     * the browser client and answers false without one.
     */
    public final boolean shouldOverrideUpload(UploadInfo info)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Created with false. Case 355 replaces it with the real answer, and ready leaves the
        // false in place.
        SyncResult result = new SyncResult<>(false);
        Message message = obtainMessage(355);
        result.param = info;
        message.obj = result;
        sendAndWait(message);
        return (Boolean) result.getResult();
    }

    /**
     * Runs on the handler thread through case 103. A null or empty URL is never handled. A
     * standard URL (nonStandard 0) goes to the web view client. A non-standard one goes to the
     * extension callback, or counts as not handled without one. A standard URL with no web view
     * client is opened through an intent instead.
     */
    public final boolean handleOverrideUrlLoading(String url, int nonStandard)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean handled = false;
        if (url != null && url.length() != 0)
        {
            if (webViewClient != null && nonStandard == 0)
            {
                handled = webViewClient.shouldOverrideUrlLoading(webView, url);
            }
            else if (nonStandard != 0)
            {
                // Without an extension callback a non-standard URL stays unhandled, and no intent
                // is tried.
                if (extensionCallback != null)
                {
                    handled = extensionCallback.shouldHandleCommand(url, nonStandard);
                }
            }
            else
            {
                // A BROWSABLE VIEW intent only reaches activities that accept links from a
                // browser.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.addCategory("android.intent.category.BROWSABLE");
                // This extra is the platform Browser's application id. It tags the intent with
                // this app's package so a browser can reuse the window it opened for this app.
                intent.putExtra("com.android.browser.application_id", context.getPackageName());
                // If no activity matches, the ActivityNotFoundException is swallowed and the URL
                // counts as not handled.
                try
                {
                    context.startActivity(intent);
                    handled = true;
                }
                catch (ActivityNotFoundException e)
                {
                }
            }
        }
        return handled;
    }

    /**
     * Returns true only to mean the download was posted. Case 118 reads refUrl, POST fields and
     * textEncoding from a Bundle that lacks them, so they arrive as null or false.
     */
    public final boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength)
    {
        boolean handled;
        if (downloadListener == null && downloadListenerEx == null)
        {
            handled = false;
        }
        else
        {
            // Uses the same code 118 as sendDownloadStart, so both start paths reach the listeners
            // through one case.
            Message message = obtainMessage(118);
            Bundle bundle = message.getData();
            bundle.putString("url", url);
            bundle.putString("userAgent", userAgent);
            bundle.putString("mimetype", mimeType);
            bundle.putLong("contentLength", contentLength);
            bundle.putString("contentDisposition", contentDisposition);
            sendMessage(message);
            handled = true;
        }
        return handled;
    }

    /**
     * Records how long a reported stall lasted. Example: stamped at 10,000 ms and stopped at
     * 14,500 ms gives 4,500 / 1000 = 4 seconds, because of integer division.
     */
    public final void stopLoadTimer()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Zero means no stall was stamped, so nothing is recorded.
        if (loadStartTime > 0L)
        {
            // The field briefly holds seconds instead of a timestamp before the reset below.
            loadStartTime = (System.currentTimeMillis() - loadStartTime) / 1000L;
            LynStat.getInstance().recordSize((int) loadStartTime);
        }

        // Reset on every call, so a second stop records nothing.
        loadStartTime = 0L;
    }

    /**
     * Case 312 asks the extension callback for a boolean with a callback that discards the answer.
     */
    public final void sendPromptType(int promptType)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (extensionCallback != null)
        {
            Message message = obtainMessage(312);
            message.getData().putInt("promptType", promptType);
            sendMessage(message);
        }
    }

    /**
     * The three values reach onPluginFailed in case 226.
     */
    public final void sendPluginFailed(int err, String ver, String pluginHost)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message message = obtainMessage(226);
            message.getData().putInt("errorCode", err);
            message.getData().putString("mimeType", ver);
            message.getData().putString("pluginUrl", pluginHost);
            sendMessage(message);
        }
    }

    /**
     * The key event rides as obj and reaches onUnhandledKeyEvent in case 116.
     */
    public final void sendUnhandledKeyEvent(KeyEvent ev)
    {
        if (webViewClient != null)
        {
            sendMessage(obtainMessage(116, ev));
        }
    }

    public final void requestFilePaths(ValueCallback<String[]> uploadFile)
    {
        if (chromeClient != null)
        {
            Message message = obtainMessage(405);
            message.obj = uploadFile;
            sendMessage(message);
        }
    }

    /**
     * The title rides as obj and reaches onReceivedTitle in case 102.
     */
    public final void sendReceivedTitle(String title)
    {
        if (chromeClient != null)
        {
            sendMessage(obtainMessage(102, title));
        }
    }

    /**
     * Synchronous variant: it blocks until case 129 has handled the message and called
     * notifyResult on the ConsoleMessageResult.
     */
    public final void addConsoleMessageSync(String message, int lineNumber, String sourceID, int msgLevel)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (chromeClient != null)
        {
            Message msg = obtainMessage(129);
            msg.getData().putString("message", message);
            msg.getData().putString("sourceID", sourceID);
            msg.getData().putInt("lineNumber", lineNumber);
            msg.getData().putInt("msgLevel", msgLevel);
            // The non-null obj is what tells case 129 that a caller is waiting.
            msg.obj = new ConsoleMessageResult();
            sendAndWait(msg);
        }
    }

    /**
     * Stores a touch icon URL on the current history item and informs the chrome client.
     */
    final void sendTouchIconUrl(String url, boolean precomposed)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        WebHistoryItem item = backForwardList.getCurrentHistoryItem();
        // A precomposed icon always replaces the stored URL, while a plain one only fills an empty
        // slot. Example: plain A then precomposed B stores B. Precomposed B then plain C keeps B.
        if (item != null && (precomposed || item.getTouchIconUrl() == null))
        {
            item.setTouchIconUrl(url);
        }
        if (chromeClient != null)
        {
            if (debugEnabled)
            {
                new StringBuilder("TEST_INTERFACE==WebChromeClient==onReceivedTouchIconUrl==url:").append(url)
                    .append(", precomposed:").append(precomposed);
            }
            sendMessage(obtainMessage(132, precomposed ? 1 : 0, 0, url));
        }
    }

    /**
     * The parameter map rides as obj to case 232 and reaches onPageUIControlParamsChanged.
     */
    public final void sendPageUiParams(HashMap params)
    {
        if (browserClient != null)
        {
            Message msg = obtainMessage(232);
            msg.obj = params;
            sendMessage(msg);
        }
    }

    /**
     * The current URL is read on the calling thread. It is null when webView is null.
     */
    public final void sendDidFirstLayout(boolean isPreread)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (extensionCallback != null)
        {
            String url;
            if (webView == null)
            {
                url = null;
            }
            else
            {
                url = webView.getUrl();
            }
            if (debugEnabled)
            {
                new StringBuilder()
                    .append("TEST_INTERFACE==WebViewClient==onDidFirstLayout==isPreread:").append(isPreread)
                    .append(", url:").append(url);
            }
            // The preread flag rides in arg1 as 1 or 0, and case 505 turns it back into a boolean.
            Message message = obtainMessage(505, isPreread ? 1 : 0, 0);
            message.getData().putString("url", url);
            sendMessage(message);
        }
    }

    /**
     * Blocks until case 103 has run handleOverrideUrlLoading on the handler thread and stored its
     * answer. When already ready it returns the SyncResult's starting false.
     */
    public final boolean shouldOverrideUrlLoading(String url, int nonStandard)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        SyncResult result = new SyncResult<>(false);
        Message message = obtainMessage(103);
        message.getData().putString("url", url);
        message.getData().putInt("nonStandard", nonStandard);
        message.obj = result;
        // nonStandard travels as an int so that case 103 can repeat the exact dispatch of
        // handleOverrideUrlLoading.
        sendAndWait(message);
        return (Boolean) result.getResult();
    }

    /**
     * Same as confirmJs, but the "notitle" flag makes case 113 give the built-in dialog an empty
     * title.
     */
    public final boolean confirmJsWithoutTitle(String url, String message)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean confirmed = false;
        if (chromeClient != null)
        {
            JsResultImpl result = new JsResultImpl(this, false);
            Message msg = obtainMessage(113, result);
            msg.getData().putString("message", message);
            msg.getData().putString("url", url);
            // Only this sender sets the flag. confirmJs leaves it absent, which reads back as
            // false.
            msg.getData().putBoolean("notitle", true);
            sendAndWait(msg);
            confirmed = result.isConfirmed();
        }
        return confirmed;
    }

    /**
     * Synchronized on this object so that ready and waiting change together with the notify.
     */
    protected final synchronized void markReady()
    {
        // Wakes a caller blocked in sendAndWait. That caller then reads whatever default its
        // holder has.
        if (waiting)
        {
            waiting = false;
            notify();
        }
        // From here on sendAndWait no longer blocks and handleMessage ignores messages, so no new
        // exchange can hang.
        ready = true;
        // A waitMediaPlayerConfirm caller is woken without an answer. It reads the false set by
        // prepareWait.
        synchronized (mediaPlayerConfirm)
        {
            mediaPlayerConfirm.notify();
        }
    }

    /**
     * The inspector state rides in arg1 to case 530.
     */
    public final void sendRemoteInspectorAttached(int state)
    {
        if (browserClient != null)
        {
            Message msg = obtainMessage(530);
            msg.arg1 = state;
            sendMessage(msg);
        }
    }

    /**
     * Case 145 shows the prompt and keeps the dialog in alertDialog, so that hidePermissionPrompt
     * can dismiss it.
     */
    public final void showPermissionPrompt(String origin)
    {
        if (chromeClient != null)
        {
            Message msg = obtainMessage(145);
            msg.obj = origin;
            sendMessage(msg);
        }
    }

    public final void sendImageUpdated(String imgUrl, int status)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (imageInfoListener != null)
        {
            Message message = obtainMessage(244);
            message.getData().putInt("status", status);
            message.getData().putString("url", imgUrl);
            sendMessage(message);
        }
    }

    public final void sendWillSendRequest(HashMap extMap)
    {
        if (browserClient != null)
        {
            Message msg = obtainMessage(550);
            msg.obj = extMap;
            sendMessage(msg);
        }
    }

    /**
     * Blocks on message 113 like alertJs. The result is false without a chrome client, because
     * nothing is posted.
     */
    public final boolean confirmJs(String url, String message)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean confirmed = false;
        if (chromeClient != null)
        {
            JsResultImpl result = new JsResultImpl(this, false);
            Message msg = obtainMessage(113, result);
            msg.getData().putString("message", message);
            msg.getData().putString("url", url);
            sendAndWait(msg);
            confirmed = result.isConfirmed();
        }
        return confirmed;
    }

    /**
     * Shuts down the handler's traffic. It wakes a blocked caller, drops every queued message,
     * wakes a media-player waiter and clears the four clients. It does not set ready, so a later
     * message is still dispatched, though with no clients.
     */
    protected final void destroy()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The waiter is woken first, so a caller blocked on a message that is about to be dropped
        // is not left waiting.
        synchronized (this)
        {
            if (waiting)
            {
                waiting = false;
                notify();
            }
        }

        // A null token makes Handler remove every pending message and runnable of this handler.
        removeCallbacksAndMessages(null);
        // Same release as in markReady: the waiter reads confirmed as it stood, false after
        // prepareWait.
        synchronized (mediaPlayerConfirm)
        {
            mediaPlayerConfirm.notify();
        }

        // Each setter takes lock, so clearing cannot overlap a concurrent client change.
        setWebViewClient(null);
        setChromeClient(null);
        setExtensionCallback(null);
        setBrowserClient(null);
    }

    /**
     * The MIME type reaches doDownloadAndInstallPlugin in case 221, with a callback that discards
     * the answer.
     */
    public final void sendMimeType(String mimeType)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message msg = obtainMessage(221);
            msg.getData().putString("mimeType", mimeType);
            sendMessage(msg);
        }
    }

    /**
     * Posted only with an image count listener. Case 247 passes the count and the page URL to
     * onImageCountReached.
     */
    public final void sendPictureCount(String curUrl, int pictureCount)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (imageCountListener != null)
        {
            Message message = obtainMessage(247);
            message.getData().putInt("currentPictureCount", pictureCount);
            message.getData().putString("pageUrl", curUrl);
            sendMessage(message);
        }
    }

    /**
     * Case 551 hands the parameter map to the extension callback's onStatsEvent.
     */
    public final void sendDispatchDidReceiveResponse(HashMap param)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (extensionCallback != null)
        {
            if (debugEnabled)
            {
                new StringBuilder("TEST_INTERFACE==WebViewClient==onDispatchDidReceiveResponse==param:").append(param);
            }
            Message message = obtainMessage(551);
            message.obj = param;
            sendMessage(message);
        }
    }

    /**
     * Blocks on message 115. Unlike confirmJs the default is true, so leaving the page is allowed
     * when no chrome client is set.
     */
    public final boolean beforeUnloadJs(String url, String message)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Stays true when nothing is posted.
        boolean confirmed = true;
        if (chromeClient != null)
        {
            // Created with true, like jsTimeout.
            JsResultImpl result = new JsResultImpl(this, true);
            Message msg = obtainMessage(115, result);
            msg.getData().putString("message", message);
            msg.getData().putString("url", url);
            sendAndWait(msg);
            confirmed = result.isConfirmed();
        }
        return confirmed;
    }

    public final WebChromeClient getChromeClient()
    {
        return chromeClient;
    }

    public final WebViewClient getWebViewClient()
    {
        return webViewClient;
    }

    public final void sendImageDeleted(String imgUrl)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (imageInfoListener != null)
        {
            Message message = obtainMessage(245);
            message.getData().putString("url", imgUrl);
            sendMessage(message);
        }
    }

    /**
     * The type rides as obj and the attribute in arg1 to case 228.
     */
    public final void sendSafeType(String type, int attr)
    {
        if (browserClient != null)
        {
            Message msg = obtainMessage(228, type);
            msg.arg1 = attr;
            sendMessage(msg);
        }
    }

    /**
     * Case 220 passes the MIME type and host to onEnablePlugin, with a callback that discards the
     * answer.
     */
    public final void sendPluginMime(String mimeType, String pluginHost)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message msg = obtainMessage(220);
            msg.getData().putString("mimeType", mimeType);
            msg.getData().putString("host", pluginHost);
            sendMessage(msg);
        }
    }

    /**
     * Blocks on message 449 until the extension callback has decided. Without an extension
     * callback it returns false without posting.
     */
    public final boolean shouldHandleRequest(HashMap map)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean handled = false;
        // Case 449 also wakes the caller when the callback was cleared after posting; the caller
        // then reads the starting false.
        if (extensionCallback != null)
        {
            SyncResult result = new SyncResult<>(false);
            Message message = obtainMessage(449);
            result.param = map;
            message.obj = result;
            sendAndWait(message);
            handled = (Boolean) result.getResult();
        }
        return handled;
    }

    public final BrowserClient getBrowserClient()
    {
        return browserClient;
    }

    /**
     * The URL reaches onFocusImageUpdated in case 246.
     */
    public final void sendImageFocus(String imageUrl)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (imageInfoListener != null)
        {
            Message message = obtainMessage(246);
            message.getData().putString("url", imageUrl);
            sendMessage(message);
        }
    }

    /**
     * Case 223 passes the MIME type and host to onCreatePluginInstance.
     */
    public final void sendPluginCreate(String mimeType, String pluginHost)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message msg = obtainMessage(223);
            msg.getData().putString("mimeType", mimeType);
            msg.getData().putString("pluginhost", pluginHost);
            sendMessage(msg);
        }
    }

    /**
     * Returns the single list created in the constructor.
     */
    public final WebBackForwardList getBackForwardList()
    {
        return backForwardList;
    }

    /**
     * The MIME type rides as obj to case 303.
     */
    public final void sendReceivedMimeType(String mimeType)
    {
        if (browserClient != null)
        {
            sendMessage(obtainMessage(303, mimeType));
        }
    }

    /**
     * Case 224 passes the MIME type and host to onInvokePlugin.
     */
    public final void sendPluginInvoke(String mimeType, String pluginHost)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message msg = obtainMessage(224);
            msg.getData().putString("mimeType", mimeType);
            msg.getData().putString("pluginhost", pluginHost);
            sendMessage(msg);
        }
    }

    /**
     * The last value sendProgress accepted. It starts at 100 before any load.
     */
    public final int getProgress()
    {
        return progress;
    }

    public final void sendClientUrlEvent(String url)
    {
        if (webViewClient != null)
        {
            sendMessage(obtainMessage(304, url));
        }
    }

    /**
     * Posted only with a chrome client, but case 250 hands the point to the StateDetector rather
     * than to the client.
     */
    public final void sendDetectPoint(String detectPoint, String extraInfo)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (chromeClient != null)
        {
            Message message = obtainMessage(250);
            message.getData().putString("detectPoint", detectPoint);
            message.getData().putString("extraInfo", extraInfo);
            sendMessage(message);
        }
    }

    /**
     * Runs on the Looper thread. Every case fetches its client again because it may have been
     * cleared after posting. Cases that answer a blocked caller store the result and call notify
     * under this object's monitor. Codes without a case fall to default and are dropped.
     */
    @Override
    public void handleMessage(Message msg)
    {
        // After markReady the whole switch is skipped, including the synchronous answering cases.
        // Blocked callers are released by markReady itself.
        if (!isReady())
        {
            switch (msg.what)
            {
                // Page started.
                case 100:
                {
                    String url = msg.getData().getString("url");
                    // The view is reset before onPageStarted runs, so the client already sees a
                    // fresh certificate and content state.
                    webView.resetPageState();
                    webView.setCertificate((SslCertificate) null);
                    webView.setContentReady(false);
                    if (webViewClient != null)
                    {
                        webViewClient.onPageStarted(webView, url, (Bitmap) msg.obj);
                    }
                    break;
                }
                case 101:
                    if (chromeClient != null)
                    {
                        chromeClient.onReceivedIcon(webView, (Bitmap) msg.obj);
                    }
                    break;
                case 102:
                    if (chromeClient != null)
                    {
                        chromeClient.onReceivedTitle(webView, (String) msg.obj);
                    }
                    break;
                // URL override answer for shouldOverrideUrlLoading. The decision itself runs
                // outside the monitor. Only the hand-off holds it.
                case 103:
                {
                    boolean handled = handleOverrideUrlLoading(msg.getData().getString("url"),
                            msg.getData().getInt("nonStandard"));
                    SyncResult result = (SyncResult) msg.obj;
                    // The break inside the synchronized block releases the monitor before leaving
                    // the switch.
                    synchronized (this)
                    {
                        result.setResult(Boolean.valueOf(handled));
                        waiting = false;
                        notify();
                        break;
                    }
                }
                // Delegates HTTP auth. If the client was cleared after posting, the dispatcher
                // gets no answer here.
                case 104:
                    if (webViewClient != null)
                    {
                        AuthDispatcher handler = (AuthDispatcher) msg.obj;
                        String host = msg.getData().getString("host");
                        String realm = msg.getData().getString("realm");
                        webViewClient.onReceivedHttpAuthRequest(webView, handler, host, realm);
                    }
                    break;
                // Handler and error are unpacked from the HashMap built by sendReceivedSslError.
                case 105:
                    if (webViewClient != null)
                    {
                        HashMap map = (HashMap) msg.obj;
                        webViewClient.onReceivedSslError(webView, (SslErrorHandler) map.get("handler"),
                                (SslError) map.get("error"));
                    }
                    break;
                // Progress update.
                case 106:
                    if (chromeClient != null)
                    {
                        chromeClient.onProgressChanged(webView, msg.arg1);
                    }
                    // Progress 100 marks the view's load as completed, even without a chrome
                    // client.
                    if (msg.arg1 == 100)
                    {
                        webView.setLoadCompleted(true);
                    }
                    break;
                case 107:
                    if (webViewClient != null)
                    {
                        webViewClient.doUpdateVisitedHistory(webView, (String) msg.obj, msg.arg1 != 0);
                    }
                    break;
                case 108:
                    if (webViewClient != null)
                    {
                        webViewClient.onLoadResource(webView, (String) msg.obj);
                    }
                    break;
                // Window creation for createWindow.
                case 109:
                    if (chromeClient != null)
                    {
                        // A refusal wakes createWindow with an empty transport. On acceptance,
                        // createWindow stays blocked until the result message 200 is handled.
                        if (!chromeClient.onCreateWindow(webView, msg.arg1 == 1, msg.arg2 == 1, (Message) msg.obj))
                        {
                            synchronized (this)
                            {
                                notify();
                            }
                        }
                        webView.onCreateWindowHandled();
                    }
                    else
                    {
                        // Without a chrome client the caller is released at once, and createWindow
                        // finds no bound view.
                        synchronized (this)
                        {
                            waiting = false;
                            notify();
                        }
                    }
                    break;
                case 110:
                    if (chromeClient != null)
                    {
                        chromeClient.onCloseWindow((WebView) msg.obj);
                    }
                    break;
                // JavaScript alert. If the chrome client does not consume it, a built-in
                // one-button dialog is shown. OK confirms; cancelling or pressing back cancels.
                case 112:
                    if (chromeClient != null)
                    {
                        final JsResultImpl result = (JsResultImpl) msg.obj;
                        String message = msg.getData().getString("message");
                        String url = msg.getData().getString("url");
                        UCMobileWebKit kit = UCMobileWebKit.getInstance();
                        // A true return means the client took the result and must answer it
                        // itself.
                        if (!chromeClient.onJsAlert(webView, url, message, result))
                        {
                            new AlertDialog.Builder(context).setTitle(getDialogTitle(url)).setMessage(message)
                                .setPositiveButton(kit.getResourceId("com.android.internal.R$string.ok"),
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            result.confirm();
                                        }
                                    })
                                .setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        public void onCancel(DialogInterface dialog)
                                        {
                                            result.cancel();
                                        }
                                    })
                                .setOnKeyListener(new DialogInterface.OnKeyListener()
                                    {
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                                        {
                                            if (keyCode == KeyEvent.KEYCODE_BACK)
                                            {
                                                result.cancel();
                                                dialog.dismiss();
                                                return true;
                                            }
                                            return false;
                                        }
                                    })
                                .show();
                        }
                        // Reached after both the client path and the built-in dialog path. Without
                        // a chrome client the result is cancelled first.
                        result.beginWait();
                    }
                    else
                    {
                        ((JsResultImpl) msg.obj).cancel();
                        ((JsResultImpl) msg.obj).beginWait();
                    }
                    break;
                // JavaScript confirm, with OK and Cancel. Back and dialog cancellation count as
                // Cancel.
                case 113:
                    if (chromeClient != null)
                    {
                        final JsResultImpl result = (JsResultImpl) msg.obj;
                        String message = msg.getData().getString("message");
                        String url = msg.getData().getString("url");
                        // True only for confirmJsWithoutTitle, and then the dialog gets an empty
                        // title.
                        boolean noTitle = msg.getData().getBoolean("notitle");
                        UCMobileWebKit kit = UCMobileWebKit.getInstance();
                        if (!chromeClient.onJsConfirm(webView, url, message, result))
                        {
                            // The title is worked out once, when the dialog is built.
                            new AlertDialog.Builder(context).setTitle(noTitle ? "" : getDialogTitle(url))
                                .setMessage(message)
                                .setPositiveButton(kit.getResourceId("com.android.internal.R$string.ok"),
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            result.confirm();
                                        }
                                    })
                                .setNegativeButton(kit.getResourceId("com.android.internal.R$string.cancel"),
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            result.cancel();
                                        }
                                    })
                                .setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        public void onCancel(DialogInterface dialog)
                                        {
                                            result.cancel();
                                        }
                                    })
                                .setOnKeyListener(new DialogInterface.OnKeyListener()
                                    {
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                                        {
                                            if (keyCode == KeyEvent.KEYCODE_BACK)
                                            {
                                                result.cancel();
                                                dialog.dismiss();
                                                return true;
                                            }
                                            return false;
                                        }
                                    })
                                .show();
                        }
                        result.beginWait();
                    }
                    else
                    {
                        ((JsResultImpl) msg.obj).cancel();
                        ((JsResultImpl) msg.obj).beginWait();
                    }
                    break;
                // JavaScript prompt. The built-in dialog is inflated from the internal js_prompt
                // layout, and its text field starts with the default value.
                case 114:
                    if (chromeClient != null)
                    {
                        final JsPromptResultImpl result = (JsPromptResultImpl) msg.obj;
                        String message = msg.getData().getString("message");
                        String defaultValue = msg.getData().getString("default");
                        String url = msg.getData().getString("url");
                        UCMobileWebKit kit = UCMobileWebKit.getInstance();
                        if (!chromeClient.onJsPrompt(webView, url, message, defaultValue, result))
                        {
                            // The layout and view ids are looked up by name through the kit's
                            // resource table.
                            View view = LayoutInflater.from(context)
                                .inflate(kit.getResourceId("com.android.internal.R$layout.js_prompt"), null);
                            final EditText text =
                                (EditText) view.findViewById(kit.getResourceId("com.android.internal.R$id.value"));
                            // OK passes the field's text at click time to confirm, so user edits
                            // are returned.
                            text.setText(defaultValue);
                            ((TextView) view.findViewById(kit.getResourceId("com.android.internal.R$id.message")))
                                .setText(message);
                            new AlertDialog.Builder(context).setTitle(getDialogTitle(url)).setView(view)
                                .setPositiveButton(kit.getResourceId("com.android.internal.R$string.ok"),
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            result.confirm(text.getText().toString());
                                        }
                                    })
                                .setNegativeButton(kit.getResourceId("com.android.internal.R$string.cancel"),
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            result.cancel();
                                        }
                                    })
                                .setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        public void onCancel(DialogInterface dialog)
                                        {
                                            result.cancel();
                                        }
                                    })
                                .setOnKeyListener(new DialogInterface.OnKeyListener()
                                    {
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                                        {
                                            if (keyCode == KeyEvent.KEYCODE_BACK)
                                            {
                                                result.cancel();
                                                dialog.dismiss();
                                                return true;
                                            }
                                            return false;
                                        }
                                    })
                                .show();
                        }
                        result.beginWait();
                    }
                    else
                    {
                        ((JsResultImpl) msg.obj).cancel();
                        ((JsResultImpl) msg.obj).beginWait();
                    }
                    break;
                // beforeunload. There is no built-in dialog: a client that does not consume it, or
                // a missing client, confirms at once.
                case 115:
                    if (chromeClient != null)
                    {
                        JsResultImpl result = (JsResultImpl) msg.obj;
                        String message = msg.getData().getString("message");
                        String url = msg.getData().getString("url");
                        UCMobileWebKit.getInstance();
                        // Confirming without asking means the page may be left when the client
                        // declines to decide.
                        if (!chromeClient.onJsBeforeUnload(webView, url, message, result))
                        {
                            result.confirm();
                        }
                        result.beginWait();
                    }
                    else
                    {
                        ((JsResultImpl) msg.obj).confirm();
                        ((JsResultImpl) msg.obj).beginWait();
                    }
                    break;
                case 116:
                    if (webViewClient != null)
                    {
                        webViewClient.onUnhandledKeyEvent(webView, (KeyEvent) msg.obj);
                    }
                    break;
                // Download start, shared by sendDownloadStart and onDownloadStart.
                case 118:
                {
                    // Both listeners may have been cleared after posting, so the case gives up
                    // early.
                    if (downloadListener == null && downloadListenerEx == null)
                    {
                        break;
                    }
                    String url = msg.getData().getString("url");
                    String refUrl = msg.getData().getString("refUrl");
                    String contentDisposition = msg.getData().getString("contentDisposition");
                    String mimetype = msg.getData().getString("mimetype");
                    String textEncoding = msg.getData().getString("textEncoding");
                    long contentLength = msg.getData().getLong("contentLength");
                    boolean isPost = msg.getData().getBoolean("isPost");
                    boolean isMultiPart = msg.getData().getBoolean("isMultiPart");
                    String postBody = msg.getData().getString("postBody");
                    String userAgent = msg.getData().getString("userAgent");
                    if (downloadListener != null)
                    {
                        downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                    // When both listeners are set, both are called, the plain one first.
                    if (downloadListenerEx != null)
                    {
                        // The URL is added before the call, so the list passed along already holds
                        // this download.
                        addDownloadUrl(url);
                        downloadListenerEx.onDownloadStartEx(url, refUrl, contentDisposition, mimetype, textEncoding,
                                contentLength, isPost, isMultiPart, postBody, getRedirectList());
                    }
                    break;
                }
                case 119:
                    if (webViewClient != null)
                    {
                        int errorCode = msg.arg1;
                        String description = msg.getData().getString("description");
                        String failingUrl = msg.getData().getString("failingUrl");
                        webViewClient.onReceivedError(webView, errorCode, description, failingUrl);
                    }
                    break;
                // Form resubmission. Without a client, dontResend is sent so the form is not
                // posted again.
                case 120:
                {
                    Message resend = (Message) msg.getData().getParcelable("resend");
                    Message dontResend = (Message) msg.getData().getParcelable("dontResend");
                    // The break here keeps dontResend from also being sent after the client has
                    // received it.
                    if (webViewClient != null)
                    {
                        webViewClient.onFormResubmission(webView, dontResend, resend);
                        break;
                    }
                    dontResend.sendToTarget();
                    break;
                }
                // Page finished. The view is notified and a page view is counted even without a
                // web view client.
                case 121:
                {
                    String url = (String) msg.obj;
                    // Runs before the client callback, so the client sees the view in its finished
                    // state.
                    webView.notifyPageFinished(url);
                    IWaStat.WaStat.statPV(url);
                    if (webViewClient != null)
                    {
                        webViewClient.onPageFinished(webView, url);
                    }
                    break;
                }
                case 122:
                    if (chromeClient != null)
                    {
                        chromeClient.onRequestFocus(webView);
                    }
                    break;
                case 123:
                    if (webViewClient != null)
                    {
                        webViewClient.onScaleChanged(webView, msg.getData().getFloat("old"),
                                msg.getData().getFloat("new"));
                    }
                    break;
                // Stores the certificate on the view without checking any client.
                case 124:
                    webView.setCertificate((SslCertificate) msg.obj);
                    break;
                // Deferred redraw posted by sendDeferredUpdate, with no client involved.
                case 125:
                    webView.performPendingRedraw();
                    break;
                // Database quota. The browser client takes precedence, but this case runs at all
                // only while a chrome client is set.
                case 126:
                    if (chromeClient != null)
                    {
                        HashMap map = (HashMap) msg.obj;
                        String databaseIdentifier = (String) map.get("databaseIdentifier");
                        String url = (String) map.get("url");
                        long currentQuota = (Long) map.get("currentQuota");
                        long totalUsedQuota = (Long) map.get("totalUsedQuota");
                        long estimatedSize = (Long) map.get("estimatedSize");
                        IQuotaUpdater quotaUpdater = (IQuotaUpdater) map.get("quotaUpdater");
                        // The break skips the chrome client, so exactly one of the two receives
                        // the updater.
                        if (browserClient != null)
                        {
                            browserClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize,
                                    totalUsedQuota, quotaUpdater);
                            break;
                        }
                        chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize,
                                totalUsedQuota, quotaUpdater);
                    }
                    break;
                // App cache quota, with values unpacked from the HashMap built by
                // requestAppCacheQuota.
                case 127:
                    if (chromeClient != null)
                    {
                        HashMap map = (HashMap) msg.obj;
                        long spaceNeeded = (Long) map.get("spaceNeeded");
                        long totalUsedQuota = (Long) map.get("totalUsedQuota");
                        IQuotaUpdater quotaUpdater = (IQuotaUpdater) map.get("quotaUpdater");
                        chromeClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
                    }
                    break;
                // JavaScript timeout. onJsTimeout returning true confirms the result and false
                // cancels it. Without a chrome client it is confirmed.
                case 128:
                    if (chromeClient != null)
                    {
                        JsResultImpl result = (JsResultImpl) msg.obj;
                        if (chromeClient.onJsTimeout())
                        {
                            result.confirm();
                        }
                        else
                        {
                            result.cancel();
                        }
                        result.beginWait();
                    }
                    else
                    {
                        ((JsResultImpl) msg.obj).confirm();
                        ((JsResultImpl) msg.obj).beginWait();
                    }
                    break;
                // Console message for addConsoleMessage and addConsoleMessageSync.
                case 129:
                {
                    String message = msg.getData().getString("message");
                    String sourceID = msg.getData().getString("sourceID");
                    int lineNumber = msg.getData().getInt("lineNumber");
                    int msgLevel = msg.getData().getInt("msgLevel");
                    // The platform level enum has the order TIP, LOG, WARNING, ERROR, DEBUG.
                    int length = ConsoleMessage.MessageLevel.values().length;
                    // An out-of-range level falls back to index 0. Example: -1 or 99 gives TIP,
                    // and 3 gives ERROR.
                    int levelIndex = msgLevel < 0 || msgLevel >= length ? 0 : msgLevel;
                    ConsoleMessage.MessageLevel level = ConsoleMessage.MessageLevel.values()[levelIndex];
                    // Logging happens only when a chrome client exists and did not consume the
                    // message. Without a client nothing is logged.
                    if (chromeClient != null
                            && !chromeClient.onConsoleMessage(new ConsoleMessage(message, sourceID, lineNumber, level)))
                    {
                        String logMessage = message + " at " + sourceID + ":" + lineNumber;
                        // Only ERROR-level messages reach the log, under the tag "Web Console".
                        switch (level)
                        {
                            case ERROR:
                                Log.e("Web Console", logMessage);
                                break;
                            default:
                                break;
                        }
                    }
                    // Only the synchronous sender sets obj. Notifying here releases it whether or
                    // not a client saw the message.
                    if (msg.obj != null)
                    {
                        ((ConsoleMessageResult) msg.obj).notifyResult(0);
                    }
                    break;
                }
                // Origin and callback come from the HashMap built by
                // sendGeolocationPermissionsShowPrompt.
                case 130:
                    if (chromeClient != null)
                    {
                        HashMap map = (HashMap) msg.obj;
                        String origin = (String) map.get("origin");
                        GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) map.get("callback");
                        chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
                    }
                    break;
                case 131:
                    if (chromeClient != null)
                    {
                        chromeClient.onGeolocationPermissionsHidePrompt();
                    }
                    break;
                case 132:
                    if (chromeClient != null)
                    {
                        chromeClient.onReceivedTouchIconUrl(webView, (String) msg.obj, msg.arg1 == 1);
                    }
                    break;
                // The callback from requestVisitedHistory is passed on as a raw ValueCallback.
                case 133:
                    if (chromeClient != null)
                    {
                        chromeClient.getVisitedHistory((ValueCallback) msg.obj);
                    }
                    break;
                // File chooser for requestFileChooser. Without a chrome client it is answered with
                // null, which also wakes the blocked caller.
                case 134:
                    if (chromeClient != null)
                    {
                        chromeClient.openFileChooser((UploadFileCallback) msg.obj);
                    }
                    else
                    {
                        ((UploadFileCallback) msg.obj).onReceiveValue(null);
                    }
                    break;
                // New history item, from sendNewHistoryItem.
                case 135:
                    if (this.backForwardListener != null)
                    {
                        this.backForwardListener.onNewHistoryItem((WebHistoryItem) msg.obj);
                    }
                    break;
                case 136:
                    if (this.backForwardListener != null)
                    {
                        this.backForwardListener.onIndexChanged((WebHistoryItem) msg.obj, msg.arg1);
                    }
                    break;
                // Stores HTTP auth credentials on the view. No client check is needed.
                case 137:
                {
                    String host = msg.getData().getString("host");
                    String realm = msg.getData().getString("realm");
                    String username = msg.getData().getString("username");
                    String password = msg.getData().getString("password");
                    webView.setHttpAuthUsernamePassword(host, realm, username, password);
                    break;
                }
                // Permission prompt. It cannot be dismissed by tapping outside or pressing back,
                // only by its buttons or by case 146.
                case 145:
                    if (chromeClient != null)
                    {
                        String origin = (String) msg.obj;
                        UCMobileWebKit kit = UCMobileWebKit.getInstance();
                        // The dialog is kept so that case 146 can dismiss it later.
                        alertDialog = new AlertDialog.Builder(context).setTitle(origin)
                            .setMessage(kit.getTextResource("permission_message"))
                            .setPositiveButton(kit.getTextResource("permission_allow"),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                })
                            .setNegativeButton(kit.getTextResource("permission_deny"),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                })
                            .setCancelable(false).show();
                    }
                    break;
                // Dismisses the prompt from case 145, if one was shown.
                case 146:
                    if (chromeClient != null && alertDialog != null)
                    {
                        alertDialog.dismiss();
                    }
                    break;
                // General permissions request from requestPermissions. The array positions must
                // match the order there.
                case 147:
                    if (browserClient != null)
                    {
                        // Element 0 holds the permissions and element 1 the callback.
                        Object[] args = (Object[]) msg.obj;
                        browserClient.onGeneralPermissionsShowPrompt((Map) args[0], (ValueCallback) args[1]);
                    }
                    break;
                // Resource timing value from sendResourceCallback.
                case 149:
                {
                    String url = msg.getData().getString("url");
                    long value = (Long) msg.obj;
                    if (extensionCallback != null)
                    {
                        extensionCallback.onTimingEvent(url, value);
                    }
                    break;
                }
                // The result message of onCreateWindow. Handling it wakes createWindow, which then
                // reads the transport.
                case 200:
                    synchronized (this)
                    {
                        notify();
                        break;
                    }
                // Plugin cases 220 to 226 cast webView to WebViewEx, so they need the view to be
                // one. Their callbacks discard the client's answer.
                case 220:
                    if (browserClient != null)
                    {
                        String mimeType = msg.getData().getString("mimeType");
                        String host = msg.getData().getString("host");
                        // A no-op callback: whatever the client answers is ignored.
                        ValueCallback<Boolean> callback = new ValueCallback<Boolean>()
                        {
                            public void onReceiveValue(Boolean value)
                            {
                            }
                        };
                        browserClient.onEnablePlugin((WebViewEx) webView, mimeType, host, callback);
                    }
                    break;
                case 221:
                    if (browserClient != null)
                    {
                        String mimeType = msg.getData().getString("mimeType");
                        ValueCallback<Boolean> callback = new ValueCallback<Boolean>()
                        {
                            public void onReceiveValue(Boolean value)
                            {
                            }
                        };
                        browserClient.doDownloadAndInstallPlugin((WebViewEx) webView, mimeType, callback);
                    }
                    break;
                // Plugin verification. Sign and digest are unpacked from the Vector by position.
                case 222:
                    if (browserClient != null)
                    {
                        boolean bPromptMsg = msg.getData().getBoolean("bPromptMsg");
                        Vector params = (Vector) msg.obj;
                        String mimeType = msg.getData().getString("mimeType");
                        String pluginVer = msg.getData().getString("pluginver");
                        String pluginSign = msg.getData().getString("pluginsign");
                        ValueCallback<Boolean> callback = new ValueCallback<Boolean>()
                        {
                            public void onReceiveValue(Boolean value)
                            {
                            }
                        };
                        // Element 0 is the sign vector and element 1 the digest vector, matching
                        // sendPluginVerify.
                        browserClient.doVerifyPlugin((WebViewEx) webView, bPromptMsg, mimeType,
                                (Vector) params.elementAt(0), (Vector) params.elementAt(1), pluginVer, pluginSign,
                                callback);
                    }
                    break;
                case 223:
                    if (browserClient != null)
                    {
                        String mimeType = msg.getData().getString("mimeType");
                        String pluginHost = msg.getData().getString("pluginhost");
                        browserClient.onCreatePluginInstance((WebViewEx) webView, mimeType, pluginHost);
                    }
                    break;
                case 224:
                    if (browserClient != null)
                    {
                        String mimeType = msg.getData().getString("mimeType");
                        String pluginHost = msg.getData().getString("pluginhost");
                        browserClient.onInvokePlugin((WebViewEx) webView, mimeType, pluginHost);
                    }
                    break;
                case 225:
                    if (browserClient != null)
                    {
                        String mimeType = msg.getData().getString("mimeType");
                        String pluginVer = msg.getData().getString("pluginver");
                        browserClient.doCheckPluginUpgrade((WebViewEx) webView, mimeType, pluginVer);
                    }
                    break;
                case 226:
                    if (browserClient != null)
                    {
                        int errorCode = msg.getData().getInt("errorCode");
                        String mimeType = msg.getData().getString("mimeType");
                        String pluginUrl = msg.getData().getString("pluginUrl");
                        browserClient.onPluginFailed((WebViewEx) webView, errorCode, mimeType, pluginUrl);
                    }
                    break;
                // General result for queryExtensionResult. The extension callback completes it
                // with its default.
                case 227:
                    if (extensionCallback != null)
                    {
                        // Without an extension callback the result is set to 0 and woken here
                        // directly, so the caller gets 0.
                        extensionCallback.completeWithDefault((GeneralSyncResult) msg.obj);
                    }
                    else
                    {
                        ((GeneralSyncResult) msg.obj).setResult(0);
                        ((GeneralSyncResult) msg.obj).wakeUp();
                    }
                    break;
                case 228:
                    if (browserClient != null)
                    {
                        int attr = msg.arg1;
                        String type = (String) msg.obj;
                        browserClient.onHostSafeTypeNotify(webView, type, attr);
                    }
                    break;
                case 229:
                    if (browserClient != null)
                    {
                        browserClient.reportMediaTypeNotSupport();
                    }
                    break;
                // UI control parameters from sendPageUiParams.
                case 232:
                    if (browserClient != null)
                    {
                        HashMap params = (HashMap) msg.obj;
                        browserClient.onPageUIControlParamsChanged(params);
                    }
                    break;
                // Image for the viewer, from sendPicture. The case rechecks the view's image
                // viewer client.
                case 240:
                    if (webView.getImageViewerClient() != null)
                    {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        String url = msg.getData().getString("url");
                        int node = msg.getData().getInt("node");
                        int fileSize = msg.getData().getInt("fileSize");
                        // Example: node 0 with fileSize 2048 calls onRequestImageByUrl. Node 0
                        // with fileSize 0, or node 5 with any size, calls onShowRequestImage.
                        if (node == 0 && fileSize != 0)
                        {
                            webView.getImageViewerClient().onRequestImageByUrl(bitmap, url, fileSize);
                            break;
                        }
                        webView.getImageViewerClient().onShowRequestImage(bitmap, url, node, fileSize);
                    }
                    break;
                case 241:
                    if (webView.getImageViewerClient() != null)
                    {
                        int count = msg.getData().getInt("count");
                        String url = msg.getData().getString("url");
                        webView.getImageViewerClient().onReportGuidableImageCount(count, url);
                    }
                    break;
                case 242:
                    if (webView.getImageViewerClient() != null)
                    {
                        webView.getImageViewerClient().onEnterImageMode();
                    }
                    break;
                case 243:
                    if (this.imageInfoListener != null)
                    {
                        int status = msg.getData().getInt("status");
                        int width = msg.getData().getInt("width");
                        int height = msg.getData().getInt("height");
                        String curUrl = msg.getData().getString("currentUrl");
                        String preUrl = msg.getData().getString("previousUrl");
                        this.imageInfoListener.onImageAdded(curUrl, preUrl, status, width, height);
                        new StringBuilder("ON_PICTURE_ADDED:: curUrl:").append(curUrl)
                            .append(", preUrl:").append(preUrl)
                            .append(", status:").append(status)
                            .append(", width:").append(width)
                            .append(", height:").append(height)
                            .append(".");
                    }
                    break;
                case 244:
                    if (this.imageInfoListener != null)
                    {
                        int status = msg.getData().getInt("status");
                        String url = msg.getData().getString("url");
                        this.imageInfoListener.onImageUpdated(url, status);
                        new StringBuilder("ON_PICTURE_UPDATED:: url:").append(url).append(", status:").append(status)
                            .append(".");
                    }
                    break;
                case 245:
                    if (this.imageInfoListener != null)
                    {
                        String url = msg.getData().getString("url");
                        this.imageInfoListener.onImageDeleted(url);
                        new StringBuilder("ON_PICTURE_DELETED:: url:").append(url).append(".");
                    }
                    break;
                case 246:
                    if (this.imageInfoListener != null)
                    {
                        String url = msg.getData().getString("url");
                        this.imageInfoListener.onFocusImageUpdated(url);
                    }
                    break;
                case 247:
                    if (imageCountListener != null)
                    {
                        int count = msg.getData().getInt("currentPictureCount");
                        String pageUrl = msg.getData().getString("pageUrl");
                        imageCountListener.onImageCountReached(pageUrl, count);
                    }
                    break;
                // Detect point. Created lazily on first use and reused afterwards; it needs no
                // client.
                case 250:
                {
                    // Created with this handler, so it can post back through it.
                    if (stateDetector == null)
                    {
                        stateDetector = new StateDetector(this);
                    }
                    String detectPoint = msg.getData().getString("detectPoint");
                    String extraInfo = msg.getData().getString("extraInfo");
                    stateDetector.detect(detectPoint, extraInfo);
                    break;
                }
                case 251:
                    if (stateDetector != null)
                    {
                        stateDetector.stop();
                    }
                    break;
                // Flag event. The URL rides as obj and the reader flag in the Bundle.
                case 300:
                {
                    String url = (String) msg.obj;
                    boolean inReader = msg.getData().getBoolean("inReader");
                    if (extensionCallback != null)
                    {
                        extensionCallback.onFlagEvent(url, inReader);
                    }
                    break;
                }
                case 301:
                {
                    String url = (String) msg.obj;
                    if (extensionCallback != null)
                    {
                        extensionCallback.onPageEvent(url);
                    }
                    break;
                }
                // Preread check. The case calls onCheckPagePreread with the URL and the preread
                // flag.
                case 302:
                {
                    String url = (String) msg.obj;
                    boolean isPrereadPage = msg.getData().getBoolean("isPrereadPage");
                    new StringBuilder("in CallbackProxy.IF_ALREADY_PREREAD_OR_NOT, url:").append(url)
                        .append(", isPrereadPage: ").append(isPrereadPage);
                    if (browserClient != null)
                    {
                        browserClient.onCheckPagePreread(webView, url, isPrereadPage);
                    }
                    break;
                }
                case 303:
                {
                    String mimeType = (String) msg.obj;
                    if (browserClient != null)
                    {
                        browserClient.onReceivedMIMEType(webView, mimeType);
                    }
                    break;
                }
                // Upload progress. The file counts and byte sizes are read from the Bundle.
                case 305:
                    if (browserClient != null)
                    {
                        Bundle data = msg.getData();
                        int fileAmount = data.getInt("fileAmount");
                        int fileIndex = data.getInt("fileIndex");
                        long fileSize = data.getLong("fileSize");
                        long uploadSize = data.getLong("uploadSize");
                        browserClient.onPostUploadProgress(webView, fileAmount, fileIndex, fileSize, uploadSize);
                    }
                    break;
                case 306:
                    if (browserClient != null)
                    {
                        browserClient.onLoadFromCachedPage(webView);
                    }
                    break;
                // Main resource source. The location and the type ride in arg1 and arg2.
                case 307:
                    if (browserClient != null)
                    {
                        int location = msg.arg1;
                        int type = msg.arg2;
                        // Both ints are converted back to enums by fromInt before the call.
                        browserClient.onLoadMainResourceFrom(ResourceLocation.fromInt(location),
                                ResourceType.fromInt(type));
                    }
                    break;
                // Prompt type from sendPromptType.
                case 312:
                {
                    int promptType = msg.getData().getInt("promptType");
                    if (extensionCallback != null)
                    {
                        // A no-op callback: the extension's boolean answer is discarded.
                        ValueCallback<Boolean> callback = new ValueCallback<Boolean>()
                        {
                            public void onReceiveValue(Boolean value)
                            {
                            }
                        };
                        extensionCallback.queryBoolean(promptType, callback);
                    }
                    break;
                }
                case 313:
                {
                    String host = msg.getData().getString("host");
                    String iconPath = msg.getData().getString("iconPath");
                    if (browserClient != null)
                    {
                        browserClient.onFaviconChanged(host, iconPath);
                    }
                    break;
                }
                // Ext protocol message from postExtProtocolMessage. For a synchronous message obj
                // is a SyncResult and the caller is blocked.
                case 330:
                {
                    Bundle data = msg.getData();
                    boolean syn = data.getBoolean("syn");
                    // In embedded-SDK mode only handleExtCommand runs. The command type, URL and
                    // flag are read but not used.
                    if (GlobalSettings.getInstance().isEnableEmbeddedSdk())
                    {
                        data.getInt("extCmdType");
                        data.getString("xhtml2Url");
                        String extCmd = data.getString("extCmd");
                        data.getInt("paramFlag");
                        // For example "ext:back" calls goBack and counts as handled; any other
                        // command counts as not handled.
                        boolean handled = handleExtCommand(extCmd);
                        // An asynchronous message in this mode is still handled, but nobody
                        // receives the result.
                        if (syn)
                        {
                            SyncResult result = (SyncResult) msg.obj;
                            synchronized (this)
                            {
                                result.setResult(Boolean.valueOf(handled));
                                notify();
                            }
                        }
                        break;
                    }
                    // Outside embedded mode a synchronous message is answered by
                    // handleExtProtocol, and the caller is woken here.
                    if (syn)
                    {
                        boolean handled = handleExtProtocol(data.getInt("extCmdType"), data.getString("xhtml2Url"),
                                data.getString("extCmd"), data.getInt("paramFlag"));
                        SyncResult result = (SyncResult) msg.obj;
                        // The break inside this block leaves the switch, so a synchronous message
                        // never also reaches the asynchronous forward below.
                        synchronized (this)
                        {
                            result.setResult(Boolean.valueOf(handled));
                            notify();
                            break;
                        }
                    }
                    // Asynchronous path: the browser client's return value is ignored.
                    if (browserClient != null)
                    {
                        browserClient.handleExtProtocolMessage(data.getInt("extCmdType"), data.getString("xhtml2Url"),
                                data.getString("extCmd"), data.getInt("paramFlag"));
                    }
                    break;
                }
                // Generic Bundle delivery: msg.obj must be a ValueCallback, and it receives the
                // whole Bundle.
                case 331:
                {
                    Bundle data = msg.getData();
                    ((ValueCallback) msg.obj).onReceiveValue(data);
                    break;
                }
                // Load statistics from sendLoadStatisticsWithUrl.
                case 352:
                {
                    int id = msg.getData().getInt("id");
                    int type = msg.getData().getInt("type");
                    int dataLen = msg.getData().getInt("dataLen");
                    double time = msg.getData().getDouble("time");
                    int proxyType = msg.getData().getInt("proxyType");
                    if (browserClient != null)
                    {
                        browserClient.onLoadStatistics(id, type, dataLen, time, proxyType);
                    }
                    // Type 3 tells the view that statistics are finished, even without a browser
                    // client.
                    if (3 == type)
                    {
                        webView.onLoadStatisticsFinished();
                    }
                    break;
                }
                // Engine event from sendEventData, passed on with its payload.
                case 353:
                    if (extensionCallback != null)
                    {
                        extensionCallback.onEventData(msg.arg1, msg.obj);
                    }
                    break;
                // Upload override for shouldOverrideUpload. The decision runs first, outside the
                // monitor.
                case 355:
                {
                    SyncResult result = (SyncResult) msg.obj;
                    boolean handled = handleUploadOverride((UploadInfo) result.param);
                    synchronized (this)
                    {
                        result.setResult(Boolean.valueOf(handled));
                        waiting = false;
                        notify();
                        break;
                    }
                }
                // File chooser for openBrowserFileChooser. The mode and capture flag come from the
                // FileChooserRequest.
                case 402:
                    if (browserClient != null)
                    {
                        FileChooserRequest request = (FileChooserRequest) msg.obj;
                        browserClient.openFileChooser(webView, request.getMode(), request.isCapture(),
                                request.getCallback());
                    }
                    else
                    {
                        ((FileChooserRequest) msg.obj).getCallback().onReceiveValue(null);
                    }
                    break;
                // Selection menu from showSelectionMenu. The show flag rides in arg1.
                case 403:
                {
                    boolean show = msg.arg1 != 0;
                    if (textSelectionClient != null)
                    {
                        textSelectionClient.showSelectionMenu(show);
                    }
                    break;
                }
                // Selection menu position. A null position is ignored.
                case 404:
                {
                    SelectionMenuBounds position = (SelectionMenuBounds) msg.obj;
                    // The start and end points are passed as four separate coordinates.
                    if (position != null && textSelectionClient != null)
                    {
                        textSelectionClient.onUpdateMenuPosition(position.startPoint.x, position.startPoint.y, position.endPoint.x,
                                position.endPoint.y);
                    }
                    break;
                }
                // JavaScript command for runJsCommand. The client is called while this monitor is
                // held.
                case 415:
                {
                    String function = msg.getData().getString("function");
                    String url = msg.getData().getString("url");
                    String[] args = msg.getData().getStringArray("arg");
                    synchronized (this)
                    {
                        // Without a browser client, for example one cleared after posting, the
                        // empty string is appended.
                        String ret = browserClient != null ? browserClient.onJsCommand(function, url, args) : "";
                        ((StringBuffer) msg.obj).append(ret);
                        waiting = false;
                        notify();
                        break;
                    }
                }
                // Video download from sendVideoDownload.
                case 416:
                    if (downloadListenerEx != null)
                    {
                        String url = msg.getData().getString("url");
                        String mimetype = msg.getData().getString("mimetype");
                        boolean videoPlaying = msg.getData().getBoolean("videoplaying");
                        // Only the URL, the MIME type and the playing flag are known. The other
                        // parameters get null, 0 or false.
                        downloadListenerEx.onVideoDownloadStart(url, null, null, mimetype, null, 0L, false, null, 0,
                                new Boolean(videoPlaying));
                    }
                    break;
                // Stats check for shouldHandleRequest. The map comes from the SyncResult's param.
                case 449:
                    if (extensionCallback != null)
                    {
                        SyncResult result = (SyncResult) msg.obj;
                        HashMap map = (HashMap) result.param;
                        boolean handled = extensionCallback.shouldHandleStats(map);
                        synchronized (this)
                        {
                            result.setResult(Boolean.valueOf(handled));
                            waiting = false;
                            notify();
                        }
                    }
                    else
                    {
                        // Without an extension callback the caller is still woken, and it reads
                        // the starting false.
                        synchronized (this)
                        {
                            waiting = false;
                            notify();
                        }
                    }
                    break;
                // Request rewrite by the extension callback. The original request comes from the
                // SyncResult's param.
                case 450:
                    if (extensionCallback != null)
                    {
                        SyncResult result = (SyncResult) msg.obj;
                        WebResourceRequest request = (WebResourceRequest) result.param;
                        WebResourceRequest newRequest = null;
                        // A NoSuchMethodError from the callback leaves newRequest null, so null is
                        // stored as the answer.
                        try
                        {
                            newRequest = extensionCallback.shouldInterceptRequest(request);
                        }
                        catch (NoSuchMethodError e)
                        {
                        }
                        // The result is stored and the caller woken together under the monitor.
                        synchronized (this)
                        {
                            result.setResult(newRequest);
                            waiting = false;
                            notify();
                        }
                    }
                    break;
                case 501:
                    if (browserClient != null)
                    {
                        Vector vec = (Vector) msg.obj;
                        browserClient.onSaveFoxyServerParam(vec);
                    }
                    break;
                case 502:
                    if (browserClient != null)
                    {
                        int tipType = msg.arg1;
                        int tipCode = msg.arg2;
                        browserClient.showWebCoreTips(tipType, tipCode);
                    }
                    break;
                case 505:
                    if (extensionCallback != null)
                    {
                        String url = msg.getData().getString("url");
                        extensionCallback.onStateChanged(msg.arg1 == 1, url);
                    }
                    break;
                case 506:
                {
                    new StringBuilder("in CallbackProxy case UCF_MESSAGE (null != mWebViewClient) = ")
                        .append(webViewClient != null);
                    if (browserClient != null)
                    {
                        Bundle data = msg.getData();
                        browserClient.handleUCFMessage(data.getString("ucfType"), data.getString("ucfValue"));
                    }
                    break;
                }
                case 507:
                    if (browserClient != null)
                    {
                        String url = msg.getData().getString("url");
                        String oldUrl = msg.getData().getString("oldUrl");
                        browserClient.doUpdateSmartReaderHistory(webView, url, oldUrl);
                    }
                    break;
                case 508:
                    if (browserClient != null)
                    {
                        String message = msg.getData().getString("message");
                        browserClient.showToastMessage(message);
                    }
                    break;
                case 510:
                    if (browserClient != null)
                    {
                        browserClient.onSoftKeyboardDisplayed();
                    }
                    break;
                case 511:
                    ((ValueCallback) msg.obj).onReceiveValue(msg.getData().getString("editor-content"));
                    break;
                case 520:
                    if (browserClient != null)
                    {
                        browserClient.requestListBox(webView, msg.getData().getStringArray("array"),
                                msg.getData().getIntArray("enabledArray"), msg.arg1);
                    }
                    break;
                case 521:
                    if (browserClient != null)
                    {
                        browserClient.requestListBox(webView, msg.getData().getStringArray("array"),
                                msg.getData().getIntArray("enabledArray"),
                                msg.getData().getIntArray("selectedArray"));
                    }
                    break;
                case 530:
                    if (browserClient != null)
                    {
                        int state = msg.arg1;
                        browserClient.onRemoteInspectorAttached(state);
                    }
                    break;
                case 531:
                {
                    ExtensionCallbackAdapter.TextInputCursorState event = (ExtensionCallbackAdapter.TextInputCursorState) msg.obj;
                    if (event != null && extensionCallback != null)
                    {
                        extensionCallback.setEventListener(event);
                    }
                    break;
                }
                // Date picker. The browser client's picker wins; the built-in one is used when
                // there is no client or the client returns false.
                case 540:
                {
                    DateType dateType = (DateType) msg.obj;
                    double value = msg.getData().getDouble("valueAsDate");
                    boolean show = msg.getData().getBoolean("show");
                    // Reads as: no browser client, or the client declined.
                    if (browserClient != null ? !browserClient.openDateTimePicker(webView, show, dateType, value) : true)
                    {
                        showDatePicker(show, dateType, value);
                    }
                    break;
                }
                case 541:
                    if (browserClient != null)
                    {
                        String content = (String) msg.obj;
                        browserClient.onCopyToClipboard(content);
                    }
                    break;
                case 550:
                    if (browserClient != null)
                    {
                        HashMap extMap = (HashMap) msg.obj;
                        browserClient.onWillSendRequest(extMap);
                    }
                    break;
                case 551:
                    if (extensionCallback != null)
                    {
                        HashMap param = (HashMap) msg.obj;
                        extensionCallback.onStatsEvent(param);
                    }
                    break;
                case 552:
                    if (browserClient != null)
                    {
                        String info = (String) msg.obj;
                        browserClient.onLoadInfo(info);
                    }
                    break;
                case 553:
                    if (browserClient != null)
                    {
                        browserClient.onPageForcedScaled();
                    }
                    break;
                // Color chooser, with the same precedence: the browser client first, the built-in
                // dialog as fallback.
                case 555:
                    if (browserClient != null
                            ? !browserClient.openColorChooser(msg.getData().getInt("color"),
                                msg.getData().getBoolean("hasListAtrr"), (ValueCallback) msg.obj) : true)
                    {
                        ValueCallback callback = (ValueCallback) msg.obj;
                        int color = msg.getData().getInt("color");
                        msg.getData().getBoolean("hasListAtrr");
                        showColorChooser(callback, color);
                    }
                    break;
                case 556:
                    if (browserClient != null)
                    {
                        FlashVideoInfo info = (FlashVideoInfo) msg.obj;
                        browserClient.willPlayFlashVideo((WebViewEx) webView, info.videoUrl, info.pageUrl,
                                info.callback);
                    }
                    break;
                case 557:
                {
                    int notification = msg.getData().getInt("notification");
                    if (browserClient != null)
                    {
                        browserClient.onSmartReaderNotification(webView, notification);
                    }
                    break;
                }
                // Media player confirmation for waitMediaPlayerConfirm.
                case 558:
                    if (browserClient != null)
                    {
                        browserClient.onWaitMediaPlayerConfirm(mediaPlayerConfirm);
                    }
                    else
                    {
                        // Without a browser client the answer is true at once, which wakes the
                        // waiter with confirmed set.
                        mediaPlayerConfirm.onReceiveValue(Boolean.TRUE);
                    }
                    break;
                // Scroll restore from sendRestoreScroll.
                case 559:
                {
                    ScrollRestoreInfo info = (ScrollRestoreInfo) msg.obj;
                    int currentIndex = getBackForwardList().getCurrentIndex();
                    // Example: saved index 2 with current index 2 during history navigation gives
                    // false. Saved 2 with current 3 gives true. A negative index always gives
                    // false.
                    boolean restoreNeeded = info.getIndex() >= 0
                            && (!webView.isInHistoryNavigation() || info.getIndex() != currentIndex);
                    // The position and scale are passed in every case, and the flag tells the view
                    // whether to apply them.
                    webView.restoreScroll(info.getX(), info.getY(), info.getScale(), restoreNeeded);
                    break;
                }
                case 560:
                    if (browserClient != null)
                    {
                        String key = msg.getData().getString("infokey");
                        String value = msg.getData().getString("infovalue");
                        browserClient.onPageCustomInfo(webView, key, value);
                    }
                    break;
                // Stall check posted by sendProgress(0) six seconds earlier.
                case 561:
                    // Loading has not progressed since it started.
                    if (GlobalSettings.getInstance().getBoolValue("UBISiIsInterVersion") && waitingForTimer)
                    {
                        webView.onLoadTimeout();
                        // The stall time is stamped so that stopLoadTimer can measure how long it
                        // lasted.
                        loadStartTime = System.currentTimeMillis();
                    }
                    break;
                case 562:
                    if (webViewClient != null)
                    {
                        webViewClient.onRestoreSnapshotFileCompleted();
                    }
                    break;
                case 563:
                    if (browserClient != null)
                    {
                        browserClient.onCheckPluginAds();
                    }
                    break;
                case 564:
                    if (browserClient != null)
                    {
                        browserClient.onMainResourceResponse(msg.getData().getDouble("contentLength"));
                    }
                    break;
                case 565:
                    if (browserClient != null)
                    {
                        browserClient.onReceivedResponse((String) msg.obj);
                    }
                    break;
                case 566:
                    if (browserClient != null)
                    {
                        browserClient.onLoadingStatus(msg.arg1, (HashMap) msg.obj);
                    }
                    break;
                case 567:
                    if (browserClient != null)
                    {
                        Vector params = (Vector) msg.obj;
                        browserClient.onWebAppIconObtained((Vector) params.elementAt(0), (Vector) params.elementAt(1));
                    }
                    break;
                case 568:
                    if (browserClient != null)
                    {
                        browserClient.onBlockWindows(msg.arg1, (BrowserClient.BlockWindowMsg) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posted without any client check. Case 125 asks the view to perform its pending redraw.
     */
    final void sendDeferredUpdate()
    {
        sendMessage(obtainMessage(125));
    }

    public final void sendAlipayOrder(String alipayurl)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (webViewClient != null)
        {
            Message message = obtainMessage(400);
            message.getData().putString("alipayorderinfo", alipayurl);
            sendMessage(message);
        }
    }

    /**
     * Case 225 passes the MIME type and version to doCheckPluginUpgrade.
     */
    public final void sendPluginUpgrade(String mimeType, String pluginVer)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            Message msg = obtainMessage(225);
            msg.getData().putString("mimeType", mimeType);
            msg.getData().putString("pluginver", pluginVer);
            sendMessage(msg);
        }
    }

    /**
     * Empty message 122, which case 122 turns into onRequestFocus.
     */
    public final void sendRequestFocus()
    {
        if (chromeClient != null)
        {
            sendEmptyMessage(122);
        }
    }

    /**
     * The text rides as obj to case 541 and reaches onCopyToClipboard.
     */
    public final void sendCopyToClipboard(String content)
    {
        if (browserClient != null)
        {
            Message msg = obtainMessage(541);
            msg.obj = content;
            sendMessage(msg);
        }
    }

    /**
     * Opens content the core detected (a phone number, a place, an e-mail address) in the app that
     * handles it; nothing happens when no app does.
     */
    public final void showMenu(ContentMenu.Info info)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, info.toUri());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
        }
    }

    /**
     * Host and icon path reach onFaviconChanged in case 313.
     */
    public final void sendFaviconChanged(String host, String iconPath)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            if (debugEnabled)
            {
                new StringBuilder("TEST_INTERFACE==WebChromeClient==onFaviconChanged==host:").append(host)
                    .append(", iconPath:").append(iconPath);
            }
            Message message = obtainMessage(313);
            message.getData().putString("host", host);
            message.getData().putString("iconPath", iconPath);
            sendMessage(message);
        }
    }

    /**
     * Empty message 131, which case 131 turns into onGeolocationPermissionsHidePrompt.
     */
    public final void sendGeolocationPermissionsHidePrompt()
    {
        if (chromeClient != null)
        {
            sendEmptyMessage(131);
        }
    }

    /**
     * The info string rides as obj to case 552.
     */
    public final void sendLoadInfo(String info)
    {
        if (browserClient != null)
        {
            Message msg = obtainMessage(552);
            msg.obj = info;
            sendMessage(msg);
        }
    }

    /**
     * Key and value travel in the Bundle as "infokey" and "infovalue" to case 560.
     */
    final void sendPageCustomInfo(String key, String value)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (browserClient != null)
        {
            if (debugEnabled)
            {
                new StringBuilder()
                    .append("TEST_INTERFACE==WebViewClient==onPageCustomInfo==key:").append(key)
                    .append(", value:").append(value);
            }

            Message message = obtainMessage(560);
            Bundle bundle = message.getData();
            bundle.putString("infokey", key);
            bundle.putString("infovalue", value);
            sendMessage(message);
        }
    }

    public final void sendPermissionPromptDone()
    {
        if (chromeClient != null)
        {
            sendMessage(obtainMessage(148));
        }
    }

    /**
     * Case 146 dismisses the dialog kept by case 145.
     */
    public final void hidePermissionPrompt()
    {
        if (chromeClient != null)
        {
            sendMessage(obtainMessage(146));
        }
    }

    /**
     * Blocks on message 128 while the chrome client decides whether to continue.
     */
    public final boolean jsTimeout()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Stays true when no chrome client is set and nothing is posted.
        boolean confirmed = true;
        if (chromeClient != null)
        {
            JsResultImpl result = new JsResultImpl(this, true);
            sendAndWait(obtainMessage(128, result));
            confirmed = result.isConfirmed();
        }
        return confirmed;
    }

    /**
     * Blocks on message 134 until the chrome client answers. Null without a chrome client, or when
     * the client answers null.
     */
    final Uri requestFileChooser()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Uri ret;
        if (chromeClient == null)
        {
            ret = null;
        }
        else
        {
            Message message = obtainMessage(134);
            UploadFileCallback callback = new UploadFileCallback();
            message.obj = callback;
            sendAndWait(message);
            ret = callback.getResult();
        }
        return ret;
    }

    /**
     * Case 251 stops the detector, if one was ever created.
     */
    public final void sendDetectPointStop()
    {
        if (chromeClient != null)
        {
            sendMessage(obtainMessage(251));
        }
    }

    /**
     * Case 242 calls onEnterImageMode on the view's image viewer client.
     */
    public final void sendImageMode()
    {
        if (webView.getImageViewerClient() != null)
        {
            sendMessage(obtainMessage(242));
        }
    }

    /**
     * Blocks on message 227 and returns the extension callback's integer result. The result is 0
     * without an extension callback.
     */
    public final int queryExtensionResult()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int ret;
        if (extensionCallback == null)
        {
            ret = 0;
        }
        else
        {
            GeneralSyncResult result = new GeneralSyncResult(this);
            // reset runs before posting, while only this thread holds the result.
            result.reset();
            Message message = obtainMessage(227);
            message.obj = result;
            sendAndWait(message);
            // When already ready, nothing was posted and this reads the state left by reset.
            ret = result.getResult();
        }
        return ret;
    }

    public final void sendVideoSync()
    {
        if (chromeClient != null)
        {
            sendMessage(obtainMessage(410));
        }
    }

    /**
     * Empty message 229, which case 229 turns into reportMediaTypeNotSupport.
     */
    public final void reportMediaTypeNotSupport()
    {
        if (browserClient != null)
        {
            sendMessage(obtainMessage(229));
        }
    }

    /**
     * Called directly on the calling thread. 0 without a browser client.
     */
    public final int getTitlebarVisibleHeight()
    {
        return browserClient == null ? 0 : browserClient.getTitlebarVisibleHeight();
    }

    // Blocks until the browser client answers the media player confirmation.
    public final boolean waitMediaPlayerConfirm()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean confirmed;
        if (browserClient == null)
        {
            confirmed = true;
        }
        else
        {
            Message message = obtainMessage(558);
            // Holding mediaPlayerConfirm's monitor across the send and the wait means
            // onReceiveValue, which needs the same monitor, cannot notify before wait() starts.
            // Unlike sendAndWait, this wait is not skipped when ready is set.
            synchronized (mediaPlayerConfirm)
            {
                WebCoreThreadWatchdog.pause();
                sendMessage(message);
                try
                {
                    // Reset to false, so an interruption or a wakeup from markReady or destroy
                    // reads false.
                    mediaPlayerConfirm.prepareWait();
                    mediaPlayerConfirm.wait();
                }
                catch (InterruptedException e)
                {
                    Log.e("CallbackProxy", "Caught exception while waiting for waitMediaPlayerConfirm");
                    Log.e("CallbackProxy", Log.getStackTraceString(e));
                }
                WebCoreThreadWatchdog.resume();
            }
            // Read after the monitor is released. The field is volatile, so the answer written by
            // the other thread is seen.
            confirmed = mediaPlayerConfirm.confirmed;
        }
        return confirmed;
    }

    /**
     * Called directly on the calling thread. False without a browser client.
     */
    public final boolean isInputEnhanceEnabled()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return browserClient != null ? browserClient.isInputEnhanceEnabled() : false;
    }

    /**
     * Empty message 563, which case 563 turns into onCheckPluginAds.
     */
    public final void onCheckPluginAds()
    {
        if (browserClient != null)
        {
            sendEmptyMessage(563);
        }
    }

    /**
     * The length travels as a Bundle double to case 564.
     */
    public final void onMainResourceResponse(double contentLength)
    {
        if (browserClient != null)
        {
            Message msg = obtainMessage(564);
            msg.getData().putDouble("contentLength", contentLength);
            sendMessage(msg);
        }
    }

    /**
     * The response string rides as obj to case 565.
     */
    public final void onReceivedResponse(String response)
    {
        if (browserClient != null)
        {
            sendMessage(obtainMessage(565, response));
        }
    }

    /**
     * The status rides in arg1 and the info map as obj to case 566.
     */
    public final void onLoadingStatus(int status, HashMap loadingInfo)
    {
        if (browserClient != null)
        {
            sendMessage(obtainMessage(566, status, 0, loadingInfo));
        }
    }

    /**
     * URLs and sizes are packed into one Vector, which case 567 unpacks by position: URLs at 0,
     * sizes at 1.
     */
    public final void onWebAppIconObtained(Vector<String> urls, Vector<String> sizes)
    {
        if (browserClient != null)
        {
            Vector params = new Vector();
            params.add(urls);
            params.add(sizes);
            sendMessage(obtainMessage(567, params));
        }
    }

    /**
     * The count rides in arg1 and the block message as obj to case 568.
     */
    public final void onBlockWindows(int count, BrowserClient.BlockWindowMsg blockWindowMsg)
    {
        if (browserClient != null)
        {
            sendMessage(obtainMessage(568, count, 0, blockWindowMsg));
        }
    }

    /** The core thread's answer to a file chooser; wakes the caller blocked in sendAndWait. */
    final class UploadFileCallback implements ValueCallback<Uri>
    {
        /**
         * Null until an answer arrives. The value is written and read across threads under the
         * handler's monitor hand-off.
         */
        private Uri result;

        public void onReceiveValue(Uri value)
        {
            synchronized (MenuHandler.this)
            {
                // Writing the result, clearing waiting and notifying all happen under the
                // handler's monitor, the same one the caller waits on.
                result = value;
                waiting = false;
                MenuHandler.this.notify();
            }
        }

        Uri getResult()
        {
            return result;
        }
    }

    /** The browser client's file chooser request: mode, capture flag and the callback to answer. */
    static final class FileChooserRequest
    {
        private final UploadFileCallback callback;
        private final int mode;
        private final boolean capture;

        FileChooserRequest(UploadFileCallback callback, int mode, boolean capture)
        {
            this.callback = callback;
            this.mode = mode;
            this.capture = capture;
        }

        UploadFileCallback getCallback()
        {
            return callback;
        }

        int getMode()
        {
            return mode;
        }

        boolean isCapture()
        {
            return capture;
        }
    }

    /** Wakes the caller of addConsoleMessageSync once the console message was handled. */
    final class ConsoleMessageResult
    {
        int result;

        void notifyResult(int result)
        {
            synchronized (MenuHandler.this)
            {
                this.result = result;
                waiting = false;
                MenuHandler.this.notify();
            }
        }
    }

    /** A file the page is about to upload, offered to the browser client. */
    public static final class UploadInfo
    {
        /**
         * url and filePath must both be set for handleUploadOverride to offer the upload.
         */
        public String url;
        public String filePath;
        public String mimeType;
        public long fileSize;
        public String extra;

        @Override
        public String toString()
        {
            // extra is left out of the text.
            return url + " " + filePath + " " + mimeType + " " + fileSize;
        }
    }

    /**
     * Carries the video and page URLs and the callback from sendWillPlayFlashVideo to case 556.
     */
    static final class FlashVideoInfo
    {
        String videoUrl;
        String pageUrl;
        ValueCallback<Integer> callback;
    }

    /** A saved scroll position and scale of the history entry at index. */
    static final class ScrollRestoreInfo
    {
        /**
         * A negative index makes case 559 pass false for the restore flag.
         */
        private final int index;
        private final int x;
        private final int y;
        private final float scale;

        ScrollRestoreInfo(int index, int x, int y, float scale)
        {
            this.index = index;
            this.x = x;
            this.y = y;
            this.scale = scale;
        }

        int getIndex()
        {
            return index;
        }

        int getX()
        {
            return x;
        }

        int getY()
        {
            return y;
        }

        float getScale()
        {
            return scale;
        }
    }

    /**
     * Carries the select popup's callback, items and bounds from sendSelectPopup.
     */
    static final class SelectPopupData
    {
        final ValueCallback<Integer> callback;
        final String[] content;
        final Rect rect;

        SelectPopupData(ValueCallback<Integer> callback, String[] content, Rect rect)
        {
            this.callback = callback;
            this.content = content;
            this.rect = rect;
        }
    }

    /**
     * The browser client's answer whether a media player may start. The core thread waits on this
     * object; the answer wakes it.
     */
    static final class MediaPlayerConfirm implements ValueCallback<Boolean>
    {
        /**
         * Volatile, because the waiting thread reads it after leaving the monitor.
         */
        volatile boolean confirmed;

        /**
         * Called under this object's monitor, before the waiting starts.
         */
        void prepareWait()
        {
            confirmed = false;
        }

        public void onReceiveValue(Boolean value)
        {
            synchronized (this)
            {
                // Null and FALSE both count as refused.
                confirmed = Boolean.TRUE.equals(value);
                notify();
            }
        }
    }

    /** Tells the extension callback that the page drew its first visually non-empty layout. */
    static final class FirstVisualLayoutTask implements Runnable
    {
        /**
         * The handler whose extension callback is reset.
         */
        private final MenuHandler handler;

        FirstVisualLayoutTask(MenuHandler handler)
        {
            this.handler = handler;
        }

        public void run()
        {
            // Read once into a local, so a concurrent clear cannot turn it null between the check
            // and the call.
            ExtensionCallbackAdapter callback = handler.extensionCallback;
            // Skipped once the handler is ready, so a shut-down view sends no reset.
            if (callback != null && !handler.isReady())
            {
                callback.onReset();
            }
        }
    }
}
