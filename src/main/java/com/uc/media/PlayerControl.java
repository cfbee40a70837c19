/*
 * This is the player side of the controller. The controller checks the state and maps positions
 * itself, then calls these methods to hand over the source and commands and to pass on its
 * listeners.
 */
package com.uc.media;

import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.PlayerType;

/**
 * The player a PlaybackController drives: it takes the source and the commands once the
 * controller has decided them.
 */
public interface PlayerControl {
    PlayerType getPlayerType();

    void setVideoSource(MediaRequest request);

    void start();

    /**
     * The player argument may be null, as PlaybackController passes it.
     */
    void seekToWithFallback(int msec, IMediaPlayerUC player);

    void onIdle();

    void onRelease();

    void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener);

    void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener);

    void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener);
}
