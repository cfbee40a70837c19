/*
 * Sets a TouchListener on WebViewEx and checks that TouchForwarder passes overlay taps and long
 * presses to the primary and secondary overlay actions, along with the view's scroll and scale. It
 * also records in the view's touchState which action ended the overlay: 1 for a tap and 2 for a
 * long press.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Taps on the zoomed image reach the host's listener with the page's scroll and scale. */
@RunWith(RobolectricTestRunner.class)
public class TouchForwarderTest {

    @Test
    public void overlayTapsReachTheHostWithThePagePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx view = new WebViewEx(activity);
        final Object[] got = new Object[5];
        view.touchListener = new WebViewEx.TouchListener() {
            public void onStateChanged(boolean needTouchEvents) {
            }

            public void onHitTestResult() {
            }

            // Only the primary action captures its arguments; the secondary one just marks that it
            // was called.
            public void onOverlayPrimaryAction(MotionEvent event, int scrollX, int scrollY, float scale) {
                got[0] = "tap";
                got[1] = event;
                got[2] = scrollX;
                got[3] = scrollY;
                got[4] = scale;
            }

            public void onOverlaySecondaryAction(MotionEvent event, int scrollX, int scrollY, float scale) {
                got[0] = "long press";
            }
        };
        // Typed as the overlay's listener interface, so the forwarder is called the way the
        // overlay would call it.
        ImageZoomOverlay.OverlayTouchListener forwarder = new TouchForwarder(view, new FrameLayout(activity));
        MotionEvent tap = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 40, 60, 0);

        assertTrue(forwarder.onTap(tap));
        assertEquals("tap", got[0]);
        assertSame(tap, got[1]);
        assertEquals(view.getScrollX(), got[2]);
        // The y value given to the host leaves out the title height, so it is the page's own
        // scroll offset.
        assertEquals(view.getScrollY() - view.getTitleHeight(), got[3]);
        assertEquals(view.getScale(), (Float) got[4], 0.0F);
        // The overlay's hide reports which action ended it.
        assertEquals(1, view.touchState);

        // The same event serves as the long press, since only the chosen action and touchState are
        // checked.
        assertTrue(forwarder.onLongPress(tap));
        assertEquals("long press", got[0]);
        assertEquals(2, view.touchState);
    }
}
