/*
 * Stand-in for Switch of the MaterialDesign widget library (com.github.navasmdc, not served by
 * Maven Central): the plain Android android.widget.Switch it is drawn as.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
