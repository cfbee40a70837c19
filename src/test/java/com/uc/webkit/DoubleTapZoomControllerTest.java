/*
 * Drives WebViewEx's zoom through its handler and zoomManager. A scale-args message from the core
 * sets the scale and its range and is reported to the client's onScaleChanged; applyScale clamps
 * to that range. Double taps zoom to a block from the core's last hit test or, when none lies at
 * the tap, fall back after retries. UseWideViewport is a shared setting, so it is saved at
 * construction and restored after each test.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.FrameLayout;

import com.uc.webview.export.internal.interfaces.IWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The core view's zoom: the page's viewport from the core, and double-tap zoom. */
@RunWith(RobolectricTestRunner.class)
public class DoubleTapZoomControllerTest {
    private final boolean wideViewport = GlobalSettings.getInstance().getBoolValue("UseWideViewport");

    @After
    public void tearDown() {
        GlobalSettings.getInstance().setBoolValue("UseWideViewport", wideViewport);
    }

    private static WebViewEx newView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx view = new WebViewEx(activity);
        // A 600 x 800 view in the activity (its size change reaches the zoom). The platform
        // WebView under Robolectric takes no layout pass, so its frame is set directly.
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(600, 800));
        activity.setContentView(root);
        view.setRight(600);
        view.setBottom(800);
        // Idling the main looper runs the posted size-change work, so the zoom state knows about
        // the 600-wide view before the test uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void viewportArgsFromTheCoreSetTheScaleAndTellTheClient() {
        WebViewEx view = newView();
        final float[] heard = new float[2];
        view.getMenuHandler().setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(IWebView v, float oldScale, float newScale) {
                heard[0] = oldScale;
                heard[1] = newScale;
            }
        });
        // Taken before the message is sent, so it can be compared with the old scale the client is
        // told.
        float before = view.getScale();

        // A user-scalable page from 0.5 to 3, shown at 1.5 (message 243 from the core).
        ZoomScaleResolver.CoreScaleArgs args = new ZoomScaleResolver.CoreScaleArgs(0.5F, 3.0F, 1.5F, true, 0.0F,
                ZoomScaleResolver.CoreScaleArgs.ZOOM_OVERVIEW_UNDEFINED,
                ZoomScaleResolver.CoreScaleArgs.HOST_ZOOM_SCALE_UNDEFINED, 1, 1, 1, false, false);
        // The message carries the args object and goes through the view's own handler, so it is
        // handled only when the looper is idled next.
        view.handler.obtainMessage(243, args).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1.5F, view.getScale(), 0.0F);
        // At scale 1.5, content x 100 maps to view x 150.
        assertEquals(150, view.contentToViewX(100));
        assertEquals(before, heard[0], 0.0F);
        assertEquals(1.5F, heard[1], 0.0F);
        // The range holds: a scale past it is kept at its end.
        view.zoomManager.applyScale(5.0F);
        assertEquals(3.0F, view.getScale(), 0.0F);
    }

    @Test
    public void doubleTapZoomsToTheTappedBlock() {
        GlobalSettings.getInstance().setBoolValue("UseWideViewport", true);
        WebViewEx view = newView();
        assertEquals(600, view.getViewWidth());
        assertEquals(1.0F, view.getScale(), 0.0F);

        // The core's hit test at the tap: a 200-wide paragraph in a 400-wide column.
        view.lastHitTest = hitTest(120, 100);
        // The tap and the hit test coincide, so the hit test is used. Both enclosing rects fit the
        // 600-wide view; the 400-wide column is the widest, and filling 600 with 400 takes 600 /
        // 400 = 1.5.
        view.zoomManager.handleDoubleTap(120, 100, 120, 100);
        shadowOf(Looper.getMainLooper()).idle();

        // The widest block that fits the view (the column) is zoomed to fill it, at most 1.5x.
        assertEquals(1.5F, view.getScale(), 0.0F);
    }

    @Test
    public void doubleTapWithNoHitTestAtTheTapFallsBackToTheReadingScale() {
        GlobalSettings.getInstance().setBoolValue("UseWideViewport", true);
        WebViewEx view = newView();

        // The only hit test lies far from the tap: after four retries 100 ms apart the zoom
        // takes 1.3 times the density.
        view.lastHitTest = hitTest(500, 700);
        view.zoomManager.handleDoubleTap(20, 20, 20, 20);
        // One second covers four retries 100 ms apart with room to spare; idleFor lets the paused
        // looper run the delayed messages up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The tolerance allows for float rounding, and the expected 1.3 implies a density of 1 in
        // this environment.
        assertEquals(1.3F, view.getScale(), 0.0001F);
    }

    /**
     * Builds a hit test at (x, y) whose enclosing rects run innermost first: a 200 x 100 paragraph
     * inside a 400 x 600 column, with ids matched to the rects by index.
     */
    private static WebViewCore.WebKitHitTest hitTest(int x, int y) {
        WebViewCore.WebKitHitTest hit = new WebViewCore.WebKitHitTest();
        hit.mHitTestX = x;
        hit.mHitTestY = y;
        hit.mEnclosingParentRects = new Rect[] {new Rect(100, 50, 300, 150), new Rect(0, 0, 400, 600)};
        hit.mEnclosingParentIds = new int[] {2, 1};
        return hit;
    }
}
