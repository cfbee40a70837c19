/*
 * Receives system audio-focus changes, stores the raw code in the owning AudioFocusManager's
 * focusState and forwards it to that manager's listeners.
 */
package com.uc.mediaplayer;

import android.media.AudioManager;

final class AudioFocusForwarder implements AudioManager.OnAudioFocusChangeListener {
    final AudioFocusManager owner;

    AudioFocusForwarder(AudioFocusManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.owner.focusState = focusChange;
        this.owner.notifyListeners(focusChange);
    }
}
