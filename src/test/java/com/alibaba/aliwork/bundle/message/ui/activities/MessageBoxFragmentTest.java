/*
 * Opens home on the message tab the way a push does, through the bundle router's home route with
 * tab set to messageCenter, then finds the MessageBoxFragment among home's fragments. The test
 * checks the three boxes in server order, the unread badge and latest title of the property box,
 * and the intent a tap on it starts. It also checks that every unread message of that type for
 * account 1001 ends up marked read in the store.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeActivity;
import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.message.Ids;
import com.alibaba.aliwork.bundle.message.state.UnreadStates;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageBoxFragmentTest extends HomeTestBase {

    /** Opens home on the message tab, as a push notification does, and returns the tab. */
    private MessageBoxFragment openMessageTab() {
        // The router only records the start intent; home is then built from that intent so it
        // opens on the requested tab.
        BundleLoader.getBundleContext().router(app, "home", Collections.singletonMap("tab", "messageCenter"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageBoxFragment) {
                return (MessageBoxFragment) fragment;
            }
        }
        // Reaching here means home built no message tab, so the test fails with a clear message.
        throw new AssertionError("no message tab");
    }

    @Test
    public void tabShowsBoxesWithUnreadBadgesAndTappingOneMarksItReadAndOpensItsList() throws Exception {
        // The unread state is static, so it is marked unloaded first to make this tab fetch its
        // counts from the server instead of reusing an earlier test's state.
        UnreadStates.state.loaded = false;
        signIn("13800000001", "password01");
        MessageBoxFragment tab = openMessageTab();
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(Ids.rv_messageList);
        // Rows arrive asynchronously; three children means all boxes are bound.
        await(() -> list.getChildCount() == 3);

        // boxes in server order: system, wuye (2 unread), hr
        TextView title = (TextView) list.getChildAt(1).findViewById(Ids.tv_title);
        TextView badge = (TextView) list.getChildAt(1).findViewById(Ids.bv_badge);
        assertEquals("Property notices", title.getText().toString());
        assertEquals("2", badge.getText().toString());
        // A box row also shows the title of that box's latest message.
        assertEquals("Lift service", ((TextView) list.getChildAt(1).findViewById(Ids.tv_info)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        // The list screen receives the box's type and display name as extras.
        assertEquals("wuye", next.getStringExtra("type"));
        assertEquals("Property notices", next.getStringExtra("typeName"));
        // Marking read goes through the server after the tap, so the wait lasts until no unread
        // wuye message of account 1001 remains in the store.
        await(() -> {
            for (Object row : server.store.table("messages")) {
                JSONObject message = (JSONObject) row;
                if (message.getLongValue("accountId") == 1001 && "wuye".equals(message.getString("type"))
                        && !message.getBooleanValue("read")) {
                    return false;
                }
            }
            return true;
        });
    }
}
