/*
 * Plays a page's audio element through HTML5Audio on Robolectric's MediaPlayer. The entries are
 * private, so call finds each one by name, with parameter types inferred from its arguments. The
 * work runs on a worker thread, so awaitState polls the state field. The media info registered for
 * the URL gives the shadow player a 30 s source, and "uc_cookie_type" is restored after the test.
 */
package com.uc.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.uc.webkit.GlobalSettings;
import com.uc.webkit.WebViewCore;
import com.uc.webkit.WebViewEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A page's audio element on the system MediaPlayer (Robolectric's), driven through the entries
 * the native core calls by name: the source is loaded, played and paused on the worker thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HTML5AudioTest {
    private static final String URL = "http://127.0.0.1/media/song.mp3";
    private final int cookieType = GlobalSettings.getInstance().getIntValue("uc_cookie_type");

    @After
    public void tearDown() {
        GlobalSettings.getInstance().setIntValue("uc_cookie_type", cookieType);
    }

    private static void call(HTML5Audio audio, String name, Object... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // Only two parameter types are inferred: a String argument maps to String.class and
            // anything else, such as a boxed Integer, maps to int.class. An entry with any other
            // parameter type would not be found.
            types[i] = args[i] instanceof String ? String.class : int.class;
        }
        Method method = HTML5Audio.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        // If the entry throws, invoke wraps the exception in InvocationTargetException, and the
        // test fails with that exception.
        method.invoke(audio, args);
    }

    private static void awaitState(HTML5Audio audio, int state) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart (about 2 s), and does not drain the main looper. The
        // assertion after the loop reports the state that was actually reached.
        for (int i = 0; i < 200 && audio.state != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, audio.state);
    }

    @Test
    public void audioLoadsPlaysAndPauses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx webView = new WebViewEx(activity);
        // The view made its core; the native engine hands that core to the media classes.
        Field coreField = com.uc.webkit.WebView.class.getDeclaredField("webViewCore");
        coreField.setAccessible(true);
        WebViewCore core = (WebViewCore) coreField.get(webView);
        // cookies come from the platform's store
        GlobalSettings.getInstance().setIntValue("uc_cookie_type", 1);
        // Registers, for this exact URI, a source lasting 30000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(URL), null),
                new ShadowMediaPlayer.MediaInfo(30000, 0));

        HTML5Audio audio = new HTML5Audio(core, 7);
        call(audio, "setDataSource", URL);
        call(audio, "play");
        awaitState(audio, HTML5Audio.STATE_PLAYING);
        assertTrue(audio.isPlaying());

        call(audio, "pause");
        awaitState(audio, HTML5Audio.STATE_PAUSED);

        // Nothing is asserted after teardown.
        call(audio, "teardown");
    }
}
