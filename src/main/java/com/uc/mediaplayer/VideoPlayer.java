/*
 * Controls one inline video in a page through the core's messages. This covers creating its
 * container, attaching or updating its view info and moving its layer, loading a URL, setting the
 * poster, playback and seeking, visibility and hiding, entering and leaving full screen, and
 * giving the current frame of a camera video.
 */
package com.uc.mediaplayer;

import android.view.View;

import com.uc.media.interfaces.IVideoView;
import com.uc.webview.camera.Frame;

/**
 * An inline video of a page as the core's messages drive it: its surface in the page, source,
 * playback, poster and full screen.
 */
public interface VideoPlayer {
    /** Builds the view that holds the video in the page. */
    void createContainer();

    void attachView(IVideoView.ViewInfo info);

    void updateViewInfo(IVideoView.ViewInfo info);

    boolean updateLayerPosition(int x, int y, int top);

    boolean isDynamicPosition();

    /** The page's view the video is in. */
    View getView();

    void load(String url);

    void setPoster(IVideoView.Poster poster);

    void start();

    void pause();

    void stop();

    void seekTo(int position);

    void destroy();

    void setVideoVisible(boolean visible);

    /** A video whose view another player took is not enabled. */
    void setEnabled(boolean enabled);

    void setHidden(boolean hidden);

    void enterFullScreen();

    boolean exitFullScreen();

    void setFullScreen(boolean fullscreen);

    void onExitFullScreen();

    /** The camera frame shown, for a camera video; else null. */
    Frame getFrame();
}
