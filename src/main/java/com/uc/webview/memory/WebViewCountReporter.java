/*
 * Memory observer over a shared list of WebViews: each sample records how many there are, and a
 * visible foreground callback or a level of exactly 3 asks every view to release memory.
 */
package com.uc.webview.memory;

import com.uc.webkit.WebView;
import com.uc.webkit.utils.MemoryMonitor;
import com.uc.webkit.utils.MemoryObserver;

import java.util.ArrayList;

public final class WebViewCountReporter extends MemoryObserver {
    /**
     * Held by reference, so the count follows changes its owner makes to the list.
     */
    private ArrayList<WebView> webViews = null;

    public WebViewCountReporter(ArrayList<WebView> webViews) {
        this.webViews = webViews;
    }

    @Override
    protected final void onSample() {
        if (webViews != null) {
            MemoryMonitor.getInstance().recordSample("webview_cnt", webViews.size());
        }
    }

    @Override
    protected final void onLevel(int level) {
        // Only level 3 triggers the release; every other level does nothing here.
        if (level == 3) {
            onForeground(true);
        }
    }

    @Override
    protected final void onForeground(boolean visibility) {
        if (visibility && webViews != null) {
            for (final WebView view: webViews) {
                view.releaseMemory();
            }
        }
    }
}
