/*
 * Defines the player contract that a page's video element drives, whatever backend sits behind it.
 * The methods follow the usual media-player shape. A caller gives the data source and surface and
 * registers SmartMediaPlayer listener types for prepared, size, buffering, info, completion and
 * error events, then calls prepareAsync. Playback is steered with start, pause, seekTo and stop,
 * and read back with getCurrentPosition, getDuration, isPlaying and getVideoInfo. hasFrame and
 * getFrame give access to single frames. reset, release and teardown wind the player down, and
 * getPlayer exposes the SmartMediaPlayer itself.
 */
package com.uc.webkit;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.UCMobile.Apollo.SmartMediaPlayer.OnBufferingUpdateListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnCompletionListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnErrorListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnInfoListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnPreparedListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnVideoSizeChangedListener;
import com.uc.webview.camera.Frame;

/** A player behind a page's video element: the Apollo player, or the camera for getUserMedia. */
public interface MediaPlayerInterface {
    void enterFullScreen();

    int getCurrentPosition();

    int getDuration();

    Frame getFrame();

    SmartMediaPlayer getPlayer();

    MediaInfo getVideoInfo();

    boolean hasFrame();

    boolean isPlaying();

    void keepScreenOn();

    void logPreparedState();

    void notifyError(int what, int extra);

    void onComplete();

    void pause();

    void prepareAsync();

    void release();

    void reset();

    void seekTo(int position);

    void setBufferingListener(OnBufferingUpdateListener bufferingListener);

    void setCompletionListener(OnCompletionListener completionListener);

    void setDataSource(Context context, Uri uri, Uri contextUri) throws java.io.IOException;

    void setDuration(int duration);

    void setErrorListener(OnErrorListener errorListener);

    void setInfoListener(OnInfoListener infoListener);

    void setPreparedListener(OnPreparedListener preparedListener);

    void setStatRow(String statRow);

    void setSurface(Surface surface);

    void setVideoSizeListener(OnVideoSizeChangedListener sizeListener);

    void start();

    void stop();

    void teardown();
}
