/*
 * Stand-in for CheckBox of the MaterialDesign widget library (com.github.navasmdc, not served by
 * Maven Central): the plain Android android.widget.CheckBox it is drawn as.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
