/*
 * A player requests audio or phone focus with a listener; that listener also reports whether its
 * media is playing and whether it is video.
 */
package com.uc.media.interfaces;

/**
 * Audio focus for the pages' media, shared by all players.
 */
public interface IAudioManagerEx {
    boolean hasPlayingAudios();

    int requestAudioFocus(OnAudioFocusChangeListener listener);

    int requestPhoneFocus(OnAudioFocusChangeListener listener);

    void unregistListener();

    interface OnAudioFocusChangeListener {
        void OnAudioFocusChange(int focusChange);

        boolean isPlaying();

        boolean isVideo();
    }
}
