/*
 * Passes each header it is given to the native response behind one handle through the owning
 * listener; createNativeResponse uses it to copy response headers.
 */
package com.uc.webview.network;

class ResponseHeaderSink implements ResponseHeaders.HeaderSink {
    ResponseHeaderSink(LoadListener listener, int handle) {
        this.owner = listener;
        this.index = handle;
    }

    @Override
    public final void put(String key, String value) {
        this.owner.nativeSetResponseHeader(this.index, key, value);

    }

    final LoadListener owner;
    final int index;
}
