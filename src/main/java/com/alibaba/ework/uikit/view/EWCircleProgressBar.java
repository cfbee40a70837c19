/*
 * Thin subclass of the material-design indeterminate circular progress bar that only passes
 * context and attributes upward.
 */
package com.alibaba.ework.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class EWCircleProgressBar extends ProgressBarCircularIndeterminate {

    public EWCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
