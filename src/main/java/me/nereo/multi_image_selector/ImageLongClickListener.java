/*
 * Forwards a long press to the ImageFragment's long-click listener; with none set it returns
 * false, so the press is not consumed.
 */
package me.nereo.multi_image_selector;

import android.view.View;

/**
 * Passes a long press on the image on to the viewer's long-click listener.
 */
final class ImageLongClickListener implements View.OnLongClickListener {
    final ImageFragment fragment;

    ImageLongClickListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return fragment.mLongClickListener != null && fragment.mLongClickListener.onLongClick(v);
    }
}
