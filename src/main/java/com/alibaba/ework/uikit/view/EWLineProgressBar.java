/*
 * Thin subclass of the material-design indeterminate line progress bar that only passes context
 * and attributes upward.
 */
package com.alibaba.ework.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gc.materialdesign.views.ProgressBarIndeterminate;

public class EWLineProgressBar extends ProgressBarIndeterminate {
    public EWLineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
