/*
 * Thin subclass of the material-design check box that only passes context and attributes upward.
 */
package com.alibaba.ework.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gc.materialdesign.views.CheckBox;

public class EWCheckBox extends CheckBox {
    public EWCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
