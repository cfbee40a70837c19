/*
 * Turns media controller events from the video view into integer-coded messages posted through the
 * owner's message proxy, and sends fullscreen requests back to the wrapper. A prepared event packs
 * width, height and rate into an int array used as the message object. Time updates and seeks
 * carry the position in arg1 with arg2 set to 0.
 */
package com.uc.mediaplayer;

import com.uc.media.interfaces.IMediaControllerListener;

final class MediaControllerListenerAdapter implements IMediaControllerListener {

    final VideoViewWrapper owner;

    private VideoViewWrapper wrapper;

    public MediaControllerListenerAdapter(VideoViewWrapper ctrl, VideoViewWrapper wrapper) {
        owner = ctrl;
        this.wrapper = wrapper;
    }

    @Override
    public final void onStart() {
        owner.messageProxy.sendEmptyMessage(1);
    }

    @Override
    public final void onPause() {
        owner.messageProxy.sendEmptyMessage(4);
        // Besides posting code 4, it calls pausePlayback, which pauses the view again and posts
        // codes 2 and 9.
        wrapper.pausePlayback();
    }

    @Override
    public final void onError(String error) {
        owner.messageProxy.sendEmptyMessage(6);
    }

    @Override
    public final void onComplete() {
        owner.messageProxy.sendEmptyMessage(5);
    }

    @Override
    public final void onEnterFullScreen() {
        wrapper.requestFullScreen();
    }

    @Override
    public final void onExitFullScreen() {
        wrapper.onExitFullScreen();
    }

    @Override
    public final void onPrepared(int width, int height, int rate) {
        owner.messageProxy.sendMessage(
                owner.messageProxy.obtainMessage(7, new int[] {width, height, rate})
        );
    }

    @Override
    public final void onTimeUpdate(int currentPos) {
        owner.messageProxy.sendMessage(
                owner.messageProxy.obtainMessage(8, currentPos, 0));
    }

    @Override
    public final void onSeekTo(int time) {
        owner.messageProxy.sendMessage(
                owner.messageProxy.obtainMessage(3, time, 0));
    }
}
