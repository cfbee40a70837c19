/*
 * Feeds EditorContentCallback JSON strings as the editor's answer, with the embedded SDK setting
 * on, and checks the keyboard rectangle kept in the view's keyboardState. All four keys set the
 * rectangle, malformed JSON keeps the previous one, and JSON lacking the bottom key resets it to
 * an empty Rect. The embedded SDK flag is shared, so it is switched off again after each test.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The editor's answer in the embedded SDK: content plus the keyboard's screen rectangle as JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorContentCallbackTest {

    @After
    public void tearDown() {
        GlobalSettings.getInstance().setEnableEmbeddedSdk(false);
    }

    @Test
    public void keyboardRectangleIsReadAndCleared() {
        GlobalSettings.getInstance().setEnableEmbeddedSdk(true);
        WebViewEx view = new WebViewEx(Robolectric.buildActivity(Activity.class).setup().get());
        // The callback writes into the view it was given, which is where keyboardState is read
        // back.
        EditorContentCallback callback = new EditorContentCallback(view);

        callback.onReceiveValue("{\"content\":\"hi\",\"keyboard-screen-rect-left\":0,\"keyboard-screen-rect-top\":500,"
                + "\"keyboard-screen-rect-right\":480,\"keyboard-screen-rect-bottom\":800}");
        assertEquals(new Rect(0, 500, 480, 800), view.keyboardState.getScreenRect());

        // Malformed JSON leaves the rectangle as it was.
        callback.onReceiveValue("{broken");
        assertEquals(new Rect(0, 500, 480, 800), view.keyboardState.getScreenRect());

        // JSON without the bottom key clears it.
        callback.onReceiveValue("{\"content\":\"\"}");
        assertEquals(new Rect(), view.keyboardState.getScreenRect());
    }
}
