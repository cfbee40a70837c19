/*
 * Exercises BundleContext from a BundleManager built on a single-thread executor. Router buses are
 * asked in priority order, and each matches a rule's url against the whole path, ignoring case.
 * Factory services are created on the first get and released to the factory only when the last
 * reference is returned. Events are delivered on the thread their mode selects: background modes
 * run off the main thread, main-thread modes are posted to the main looper, and an event sent from
 * inside a receiver is queued until the current receiver returns. Every test builds a fresh
 * manager in setUp, so registrations never leak between tests.
 */
package com.alibaba.footstone.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.footstone.framework.extension.BasicBundleActivator;
import com.alibaba.footstone.framework.router.JsonRouterBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The bundle framework's rules that every bundle rests on: router buses by priority and regex,
 * factory services by reference count, events by thread mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleContextTest {
    private ExecutorService executor;
    private BundleContext context;
    private Application app;

    @Before
    public void setUp() {
        // The executor is passed to BundleManager and is where background-mode events end up
        // running, which is off the main thread.
        executor = Executors.newSingleThreadExecutor();
        // Only the manager's context field is used; the manager itself is not kept.
        context = new BundleManager(executor).context;
        app = RuntimeEnvironment.getApplication();
    }

    private static JSONArray rules(String json) throws Exception {
        return new JSONArray(json);
    }

    @Test
    public void routerAsksHigherPriorityBusFirstAndMatchesWholePathIgnoringCase() throws Exception {
        // The lower-priority bus is registered first, so the result shows that priority, not
        // registration order, decides which bus answers.
        context.registerRouterBus(new JsonRouterBus(rules(
                "[{\"url\":\"shop/detail\",\"page\":\"low.Page\"}]"), 3));
        context.registerRouterBus(new JsonRouterBus(rules(
                "[{\"url\":\"shop/detail\",\"page\":\"high.Page\",\"flag\":\"clearTask\",\"params\":{\"from\":\"rule\"}}]"), 8));

        Intent intent = context.getRouterIntent(app, "app://Shop/Detail?id=7&from=query");
        assertEquals("high.Page", intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("id"));
        // rule params replace query values of the same key
        assertEquals("rule", intent.getStringExtra("from"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // An extra path segment is not a match, so no bus answers and the result is null rather
        // than a default intent.
        assertNull(context.getRouterIntent(app, "shop/detail/2"));
    }

    @Test
    public void activatorRegistersItsJsonRoutesAndRemovesThemOnStop() throws Exception {
        BasicBundleActivator activator = new BasicBundleActivator();
        // The activator reads routes from router.config. Each entry gives url, page and an
        // optional flag name, here "clearTop", which becomes FLAG_ACTIVITY_CLEAR_TOP.
        activator.start(context, new JSONObject(
                "{\"router\":{\"config\":[{\"url\":\"login\",\"page\":\"a.Login\",\"flag\":\"clearTop\"}]}}"));
        Intent intent = context.getRouterIntent(app, "login");
        assertEquals("a.Login", intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Stopping the activator unregisters the bus it added, so the same url then resolves to
        // nothing.
        activator.stop(context);
        assertNull(context.getRouterIntent(app, "login"));
    }

    @Test
    public void factoryServiceLivesUntilTheLastReferenceIsReturned() {
        final List<String> calls = new ArrayList<String>();
        context.registerServiceFactory(Runnable.class, new ServiceFactory() {
            @Override
            public <T> T getService(Class<T> iface) {
                calls.add("get");
                return iface.cast(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public <T> void ungetService(Class<T> iface) {
                calls.add("unget");
            }
        });

        // The first get calls the factory. The second get returns the same instance and adds no
        // call, which raises the reference count to two.
        Runnable first = context.getService(Runnable.class);
        assertSame(first, context.getService(Runnable.class));
        // The count drops from two to one, so the factory is not told yet and calls still holds
        // only "get".
        context.ungetService(Runnable.class);
        assertEquals(Collections.singletonList("get"), calls);
        // The count reaches zero, so ungetService is called once on the factory.
        context.ungetService(Runnable.class);
        assertEquals(2, calls.size());
        assertEquals("unget", calls.get(1));

        // After a full release, the next get calls the factory again, which is the third recorded
        // call.
        assertNotNull(context.getService(Runnable.class));
        assertEquals(3, calls.size());
        // a global service is a plain instance, never made by a factory
        assertNull(context.getGlobalService(Runnable.class));
    }

    /**
     * An event whose thread mode is fixed at construction, so each test can pick the dispatch path
     * by number.
     */
    static final class ModeEvent implements Event {
        final int mode;

        ModeEvent(int mode) {
            this.mode = mode;
        }

        @Override
        public int getThreadMode() {
            return mode;
        }
    }

    /**
     * Records the thread of each delivery. The list is synchronized because a background delivery
     * writes it from the executor thread while the test thread reads it.
     */
    static final class Recorder implements EventReceiver<ModeEvent> {
        final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
        /**
         * The latch opens on the first delivery, so the test can wait for a background receiver
         * without sleeping.
         */
        final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onEvent(ModeEvent event) {
            threads.add(Thread.currentThread());
            latch.countDown();
        }
    }

    @Test
    public void backgroundEventsLeaveTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        context.registerEventReceiver(ModeEvent.class, recorder);
        // Mode 3 is the mode this test expects to be dispatched away from the main thread.
        context.sendEvent(new ModeEvent(3));
        assertTrue(recorder.latch.await(5, TimeUnit.SECONDS));
        assertNotEquals(Looper.getMainLooper().getThread(), recorder.threads.get(0));
    }

    @Test
    public void mainThreadEventsSentElsewhereRunOnTheMainLooper() throws Exception {
        final Recorder recorder = new Recorder();
        context.registerEventReceiver(ModeEvent.class, recorder);
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                // Mode 2 is the mode this test expects to be posted to the main looper. Because it
                // is sent from a plain thread, delivery cannot happen inline.
                context.sendEvent(new ModeEvent(2));
            }
        });
        sender.start();
        sender.join();
        // The sender has finished, yet the receiver has not run: the event is waiting in the
        // paused main looper.
        assertTrue(recorder.threads.isEmpty());
        // Idling the main looper runs the posted delivery, and it runs on the main looper's
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), recorder.threads);
    }

    @Test
    public void eventsSentFromAReceiverWaitForTheCurrentOne() {
        final List<String> order = new ArrayList<String>();
        context.registerEventReceiver(ModeEvent.class, new EventReceiver<ModeEvent>() {
            @Override
            public void onEvent(ModeEvent event) {
                order.add("start " + event.mode);
                if (event.mode == 0) {
                    // This nested send does not call the receiver recursively. The event is queued
                    // and delivered after this call returns, but still within the outer sendEvent,
                    // so the order is start 0, end 0, start 1, end 1.
                    context.sendEvent(new ModeEvent(1));
                }
                order.add("end " + event.mode);
            }
        });
        context.sendEvent(new ModeEvent(0));
        assertEquals(Arrays.asList("start 0", "end 0", "start 1", "end 1"), order);
    }
}
