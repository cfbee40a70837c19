/*
 * Stub: stand-in for the Apollo player's video view (not served): a SurfaceView that plays its
 * source through the stand-in SmartMediaPlayer once its surface exists. The player's settings are
 * kept as strings; the stand-in player itself reads none of them. Preloading is not offered.
 */
package com.UCMobile.Apollo;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
    private final Map<String, String> settings = new TreeMap<>();
    private SmartMediaPlayer.PlayerType playerType = SmartMediaPlayer.PlayerType.SYSTEM_PLAYER;
    private SmartMediaPlayer player;
    private SurfaceHolder holder;
    private Uri uri;
    private Map<String, String> headers;
    private boolean prepared;
    private boolean startWanted;
    private int initTime;
    private int bufferPercent;
    private SmartMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private SmartMediaPlayer.OnCompletionListener completionListener;
    private SmartMediaPlayer.OnErrorListener errorListener;
    private SmartMediaPlayer.OnInfoListener infoListener;
    private SmartMediaPlayer.OnPreparedListener preparedListener;
    private IVideoStatistic statisticHelper;
    private MediaPlayer.IRequestExternalValueListener externalValueListener;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * The type is only stored and read back: this stub always plays through Android's MediaPlayer
     * whatever type is set, whereas Apollo uses the type to choose between its own player and the
     * system one.
     */
    public void setPlayerType(SmartMediaPlayer.PlayerType type) {
        playerType = type;
    }

    public SmartMediaPlayer.PlayerType getPlayerType() {
        return playerType;
    }

    /**
     * The helper is only stored: this stub never calls upload on it, unlike Apollo's player, which
     * hands it the statistics of a playback.
     */
    public void setStatisticHelper(IVideoStatistic helper) {
        statisticHelper = helper;
    }

    /**
     * The listener is only stored: nothing in this stub ever asks it for a value, unlike Apollo's
     * player.
     */
    public void setExternalValueListener(MediaPlayer.IRequestExternalValueListener listener) {
        externalValueListener = listener;
    }

    public int setApolloSetting(String key, String value) {
        if (key == null) {
            return -1;
        }
        settings.put(key, value);
        return 0;
    }

    /** Settings as a JSON object of keys to values; -1 when it is not one. */
    public int setApolloSettings(String json) {
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, object.getString(key));
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public String getApolloSetting(String key) {
        return settings.get(key);
    }

    public String getDefaultApolloSetting(String key) {
        return null;
    }

    public String getAllApolloSetting() {
        return new JSONObject(settings).toString();
    }

    public int removeApolloSetting(String key) {
        return settings.remove(key) != null ? 0 : -1;
    }

    public int removeAllApolloSetting() {
        settings.clear();
        return 0;
    }

    public boolean preload(String url, String headers) {
        return false;
    }

    public void setInitPlaybackTime(int msec) {
        initTime = msec;
    }

    public void setOnBufferingUpdateListener(SmartMediaPlayer.OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnCompletionListener(SmartMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(SmartMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(SmartMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnPreloadListener(SmartMediaPlayer.OnPreloadListener listener) {
    }

    public void setOnPreparedListener(SmartMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri source) {
        setVideoURI(source, null);
    }

    public void setVideoURI(Uri source, Map<String, String> sourceHeaders) {
        uri = source;
        headers = sourceHeaders == null ? null : new HashMap<>(sourceHeaders);
        open();
    }

    public void start() {
        startWanted = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        startWanted = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        open();
    }

    public void suspend() {
        release(false);
    }

    public void stopPlayback() {
        release(true);
    }

    public void release(boolean clearTargetState) {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        if (clearTargetState) {
            startWanted = false;
        }
    }

    public void seekTo(int msec) {
        if (player != null && prepared) {
            player.seekTo(msec);
        } else {
            initTime = msec;
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : -1;
    }

    public int getBufferPercentage() {
        return player != null ? bufferPercent : 0;
    }

    private void open() {
        if (uri == null || holder == null) {
            return;
        }
        release(false);
        player = new SmartMediaPlayer(getContext());
        player.setOnPreparedListener(new SmartMediaPlayer.OnPreparedListener() {
            public void onPrepared(SmartMediaPlayer mp) {
                prepared = true;
                if (initTime > 0) {
                    mp.seekTo(initTime);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                if (startWanted) {
                    mp.start();
                }
            }
        });
        player.setOnBufferingUpdateListener(new SmartMediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(SmartMediaPlayer mp, int percent) {
                bufferPercent = percent;
                if (bufferingListener != null) {
                    bufferingListener.onBufferingUpdate(mp, percent);
                }
            }
        });
        player.setOnCompletionListener(completionListener);
        player.setOnErrorListener(errorListener);
        player.setOnInfoListener(infoListener);
        try {
            player.setDataSource(getContext(), uri, headers);
            player.setDisplay(holder);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError(player, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        open();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        release(false);
    }
}
