/*
 * A text box whose label depends on the mode set last. Callers set the mode first and then show a
 * percent, or their own text such as a seek time.
 */
package com.uc.media.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The box over the full-screen video that shows what a gesture sets: volume or brightness in
 * percent, or the time a seek goes to.
 */
public class GestureOverlay extends TextView {
    private int mode = GestureMode.NONE;

    public GestureOverlay(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xAA000000);
        setPadding(24, 16, 24, 16);
    }

    public void setMode(int gestureMode) {
        mode = gestureMode;
    }

    public void showPercent(int percent) {
        // Seek modes and NONE have no label, so showPercent(50) then shows " 50%".
        String what = mode == GestureMode.VOLUME ? "Volume" : mode == GestureMode.BRIGHTNESS ? "Brightness" : "";
        showText(what + " " + percent + "%");
    }

    public void showText(String text) {
        setText(text);
        // Showing makes the box visible, and nothing here hides it, so isShowing stays true until
        // a caller changes the visibility.
        setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
