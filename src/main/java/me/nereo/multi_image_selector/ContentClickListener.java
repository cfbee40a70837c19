/*
 * Forwards a click on a page's content view to the ImageFragment's click listener, ignoring it
 * when none is set.
 */
package me.nereo.multi_image_selector;

import android.view.View;

/**
 * Passes a tap on the page on to the viewer's item click listener.
 */
final class ContentClickListener implements View.OnClickListener {
    final ImageFragment fragment;

    ContentClickListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mClickListener != null) {
            fragment.mClickListener.onClick(v);
        }
    }
}
