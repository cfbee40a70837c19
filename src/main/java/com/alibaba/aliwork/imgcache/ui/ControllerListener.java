/*
 * Generic callback contract for an image request's lifecycle, from submit through intermediate and
 * final results or failures to release. Each call is tagged with the request id, and INFO is the
 * image metadata type, which may be null.
 */
package com.alibaba.aliwork.imgcache.ui;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

public interface ControllerListener<INFO> {

    public void onSubmit(String id, Object callerContext);

    public void onFinalImageSet(
            String id,
            @Nullable INFO imageInfo,
            @Nullable Animatable animatable);

    public void onIntermediateImageSet(String id, @Nullable INFO imageInfo);

    public void onIntermediateImageFailed(String id, Throwable throwable);

    public void onFailure(String id, Throwable throwable);

    public void onRelease(String id);
}
