/*
 * Stand-in for ButtonRectangle of the MaterialDesign widget library (com.github.navasmdc, not served by
 * Maven Central): the plain Android android.widget.Button it is drawn as.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ButtonRectangle extends android.widget.Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
