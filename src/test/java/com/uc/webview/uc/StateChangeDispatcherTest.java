/*
 * Registers a listener with the process-wide StateChangeDispatcher and records each call as
 * "state:data". Calls are delivered through the main looper, so the test idles the looper after
 * registering and again after notifying, to run the queued calls. State 2 carries the foreground
 * flag, as isForeground shows after FALSE is sent. tearDown sends TRUE again so that later tests
 * start in the foreground.
 */
package com.uc.webview.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The core's fan-out of host states (network, foreground) to its listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateChangeDispatcherTest {

    /** The dispatcher lives for the process: the app is back in the foreground for the next test. */
    @After
    public void tearDown() {
        StateChangeDispatcher.getInstance().notifyStateChanged(2, Boolean.TRUE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newListenerHearsCurrentStateThenEveryChange() {
        StateChangeDispatcher dispatcher = StateChangeDispatcher.getInstance();
        final List<String> heard = new ArrayList<String>();
        StateListener listener = new StateListener() {
            @Override
            public void onStateChanged(int state, Object data) {
                heard.add(state + ":" + data);
            }
        };
        dispatcher.addListener(listener);
        // Adding the same listener twice registers it only once; the expected list holds a single
        // replay.
        dispatcher.addListener(listener);
        // On registration the listener is replayed the current value of each state: state 1 first
        // with null, then state 2 with true.
        shadowOf(Looper.getMainLooper()).idle();
        dispatcher.notifyStateChanged(2, Boolean.FALSE);
        dispatcher.notifyStateChanged(1, "wifi");
        // Both changes reach the listener in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dispatcher.isForeground());
        List<String> expected = new ArrayList<String>();
        expected.add("1:null");
        expected.add("2:true");
        expected.add("2:false");
        expected.add("1:wifi");
        assertEquals(expected, heard);
    }
}
