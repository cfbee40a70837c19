/*
 * Holds the settings of a smooth progress drawable, filled with resource defaults on construction.
 * The current, target, progressive-start and progressive-stop speeds all start equal to the base
 * speed, and colours start as a one-element array holding the default colour. Fields the
 * constructor does not set keep Java defaults: mirror mode, gradients, background generation,
 * indeterminate and started are false, and the background drawable and stop listener are null.
 */
package com.alibaba.aliwork.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.alibaba.obravex.resource.values.BooleanResources;
import com.alibaba.obravex.resource.values.ColorResources;
import com.alibaba.obravex.resource.values.DimenResources;
import com.alibaba.obravex.resource.values.IntegerResources;
import com.alibaba.aliwork.h5container.StringIds;

public final class SmoothProgressConfig {

    public float speed;
    public float currentSpeed;
    public float targetSpeed;
    public boolean reversed;
    public int separatorLength;
    public float strokeWidth;
    public int sectionsCount;
    public boolean progressiveStartActivated;
    public float progressiveStartSpeed;
    public float progressiveStopSpeed;
    public boolean mirrorMode;
    public boolean useGradients;
    public boolean generateBackgroundWithColors;
    public Interpolator interpolator;
    public int[] colors;
    public boolean isIndeterminate;
    public Drawable backgroundDrawable;
    public boolean isRunning;
    public boolean isStarted;
    public SmoothProgressDrawable.Callbacks stopEndedListener;

    public SmoothProgressConfig(Context context) {
        Resources resource = context.getResources();
        interpolator = new AccelerateInterpolator();
        sectionsCount = resource.getInteger(IntegerResources.spb_default_sections_count);
        colors = new int[] {resource.getColor(ColorResources.spb_default_color)};
        // The speed is stored as a string resource and parsed here, so a value that is not a valid
        // float throws NumberFormatException.
        speed = Float.parseFloat(resource.getString(StringIds.spb_default_speed));
        currentSpeed = speed;
        targetSpeed = speed;
        reversed = resource.getBoolean(BooleanResources.spb_default_reversed);
        separatorLength = resource.getDimensionPixelSize(DimenResources.spb_default_stroke_separator_length);
        // getDimensionPixelOffset truncates to a whole pixel, while the separator length above
        // uses getDimensionPixelSize, which rounds.
        strokeWidth = resource.getDimensionPixelOffset(DimenResources.spb_default_stroke_width);
        progressiveStartSpeed = speed;
        progressiveStopSpeed = speed;
        progressiveStartActivated = resource.getBoolean(BooleanResources.spb_default_progressiveStart_activated);
        isRunning = false;
    }

}
