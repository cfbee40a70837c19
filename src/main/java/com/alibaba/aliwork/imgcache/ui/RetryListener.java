/*
 * Fresco controller listener bound to one RetryableDraweeWrapperView. Any intermediate or final
 * image clears the view's retry counter, and either failure callback asks the view to reload its
 * last URI. It writes the view's package-private mRetryTimes directly, and it ignores submit and
 * release.
 */
package com.alibaba.aliwork.imgcache.ui;

import android.graphics.drawable.Animatable;

import com.pnf.dex2jar0;

final class RetryListener implements com.facebook.drawee.controller.ControllerListener {

    final RetryableDraweeWrapperView view;

    RetryListener(RetryableDraweeWrapperView view) {
        this.view = view;
    }

    @Override
    public final void onSubmit(String id, Object callerContext) {

    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        view.mRetryTimes = 0;
    }

    @Override
    public final void onIntermediateImageSet(String id, Object imageInfo) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        view.mRetryTimes = 0;
    }

    @Override
    public final void onIntermediateImageFailed(String id, Throwable throwable) {
        view.retryIntermediateIfNeeded();
    }

    @Override
    public final void onFailure(String id, Throwable throwable) {
        view.retryIntermediateIfNeeded();
    }

    @Override
    public final void onRelease(String id) {

    }
}
