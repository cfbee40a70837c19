/*
 * Thin subclass of the material-design switch that only passes context and attributes upward.
 */
package com.alibaba.ework.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gc.materialdesign.views.Switch;

public class EWSwitch extends Switch {

    public EWSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
