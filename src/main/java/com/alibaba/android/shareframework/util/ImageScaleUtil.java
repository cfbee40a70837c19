package com.alibaba.android.shareframework.util;

/**
 * Holds only the ScalingLogic enum; the class has no other members.
 */
public final class ImageScaleUtil {
    /**
     * 图片缩放模式
     */
    public enum ScalingLogic {

        /**
         * Fill the bounding box with the image, parts of the image might be
         * cropped
         */
        CROP,
        /**
         * Fit the image into a bounding box
         */
        FIT,

        SCALE_CROP,

    }

}
