/*
 * Thin subclass of the material-design flat button that only passes context and attributes upward.
 */
package com.alibaba.ework.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gc.materialdesign.views.ButtonFlat;

public class EWButtonFlat extends ButtonFlat {

    public EWButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
