/*
 * Runs when a page's enter animation finishes: marks the first entry as done and paints the
 * content background black.
 */
package me.nereo.multi_image_selector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the first enter animation the page gets its black background and later pages enter
 * without animation.
 */
final class EnterAnimationListener extends AnimatorListenerAdapter {
    final ImageFragment fragment;

    EnterAnimationListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.setFirstTimeEnter(false);
        // Skipped when the fragment is detached, since getResources then throws, or when no
        // content view exists.
        if (fragment.isAdded() && fragment.mContentView != null) {
            fragment.mContentView.setBackgroundColor(fragment.getResources().getColor(R.color.black));
        }
    }
}
