/*
 * Drives the push callback service the way ACCS would: it starts the service with a service id and
 * a UTF-8 JSON payload, then reads the posted notifications from Robolectric's notification
 * manager. The payload's content field is itself a JSON string carrying the title and either a
 * message type or a target address. Each notification's pending intent is opened up to see where a
 * tap would lead. The unread flag lives in a static state object that push handling and sign-in
 * both touch, so the first test sets it before delivering.
 */
package com.alibaba.aliwork.bundle.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.aliwork.bundle.home.HomeActivity;
import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.message.state.UnreadStates;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallbackServiceTest extends HomeTestBase {

    /** ACCS hands a push to the service registered for "obravexAccsPush", as the push server would. */
    private void deliver(String json) {
        Intent push = new Intent(app, CallbackService.class)
                .putExtra("serviceId", "obravexAccsPush")
                .putExtra("data", json.getBytes(StandardCharsets.UTF_8));
        // startCommand passes flags 0 and start id 1, as for a first start of the service.
        Robolectric.buildService(CallbackService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void pushPostsANotificationThatOpensTheMessageListAndLoginClearsTheUnreadFlag() throws Exception {
        // The flag is static and outlives earlier tests, so it is cleared here; the later check
        // then shows that this push set it.
        UnreadStates.state.hasUnread = false;
        deliver("{\"type\":\"10000\",\"content\":\"{\\\"title\\\":\\\"Lift service\\\","
                + "\\\"content\\\":\\\"Lift B is serviced on Monday\\\",\\\"type\\\":\\\"wuye\\\"}\"}");
        final ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is posted asynchronously, so the count is polled rather than read once.
        await(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Lift service", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(UnreadStates.state.hasUnread);

        // the notification opens home on the message tab, which routes on to the list of the type
        ShadowPendingIntent pending = shadowOf(notification.contentIntent);
        Intent home = pending.getSavedIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("messageCenter", home.getStringExtra("tab"));
        // The directUrl is built from the inner type, so "wuye" gives "message/list?type=wuye".
        assertEquals("message/list?type=wuye", home.getStringExtra("directUrl"));

        // Signing in clears the flag that the push set.
        signIn("13800000001", "password01");
        assertFalse(UnreadStates.state.hasUnread);
    }

    /** A later push leaves where an earlier notification opens. */
    @Test
    public void eachNotificationOpensItsOwnTarget() throws Exception {
        final ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        deliver("{\"type\":\"10000\",\"content\":\"{\\\"title\\\":\\\"Payday\\\",\\\"type\\\":\\\"hr\\\"}\"}");
        await(() -> notifications.size() == 1);
        // The short pause keeps the two pushes from being handled within the same millisecond.
        Thread.sleep(5);
        deliver("{\"type\":\"10000\",\"content\":\"{\\\"title\\\":\\\"Invited\\\","
                + "\\\"targetMobileUrl\\\":\\\"company/invitation/list\\\"}\"}");
        // Reaching two notifications shows that the second push did not replace the first.
        await(() -> notifications.size() == 2);
        for (Notification notification : notifications.getAllNotifications()) {
            String url = shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("directUrl");
            // The order of the list is not relied on, so each notification is matched by its
            // title. The "hr" type becomes a message-list address, and a push with targetMobileUrl
            // opens that address as given.
            assertEquals("Payday".equals(notification.extras.getString(Notification.EXTRA_TITLE))
                    ? "message/list?type=hr" : "company/invitation/list", url);
        }
    }
}
