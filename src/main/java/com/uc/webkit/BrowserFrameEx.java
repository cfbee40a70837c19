/*
 * Lets native code report page events for a frame to the Java side, and lets Java ask native code
 * to act on that frame. Most methods marked @Jni forward to the MenuHandler from getMenuHandler().
 * Some call a handler method directly. Others post a Message with a numeric what code, putting
 * values in obj, arg1/arg2 or the data Bundle, so the handler's Looper thread processes them
 * later. The public final methods go the other way, wrapping private native methods; some pass the
 * inherited mNativeFrame. Two fields keep state between calls: injectJSProvider (written by
 * setInjectJSListener, read by getInjectJSContent) and statisticType (written by
 * sendStatisticInformation, read by getStatisticType).
 */
package com.uc.webkit;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.webkit.ValueCallback;

import com.uc.webkit.helper.SystemTrace;
import com.uc.webview.browser.interfaces.BrowserClient;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.export.extension.UCExtension;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class BrowserFrameEx extends BrowserFrame {
    /**
     * Stays null until setInjectJSListener stores a provider; until then getInjectJSContent
     * returns an empty string.
     */
    private UCExtension.InjectJSProvider injectJSProvider = null;
    /**
     * Holds the type from the most recent sendStatisticInformation call, and 0 before the first
     * one.
     */
    private int statisticType = 0;

    public BrowserFrameEx(Context context, WebViewCore webViewCore, MenuHandler menuHandler, UCWebSettings uCWebSettings, Map<String, Object> map) {
        super(context, webViewCore, menuHandler, uCWebSettings, map);
    }

    @Jni
    void SumbmitAlipay(String alipayUrl) {
        getMenuHandler().sendAlipayOrder(alipayUrl);
    }

    @Jni
    public void canDeciseIfAlreadyPrereadOrNot(String url, int frameType, boolean isPrereadPage) {
        // Only frameType 0 reaches the handler; every other frame type is dropped without any
        // message.
        if (frameType == 0) {
            // Debug text is built but never emitted
            new StringBuilder("canDeciseIfAlreadyPrereadOrNot, URL:").append(url).append(", isPrereadPage: ").append(isPrereadPage);
            MenuHandler handler = getMenuHandler();
            if (MenuHandler.debugEnabled) {
                new StringBuilder("TEST_INTERFACE==WebViewClient==onCanDeciseIfAlreadyPrereadOrNot==url:").append(url)
                        .append(", isPrereadPage:").append(isPrereadPage);
            }
            // Code 302 carries the URL as the message obj and the flag in the data Bundle, which
            // getData() creates empty on first access.
            Message obtainMessage = handler.obtainMessage(302, url);
            obtainMessage.getData().putBoolean("isPrereadPage", isPrereadPage);
            handler.sendMessage(obtainMessage);
        }
    }

    @Jni
    public void checkPluginAds() {
        getMenuHandler().onCheckPluginAds();
    }

    @Jni
    public void didLoadFromCachedPage() {
        MenuHandler handler = getMenuHandler();
        // Code 306 has no payload; the what value alone is the signal.
        handler.sendMessage(handler.obtainMessage(306));
    }

    @Jni
    public void didReceiveMainResourceResponse(double contentsLength) {
        getMenuHandler().onMainResourceResponse(contentsLength);
    }

    @Jni
    private void didReceiveMIMEType(String mimeType) {
        getMenuHandler().sendReceivedMimeType(mimeType);
    }

    @Jni
    private void didReceiveResponse(String response) {
        getMenuHandler().onReceivedResponse(response);
    }

    @Jni
    public void dispatchSmartReaderNotification(int notification) {
        MenuHandler handler = getMenuHandler();
        Message obtainMessage = handler.obtainMessage(557);
        obtainMessage.getData().putInt("notification", notification);
        handler.sendMessage(obtainMessage);
    }

    @Jni
    public void download(String url, String contentDisposition, String mimetype, String cookieString, long result) {
        getMenuHandler().onDownloadStart(url, contentDisposition, mimetype, cookieString, result);
    }

    @Jni
    void download(String url, String contentDisposition, String mimetype, String cookieString, String referer, long result, boolean isUcposted, boolean userCancelable, String dataString, String refPageUrl) {
        // The arguments are reordered on the way through: referer moves to second place, ahead of
        // contentDisposition, so keep both orders in step when changing either signature.
        getMenuHandler().sendDownloadStart(url, referer, contentDisposition, mimetype, cookieString, result, isUcposted, userCancelable, dataString, refPageUrl);
    }

    /**
     * Returns whatever type native code last reported through sendStatisticInformation.
     */
    public final int getStatisticType() {
        return this.statisticType;
    }

    @Jni
    public void formSavePrompt(int requestId) {
        getMenuHandler().sendPromptType(requestId);
    }

    public final void releaseWebContents() {
        // The begin/end calls bracket only the native release, so the trace section measures just
        // that step.
        SystemTrace.beginSection("releaseWebContents--WebCore");
        nativeReleaseWebContents();
        SystemTrace.endSection();
    }

    private native void nativeReleaseWebContents();

    @Jni
    public String getInjectJSContent(int ext) {
        // Reading the field once into a local makes the null check and the getJS call use the same
        // provider, even if setInjectJSListener replaces it between the two.
        UCExtension.InjectJSProvider injectJSProvider = this.injectJSProvider;
        // With no provider registered, native code receives an empty string rather than null.
        return injectJSProvider != null ? injectJSProvider.getJS(ext) : "";
    }

    public final void restoreWebContents() {
        SystemTrace.beginSection("restoreWebContents--WebCore");
        nativeRestoreWebContents();
        SystemTrace.endSection();
    }

    private native void nativeRestoreWebContents();

    @Jni
    public void hostSafeTypeNotify(String host, int type) {
        getMenuHandler().sendSafeType(host, type);
    }

    /**
     * The returned map is built by native code; its keys and value types are defined there.
     */
    public final HashMap requestAllIcons() {
        return nativeRequestAllIcons();
    }

    @Jni
    public void notifyBlockWindows(String title, String host, String url) {
        // The block-window details are packed into one message object; onBlockWindows receives 0
        // as its first argument.
        BrowserClient.BlockWindowMsg blockWindowMsg = new BrowserClient.BlockWindowMsg();
        blockWindowMsg.title = title;
        blockWindowMsg.host = host;
        blockWindowMsg.url = url;
        getMenuHandler().onBlockWindows(0, blockWindowMsg);
    }

    @Jni
    public void notifyLoadInfo(String info) {
        getMenuHandler().sendLoadInfo(info);
    }

    @Jni
    public void notifyLoadingStatus(int status, HashMap loadingInfo) {
        getMenuHandler().onLoadingStatus(status, loadingInfo);
    }

    @Jni
    public void notifyRemoteInspectorAttached(int port) {
        getMenuHandler().sendRemoteInspectorAttached(port);
    }

    @Jni
    public void onDispatchDidReceiveResponse(HashMap respInfo) {
        getMenuHandler().sendDispatchDidReceiveResponse(respInfo);
    }

    @Jni
    public boolean onDispatchWillInterceptResponse(HashMap respInfo) {
        // The handler's answer is returned as-is to native code, which decides from it whether to
        // intercept the response.
        return getMenuHandler().shouldHandleRequest(respInfo);
    }

    @Jni
    public void onDispatchWillSendRequest(HashMap reqInfo) {
        getMenuHandler().sendWillSendRequest(reqInfo);
    }

    @Jni
    public void onFaviconChanged(String host, String iconPath) {
        getMenuHandler().sendFaviconChanged(host, iconPath);
    }

    @Jni
    public void onPageUIControlParamsChanged(HashMap params) {
        getMenuHandler().sendPageUiParams(params);
    }

    @Jni
    public void onWebAppIconObtained(Vector<String> urls, Vector<String> sizes) {
        getMenuHandler().onWebAppIconObtained(urls, sizes);
    }

    public final void downloadWebAppIcon() {
        nativeDownloadWebAppIcon();
    }

    public final int getDataLen() {
        // Passes the native frame handle held in mNativeFrame so the native side knows which frame
        // to measure.
        return nativeGetDataLen(this.mNativeFrame);
    }

    @Jni
    public boolean postExtProtocolMessage(String fromSender, String toReceiver, int message, int msgParam, boolean retBox) {
        // The order changes here: the message code moves first and sender/receiver follow, unlike
        // the native-facing signature.
        return getMenuHandler().postExtProtocolMessage(message, fromSender, toReceiver, msgParam, retBox);
    }

    @Jni
    public void postUCFMessage(String messageName, String messageValue) {
        MenuHandler handler = getMenuHandler();
        // A fresh Bundle is set with setData, replacing any data the pooled message held, and the
        // two strings travel under the keys ucfType and ucfValue.
        Bundle bundle = new Bundle();
        bundle.putString("ucfType", messageName);
        bundle.putString("ucfValue", messageValue);
        Message obtainMessage = handler.obtainMessage(506);
        obtainMessage.setData(bundle);
        handler.sendMessage(obtainMessage);
    }

    @Jni
    public void postUploadProgress(int fileAmount, int fileIndex, long fileSize, long uploadSize) {
        // The frame counts as uploading while the two byte counts differ. For example, fileSize
        // 1000 with uploadSize 400 sets true, and 1000 with 1000 sets false. Only the latest
        // report counts.
        setUploading(fileSize != uploadSize);
        MenuHandler handler = getMenuHandler();
        if (MenuHandler.debugEnabled) {
            new StringBuilder("TEST_INTERFACE==WebChromeClient==onPostUploadProgress==fileAmount:").append(fileAmount)
                    .append(", fileIndex:").append(fileIndex).append(", fileSize:").append(fileSize).append(", uploadSize:")
                    .append(uploadSize);
        }
        // Code 305 carries all four progress values in the data Bundle so the receiver can compute
        // per-file and overall progress.
        Message obtainMessage = handler.obtainMessage(305);
        Bundle data = obtainMessage.getData();
        data.putInt("fileAmount", fileAmount);
        data.putInt("fileIndex", fileIndex);
        data.putLong("fileSize", fileSize);
        data.putLong("uploadSize", uploadSize);
        handler.sendMessage(obtainMessage);
    }

    @Jni
    public void prereadFinished(String url, boolean inReader, int frameType, boolean isPrereadPage) {
        // Only isPrereadPage decides whether message 300 is sent. A frameType of 0 with
        // isPrereadPage false passes this outer test but sends nothing.
        if (isPrereadPage || frameType == 0) {
            if (isPrereadPage) {
                MenuHandler handler = getMenuHandler();
                if (MenuHandler.debugEnabled) {
                    new StringBuilder("TEST_INTERFACE==WebViewClient==onPrereadFinished==url:").append(url)
                            .append(", inReader:").append(inReader);
                }
                Message obtainMessage = handler.obtainMessage(300, url);
                obtainMessage.getData().putBoolean("inReader", inReader);
                handler.sendMessage(obtainMessage);
            }
        }
    }

    @Jni
    public void prereadPageOpened(String url, int frameType) {
        // As in canDeciseIfAlreadyPrereadOrNot, only frameType 0 produces message 301, with the
        // URL as obj.
        if (frameType == 0) {
            MenuHandler handler = getMenuHandler();
            handler.sendMessage(handler.obtainMessage(301, url));
        }
    }

    @Jni
    public int safeWifiProxy() {
        // Returns the handler's integer result to native code unchanged.
        return getMenuHandler().queryExtensionResult();
    }

    @Jni
    public void saveFoxyServerParam(Vector list) {
        getMenuHandler().sendFoxyServerParam(list);
    }

    @Jni
    public void sendSomeStuff(String stuff) {
        MenuHandler handler = getMenuHandler();
        handler.sendMessage(handler.obtainMessage(332, stuff));
    }

    public final void sendWebContent(ValueCallback<Bundle> callback) {
        // Both page strings come from one native call. The casts expect String values, and a
        // missing key puts null into the bundle.
        HashMap contents = nativeGetWebContent();
        MenuHandler handler = getMenuHandler();
        String webContent = (String) contents.get("webContent");
        String htmlSource = (String) contents.get("htmlSource");
        if (MenuHandler.debugEnabled) {
            new StringBuilder("TEST_INTERFACE==WebChromeClient==sendWebContent==webContent:").append(webContent)
                    .append(", htmlSource:").append(htmlSource);
        }
        Bundle bundle = new Bundle();
        bundle.putString("webContent", webContent);
        bundle.putString("htmlSource", htmlSource);
        // The callback travels as the message obj with code 331, so the handler can deliver the
        // bundle to it on the handler's thread.
        Message obtainMessage = handler.obtainMessage(331, callback);
        obtainMessage.setData(bundle);
        handler.sendMessage(obtainMessage);
    }

    private native HashMap nativeGetWebContent();

    @Jni
    public void sendStatisticInformation(int type, int priority, int interval, double downloadSpan, int flag, String resId) {
        // The type is stored before forwarding, so getStatisticType already reflects this report
        // while the handler processes it.
        this.statisticType = type;
        getMenuHandler().sendLoadStatisticsWithUrl(type, priority, interval, downloadSpan, flag, resId);
    }

    private native int nativeGetDataLen(int nativeFrame);

    private native void nativeDownloadWebAppIcon();

    private native HashMap nativeRequestAllIcons();

    @Jni
    public String shellJsCommand(String funcName, String paras, String[] backs) {
        // The handler's string result is handed back to native code; the backs array is passed
        // through unchanged.
        return getMenuHandler().runJsCommand(funcName, paras, backs);
    }

    @Jni
    public void showToastMessage(String message) {
        MenuHandler handler = getMenuHandler();
        Message obtainMessage = handler.obtainMessage(508);
        obtainMessage.getData().putString("message", message);
        handler.sendMessage(obtainMessage);
    }

    @Jni
    public void startLayoutTests(String layoutTestDir) {
        MenuHandler handler = getMenuHandler();
        Message obtainMessage = handler.obtainMessage(509);
        // The layout-test directory is stored under the key "url", which is the key the code 509
        // receiver reads.
        obtainMessage.getData().putString("url", layoutTestDir);
        handler.sendMessage(obtainMessage);
    }

    @Jni
    public void updateExtMap(HashMap map) {
        getMenuHandler().sendExpMap(map);
    }

    @Jni
    public void updateSmartReaderHistory(String newUrl, String oldUrl) {
        MenuHandler handler = getMenuHandler();
        // Code 507 carries both the new and the previous URL so the receiver can relate the two
        // history entries.
        Message obtainMessage = handler.obtainMessage(507);
        obtainMessage.getData().putString("url", newUrl);
        obtainMessage.getData().putString("oldUrl", oldUrl);
        handler.sendMessage(obtainMessage);
    }

    @Jni
    public void willLoadResourceFrom(int location, int type) {
        MenuHandler handler = getMenuHandler();
        if (MenuHandler.debugEnabled) {
            new StringBuilder("TEST_INTERFACE==WebViewClient==willLoadResourceFrom==location:").append(location)
                    .append(", type:").append(type);
        }
        Message obtainMessage = handler.obtainMessage(307);
        // Location and type ride in arg1/arg2 instead of the Bundle, which avoids creating one for
        // two ints.
        obtainMessage.arg1 = location;
        obtainMessage.arg2 = type;
        handler.sendMessage(obtainMessage);
    }

    public final void setInjectJSListener(UCExtension.InjectJSProvider provider, int ext) {
        // The provider is stored before the native listener type is set, so any getInjectJSContent
        // call that follows registration already finds it.
        this.injectJSProvider = provider;
        nativeSetInjectJSListenerType(ext);
    }

    public final void postDataWithForm(String url, String encType, Vector<String> names, Vector<String> values) {
        nativePostDataWithForm(url, encType, names, values);
    }

    public final void postDataForUCCamera(String name, Vector<Byte> postData) {
        nativePostDataForUCCamera(name, postData);
    }

    public final void showPluginAds(Vector<String> contents) {
        nativeShowPluginAds(contents);
    }

    public final boolean savePage(String file, String path, int frameId) {
        // Returns the native result directly; the frameId argument selects which frame's content
        // native code saves.
        return nativeSavePage(file, path, frameId);
    }

    public final boolean savePagePicture(String file, String path, String folder) {
        return nativeSavePagePicture(file, path, folder);
    }

    public final void saveFormDataCallBack(int requestId) {
        nativeSaveFormDataCallBack(requestId);
    }

    public final void loadNetErrInfoPage(String baseUrl) {
        nativeLoadNetErrInfoPage(baseUrl);
    }

    public final int saveAllPictureOfPictureMode(String dir) {
        // Returns the integer result of the native call unchanged.
        return nativeSaveAllPictureOfPictureMode(dir);
    }

    public final void setLoadingFlag(int loading) {
        // Like getDataLen, passes mNativeFrame so the flag applies to this frame's native
        // counterpart.
        nativeSetLoadingFlag(this.mNativeFrame, loading);
    }

    private native void nativeScheduleV8ExecutionTermination();

    public final boolean shouldStatistic() {
        return nativeShouldStatistic(this.mNativeFrame);
    }

    private native boolean nativeShouldStatistic(int i);

    private native void nativeSetLoadingFlag(int frameNativePtr, int loading);

    private native void nativePostDataWithForm(String url, String encType, Vector<String> names, Vector<String> values);

    private native void nativePostDataForUCCamera(String name, Vector<Byte> postData);

    private native void nativeSetInjectJSListenerType(int listenerType);

    private native void nativeShowPluginAds(Vector<String> vector);

    private native boolean nativeSavePage(String str, String str2, int i);

    private native boolean nativeSavePagePicture(String str, String str2, String str3);

    private native void nativeSaveFormDataCallBack(int i);

    private native void nativeLoadNetErrInfoPage(String str);

    private native int nativeSaveAllPictureOfPictureMode(String str);
}
