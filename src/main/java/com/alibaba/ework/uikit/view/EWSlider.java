/*
 * Thin subclass of the material-design slider that only passes context and attributes upward.
 */
package com.alibaba.ework.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gc.materialdesign.views.Slider;

public class EWSlider extends Slider {
    public EWSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
