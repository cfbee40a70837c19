/*
 * Serves the data stream of a WebResourceResponse as a load through AbstractLoader's hooks.
 * prepare reports status 200 when the stream exists and 404 when it is null. writeHeaders copies
 * the response's MIME type and encoding into the headers, and readChunk passes the stream to the
 * listener one buffer at a time.
 */
package com.uc.webview.network;

import com.uc.webview.export.WebResourceResponse;

import java.io.IOException;

public final class ResourceResponseRequest extends AbstractLoader {
    private String mimeType;
    private String encoding;

    ResourceResponseRequest(ListenerContract loadListener, WebResourceResponse resp) {
        super(loadListener);
        inputStream = resp.getData();
        mimeType = resp.getMimeType();
        encoding = resp.getEncoding();
    }

    @Override
    protected final void writeHeaders(ResponseHeaders headers) {
        headers.setContentType(mimeType);
        headers.setContentEncoding(encoding);
    }

    @Override
    protected final boolean prepare() {
        listener.status(1, 1, inputStream != null ? 200 : 404, "");
        return true;
    }

    @Override
    protected final boolean readChunk() {
        if (inputStream != null) {
            try {
                int n = inputStream.read(buffer);
                if (n > 0) {
                    listener.data(buffer, n);
                    return false;
                }
            } catch (IOException e) {
                listener.error(-13, e.getMessage());
            }
        }
        return true;
    }
}
