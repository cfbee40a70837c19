package com.alibaba.aliwork.tools;

/**
 * Drawable ids of the recorder screen.
 */
public final class DrawableResources {
    public static final int recorder_normal = R.drawable.recorder_normal;
    public static final int stoprecorder = R.drawable.stoprecorder;
    public static final int circle_deepblue_thin_bg = R.drawable.circle_deepblue_thin_bg;
    public static final int circle_deepblue_thin_press_bg = R.drawable.circle_deepblue_thin_press_bg;
    public static final int play_normal = R.drawable.play_normal;
    public static final int play_pressed = R.drawable.play_pressed;
    public static final int recording_animation = R.drawable.recording_animation;
}
