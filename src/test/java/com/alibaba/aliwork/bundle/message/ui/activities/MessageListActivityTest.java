/*
 * Opens the message list through the message/list route with type wuye, the same route a box and a
 * notification use. It first signs in and waits for home to set company 1 as current, since row
 * links are filled with that company. The test checks the two wuye messages newest first, and that
 * a tap on a row's content routes to its link. It also checks that the delete button of the row's
 * swipe menu removes the row and flags the message deleted in the store.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.invitation.ui.activities.ParkInvitationDetailActivity;
import com.alibaba.aliwork.bundle.message.Ids;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.loader.BundleLoader;

import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageListActivityTest extends HomeTestBase {

    /** The route that a box and a notification use opens the list of one type, newest first. */
    @Test
    public void routeShowsTheMessagesOfOneTypeATapFollowsTheLinkAndSwipeMenuDeletesOne() throws Exception {
        signIn("13800000001", "password01");
        // home's main page loads the user's companies; the first is the current one
        openHome();
        final AffiliationService affiliation = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        // Waiting for the current company comes first because the link a row opens is filled with
        // this company id.
        await(() -> affiliation.getCurCompanyId() == 1);
        BundleLoader.getBundleContext().router(app, "message/list?type=wuye");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(Ids.rv_messageList);
        // Two children means both wuye messages have been bound.
        await(() -> list.getChildCount() == 2);
        assertEquals("Lift service", ((TextView) list.getChildAt(0).findViewById(Ids.tv_title)).getText().toString());
        assertEquals("Water off", ((TextView) list.getChildAt(1).findViewById(Ids.tv_title)).getText().toString());

        // a tap on a row (its content, inside the swipe-menu wrapper) routes to its link with the
        // company and resource ids filled in
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ParkInvitationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the resource id and the current company id as string extras.
        assertEquals("11", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("company"));

        // the row's swipe menu holds one button: delete
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        // The menu's only child is the delete button.
        View delete = menu.getChildAt(0);
        delete.performClick();
        // The adapter count is awaited rather than the child count, because the deletion shows in
        // the data before the rows are laid out again.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Water off", ((TextView) list.getChildAt(0).findViewById(Ids.tv_title)).getText().toString());
        // The store keeps message 3 and sets its deleted flag instead of removing the row.
        assertTrue(((JSONObject) server.store.find("messages", "id", 3)).getBooleanValue("deleted"));
    }
}
