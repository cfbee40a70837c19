/*
 * Replays a cached response through the AbstractLoader steps. prepare takes the entry's stream and
 * length and reports status with the entry's status code. readChunk forwards each buffer it reads
 * to the listener, and finalize closes the stream.
 */
package com.uc.webview.network;

import java.io.IOException;

final class ResponseStreamTask extends AbstractLoader {
	CacheEntry handler;

	ResponseStreamTask(ListenerContract listenerContract, CacheEntry cacheEntry) {
		super(listenerContract);
		handler = cacheEntry;
	}

	@Override
	protected final void writeHeaders(ResponseHeaders responseHeaders) {
		this.handler.writeHeaders(responseHeaders);
		return;
	}

	@Override
	protected final boolean prepare() {
		this.inputStream = this.handler.getInputStream();
		this.contentLength = this.handler.getContentLength();
		listener.status(1, 1, handler.statusCode, "OK");
		return true;
	}

	@Override
	protected final boolean readChunk() {
		// Returns true when done: at end of stream, with no stream, on a read of zero bytes, or
		// after reporting a read error as -13.
		boolean completed = true;
		if (this.inputStream != null) {
			int readed = 0;
			try {
				readed = this.inputStream.read(buffer);
			} catch (IOException e) {
				listener.error(-13, e.getMessage());
				return completed;
			}
			if (readed > 0) {
				listener.data(buffer, readed);
				// more may follow until the stream reports its end
				completed = false;
			}
		}
		return completed;
	}

	@Override
	protected final void finalize() {
		// release
		if (inputStream != null) {
			try {
				inputStream.close();
				inputStream = null;
			} catch (IOException e) {
			}
		}
	}
}
