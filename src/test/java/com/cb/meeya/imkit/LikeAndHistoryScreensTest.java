/*
 * Opens the standalone like screen and watch-history screen for a logged-in account. It checks
 * their toolbar titles and the lists the server fills, with settle after setup letting the server
 * answer before the lists are read. An account without watch history gets the empty view instead.
 */
package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.imkit.ui.HistoryRecordActivity;
import com.cb.meeya.imkit.ui.LikeActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LikeAndHistoryScreensTest extends MessageTestCase {

    /**
     * Both screens use the same toolbar title view, so one helper reads either.
     */
    private static String toolbarTitle(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    @Test
    public void theLikeScreenShowsThePeopleTheUserLikes() {
        loginAs(10001);
        Activity screen = Robolectric.buildActivity(LikeActivity.class).setup().get();
        settle();
        assertEquals("I like", toolbarTitle(screen));
        assertEquals(Collections.singletonList("Lina"), rows(screen.findViewById(android.R.id.content), R.id.recyclerView));
    }

    @Test
    public void theHistoryScreenShowsTheWatchedVideosOrThatThereAreNone() {
        loginAs(10001);
        Activity screen = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        settle();
        assertEquals("Watch history", toolbarTitle(screen));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvRecordList)).getAdapter().getItemCount());

        // A fresh screen built after switching to 10002 shows the empty view, since that account
        // has no watch history on the server.
        loginAs(10002);
        screen = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.multipleView).getVisibility());
    }
}
