/*
 * Adapts the Apollo SmartMediaPlayer to IMediaPlayerUC by forwarding each supported call to the
 * player passed in. setSurface and setPlaybackSpeed are no-ops. Seek completion reaches the stored
 * listener after the player is wrapped again by PlayerUcAdapter.
 */
package com.uc.media;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.uc.media.interfaces.IMediaPlayerUC;

/**
 * Adapter which wraps SmartMediaPlayer into IMediaPlayerUC.
 */
public final class SmartMediaPlayerAdapter implements IMediaPlayerUC {

    SmartMediaPlayer player;
    IMediaPlayerUC.OnSeekCompleteListener seekCompleteListener;

    public SmartMediaPlayerAdapter(SmartMediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public Object getRealPlayer() {
        // Returns the underlying SmartMediaPlayer, not this adapter.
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
        // Any earlier bridge on the player is replaced; it reads seekCompleteListener only when
        // the seek completes.
        player.setOnSeekCompleteListener(new SmartMediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(SmartMediaPlayer player) {
                if (seekCompleteListener != null) {
                    // The listener receives what PlayerUcAdapter.wrap returns for the player that
                    // reported completion.
                    IMediaPlayerUC mp = PlayerUcAdapter.wrap(player);
                    seekCompleteListener.onSeekComplete(mp);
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
        // The same volume is used for both channels.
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
