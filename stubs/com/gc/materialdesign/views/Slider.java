/*
 * Stand-in for Slider of the MaterialDesign widget library (com.github.navasmdc, not served by
 * Maven Central): the plain Android android.widget.SeekBar it is drawn as.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class Slider extends android.widget.SeekBar {

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
