/*
 * Serializes HTTP authentication prompts by queueing loaders that need credentials and showing
 * only the head of the queue through its web view callback. The user's proceed or cancel is posted
 * back to this handler as message 100 or 200. handleMessage then removes the head, hands it the
 * credentials or nulls, and prompts for the next one. Separately, a per-host map caches one
 * credentials string with the URL path prefix it was stored for.
 */
package com.uc.webview.network;

import android.os.Message;

import com.uc.webkit.MenuHandler;
import com.uc.webview.export.HttpAuthHandler;

import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.HttpHost;

public class AuthDispatcher extends HttpAuthHandler {
    private static AuthDispatcher instance;
    boolean busy;
    private HashMap<HttpHost, PathCredentials> hostCredentials;
    Object lock;
    private LinkedList<LoadListener> pending;

    static {
        AuthDispatcher.instance = null;
    }

    private AuthDispatcher() {
        super();
        this.hostCredentials = new HashMap<HttpHost, PathCredentials>();
        this.lock = new Object();
        this.pending = new LinkedList<LoadListener>();
    }

    public static AuthDispatcher getInstance() {
        if(AuthDispatcher.instance == null) {
            AuthDispatcher.instance = new AuthDispatcher();
        }

        return AuthDispatcher.instance;
    }

    private static String getPathPrefix(String url) {
        int pos = url.indexOf('/', 8);
        String result = pos < 0 ? "/" : url.lastIndexOf('/') == pos ? "/" : url.substring(pos, ((int)url.lastIndexOf('/')) + 1);
        return result;
    }

    public static void postCredentials(LoadListener loader, String host, String realm, String username, String password) {
        MenuHandler handler = loader.getWebViewCallback();
        // Sends the host, realm and credentials to the loader's callback as message 137, carried
        // in its data bundle.
        Message msg = handler.obtainMessage(137);
        msg.getData().putString("host", host);
        msg.getData().putString("realm", realm);
        msg.getData().putString("username", username);
        msg.getData().putString("password", password);
        handler.sendMessage(msg);
    }

    private void processNext() {
        LoadListener loader;
        // Peeks rather than polls, because the head stays queued until handleMessage answers it.
        synchronized(this.pending) {
            loader = this.pending.peek();
        }

        if(loader != null) {
            synchronized(this.lock) {
                assert !this.busy;
                this.busy = true;
            }

            MenuHandler handler = loader.getWebViewCallback();
            handler.sendHttpAuthRequest(this, loader.getHost().getHostName(), loader.getAuthRealm());
        }
    }

    final String getCredentials(HttpHost Host) {
        PathCredentials credentials = this.hostCredentials.get(Host);
        String realCredentials = null;
        if(credentials != null) {
            realCredentials = credentials.credentials;
        }

        return realCredentials;
    }

    final String getCredentialsForPath(HttpHost Host, String path) {
        PathCredentials credentials = this.hostCredentials.get(Host);
        String realCredentials = null;
        if(credentials != null) {
            // Only one prefix is kept per host, and the request's own prefix must begin with it: a
            // stored /a/ matches /a/b/ but not /c/.
            if(AuthDispatcher.getPathPrefix(path).startsWith(credentials.pathPrefix)) {
                realCredentials = credentials.credentials;
            }
        }

        return realCredentials;
    }

    final void enqueue(LoadListener pendingRequest) {
        boolean doFirst = false;
        synchronized(this.pending) {
            this.pending.offer(pendingRequest);
            // Only the request that makes the queue non-empty starts a prompt. Later ones wait
            // until handleMessage advances past the current head.
            if(this.pending.size() == 1) {
                doFirst = true;
            }
        }

        if(doFirst) {
            this.processNext();
        }
    }

    final void putCredentials(HttpHost Host, String path, String credentials) {
        PathCredentials realCredentials = this.hostCredentials.get(Host);
        if(realCredentials == null) {
            realCredentials = new PathCredentials();
            this.hostCredentials.put(Host, realCredentials);
        }

        // Overwrites any earlier prefix and credentials for the host, so the most recent path
        // wins.
        realCredentials.pathPrefix = AuthDispatcher.getPathPrefix(path);
        realCredentials.credentials = credentials;
    }

    @Override
    public void cancel() {
        // Posting instead of acting directly moves the answer onto this handler's thread, where
        // handleMessage dequeues it.
        this.sendMessage(this.obtainMessage(200));
    }

    @Override
    public void handleMessage(Message msg) {
        LoadListener nextLoader;
        synchronized(this.pending) {
            // The head is removed for any message. A what other than 100 or 200 drops it without
            // submitting credentials, and the next prompt still starts.
            nextLoader = this.pending.poll();
        }

        if(nextLoader != null) {
            assert !nextLoader.isSynchronous();
            switch(msg.what) {
                case 100: {
                    nextLoader.submitCredentials(msg.getData().getString("username"), msg.getData().getString("password"));
                    break;
                }
                case 200: {
                    nextLoader.submitCredentials(null, null);
                    break;
                }
                default: {
                    break;
                }
            }

            this.processNext();
        }
    }

    @Override
    public void proceed(String Username, String Password) {
        Message msg = this.obtainMessage(100);
        msg.getData().putString("username", Username);
        msg.getData().putString("password", Password);
        this.sendMessage(msg);
    }

    @Override
    public boolean useHttpAuthUsernamePassword() {
        LoadListener nextLoader;
        synchronized(this.pending) {
            nextLoader = this.pending.peek();
        }

        // False when nothing is queued; otherwise true unless the head loader reports that it
        // needs an authentication retry.
        boolean result = nextLoader != null ? !nextLoader.needsAuthRetry() : false;
        return result;
    }

    /** Credentials of a host and the path prefix they were given for. */
    static final class PathCredentials {
        String pathPrefix;
        String credentials;
    }
}
