/*
 * Web content view that replaces the built-in progress bar's drawable with the app's own progress
 * drawable as soon as the base class is constructed.
 */
package com.alibaba.aliwork.h5container.share;

import android.content.Context;

import com.alibaba.aliwork.h5container.DrawableIds;
import com.alipay.mobile.h5container.api.H5WebContentImpl;

/**
 * 给webView增加对应的业务样式(progress drawable)
 */
public final class WebContentView extends H5WebContentImpl {

    public WebContentView(Context context) {
        super(context);
        h5Progress.setProgressDrawable(context.getResources().getDrawable(DrawableIds.h5_progress));
    }
}
