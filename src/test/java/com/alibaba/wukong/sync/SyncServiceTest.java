/*
 * Runs the sync service against LinkTestSupport's server. Before each test, receive handlers for
 * object types 1 and 2 are registered that record each decoded model as "type:text". Events are
 * written straight into the server's lwpSyncEvents table for user 1001, an SMS login starts the
 * service, and the tests wait until it is no longer diffing. The push tests call processPackage
 * directly with chosen sequence ranges and read the outcome from an Ack, from getSyncInfo().G, and
 * from the acked value the server keeps under "lwpAcked.1001".
 */
package com.alibaba.wukong.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.wukong.LinkTestSupport;
import com.alibaba.wukong.LinkTestSupport.Result;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.auth.SmsParam;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;
import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncServiceTest {
    /**
     * The event data puts the text under key "1", and decode keeps only field 1, so any other
     * field id is ignored.
     */
    public static class TextModel implements Marshal {
        @FieldId(1)
        public String text;

        @Override
        public void decode(int fieldId, Object value) {
            if (fieldId == 1) {
                text = (String) value;
            }
        }
    }

    static class Ack implements ReceiverMessageHandler.AckCallback {
        /**
         * Stays null until a callback runs. It is volatile, so a value set on another thread is
         * visible to the test thread.
         */
        volatile Boolean ok;

        public void success() {
            ok = true;
        }

        public void failed(String reason) {
            ok = false;
        }

        public String getMid() {
            return "test";
        }
    }

    /**
     * A copy-on-write list lets handlers append while the test thread reads it without a
     * ConcurrentModificationException.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // The support is started before handlers are registered and before any login.
        LinkTestSupport.start();
        for (int type = 1; type <= 2; type++) {
            // Copied into a final local so that each anonymous handler captures its own type.
            final int objectType = type;
            SyncService.registerHandler((SyncReceiveHandler) new SyncReceiveHandler<TextModel>(type, TextModel.class) {
                @Override
                public void onReceived(List<TextModel> models) {
                    for (TextModel model : models) {
                        received.add(objectType + ":" + model.text);
                    }
                }
            });
        }
    }

    private void login() {
        SmsParam send = new SmsParam();
        send.mobile = "13800000001";
        Result<Void> sent = new Result<>();
        // Sending the login SMS first makes the server store a code, which is read back below
        // under "lwp-login" for this number.
        AuthService.getInstance().sendLoginSms(send, sent);
        sent.await();
        SmsParam login = new SmsParam();
        login.mobile = "13800000001";
        login.code = LinkTestSupport.server.store.sms("13800000001", "lwp-login");
        Result<AuthInfo> result = new Result<>();
        AuthService.getInstance().loginBySms(login, result);
        // Blocks until login completes; syncing continues afterwards, which is why the tests wait
        // on conditions instead of asserting straight away.
        result.await();
    }

    @Test
    public void afterSignInTheSyncLogArrivesInOrderAcrossPackages() {
        // The nanoTime tag keeps this test's texts distinct from any other texts in the store.
        final String tag = String.valueOf(System.nanoTime());
        addEvent(1, "first" + tag);
        addEvent(1, "second" + tag);
        // total is the user's event count after the third add, for example 3 if the store held
        // none for user 1001 before.
        final int total = addEvent(2, "third" + tag);
        login();
        LinkTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Waiting on the last text alone is not enough; the diff must also have ended
                // before order and state are checked.
                return received.contains("2:third" + tag) && !SyncService.getInstance().isDiffing();
            }
        });
        assertTrue(received.indexOf("1:first" + tag) < received.indexOf("1:second" + tag));
        assertTrue(received.indexOf("1:second" + tag) < received.indexOf("2:third" + tag));
        assertEquals(total, SyncService.getInstance().getSyncInfo().G);
        LinkTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The stored value is compared through Long.equals, so it must be a Long equal to
                // total.
                return Long.valueOf(total).equals(LinkTestSupport.server.store.scratch("lwpAcked.1001"));
            }
        });
    }

    /** Adds a sync event of user 1001 on the server; returns the user's number of events. */
    private static int addEvent(int type, String text) {
        com.alibaba.fastjson.JSONObject event = new com.alibaba.fastjson.JSONObject();
        event.put("openId", 1001);
        event.put("objectType", type);
        event.put("data", "{\"1\":\"" + text + "\"}");
        LinkTestSupport.server.store.table("lwpSyncEvents").add(event);
        // Counts every stored event of user 1001, including earlier ones, so the count grows by
        // one with each call.
        return LinkTestSupport.server.store.where("lwpSyncEvents", "openId", 1001).size();
    }

    @Test
    public void pushedPackageAppliesOnlyInSequence() {
        login();
        LinkTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // This test adds no events and expects G to reach 3 once login has synced.
                return SyncService.getInstance().getSyncInfo().G == 3 && !SyncService.getInstance().isDiffing();
            }
        });
        // Drops what login delivered, so the check below sees only the effect of the two pushes.
        received.clear();

        SyncPushPackageModel old = new SyncPushPackageModel();
        old.startSeq = 2L;
        old.endSeq = 3L;
        old.maxPts = 3L;
        Ack oldAck = new Ack();
        // Range 2 to 3 lies at or below the current 3; it is expected to be acked as successful.
        SyncService.getInstance().processPackage(old, oldAck);
        assertEquals(Boolean.TRUE, oldAck.ok);

        SyncPushPackageModel gap = new SyncPushPackageModel();
        gap.startSeq = 6L;
        gap.endSeq = 6L;
        gap.maxPts = 6L;
        Ack gapAck = new Ack();
        // Start 6 after 3 leaves 4 and 5 missing, so this package is refused and G stays at 3.
        SyncService.getInstance().processPackage(gap, gapAck);
        assertEquals(Boolean.FALSE, gapAck.ok);
        assertEquals(3, SyncService.getInstance().getSyncInfo().G);
        assertFalse(received.contains("1:welcome"));
    }

    @Test
    public void outOfOrderPushesDuringADiffFetchItOnce() {
        final String tag = String.valueOf(System.nanoTime());
        // before is the count after this first add; login is expected to bring G to exactly that
        // value.
        final int before = addEvent(1, "early" + tag);
        login();
        LinkTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return SyncService.getInstance().getSyncInfo().G == before && !SyncService.getInstance().isDiffing();
            }
        });
        final int total = addEvent(1, "late" + tag);
        // Two identical pushes at total + 1, one past the newest stored event, each showing a gap
        // while a diff may already be running.
        for (int push = 0; push < 2; push++) {
            SyncPushPackageModel gap = new SyncPushPackageModel();
            gap.startSeq = total + 1L;
            gap.endSeq = total + 1L;
            gap.maxPts = total + 1L;
            SyncService.getInstance().processPackage(gap, new Ack());
        }
        LinkTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return received.contains("1:late" + tag) && !SyncService.getInstance().isDiffing()
                        && Long.valueOf(total).equals(LinkTestSupport.server.store.scratch("lwpAcked.1001"));
            }
        });
        // what a second request would bring has had time to arrive
        final long until = System.currentTimeMillis() + 500;
        LinkTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });
        // The late event is delivered exactly once despite the two gap pushes.
        assertEquals(1, Collections.frequency(received, "1:late" + tag));
        assertEquals(total, SyncService.getInstance().getSyncInfo().G);
    }
}
