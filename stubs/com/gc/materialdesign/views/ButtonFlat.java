/*
 * Stand-in for ButtonFlat of the MaterialDesign widget library (com.github.navasmdc, not served by
 * Maven Central): the plain Android android.widget.Button it is drawn as.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ButtonFlat extends android.widget.Button {

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.borderlessButtonStyle);
    }
}
