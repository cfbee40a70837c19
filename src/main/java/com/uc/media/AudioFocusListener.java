/*
 * Listens for audio focus changes on behalf of a MediaView that it holds only weakly, so the
 * listener does not keep the view alive. On focus codes -2 or -1 it posts message 4 to the view's
 * handler, but only when the player type is APOLLO and the state is not 2 (preparing).
 * MediaHandler then pauses the view if it is playing. isPlaying and isVideo answer the audio
 * manager's queries about this view.
 */
package com.uc.media;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IAudioManagerEx;
import com.uc.media.interfaces.PlayerType;

import java.lang.ref.WeakReference;

final class AudioFocusListener implements IAudioManagerEx.OnAudioFocusChangeListener {
    private WeakReference<MediaView> viewRef;

    AudioFocusListener(MediaView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public final void OnAudioFocusChange(int focusChange) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (focusChange) {
            case -3:
            case -2:
            case -1:
            case 1:
                MediaView view = this.viewRef.get();
                if (view != null) {
                    // Codes -3 and 1 reach this switch too, but they fall to default and do
                    // nothing.
                    switch (focusChange) {
                        case -2:
                        case -1:
                            if (view.videoView.getPlayerType() == PlayerType.APOLLO && view.state != 2) {
                                view.handler.sendEmptyMessage(4);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            default:
        }
    }

    @Override
    public final boolean isPlaying() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        MediaView view = this.viewRef.get();
        return view != null && view.videoView != null && view.videoView.isPlaying();
    }

    @Override
    public final boolean isVideo() {
        return true;
    }
}
