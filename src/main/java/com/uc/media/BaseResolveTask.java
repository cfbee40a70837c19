/*
 * Resolves a media request into a playable URL off the calling thread. start either reports an
 * already-resolved source at once or submits the task to the shared resolve pool, but only when
 * the resolving flag flips from false to true. The subclass's run then sends the request, and
 * storeMimeType and storeCookies copy response data into the task's source. The listener is held
 * weakly, so callbacks are skipped once it is collected or cancel clears it. The resolving flag
 * blocks a second submission and is reset when a run or a rejection finishes.
 */
package com.uc.media;

import com.uc.webkit.CookieManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * Base class for resolve task.
 * It's an async runnable to fetch cookies and mime type from source URL
 * and let playable URL be determined.
 */
public abstract class BaseResolveTask implements MediaEngine {

    protected WeakReference<PlaybackListener> callbackRef;
    protected MediaRequest source;
    protected AtomicBoolean resolving = new AtomicBoolean(false);
    protected HttpGet request;

    protected BaseResolveTask(PlaybackListener listener, MediaRequest source) {
        this.callbackRef = new WeakReference<PlaybackListener>(listener);
        // The task keeps what source.copy() returns and writes its results (mime type, status,
        // resolved URI) only into that object, which getSource hands out.
        this.source = source.copy();
    }

    //获取mimetype 并添加到source中

    protected final void storeMimeType(HttpResponse response) {
        int status = response.getStatusLine().getStatusCode();
        if (status == 200) {
            Header[] headers = response.getHeaders("Content-Type");
            StringBuilder sb = new StringBuilder(64);
            if (headers != null) {
                for (int i = 0; i < headers.length; i++) {
                    String value = headers[i].getValue();
                    // Keeps only what follows the first slash of each Content-Type value and
                    // appends the pieces with no separator, e.g. "video/mp4" gives "mp4"; a value
                    // with no slash is kept whole because indexOf returns -1.
                    sb.append(value.substring(value.indexOf('/') + 1));
                }
            }

            // The mime type stays unchanged when no Content-Type header came back.
            if (sb.length() > 0) {
                source.setMimeType(sb.toString());
            }
        }
    }

    //存储cookies
    protected final void storeCookies(HttpResponse response, String urlStr) {
        int statusCode = response.getStatusLine().getStatusCode();
        // The status is recorded for every response, but cookies are stored only from a 200.
        source.setStatusCode(statusCode);
        if (statusCode == 200) {
            Header[] headers = response.getHeaders("Set-Cookie");
            if (headers != null) {
                for (int i = 0; i < headers.length; i++) {
                    String value = headers[i].getValue();
                    if (value != null && value.length() > 0) {
                        // Each non-empty Set-Cookie value is stored against urlStr, which
                        // HttpResolveTask passes as the resolved URI after any redirects.
                        CookieManager.getInstance().setCookie(urlStr, value);
                    }
                }
            }
        }
    }

    //拒绝当前task
    protected final void rejectTask(boolean play) {
        final String cancelReason = source.toString() + " resolve was rejected";
        PlaybackListener listener = callbackRef.get();
        if (listener != null) {
            // With play set, the original URI is treated as resolved and reported as done;
            // otherwise the listener receives the rejection reason.
            if (play) {
                source.setResolvedUri(source.getUri());
                listener.onResolveDone();
            } else {
                listener.onResolveFailed(cancelReason);
            }
        }
        // Cleared even when no listener is left, so start can submit the task again.
        resolving.set(false);
    }

    @Override
    public MediaRequest getSource() {
        return source;
    }

    @Override
    public final void start() {
        if (source.isResolved()) {// 如果是已经解析好的URL，则直接调用callback，不需要执行解析任务
            PlaybackListener l = callbackRef.get();
            if (l != null) {
                l.onResolveDone();
            }
        } else if (resolving.compareAndSet(false, true)) {
            ResolveThreadPool.INSTANCE.submit(this);//将当前任务提交到线程池中，等待解析
        }
    }

    /**
     * Cancel the resolving process.
     */
    @Override
    public final void cancel() {
        // Clearing the reference first means a run still in flight finds no listener and reports
        // nothing.
        callbackRef.clear();
        if (resolving.get()) {
            try {
                // Aborting makes execute throw inside run, which sees isAborted and skips the
                // failure callback.
                if (!request.isAborted()) {
                    request.abort();
                }
            } catch (Exception e) {
            }
        }
    }

}
