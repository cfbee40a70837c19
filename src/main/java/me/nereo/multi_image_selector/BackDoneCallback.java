/*
 * Completion callback for the viewer's exit: forwards to the caller's callback when given,
 * otherwise finishes the fragment's activity if it is still attached.
 */
package me.nereo.multi_image_selector;

import me.nereo.multi_image_selector.view.ImageViewer.DoBackCallBack;

/**
 * After the exit animation: hands on to the caller's callback, or closes the activity.
 */
final class BackDoneCallback implements DoBackCallBack {
    final MultiImageShowFragment fragment;
    final DoBackCallBack callBack;

    BackDoneCallback(MultiImageShowFragment fragment, DoBackCallBack callBack) {
        this.fragment = fragment;
        this.callBack = callBack;
    }

    @Override
    public void onDone() {
        if (callBack != null) {
            callBack.onDone();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
