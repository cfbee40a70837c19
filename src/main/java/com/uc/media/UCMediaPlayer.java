/*
 * Extends the platform MediaPlayer and routes seek, prepare, start, pause and stop through a
 * PlaybackController that is built with this player. preparePlayer and prepareSync are the direct
 * routes to the platform's prepareAsync and prepare. Position and duration readings pass through
 * the controller's regulate methods. A MediaRequest supplies the data source, with its cookie and
 * user agent sent as headers when the platform offers that overload.
 */
package com.uc.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.PlayerType;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用方法:<br>
 * 方法1：<br>
 *      调用{@link #prepareSync()}<br>
 *
 * 方法2：<br>
 *      调用{@link #prepare()}<br>
 *
 * 方法3：<br>
 *      调用{@link #prepareAsync()}<br>
 *
 * @deprecated setDataSource 需要带pageurl，而该类不支持，失去了Mediaplayer原有的功能
 */
@Deprecated
public final class UCMediaPlayer extends MediaPlayer implements PlayerControl {

    /**
     * Looked up once at class load; it is null when MediaPlayer has no public
     * setDataSource(Context, Uri, Map).
     */
    private static Method setDataSourceWithHeaders = findSetDataSourceWithHeaders();
    private static Method findSetDataSourceWithHeaders() {
        Method ret = null;
        try {
            ret = MediaPlayer.class.getMethod("setDataSource", Context.class, Uri.class, Map.class);
        } catch (Exception ignored) {
            // ignored
        }
        return ret;
    }

    private BufferSettings bufferSettings = null;

    public UCMediaPlayer() {
        super();
        bufferSettings = null;
        playbackController = new PlaybackController(this);
    }

    /**
     * bindPlayer, resetState and the IMediaPlayerUC listener setters are no-ops.
     */
    @Override
    public void bindPlayer(int what, IMediaPlayerUC player) {
    }

    @Override
    public void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener l) {
    }

    @Override
    public void setOnErrorListener(IMediaPlayerUC.OnErrorListener l) {
    }

    @Override
    public void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener l) {
    }

    @Override
    public void resetState() {
    }

    private PlaybackController playbackController;

    @Override
    public void seekTo(int msec) {
        playbackController.seekTo(msec);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        // Sources must arrive as a MediaRequest, so that its cookie and user agent can be
        // attached.
        throw new IllegalStateException(
                "MediaPlayerEx need pageURI, so this function is forbidden");
    }

    @Override
    public void setDataSource(MediaRequest dataSource) throws IOException {
        // Cookie is added only when it is non-empty, and User-Agent is always added. Reflection
        // failures are swallowed and do not fall back to the plain overload.
        if (setDataSourceWithHeaders != null) {
            Map<String, String> headers = new HashMap<String, String>();
            if (dataSource.getCookie() != null && dataSource.getCookie().length() > 0) {
                headers.put("Cookie", dataSource.getCookie());
            }
            headers.put("User-Agent", dataSource.getUserAgent());
            try {
                setDataSourceWithHeaders.invoke(this, dataSource.getContext(), dataSource.getUri(), headers);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        } else {
            // Without the headers overload, the cookie and user agent are not sent.
            super.setDataSource(
                    dataSource.getContext(),
                    dataSource.getUri());
        }
        if (bufferSettings != null) {
            bufferSettings.setBufferMinMs(dataSource.getBufferMinMs());
            bufferSettings.setBufferMaxMs(dataSource.getBufferMaxMs());
        }
    }

    @Override
    public void prepare() throws IOException {
        // Preparation is handed to the controller instead of going straight to the platform
        // prepare.
        playbackController.onPrepare();
    }

    @Override
    public void preparePlayer() {
        super.prepareAsync();
    }

    @Override
    public void prepareSync() throws IOException {
        super.prepare();
    }

    @Override
    public void prepareAsync() {
        playbackController.prepareAsync();
    }

    @Override
    public void start() {
        playbackController.start();
    }

    @Override
    public void pause() {
        // The controller hears about the pause, and about the stop below, before the platform
        // player changes state.
        playbackController.onPause();
        super.pause();
    }

    @Override
    public void stop() {
        playbackController.stop();
        super.stop();
    }

    @Override
    public int getCurrentPosition() {
        isPlaying();
        // The raw platform position goes through the controller, which may adjust it before it is
        // returned; duration below works the same way.
        return playbackController.regulateCurPosition(super.getCurrentPosition());
    }

    @Override
    public int getDuration() {
        return playbackController.regulateDuration(super.getDuration());
    }

    @Override
    public PlayerType getType() {
        return PlayerType.SYSTEM;
    }

}
