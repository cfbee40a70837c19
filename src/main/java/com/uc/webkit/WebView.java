package com.uc.webkit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The core's web view. The rendering engine is native and is not part of this tree: this view
 * stands on the platform WebView and holds only the members the core's Java classes call.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
