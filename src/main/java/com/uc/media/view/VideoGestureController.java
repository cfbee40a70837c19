/*
 * Shared state and effects for video touch gestures. It holds the context, the player, the gesture
 * overlay, the current gesture mode, and the audio manager and maximum volume filled in by
 * GestureListener. getGestureDetector lazily builds a HideDelayGestureDetector wired to a
 * GestureListener. The listener turns drags into fractions and calls applyGesture, which changes
 * window brightness, music volume or playback position and updates the overlay.
 */
package com.uc.media.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.Window;
import android.view.WindowManager;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IVideoView;
import com.uc.webview.utils.DeviceInfo2;

/**
 * @skip
 * 用于处理视频手势及其浮层
 */
public class VideoGestureController {
    /** @skip */
    private final static String TAG = VideoGestureController.class.getSimpleName();
    /**
     * Static, so once any controller has shown the help overlay, later ones skip it.
     */
    static boolean guideShown = false;

    Context context = null;
    private FresherGuide fresherGuide = null;

    IVideoView player = null;
    GestureOverlay overlay = null;
    int gestureMode = GestureMode.NONE;
    private GestureDetector gestureDetector;
    AudioManager audioManager;
    int maxVolume;

    /** @skip */
    public VideoGestureController(Context context, IVideoView player) {
        this.context = context;
        this.player = player;

        // Creates the help overlay's view up front so that show can display it later.
        getFresherGuide().getView();
        overlay = new GestureOverlay(this.context);
    }

    /**
     * 按手势模式应用调整值（亮度、音量或进度），并更新浮层
     */
    void applyGesture(int mode, float value) {
        overlay.setMode(mode);
        switch (mode) {
            case GestureMode.BRIGHTNESS: {
                // Needs an Activity context; any other context makes this cast throw.
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.screenBrightness = value;
                window.setAttributes(attributes);
                overlay.showPercent((int) (value * 100.0F));
                break;
            }
            case GestureMode.VOLUME:
                if (null != audioManager) {
                    try {
                        // The fraction becomes a stream index, truncated, e.g. 0.5 of 15 gives 7;
                        // flags 0 asks for no volume UI or sound.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * value), 0);
                    } catch (Exception e) {
                    }
                }
                overlay.showPercent((int) (value * 100.0F));
                break;
            case GestureMode.SEEK_FORWARD:
            case GestureMode.SEEK_BACKWARD: {
                // Turns the fraction back into milliseconds, close to the target GestureListener
                // computed.
                int seekDest = (int) (getDuration() * value);
                player.seekTo(seekDest);
                overlay.showText(DeviceInfo2.formatTime(seekDest));
                break;
            }
            default:
                break;
        }
    }

    /** @skip */
    public final FresherGuide getFresherGuide() {
        if (fresherGuide == null) {
            fresherGuide = new FresherGuide(this);
        }
        return fresherGuide;
    }

    /** @skip */
    public final GestureOverlay getOverlay() {
        return overlay;
    }

    /** @skip */
    public final int getDuration() {
        return player.getDuration();
    }

    /** @skip */
    public final GestureDetector getGestureDetector() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        // Built once and reused; building it also creates the GestureListener that looks up the
        // audio manager.
        if (gestureDetector == null) {
            gestureDetector = new HideDelayGestureDetector(this, context, new GestureListener(this));
        }
        return gestureDetector;
    }
}
