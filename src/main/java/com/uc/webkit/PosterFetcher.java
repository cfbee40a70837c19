/*
 * Downloads a video poster image and hands the decoded bitmap to the owning HTML5VideoViewProxy.
 * startFetch dispatches a GET through ResponseCache with this object as listener. The network
 * layer reports back through status, headers, data and endData. endData either decodes the
 * collected body on a 200 or follows a 3xx redirect through the delegate received in setDelegate.
 * Most other listener methods return fixed defaults or do nothing. A static counter shared by all
 * fetchers tracks outstanding fetches, and release drops the shared request queue when it reaches
 * zero.
 */
package com.uc.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webview.export.internal.interfaces.IRequest;
import com.uc.webview.network.ListenerContract;
import com.uc.webview.network.NetworkCallback;
import com.uc.webview.network.NetworkRequestQueue;
import com.uc.webview.network.RequestTimer;
import com.uc.webview.network.ResponseCache;
import com.uc.webview.network.ResponseHeaders;
import com.uc.webview.network.dns.UrlRule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PosterFetcher implements ListenerContract {

    /**
     * Null when the string is not a valid URL or a redirect location cannot be parsed. startFetch
     * then sends nothing, and endData does not redirect.
     */
    URL url;
    /**
     * Taken from the third argument of status; endData branches on it.
     */
    int statusCode;
    NetworkCallback requestHandler;
    /**
     * Shared by all fetchers. It is created by the first startFetch and dropped when
     * activeRequests returns to 0.
     */
    private static NetworkRequestQueue sharedRequestManager;
    private static int activeRequests = 0;
    private final HTML5VideoViewProxy owner;
    private ResponseHeaders responseHeaders;
    private ByteArrayOutputStream body;
    /**
     * Bound to the creating thread's looper. Redirects are posted to it, so followRedirect runs on
     * that thread.
     */
    private Handler handler;

    public PosterFetcher(String url, HTML5VideoViewProxy view) {
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            this.url = null;
        }

        owner = view;
        handler = new Handler();
    }

    /**
     * body is set to null even if close throws, so the next data call starts a fresh buffer.
     */
    private void closeBody() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (body != null) {
            try {
                body.close();
            } catch (IOException ioe) {
            } finally {
                body = null;
            }
        }
    }

	public final void onStateChanged(int arg1) {
	}

	@Override
	public final void onUploadProgress(int arg1, long arg2, long arg3) {
	}

	@Override
	public final void onStateChanged(int arg1, Bundle arg2) {
	}

	@Override
	public final void setConnectionInfo(UrlRule rule) {
	}

	@Override
	public final void setDelegate(NetworkCallback callback) {
		requestHandler = callback;
	}

	public final boolean isMainFrame() {
		return false;
	}

	public final void setLoadFlags(int arg1) {
	}

	@Override
	public final String getReferer() {
		return null;
	}

	public final void setCacheMode(int arg1) {
	}

	@Override
	public final void certificate(SslCertificate cert) {
	}

	@Override
	public final String getMethod() {
		return null;
	}

    /**
     * Appends len bytes from data. The buffer grows across calls until endData or error closes it.
     */
    @Override
    public final void data(byte[] data, int len) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (body == null) {
            body = new ByteArrayOutputStream();
        }
        body.write(data, 0, len);
    }

	@Override
	public final boolean isCancelled() {
		return false;
	}

    @Override
    public final void endData() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only a 200 with a non-empty body that decodes to a bitmap yields a poster. Undecodable
        // bytes are dropped without a callback.
        if (statusCode == 200) {
            if (body != null && body.size() > 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(body.toByteArray(), 0, body.size());
                if (bitmap != null) {
                    // The bitmap is stored on the owner and sent to native code the same way
                    // MainMessageHandler sends the default poster.
                    owner.posterBitmap = bitmap;
                    Message msg = Message.obtain(owner.nativeHandler, NativeMessageHandler.ON_POSTER_FETCHED);
                    msg.obj = bitmap;
                    owner.nativeHandler.sendMessage(msg);
                }
            }

            closeBody();
        } else if (statusCode >= 300 && statusCode < 400) {
            closeBody();
            try {
                url = new URL(responseHeaders.getLocation());
            } catch (MalformedURLException e) {
                url = null;
            }

            if (url != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dex2jar0.b(dex2jar0.a() ? 1 : 0);
                        if (requestHandler != null) {
                            requestHandler.followRedirect(url.toString(), statusCode, new HashMap<String, String>());
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void error(int id, String description) {
        // Any partial body is discarded, and no poster is delivered.
        closeBody();
    }

	public final boolean isPrefetch() {
		return false;
	}

	public final String getUserAgent() {
		return null;
	}

	@Override
	public final int getNetworkEngin() {
		return 0;
	}

	@Override
	public final int getResourceType() {
		return 0;
	}

	public final void onRequestSent() {
	}

	@Override
	public final boolean handleSslErrorRequest(SslError error) {
		return false;
	}

    @Override
    public final void headers(Object headers) {
    	// Kept so a redirect can read its Location in endData.
    	responseHeaders = (ResponseHeaders) headers;
    }

	@Override
	public final void headers(Map<String, List<String>> headers) {
	}

    /**
     * The counter rises on every call, even when url is null or not http/https and no request is
     * sent. Each release call lowers it once while it is above zero.
     */
    public final void startFetch() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (sharedRequestManager == null) {
            sharedRequestManager = new NetworkRequestQueue(owner.getContext());
        }

        activeRequests ++;
        if (url != null) {
	        String protocol = url.getProtocol();
	        if ("http".equals(protocol) || "https".equals(protocol)) {
	            ResponseCache.getInstance();
	            // Empty header and body maps are passed, and this object receives the response
	            // callbacks.
	            ResponseCache.dispatchRequest(url.toString(), "GET", false, new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, byte[]>(), (long) 0, this, 6, 0);
	        }
        }
    }

	@Override
	public final boolean isSynchronous() {
		return false;
	}

    /**
     * The delegate is cleared after cancelling, so a redirect runnable still queued finds no
     * delegate and does nothing. When the last outstanding fetch is released, the shared queue
     * gets resumeThreads and is dropped.
     */
    public final void release() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (requestHandler != null) {
            requestHandler.cancel();
            requestHandler = null;
        }

        if (activeRequests != 0) {
            activeRequests --;
            if (activeRequests == 0) {
                sharedRequestManager.resumeThreads();
                sharedRequestManager = null;
            }
        }
    }

	@Override
	public final String getUrl() {
		return null;
	}

	@Override
	public final RequestTimer getTimingInfo() {
		return null;
	}

	@Override
	public final Context getContext() {
		return null;
	}

	public final void onRequestFinished() {
	}

	@Override
	public final NetworkCallback getDelegate() {
		return requestHandler;
	}

	public final boolean isUploadRequest() {
		return false;
	}

	public final boolean isFromCache() {
		return false;
	}

	@Override
	public final UrlRule getConnectionInfo() {
		return null;
	}

	@Override
	public final void setNetworkEngin(int arg1) {
	}

	@Override
	public final void setRequest(IRequest arg1) {
	}

	@Override
	public final void setResourceType(int arg1) {
	}

	/**
	 * Only the third argument is kept, as the HTTP status code.
	 */
	@Override
	public final void status(int arg1, int arg2, int arg3, String arg4) {
        statusCode = arg3;
	}

	@Override
	public final String getDocUrl() {
		return null;
	}

	@Override
	public final boolean isSkipFreshnessCheck() {
		return false;
	}

	@Override
	public final boolean isProxySecondConnect() {
		return false;
	}

	@Override
	public final boolean isPic2Proxy() {
		return false;
	}

	@Override
	public final boolean isPicWapDeny() {
		return false;
	}

	@Override
	public final void setPreConnect(int preConnect) {
	}

	@Override
	public final void setFailCount(int count) {
	}

	@Override
	public final void setNetMi(int n) {
	}

	@Override
	public final void markFromPrefetch() {
	}

	/** A poster fetch is asynchronous: there is no caller to block or wake. */
	@Override
	public final void pumpMessages() {
	}

	@Override
	public final void waitSync() {
	}

	@Override
	public final void finishSync() {
	}
}
