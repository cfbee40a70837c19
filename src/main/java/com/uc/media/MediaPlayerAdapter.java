/*
 * Wraps an Android MediaPlayer behind IMediaPlayerUC and forwards each supported call to that
 * player. The adapter either creates its own player or adopts one passed in. setSurface and
 * setPlaybackSpeed do nothing. Seek completion is bridged by wrapping the platform player through
 * PlayerUcAdapter before handing it to the stored listener.
 */
package com.uc.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.uc.media.interfaces.IMediaPlayerUC;

/**
 * Adapter which wraps MediaPlayer into IMediaPlayerUC.
 */
public final class MediaPlayerAdapter implements IMediaPlayerUC {

    MediaPlayer player;
    IMediaPlayerUC.OnSeekCompleteListener seekCompleteListener;

    public MediaPlayerAdapter() {
        player = new MediaPlayer();
    }

    public MediaPlayerAdapter(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public Object getRealPlayer() {
        // Returns the wrapped MediaPlayer itself, not this adapter.
        return this.player;
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void seekTo(int millis) {
        player.seekTo(millis);
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        player.setDisplay(surfaceHolder);
    }

    @Override
    public void setSurface(Surface sf) {
        //unsupported

    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
        // The bridge reads seekCompleteListener when the seek finishes, so the listener stored
        // most recently is the one called.
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    // The listener receives whatever PlayerUcAdapter.wrap returns for the platform
                    // player, rather than this adapter directly.
                    IMediaPlayerUC player = PlayerUcAdapter.wrap(mp);
                    seekCompleteListener.onSeekComplete(player);
                }
            }
        });
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setVolume(float volume) {
        // The single volume is applied to both the left and the right channel.
        player.setVolume(volume, volume);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        //unsupported
    }

}
