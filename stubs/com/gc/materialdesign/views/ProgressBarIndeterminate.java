/*
 * Stand-in for ProgressBarIndeterminate of the MaterialDesign widget library (com.github.navasmdc, not served by
 * Maven Central): the plain Android android.widget.ProgressBar it is drawn as.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressBarIndeterminate extends android.widget.ProgressBar {

    public ProgressBarIndeterminate(Context context, AttributeSet attrs) {
        // With the horizontal style the bar is determinate unless indeterminate is set in the
        // layout, whereas the library's ProgressBarIndeterminate animates by itself.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
