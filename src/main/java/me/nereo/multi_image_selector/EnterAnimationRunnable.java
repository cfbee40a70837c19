/*
 * Deferred task that starts the page's enter animation, doing nothing if the fragment has been
 * detached meanwhile.
 */
package me.nereo.multi_image_selector;

/**
 * Starts the page's enter animation once the image view is laid out.
 */
final class EnterAnimationRunnable implements Runnable {
    final ImageFragment fragment;

    EnterAnimationRunnable(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.showEnterAnimation();
        }
    }
}
