/*
 * The core reaches one page video only through this interface. It sets the source and poster,
 * drives playback and full screen, reports layout changes through VideoViewState, and hands in a
 * listener for each player event. DefaultImpl answers every call with nothing or an empty value,
 * and an implementation overrides only what it supports. Poster and ViewInfo are plain data that
 * the core passes in.
 */
package com.uc.media.interfaces;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A page's video as the core drives it: the view, its source, playback, full screen, poster and
 * listeners.
 */
public interface IVideoView {
    /**
     * May return null, as DefaultImpl does.
     */
    View getView();

    PlayerType getVideoViewType();

    PlayerSetter getPlayerSetter();

    void attachPosterView(FrameLayout layout);

    void setPoster(Poster poster);

    void setTitleAndPageUrl(String title, String pageUrl);

    /**
     * Sets a source from a path. The setVideoURI overloads take either a URI with a poster URI and
     * page URL, or a string with request headers.
     */
    void setVideoPath(String path, String pageUrl);

    void setVideoURI(Uri uri, Uri posterUri, String pageUrl);

    void setVideoURI(String uri, Map<String, String> headers);

    void start();

    void pause();

    void resume();

    void suspend();

    void stop();

    void destroy();

    void seekTo(int msec);

    boolean isPlaying();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getBufferPercentage();

    int getCurrentPosition();

    int getDuration();

    /**
     * The result comes back through the listener, not a return value, as the two rectangles and a
     * bitmap that may be null.
     */
    void getCurrentVideoFrame(Rect rect, int targetWidth, OnGetCurrentVideoFrameCompletionListener listener);

    void enterFullScreen();

    void exitFullScreen();

    /**
     * The core calls this when the page shows the video normally, mini or hidden, or changes its
     * size.
     */
    void onVideoViewChange(VideoViewState state);

    void setAudioManager(IAudioManagerEx audioManager);

    void setMediaControllerListener(IMediaControllerListener listener);

