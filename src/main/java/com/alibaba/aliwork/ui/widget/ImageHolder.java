package com.alibaba.aliwork.ui.widget;

import android.widget.ImageView;

/**
 * Holder for a single ImageView. The byte constructor only lets package code reach the private
 * one.
 */
final class ImageHolder {

    ImageView imageView;

    private ImageHolder() {
    }

    // Package-visible entry point to the private constructor
    ImageHolder(byte unused) {
        this();
    }

}
