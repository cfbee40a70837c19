/*
 * Turns single-finger drags over the video into brightness, volume or seek values for
 * VideoGestureController.applyGesture. onDown snapshots the playback position, the volume
 * fraction, the window brightness and the screen size. onScroll picks a mode from the first
 * movement's dominant axis and keeps it in the controller's shared gestureMode field until the
 * next onDown resets it. Horizontal drags seek, while vertical drags change brightness on the left
 * half and volume on the right. Values are measured from an anchor that moves to the turning point
 * when the finger reverses.
 */
package com.uc.media.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.pnf.dex2jar0;

/**
 * @skip
 * <p/>
 * 用于处理手势的监听器
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final VideoGestureController outer;
    float lastX;
    float lastY;
    float currentX;
    float currentY;
    /**
     * Anchor from which onScroll measures dx and dy; set in onDown and moved to the previous point
     * whenever the drag reverses.
     */
    float downX;
    float downY;
    int startPosition;
    private int seekPosition;
    private int seekBase;
    float level;
    float startLevel;
    // 屏幕亮度相关变量
    float windowBrightness = -1;
    float startWindowBrightness = -1;
    int screenWidth;
    int screenHeight;

    public GestureListener(VideoGestureController controller) {
        super();
        outer = controller;
        if (null != outer.context && null == outer.audioManager) {
            outer.audioManager = (AudioManager) outer.context.getSystemService(Context.AUDIO_SERVICE);
            if (null != outer.audioManager) {
                try {
                    outer.maxVolume = outer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                } catch (Exception e) {
                }
            }
        }
    }

    private static float readBrightness(Activity activity) {
        int brightness;
        ContentResolver cr = activity.getContentResolver();
        try {
            brightness = Settings.System.getInt(cr, "screen_brightness");
        } catch (Exception e) {
            brightness = 0;
        }
        // Scales the 0-255 system setting to [0, 1], e.g. 128 gives about 0.50; a missing or
        // unreadable setting gives 0.
        return brightness / 255.0F;
    }

    /**
     * 声音改变的手势
     */
    private void adjustVolume(float delta) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        // delta is a share of the screen height, positive upward. E.g. start 0.4 and a
        // quarter-screen drag up give 0.65; the result is then clamped to [0, 1].
        level = startLevel + delta;
        if (level < 0) {
            level = 0;
        } else if (level > 1) {
            level = 1;
        }
        outer.applyGesture(GestureMode.VOLUME, level);
    }


    /**
     * 进度拖动
     */
    private void adjustSeek(float delta, boolean forward) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        // delta is dx as a share of screen width, divided by 4 so a full-width drag moves a
        // quarter of the duration. E.g. duration 600000 ms, start 100000 and a half-width drag
        // right give 0.125, so the target is 175000 ms, clamped to [0, duration].
        float percent = delta / 4;
        // 每个参数代表1ms，参数的滑动范围是[0, duration]
        seekPosition = (int) (startPosition + (float) outer.getDuration() * percent);
        if (0 > seekPosition) {
            seekPosition = 0;
        } else if (seekPosition > outer.getDuration()) {
            seekPosition = outer.getDuration();
        }
        float delta1 = (1.0F * seekPosition / outer.getDuration());
        int gestureMode = forward ? GestureMode.SEEK_FORWARD : GestureMode.SEEK_BACKWARD;
        outer.applyGesture(gestureMode, delta1);
    }

    /**
     * 窗口亮度改变的手势
     */
    private void applyWindowBrightness(float dy) {
        // Dragging up (negative dy) brightens, and a full screen height spans the whole range.
        // E.g. start 0.3 and a drag up of a fifth of the height give 0.5.
        windowBrightness = -dy / screenHeight + startWindowBrightness;
        if (windowBrightness < 0.0F) {
            windowBrightness = 0.0F;
        } else if (windowBrightness > 1.0F) {
            windowBrightness = 1.0F;
        }
        outer.applyGesture(GestureMode.BRIGHTNESS, windowBrightness);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        currentX = lastX = e.getRawX();
        currentY = lastY = e.getRawY();
        downX = currentX;
        downY = currentY;
        outer.gestureMode = GestureMode.NONE;
        seekBase = startPosition = seekPosition = outer.player.getCurrentPosition();
        if (null != outer.audioManager) {
            try {
                startLevel = outer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startLevel = startLevel * 1.0F / outer.maxVolume;
                level = startLevel;
            } catch (Exception e1) {
            }
        }

        if (-1.0F == windowBrightness) {
            WindowManager.LayoutParams lp = ((Activity) this.outer.context).getWindow().getAttributes();
            windowBrightness = lp.screenBrightness;
        }
        if (windowBrightness < 0.0F) {
            windowBrightness = readBrightness((Activity) this.outer.context);
        }
        startWindowBrightness = windowBrightness;

        // 初始化手势参数
        DisplayMetrics dm = outer.context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        if (null == e1 || null == e2) {
            return false;
        }

        currentX = e2.getRawX();
        currentY = e2.getRawY();
        // Deltas run from the anchor rather than using distanceX and distanceY, which only cover
        // the last step.
        float dx = currentX - downX;
        float dy = currentY - downY;
        // 首先确定手势类型
        // 只有从头确定了，才能向各自的方向滑动，不能切换手势模式
        if (GestureMode.NONE == outer.gestureMode) {
            // 根据第一指滑动的X和Y的大小，来决定以哪种方式滑动，只允许向指定方向滑动
            if (Math.abs(dx) > Math.abs(dy)) {
                // 拖动进度
                if (currentX > lastX) {
                    // currentX against lastX gives the direction of the latest step. If x did not
                    // change, or |dx| equals |dy|, the mode stays NONE and the next event tries
                    // again.
                    outer.gestureMode = GestureMode.SEEK_FORWARD;
                    adjustSeek(dx / screenWidth, true);
                } else if (currentX < lastX) {
                    outer.gestureMode = GestureMode.SEEK_BACKWARD;
                    adjustSeek(dx / screenWidth, false);
                }
            }
            // 左半屏调亮度，右半屏调音量
            else if (Math.abs(dx) < Math.abs(dy)) {
                // e1.getX() is the down position in view coordinates, compared with half the
                // screen width in pixels; a touch exactly at the middle counts as left.
                if (screenWidth / 2 >= e1.getX()) {
                    outer.gestureMode = GestureMode.BRIGHTNESS;
                    applyWindowBrightness(dy);
                } else {
                    outer.gestureMode = GestureMode.VOLUME;
                    adjustVolume(-dy / screenHeight);
                }
            }
        }
        // 滑动方向已确定，不能从左向右一会儿进度一会儿声音的方式
        else {
            // 进度拖动控制
            if (GestureMode.SEEK_FORWARD == outer.gestureMode) {
                // Once the finger comes back past the anchor, the mode flips, the anchor moves to
                // the previous point and the last target becomes the new start, so dx is measured
                // from the turn.
                if (currentX < downX) {
                    outer.gestureMode = GestureMode.SEEK_BACKWARD;
                    downX = lastX;
                    downY = lastY;
                    startPosition = seekPosition;
                    dx = currentX - downX;
                }
                adjustSeek(dx / screenWidth, GestureMode.SEEK_FORWARD == (outer.gestureMode));
            } else if (GestureMode.SEEK_BACKWARD == outer.gestureMode) {
                if (currentX > downX) {
                    outer.gestureMode = GestureMode.SEEK_FORWARD;
                    downX = lastX;
                    downY = lastY;
                    startPosition = seekPosition;
                    dx = currentX - downX;
                }
                adjustSeek(dx / screenWidth, GestureMode.SEEK_FORWARD == (outer.gestureMode));
            }
            // 声音大小控制
            else if (GestureMode.VOLUME == outer.gestureMode) {
                // The finger has turned back when the new y lies between the anchor and the
                // previous y. E.g. anchor 500, previous 400 and now 420 move the anchor to 400 and
                // keep the current level, giving dy 20, a small drop.
                if ((currentY > lastY && currentY < downY) || (currentY > downY && currentY < lastY)) {
                    downX = lastX;
                    downY = lastY;
                    startLevel = level;
                    dy = currentY - downY;
                }
                adjustVolume(-dy / screenHeight);
            }
            // 显示亮度控制
            else if (GestureMode.BRIGHTNESS == outer.gestureMode) {
                if ((currentY > lastY && currentY < downY) || (currentY > downY && currentY < lastY)) {
                    downX = lastX;
                    downY = lastY;
                    startWindowBrightness = windowBrightness;
                    dy = currentY - downY;
                }
                applyWindowBrightness(dy);
            }
        }

        lastX = currentX;
        lastY = currentY;

        return true;
    }
}
