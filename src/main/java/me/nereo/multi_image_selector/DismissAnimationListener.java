/*
 * Animator listener that calls the given back callback once the page's exit animation ends; with a
 * null callback the end is ignored.
 */
package me.nereo.multi_image_selector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import me.nereo.multi_image_selector.view.ImageViewer.DoBackCallBack;

/**
 * Closes the viewer once the page's exit animation has run.
 */
final class DismissAnimationListener extends AnimatorListenerAdapter {
    final ImageFragment fragment;
    final DoBackCallBack callBack;

    DismissAnimationListener(ImageFragment fragment, DoBackCallBack callBack) {
        this.fragment = fragment;
        this.callBack = callBack;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs on both a normal end and a cancellation, as AnimatorListenerAdapter's
        // onAnimationEnd does.
        if (callBack != null) {
            callBack.onDone();
        }
    }
}
