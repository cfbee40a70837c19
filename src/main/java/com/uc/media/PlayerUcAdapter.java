/*
 * Each call builds a new adapter, so wrapping one player twice gives two distinct wrappers. The
 * named methods only forward to the matching wrap overload.
 */
package com.uc.media;

import android.media.MediaPlayer;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.uc.media.interfaces.IMediaPlayerUC;

/**
 * Wraps an engine's player as the IMediaPlayerUC the listeners get.
 */
final class PlayerUcAdapter {
    static IMediaPlayerUC wrap(MediaPlayer player) {
        return new MediaPlayerAdapter(player);
    }

    static IMediaPlayerUC wrapSystemPlayer(MediaPlayer player) {
        return wrap(player);
    }

    static IMediaPlayerUC wrap(SmartMediaPlayer player) {
        return new SmartMediaPlayerAdapter(player);
    }

    static IMediaPlayerUC wrapApolloPlayer(SmartMediaPlayer player) {
        return wrap(player);
    }
}
