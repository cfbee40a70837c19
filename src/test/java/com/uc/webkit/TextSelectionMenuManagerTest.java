/*
 * Checks the free-copy menu from the view's edit helper. With no TextSelectionClient, search
 * starts the system web search with the selected text as its query. Once a fallback client handles
 * the clicks, search and share go to that client and no activity starts.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.uc.webview.export.extension.UCExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The selection menu's search and share items: the host's client first, else the system. */
@RunWith(RobolectricTestRunner.class)
public class TextSelectionMenuManagerTest {

    @Test
    public void searchAndShareGoToTheHostClientOrElseToTheSystem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx view = new WebViewEx(activity);
        // The same menu object serves both parts, so the client set later is looked up when an
        // item is clicked, not when the menu is obtained.
        TextSelectionMenuManager menu = view.editHelper.getFreeCopyMenu();

        // No client: the system's web search gets the selected text.
        menu.search(activity, "weather");
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("weather", search.getStringExtra("query"));

        // A client that handles both: nothing else starts.
        final StringBuilder handled = new StringBuilder();
        view.getSelectionClients().fallbackTextSelectionClient = new UCExtension.TextSelectionClient() {
            public boolean shouldShowSearchItem() {
                return true;
            }

            // shouldShowShareItem is false, yet share still reaches onShareClicked, so this flag
            // does not gate the call.
            public boolean shouldShowShareItem() {
                return false;
            }

            public boolean onSearchClicked(String content) {
                handled.append("search:").append(content).append(';');
                return true;
            }

            public boolean onShareClicked(String content) {
                handled.append("share:").append(content).append(';');
                return true;
            }
        };
        menu.search(activity, "news");
        menu.share(activity, "a quote");
        assertEquals("search:news;share:a quote;", handled.toString());
        // Null shows that a true return from both handlers kept the system intents from starting.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
