/*
 * Walks from sign-in to the colleague search. Home loads the user's companies, the profile service
 * starts the search activity, and text typed into its input is searched once the main looper's
 * clock has moved on. Results are read from the RecyclerView's child rows, and tapping a row's
 * phone icon is expected to start a dial intent. The second test checks that an edit anywhere in
 * the text, not only at its end, starts a fresh search.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.footstone.loader.BundleLoader;

import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonSearchActivityTest extends HomeTestBase {

    /** The profile service opens the search; typing searches the company's colleagues, the phone icon dials. */
    @Test
    public void typingSearchesColleaguesAndThePhoneIconDials() throws Exception {
        signIn("13800000001", "password01");
        // home's main page loads the user's companies; the first is the current one
        openHome();
        final AffiliationService affiliation = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        // The search runs in the current company, so the test waits until home has set it to
        // company 1 before opening the search.
        await(() -> affiliation.getCurCompanyId() == 1);
        BundleLoader.getBundleContext().getGlobalService(ProfileService.class).startSearchPerson(app);
        // startSearchPerson starts the activity from the application, so the intent is taken from
        // the application's shadow and the activity is built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonSearchActivity activity = Robolectric.buildActivity(PersonSearchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(ViewIds.search_person)).setText("wang");
        // Moves the main looper's clock 250 ms so that work the input posted with a delay can run.
        // The server's answer still arrives later, hence the await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        final RecyclerView results = (RecyclerView) activity.findViewById(ViewIds.recycler_searchresult);
        // "wang" matches a single colleague, Wang Fang.
        await(() -> results.getChildCount() == 1);
        assertEquals("Wang Fang", ((TextView) results.getChildAt(0).findViewById(ViewIds.tv_username)).getText().toString());

        results.getChildAt(0).findViewById(ViewIds.img_phoneto).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The intent carries that colleague's number as a tel: URI, and ACTION_DIAL only opens the
        // dialer rather than placing the call.
        assertEquals("tel:13800000006", dial.getDataString());
    }

    /** A letter typed before a trailing space starts a new search. */
    @Test
    public void aLetterInsertedBeforeATrailingSpaceSearchesAgain() throws Exception {
        signIn("13800000001", "password01");
        openHome();
        final AffiliationService affiliation = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        await(() -> affiliation.getCurCompanyId() == 1);
        BundleLoader.getBundleContext().getGlobalService(ProfileService.class).startSearchPerson(app);
        PersonSearchActivity activity = Robolectric.buildActivity(PersonSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText input = (EditText) activity.findViewById(ViewIds.search_person);
        final RecyclerView results = (RecyclerView) activity.findViewById(ViewIds.recycler_searchresult);
        input.setText("ang ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // "ang " matches several colleagues before the edit.
        await(() -> results.getChildCount() > 1);
        // Inserting at index 0 turns the text into "Wang " and leaves its end unchanged, so the
        // narrower result shows this edit was searched.
        input.getText().insert(0, "W");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        await(() -> results.getChildCount() == 1);
        assertEquals("Wang Fang", ((TextView) results.getChildAt(0).findViewById(ViewIds.tv_username)).getText().toString());
    }
}
