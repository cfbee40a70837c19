/*
 * When playback ends, resets the player to idle so the next startPlayback can set its data source
 * again. It then notifies the MediaUtils finish listener if one is registered.
 */
package com.alibaba.aliwork.tools.recorder;

import android.media.MediaPlayer;

/**
 * 媒体播放完毕回调
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaUtils mediaUtils;

    PlaybackCompletionListener(MediaUtils mediaUtils) {
        this.mediaUtils = mediaUtils;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        if (mediaUtils.finishedListener != null) {
            mediaUtils.finishedListener.onFinish();
        }
    }

}
