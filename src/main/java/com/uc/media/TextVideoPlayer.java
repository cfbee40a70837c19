/*
 * Shows a VideoViewEmulator's state as text in a TextView instead of video, and stubs Apollo
 * settings, preload and start offset with null, -1 or false.
 */
package com.uc.media;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class TextVideoPlayer extends VideoViewEmulator {
    private TextView textView;

    public TextVideoPlayer(Context context) {
        this.textView = new TextView(context);
    }

    /**
     * The base reset runs first, then the same info string is shown, so each reset is visible on
     * screen as text.
     */
    protected final void resetState(String info) {
        super.resetState(info);
        this.textView.setText(info);
    }

    public final String getPlayerAllSettings() {
        return null;
    }

    public final String getPlayerDefaultSettings(String key) {
        return null;
    }

    public final String getPlayerSettings(String key) {
        return null;
    }

    public final View getView() {
        return this.textView;
    }

    public final boolean preload(String url, String headers) {
        return false;
    }

    public final int removePlayerAllSettings() {
        return -1;
    }

    public final int removePlayerSettings(String key) {
        return -1;
    }

    public final void setInitPlaybackTime(int position) {
    }

    public final int setPlayerSettings(String key) {
        return -1;
    }

    public final int setPlayerSettings(String key, String value) {
        return -1;
    }
}
