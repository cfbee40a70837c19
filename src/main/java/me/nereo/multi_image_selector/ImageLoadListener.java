/*
 * Drawee controller listener that tracks whether a page's final image is currently set.
 */
package me.nereo.multi_image_selector;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Records whether the full image of a page has been shown.
 */
final class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    final ImageFragment fragment;
    /**
     * True after onFinalImageSet, reset to false by a later failure; starts false.
     */
    boolean loaded;

    ImageLoadListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        loaded = true;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        loaded = false;
    }
}
