/*
 * Drives ReceiveService under Robolectric with a fake binder in place of the connection service,
 * so every message the app sends back is decoded and recorded in Link.sent. setUp registers that
 * fake for the "lwp.Link" component before creating the service, then drains the main looper so
 * any work the bind posts has run before a test starts. deliver feeds an encoded bundle to the
 * service as a MESSAGE start command and drains the looper again. The tests cover rejoining a
 * chunked push, routing a response to the Reply of the request that LWP.send sent, a sticky
 * restart with a null intent, and the answer to a push that has no handler.
 */
package com.selrovel.protocol.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.selrovel.protocol.IAidlService;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Message;
import com.selrovel.protocol.core.MessageCodec;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lwp.ConnectionService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiveServiceTest {
    /** The connection service's side: what the app sent. */
    static class Link extends Binder implements IAidlService {
        final List<Message> sent = new ArrayList<>();

        public void send(Bundle message) {
            sent.add(MessageCodec.decode(message));
        }

        /**
         * Left empty, so a test never sees the link drop.
         */
        public void disconnect() {
        }
    }

    private final Link link = new Link();
    private ServiceController<ReceiveService> service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before create(), so any bind the service makes from then on receives this
        // binder; the component name has to be "lwp.Link" for the shadow to hand it out.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "lwp.Link"), link);
        service = Robolectric.buildService(ReceiveService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void deliver(Bundle bundle) {
        // Every delivery reuses the same controller with flags 0 and start id 1, carrying the
        // bundle's keys as extras on an intent whose action is LWP.Action.MESSAGE.value.
        service.withIntent(new Intent(LWP.Action.MESSAGE.value).putExtras(bundle)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectionActionResolvesToTheDeclaredService() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(
                new Intent(IAidlService.class.getName()).setPackage(app.getPackageName()), 0);
        // An intent named after IAidlService and limited to this package must resolve to
        // ConnectionService in the manifest. If nothing matched, resolveService would return null
        // and this line would throw rather than fail the assertion.
        assertEquals(ConnectionService.class.getName(), info.serviceInfo.name);
    }

    @Test
    public void chunkedPushIsJoinedHandledAndAnswered() {
        final List<byte[]> bodies = new ArrayList<>();
        LWP.registerHandler("/push/test", new Receive() {
            @Override
            public void apply(Object message, Callback<Object> callback) {
                Request request = (Request) message;
                bodies.add(request.getBody());
                callback.apply(Response.of(request, Constants.Status.OK).message);
            }
        });
        Request push = Request.create("/push/test");
        byte[] body = "0123456789".getBytes();
        push.setPayload(body);
        Bundle whole = MessageCodec.encode(push);
        // The first chunk copies every key of the whole message and then overrides the payload
        // with bytes 0 to 3. The second chunk carries only the id, its sequence and bytes 4 to 9,
        // so the headers and "bundle-total" travel only with sequence 0.
        Bundle first = new Bundle(whole);
        first.putString("bundle-id", "b1");
        first.putInt("bundle-seq", 0);
        first.putInt("bundle-total", 2);
        first.putByteArray("payload", Arrays.copyOfRange(body, 0, 4));
        Bundle second = new Bundle();
        second.putString("bundle-id", "b1");
        second.putInt("bundle-seq", 1);
        second.putByteArray("payload", Arrays.copyOfRange(body, 4, 10));

        // Sequence 1 arrives before sequence 0, and no handler runs until both chunks under "b1"
        // are in. The joined body must then be all ten bytes, in order.
        deliver(second);
        assertTrue(bodies.isEmpty());
        deliver(first);

        assertEquals(1, bodies.size());
        assertArrayEquals(body, bodies.get(0));
        // The handler's callback answer goes out over the link and must be a Response that carries
        // the push's id.
        Message answer = link.sent.get(link.sent.size() - 1);
        assertTrue(answer instanceof Response);
        assertEquals(push.getId(), answer.getId());
    }

    @Test
    public void responseGoesToItsRequestsReplyOnce() {
        final List<Response> replies = new ArrayList<>();
        Request request = Request.create("/r/Test/echo");
        // LWP.send writes the request to the link at once, so the last sent message carries its
        // id, and it keeps the Reply until an answer with that id arrives.
        LWP.send(request, new Reply<Response>() {
            @Override
            public void on(Response message) {
                replies.add(message);
            }
        });
        assertEquals(request.getId(), link.sent.get(link.sent.size() - 1).getId());

        Response response = Response.of(request, Constants.Status.OK).message;
        deliver(MessageCodec.encode(response));
        // The same response arrives twice, but only one reply is recorded, so the second copy
        // finds no waiting request.
        deliver(MessageCodec.encode(response));

        assertEquals(1, replies.size());
        assertEquals(200, replies.get(0).getStatus());
    }

    /** The system restarts the sticky service after its process was killed, with no intent. */
    @Test
    public void restartWithoutAnIntentIsIgnored() {
        // onStartCommand is called directly with a null intent and start id 2; it must not throw
        // and must still return START_STICKY.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(null, 0, 2));
    }

    @Test
    public void unknownPushIsAnsweredNotFound() {
        Request push = Request.create("/push/nobody");
        deliver(MessageCodec.encode(push));
        // No handler is registered for "/push/nobody", so the service answers by itself with a 404
        // and no body.
        Message answer = link.sent.get(link.sent.size() - 1);
        assertEquals(404, ((Response) answer).getStatus());
        assertNull(answer.getBody());
    }
}
