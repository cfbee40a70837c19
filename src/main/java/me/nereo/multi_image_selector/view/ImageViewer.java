/*
 * Defines the contract between an image-viewing screen and its host. The host passes each back
 * press in with a callback, and registers a ShowImgCallBack to hear of selections, unselections
 * and deletions (by path and position) and of the end through the inherited onDone.
 */
package me.nereo.multi_image_selector.view;

/**
 * A screen that shows images: it is told of back presses and reports selections, deletions and
 * the end through ShowImgCallBack.
 */
public interface ImageViewer {
    void onViewBackPressed(DoBackCallBack callBack);

    void setShowImgCallBack(ShowImgCallBack callBack);

    interface DoBackCallBack {
        void onDone();
    }

    interface ShowImgCallBack extends DoBackCallBack {
        /** The first image has been laid out (the viewer's enter animation may start). */
        default void onShowComplete() {
        }

        void onImageSelected(String path, int curPos);

        void onImageUnselected(String path, int curPos);

        void onImageDelete(String path, int curPos);
    }
}
