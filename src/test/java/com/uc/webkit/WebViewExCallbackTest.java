package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;

import com.uc.webview.export.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the core posts to its view's UI handler reaches the view, its field and its listeners. */
@RunWith(RobolectricTestRunner.class)
public class WebViewExCallbackTest {

    @Test
    public void coreMessagesReachTheFieldAndTheFindListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx view = new WebViewEx(activity);
        view.getTextInputController();

        // The core starts editing field 7 (message 142), then sends text (108).
        WebViewCore.TextFieldInitData init = new WebViewCore.TextFieldInitData();
        init.mFieldPointer = 7;
        init.mText = "hello";
        init.mContentBounds = new Rect(0, 0, 100, 20);
        init.mClientRect = new Rect(0, 0, 100, 20);
        init.mCaretRect = new Rect(50, 0, 51, 20);
        view.handler.obtainMessage(142, init).sendToTarget();
        view.handler.obtainMessage(108, 8, 0, "other field").sendToTarget();
        view.handler.obtainMessage(108, 7, 1, "newer than the view").sendToTarget();
        idle();
        assertEquals("hello", view.getTextField().getEditable().toString());
        view.handler.obtainMessage(108, 7, 0, "world").sendToTarget();
        idle();
        assertEquals("world", view.getTextField().getEditable().toString());

        // A find result (126) goes to the SDK's find listener; its rectangles are taken once.
        final int[] heard = new int[2];
        view.setFindListener(new WebView.FindListener() {
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                heard[0] = activeMatchOrdinal;
                heard[1] = numberOfMatches;
            }
        });
        WebViewCore.FindTextData found = new WebViewCore.FindTextData("word");
        found.matchCount = 3;
        found.matchIndex = 1;
        found.rects = new Rect[] {new Rect(0, 0, 10, 10), new Rect(0, 20, 10, 30)};
        found.rectIndices = new int[] {0, 1};
        view.handler.obtainMessage(126, found).sendToTarget();
        idle();
        assertEquals(1, heard[0]);
        assertEquals(3, heard[1]);
        assertEquals(2, view.highlightRects.length);
        assertNull(found.rects);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
