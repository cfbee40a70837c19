/*
 * Forwards player-setting queries and changes from the IVideoView.PlayerSetter interface to the
 * owning MediaView's VideoViewBusiness, and MediaView hands this adapter out from getPlayerSetter.
 * Every method first checks that videoView is not null. If it is null, string queries return null,
 * integer operations return -1 and setInitPlaybackTime does nothing.
 */
package com.uc.media;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IVideoView;

final class PlayerSetterAdapter implements IVideoView.PlayerSetter {

    /**
     * A strong reference to the view. The view in turn holds this adapter in its playerSetter
     * field.
     */
    final MediaView view;

    @Override
    public final String getPlayerAllSettings() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.view.videoView != null ? this.view.videoView.getPlayerAllSettings() : null;
    }

    @Override
    public final String getPlayerDefaultSettings(String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.view.videoView != null ? this.view.videoView.getPlayerDefaultSetting(key) : null;
    }

    @Override
    public final String getPlayerSettings(String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.view.videoView != null ? this.view.videoView.getPlayerSetting(key) : null;
    }

    @Override
    public final int removePlayerAllSettings() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.view.videoView != null ? this.view.videoView.removePlayerAllSettings() : -1;
    }

    @Override
    public final int removePlayerSettings(String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.view.videoView != null ? this.view.videoView.removePlayerSetting(key) : -1;
    }

    @Override
    public final void setInitPlaybackTime(int initTime) {
        if (this.view.videoView != null) {
            this.view.videoView.setInitialPlaybackTime(initTime);
        }
    }

    /**
     * One overload applies a whole JSON string, and the one below sets a single key to a value.
     */
    @Override
    public final int setPlayerSettings(String jsonString) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.view.videoView != null ? this.view.videoView.applyPlayerSetting(jsonString) : -1;
    }

    @Override
    public final int setPlayerSettings(String key, String value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.view.videoView != null ? this.view.videoView.setPlayerSetting(key, value) : -1;
    }

    PlayerSetterAdapter(MediaView videoView) {
        this.view = videoView;
    }
}
