/*
 * Streams a response body to a listener through a 16384-byte buffer, either on the calling thread
 * or through an Android Handler message loop. Subclasses supply prepare, writeHeaders and
 * readChunk, and fill the shared inputStream and contentLength fields. The base class runs
 * prepare, sends headers and calls readChunk until it returns true or the listener is cancelled,
 * then finishes. The synchronous paths allocate the buffer before sending headers, while message
 * 100 sends headers first. On finish or out-of-memory the stream is closed here, and a finished
 * load adds its elapsed time to the cache statistics.
 */
package com.uc.webview.network;

import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;

import java.io.IOException;
import java.io.InputStream;

abstract class AbstractLoader implements Handler.Callback
{
    /**
     * Receives headers, end of data and errors, and is polled for cancellation and for whether the
     * load runs synchronously.
     */
    protected final ListenerContract listener;
    /**
     * Reset when a load begins; finishLoad subtracts it from the current time to get the load
     * duration.
     */
    private long startTime;
    /**
     * Only a value above zero is copied into the headers, so zero or a negative value leaves the
     * length unset.
     */
    protected long contentLength;
    protected InputStream inputStream;
    protected byte[] buffer;
    private Handler handler;

    /**
     * Every caller shown ignores the boolean result.
     */
    protected abstract boolean prepare();

    protected abstract void writeHeaders(final ResponseHeaders headers);

    /**
     * Returns true when no data is left; each loop keeps calling it while it returns false.
     */
    protected abstract boolean readChunk();

    AbstractLoader(final ListenerContract listener) {
        this.listener = listener;
        // Set here as well, so a load cancelled before message 100 arrives still measures from
        // construction time.
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Expects prepare to have set inputStream, because the stream is closed with no null check
     * before the error is reported.
     */
    private void onOutOfMemory() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            this.inputStream.close();
        }
        catch (IOException ex) {}
        this.inputStream = null;
        this.listener.error(-72, "Out of memory error");
    }

    /**
     * For example, a contentLength of 5000 puts a length of 5000 in the headers, then the subclass
     * adds its own fields before the listener sees them.
     */
    private void sendHeaders() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final ResponseHeaders responseHeaders = new ResponseHeaders();
        if (this.contentLength > 0L) {
            responseHeaders.setContentLength(this.contentLength);
        }
        this.writeHeaders(responseHeaders);
        this.listener.headers(responseHeaders);
    }

    /**
     * A failure while closing the stream is ignored, so endData and the time record still happen.
     */
    private void finishLoad() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            }
            catch (IOException ex) {}
        }
        this.listener.endData();
        System.currentTimeMillis();
        this.inputStream = null;
        CacheManager.getStats().addLoadTime(System.currentTimeMillis() - this.startTime);
    }

    /**
     * The handler is created once under the lock and bound to the calling thread's looper, so
     * later messages run on that thread. A listener that is not synchronous gets message 100, and
     * the work happens in handleMessage. Otherwise the same steps as startSync run inline.
     */
    public final void start() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (this.handler == null) {
                this.handler = new Handler(this);
            }
        }
        if (!this.listener.isSynchronous()) {
            this.handler.sendEmptyMessage(100);
        } else {
            System.currentTimeMillis();
            this.startTime = System.currentTimeMillis();
            this.prepare();
            try {
                this.buffer = new byte[16384];
            }
            catch (OutOfMemoryError outOfMemoryError) {
                this.onOutOfMemory();
                return;
            }
            this.sendHeaders();
            // The loop body is empty because readChunk does the work on each call.
            while (!this.readChunk() && !this.listener.isCancelled()) {
            }
            this.finishLoad();
            if (this.listener.isSynchronous()) {
                this.listener.finishSync();
            }
        }
    }

    /**
     * Runs the whole load on the caller whatever the listener mode is, but calls finishSync only
     * when the listener reports itself synchronous.
     */
    public final void startSync() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        System.currentTimeMillis();
        this.startTime = System.currentTimeMillis();
        this.prepare();
        try {
            this.buffer = new byte[16384];
        }
        catch (OutOfMemoryError outOfMemoryError) {
            this.onOutOfMemory();
            return;
        }
        this.sendHeaders();
        while (!this.readChunk() && !this.listener.isCancelled()) {
        }
        this.finishLoad();
        if (this.listener.isSynchronous()) {
            this.listener.finishSync();
        }
    }

    /**
     * Only listeners that are not synchronous may use this path. A cancelled listener is finished
     * before its message code is looked at. The method returns false for an out-of-memory failure
     * or an unknown code.
     */
    @Override
    public boolean handleMessage(final Message message) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean handled = true;
        if (this.listener.isSynchronous()) {
            throw new AssertionError();
        }
        if (this.listener.isCancelled()) {
            this.finishLoad();
        } else {
            // 100 starts the load, 102 reads the next chunk
            switch (message.what) {
                case 100:
                    System.currentTimeMillis();
                    this.startTime = System.currentTimeMillis();
                    this.prepare();
                    this.sendHeaders();
                    try {
                        this.buffer = new byte[16384];
                    }
                    catch (OutOfMemoryError outOfMemoryError) {
                        this.onOutOfMemory();
                        handled = false;
                        break;
                    }
                    // Message 100 reads the entire body inside this one message, instead of
                    // stepping through message 102.
                    while (!this.readChunk() && !this.listener.isCancelled()) {
                    }
                    this.finishLoad();
                    break;
                case 102:
                    if (this.readChunk()) {
                        this.finishLoad();
                        break;
                    }
                    // Reposting after each chunk lets other queued messages run between chunks
                    // until readChunk reports the end.
                    this.handler.sendEmptyMessage(102);
                    break;
                default:
                    handled = false;
                    break;
            }
        }
        return handled;
    }
}
