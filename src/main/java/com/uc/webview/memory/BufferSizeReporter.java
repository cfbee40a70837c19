/*
 * Memory observer that, on each sample, reports the size of one page draw cache in KiB and clears
 * that cache when the foreground callback reports visible.
 */
package com.uc.webview.memory;

import com.uc.webkit.PageDrawCache;
import com.uc.webkit.utils.MemoryMonitor;
import com.uc.webkit.utils.MemoryObserver;

public final class BufferSizeReporter extends MemoryObserver {
    private PageDrawCache buffer = null;

    public BufferSizeReporter(PageDrawCache buffer) {
        this.buffer = buffer;
    }

    @Override
    protected final void onSample() {
        if (buffer != null) {
            // Shifting right by 10 turns bytes into KiB, e.g. 2097152 bytes is recorded as 2048.
            MemoryMonitor.getInstance().recordSample("WebViewBuffer", buffer.getByteSize() >> 10);
        }
    }

    @Override
    protected final void onForeground(boolean visibility) {
        if (visibility) {
            buffer.clear();
        }
    }
}
