package com.alibaba.aliwork.ui.widget;

import android.widget.ImageView;

/**
 * Holder for a single ImageView.
 */
final class ImageHolder {

    ImageView imageView;

}
