/*
 * Thin subclass of the material-design rectangle button that only passes context and attributes
 * upward.
 */
package com.alibaba.ework.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gc.materialdesign.views.ButtonRectangle;

public class EWButton extends ButtonRectangle {

    public EWButton(Context context, AttributeSet attrs) {

        super(context, attrs);
    }
}
