/*
 * Holds a set of listeners and runs their callbacks on the main thread. Messages posted to this
 * handler carry a what code that picks the listener and the method to call. handleMessage unpacks
 * the arguments from arg1, obj or the data Bundle, and drops the message when the needed listener
 * is unset. requestWebResource is the only blocking path: it posts message 120 and waits on this
 * object. handleMessage calls notify once willGetResource has finished, or right away if no
 * resources listener is set by then.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pnf.dex2jar0;
import com.uc.webview.browser.interfaces.ICollectListener;
import com.uc.webview.browser.interfaces.IFontListener;
import com.uc.webview.browser.interfaces.INetworkStateListener;
import com.uc.webview.browser.interfaces.IStatisticListener;
import com.uc.webview.browser.interfaces.IWebResourcesListener;

final class ListenerHandler extends Handler
{
    private IWebResourcesListener webResourcesListener;
    private IFontListener fontListener;
    private ICollectListener collectListener;
    private INetworkStateListener networkStateListener;
    private IStatisticListener statisticListener;
    
    /**
     * Bound to the main looper, so handleMessage and every listener callback run on the main
     * thread, whichever thread posted the message.
     */
    public ListenerHandler() {
        super(Looper.getMainLooper());
    }
    
    public final IWebResourcesListener getWebResourcesListener() {
        return this.webResourcesListener;
    }
    
    public final void setCollectListener(final ICollectListener collectListener) {
        this.collectListener = collectListener;
    }
    
    public final void setFontListener(final IFontListener fontListener) {
        this.fontListener = fontListener;
    }
    
    public final void setNetworkStateListener(final INetworkStateListener networkStateListener) {
        this.networkStateListener = networkStateListener;
    }
    
    public final void setStatisticListener(final IStatisticListener statisticListener) {
        this.statisticListener = statisticListener;
    }
    
    public final void setWebResourcesListener(final IWebResourcesListener webResourcesListener) {
        this.webResourcesListener = webResourcesListener;
    }
    
    // 投递到主线程处理并阻塞等待处理完成
    public final void requestWebResource(final String key, final int resType) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Without a resources listener the call returns at once and nothing is posted.
        if (this.webResourcesListener != null) {
            final Message message = this.obtainMessage(120);
            message.getData().putString("key", key);
            message.getData().putInt("resType", resType);
            // The message is sent while this thread holds the lock, and case 120 must take the
            // same lock before it can notify. That lock only frees up once wait releases it, so
            // the notify cannot come before this thread is waiting.
            synchronized (this) {
                this.sendMessage(message);
                try {
                    this.wait();
                }
                catch (InterruptedException ex) {
                    Log.e("ListenerCallbackProxy", "Caught exception while waiting for onWebResourcesValue");
                    Log.e("ListenerCallbackProxy", Log.getStackTraceString(ex));
                }
            }
        }
    }
    
    @Override
    public final void handleMessage(final Message message) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Codes not matched below are ignored.
        switch (message.what) {
            case 108: {
                if (this.networkStateListener == null) {
                    break;
                }
                // arg1 carries a WebView id. The callback is dropped if no view has that id or the
                // view is destroyed; otherwise the listener gets the view's override object.
                final WebView view = WebViewRegistry.getById(message.arg1);
                if (view == null || view.isDestroyed()) {
                    break;
                }
                this.networkStateListener.onFoundTooManyRepeatedRequests((com.uc.webview.export.WebView)view.getOverrideObject(), message.getData().getString("host"));
                break;
            }
            case 107: {
                if (this.networkStateListener == null) {
                    break;
                }
                this.networkStateListener.onReceiveDNSInformation(message.getData().getString("domain"), message.getData().getString("ip"), message.arg1);
                break;
            }
            case 106: {
                if (this.networkStateListener == null) {
                    break;
                }
                // arg1 is an ordinal into TrafficStat; a value outside its range throws
                // ArrayIndexOutOfBoundsException.
                final int arg1 = message.arg1;
                final long realSize = message.getData().getLong("realSize");
                final long savedSize = message.getData().getLong("savedSize");
                this.networkStateListener.onTrafficUpdate(INetworkStateListener.TrafficStat.values()[arg1], realSize, savedSize);
                break;
            }
            case 104: {
                if (this.networkStateListener == null) {
                    break;
                }
                this.networkStateListener.onUrlScheme(message.getData().getString("url"));
                break;
            }
            case 120: {
                // Notifies even without a listener, because the listener may have been cleared
                // after requestWebResource checked it and the caller is already waiting.
                if (this.webResourcesListener == null) {
                    synchronized (this) {
                        this.notify();
                    }
                    break;
                }
                final String key = message.getData().getString("key");
                final int resType = message.getData().getInt("resType");
                synchronized (this) {
                    try {
                        this.webResourcesListener.willGetResource(key, resType);
                    }
                    finally {
                        // Notified only after willGetResource returns or throws, so the waiting
                        // caller resumes after the listener has finished.
                        this.notify();
                    }
                }
                break;
            }
            case 111: {
                if (this.statisticListener == null) {
                    break;
                }
                // Hands the whole data Bundle to the listener under this fixed key.
                this.statisticListener.notifyStatics("core_2_shell_ad_filter_result", message.getData());
                break;
            }
            case 109: {
                if (this.networkStateListener == null) {
                    break;
                }
                this.networkStateListener.onServerFailure(message.arg1, message.getData().getString("description"));
                break;
            }
            case 112: {
                if (this.collectListener == null) {
                    break;
                }
                // obj must be a String here and in cases 130 and 140, and an Object[] in case 122;
                // any other type throws ClassCastException.
                this.collectListener.notifyCollect((String)message.obj, message.getData().getString("data"));
                break;
            }
            case 130: {
                if (this.statisticListener == null) {
                    break;
                }
                this.statisticListener.notifyStatics("backforward_info_statistics", (String)message.obj);
                break;
            }
            case 140: {
                if (this.fontListener == null) {
                    break;
                }
                this.fontListener.receiveUnsupportLanguage((String)message.obj);
                break;
            }
            case 122: {
                if (this.statisticListener == null) {
                    break;
                }
                this.statisticListener.notifyStatics("Ajax_Pv_Key", (Object[])message.obj);
                break;
            }
        }
    }
}
