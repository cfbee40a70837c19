/*
 * Resolves a media request by sending one HTTP GET to its URI, following redirects through a
 * RedirectTracker, and writes status, mime type, resolved URI and cookies into the task's source.
 * run executes on a resolve-pool thread: a 200 marks the source resolved, using the last redirect
 * target if there was one and the original URI otherwise. Any other status, or a thrown failure,
 * becomes a failure reason for the listener. An aborted request suppresses the callback entirely.
 * reject treats the original URI as resolved.
 */
package com.uc.media;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Task to resolve URL through Http request
 */
final class HttpResolveTask extends BaseResolveTask {

    public static HttpResolveTask create(PlaybackListener listener, MediaRequest source) {
        return new HttpResolveTask(listener, source);
    }

    private HttpResolveTask(PlaybackListener listener, MediaRequest source) {
        super(listener, source);
    }

    @Override
    public void run() {
        boolean isToBeAborted = false;
        boolean resolved = false;
        StringBuilder sb = new StringBuilder();
        String cancelReason = null;
        // A fresh tracker for each run, so a redirect target from an earlier run cannot carry into
        // this one.
        final RedirectTracker redirectTracker = new RedirectTracker(this);

        sb.append("try to resolve ").append(source.getUri());

        try {
            Throwable failure = null;
            try {
                // Stored in the shared field so cancel on another thread can abort this exact
                // request.
                request = new HttpGet(UrlResolver.resolve(source.getUri().toString()));
                DefaultHttpClient abc = new DefaultHttpClient();
                abc.setRedirectHandler(redirectTracker);

                // The Cookie header is sent only when the source carries a non-empty cookie
                // string.
                if (source.getCookie() != null && source.getCookie().length() > 0) {
                    request.setHeader("Cookie", source.getCookie());
                }
                request.setHeader("User-Agent", source.getUserAgent());
                HttpParams httpParams = request.getParams();
                // A 10 000 ms connect timeout and a 1024-byte socket buffer, set on this request's
                // own params.
                HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
                HttpConnectionParams.setSocketBufferSize(httpParams, 1024);

                HttpResponse response = abc.execute(request);
                final int statusCode = response.getStatusLine().getStatusCode();
                source.setStatusCode(statusCode);
                storeMimeType(response);
                if (statusCode == 200) {
                    // a failure after this point still reports the source as resolved
                    resolved = true;
                    // redirectUri holds the last Location the client followed, so after A to B to
                    // C the resolved URI is C.
                    if (redirectTracker.redirectUri != null) {
                        source.setResolvedUri(redirectTracker.redirectUri.toString());
                    } else {
                        source.setResolvedUri(source.getUri());
                    }
                    // Cookies are stored against the resolved URI, the host that actually answered
                    // with 200.
                    storeCookies(response, source.getResolvedUri().toString());
                } else {
                    cancelReason = "connect error, http response status code: " + response.getStatusLine().getStatusCode();
                }
            } catch (Throwable t) {
                // Catching Throwable means even errors still reach the reporting code below and
                // the reset of the resolving flag.
                failure = t;
            }
            if (failure != null) {
                // An aborted request means cancel ran, so it is not reported as a failure.
                isToBeAborted = request != null && request.isAborted();
                if (!isToBeAborted) {
                    cancelReason = "http request failure: " + failure;
                }
                // The error text is recorded on the source even when the request was aborted.
                source.setError(failure.toString());
            }
        } finally {
            if (request != null) {
                // Aborted in every case once the request exists, which releases its connection
                // whether it succeeded or not.
                request.abort();
            }
        }

        if (!isToBeAborted) {
            if (resolved) {
                sb.append("Uri resolve done: ").append(source.toString());
            }
            PlaybackListener listener = callbackRef.get();
            if (listener != null) {
                if (resolved) {
                    listener.onResolveDone();
                } else {
                    listener.onResolveFailed(cancelReason);
                }
            }
        }
        // Reset only after reporting, so start can resubmit the task once this run is finished.
        resolving.set(false);
    }

    @Override
    public void reject() {
        // Passing true falls back to the unresolved original URI and reports success.
        rejectTask(true);
    }

}