    void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener listener);

    void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener);

    void setOnDurationUpdateListener(IMediaPlayerUC.OnDurationUpdateListener listener);

    void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener);

    void setOnInfoListener(IMediaPlayerUC.OnInfoListener listener);

    void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener);

    void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener);

    void setOnVideoUrlSettedListener(OnVideoUrlSettedListener listener);

    /** How the page shows the video now. */
    enum VideoViewState {
        S_SHOW_NORMAL, S_SHOW_MINI, S_SHOW_HIDE, S_SIZE_CHANGE
    }

    /** The engine's settings of a video's player. */
    interface PlayerSetter {
        /**
         * Settings are read as strings, by key, as defaults, or all at once. They are written one
         * key at a time or as a JSON string, and setInitPlaybackTime sets the position playback
         * starts from.
         */
        String getPlayerSettings(String key);

        String getPlayerDefaultSettings(String key);

        String getPlayerAllSettings();

        int setPlayerSettings(String json);

        int setPlayerSettings(String key, String value);

        int removePlayerSettings(String key);

        int removePlayerAllSettings();

        void setInitPlaybackTime(int msec);
    }

    interface OnGetCurrentVideoFrameCompletionListener {
        /** bitmap is null when no frame could be taken. */
        void onGetCurrentVideoFrameCompletion(Rect srcRect, Rect dstRect, Bitmap bitmap);
    }

    interface OnVideoUrlSettedListener {
        void onVideoUrlSetted();
    }

    /** The poster frames the page gives, drawn into the poster view. */
    final class Poster {
        /**
         * The array is stored as given, not copied. frameCount is kept separately and passed
         * unchanged alongside the array.
         */
        public final PosterView.ImageFrame[] frames;
        public final int frameCount;

        public Poster(PosterView.ImageFrame[] frames, int frameCount) {
            this.frames = frames;
            this.frameCount = frameCount;
        }

        /**
         * Drawing here means only handing the frames and their count to the view's setFrames.
         */
        public void draw(PosterView view) {
            view.setFrames(frames, frameCount);
        }
    }

    /**
     * Where the video sits in the page: the view, its rectangle, and, for a video in a composited
     * layer, the layer and the position in it.
     */
    final class ViewInfo {
        public View view;
        public boolean isDynamicContentPosition;
        public int x;
        public int y;
        public int width;
        public int height;
        public int layerPosX;
        public int layerPosY;
        /**
         * Stays -1 unless the nine-argument constructor or assign sets it; the shorter
         * constructors also leave the layer position at 0,0.
         */
        public int layerId = -1;

        /**
         * All numbers start at zero, view starts null, and layerId starts at -1.
         */
        public ViewInfo() {
        }

        public ViewInfo(View view, boolean isDynamicContentPosition, int x, int y, int width, int height) {
            this.view = view;
            this.isDynamicContentPosition = isDynamicContentPosition;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public ViewInfo(View view, boolean isDynamicContentPosition, int x, int y, int width, int height,
                        int layerPosX, int layerPosY, int layerId) {
            // Sets the six shared fields through the shorter constructor first.
            this(view, isDynamicContentPosition, x, y, width, height);
            this.layerPosX = layerPosX;
            this.layerPosY = layerPosY;
            this.layerId = layerId;
        }

        /**
         * Copies all nine fields from other, including the same view reference, so afterwards this
         * equals other; a null other throws NullPointerException.
         */
        public void assign(ViewInfo other) {
            view = other.view;
            isDynamicContentPosition = other.isDynamicContentPosition;
            x = other.x;
            y = other.y;
            width = other.width;
            height = other.height;
            layerPosX = other.layerPosX;
            layerPosY = other.layerPosY;
            layerId = other.layerId;
        }

        public boolean visible() {
            // Needs both sizes to be positive: 300x0, or a negative width, is not visible.
            return width > 0 && height > 0;
        }

        @Override
        public boolean equals(Object o) {
            // Also false for null, since instanceof fails on null.
            if (!(o instanceof ViewInfo)) {
                return false;
            }
            ViewInfo other = (ViewInfo) o;
            // The view must be the same object, and all nine fields must match.
            return view == other.view && isDynamicContentPosition == other.isDynamicContentPosition
                    && x == other.x && y == other.y && width == other.width && height == other.height
                    && layerPosX == other.layerPosX && layerPosY == other.layerPosY && layerId == other.layerId;
        }

        @Override
        public int hashCode() {
            // Hashes only the rectangle. Equal infos still hash alike, because equals checks those
            // fields too. For example, x=1, y=2, w=3, h=4 gives 31810; int overflow simply wraps.
            return ((x * 31 + y) * 31 + width) * 31 + height;
        }

        @Override
        public String toString() {
            // For example, an info built without a layer prints as "ViewInfo(10,20 300x200 layer
            // -1 at 0,0)".
            return "ViewInfo(" + x + "," + y + " " + width + "x" + height + " layer " + layerId
                    + " at " + layerPosX + "," + layerPosY + ")";
        }
    }

    /** A video view that does nothing until a subclass says otherwise. */
    abstract class DefaultImpl implements IVideoView {
        /**
         * Returns null, so a default view gives its caller no view.
         */
        public View getView() {
            return null;
        }

        public PlayerType getVideoViewType() {
            // Returns UNKNOWN rather than any engine's type.
            return PlayerType.UNKNOWN;
        }

        public PlayerSetter getPlayerSetter() {
            return null;
        }

        /**
         * Setters and commands here do nothing and store nothing, so a value set through them
         * can't be read back.
         */
        public void attachPosterView(FrameLayout layout) {
        }

        public void setPoster(Poster poster) {
        }

        public void setTitleAndPageUrl(String title, String pageUrl) {
        }

        public void setVideoPath(String path, String pageUrl) {
        }

        public void setVideoURI(Uri uri, Uri posterUri, String pageUrl) {
        }

        public void setVideoURI(String uri, Map<String, String> headers) {
        }

        public void start() {
        }

        public void pause() {
        }

        public void resume() {
        }

        public void suspend() {
        }

        public void stop() {
        }

        public void destroy() {
        }

        public void seekTo(int msec) {
        }

        /**
         * Every query reports a stopped, empty video: not playing, no pause or seeks, and zero for
         * buffer, position and duration.
         */
        public boolean isPlaying() {
            return false;
        }

        public boolean canPause() {
            return false;
        }

        public boolean canSeekBackward() {
            return false;
        }

        public boolean canSeekForward() {
            return false;
        }

        public int getBufferPercentage() {
            return 0;
        }

        public int getCurrentPosition() {
            return 0;
        }

        public int getDuration() {
            return 0;
        }

        /**
         * The listener is still answered, with two empty rectangles and a null bitmap; a null
         * listener is skipped.
         */
        public void getCurrentVideoFrame(Rect rect, int targetWidth, OnGetCurrentVideoFrameCompletionListener listener) {
            if (listener != null) {
                listener.onGetCurrentVideoFrameCompletion(new Rect(), new Rect(), null);
            }
        }

        public void enterFullScreen() {
        }

        public void exitFullScreen() {
        }

        public void onVideoViewChange(VideoViewState state) {
        }

        public void setAudioManager(IAudioManagerEx audioManager) {
        }

        public void setMediaControllerListener(IMediaControllerListener listener) {
        }

        /**
         * Listeners are dropped, so this default never sends an event to them.
         */
        public void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener listener) {
        }

        public void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener) {
        }

        public void setOnDurationUpdateListener(IMediaPlayerUC.OnDurationUpdateListener listener) {
        }

        public void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener) {
        }

        public void setOnInfoListener(IMediaPlayerUC.OnInfoListener listener) {
        }

        public void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener) {
        }

        public void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener) {
        }

        public void setOnVideoUrlSettedListener(OnVideoUrlSettedListener listener) {
        }
    }
}
