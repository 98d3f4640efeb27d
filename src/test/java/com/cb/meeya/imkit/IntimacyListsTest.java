/*
 * Checks the Friends list (page 1) and the Super list (page 2) of the Message tab. Both are filled
 * from the server, and a row shows the newest message and unread count after the engine polls.
 * When the server's data is reset, the refresh triggered by pausing and resuming empties both
 * lists and their title counts. An account with no intimacy sees both lists empty from the start.
 */
package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;

public class IntimacyListsTest extends MessageTestCase {

    @Test
    public void friendsAndSuperFromTheServerFollowTheEngineAndARefusedRefreshEmptiesThem() {
        loginAs(10001);
        messageTab();
        assertEquals(Collections.singletonList("Ravi"), rows(page(1), R.id.recycler_view));
        assertEquals(Collections.singletonList("Lina"), rows(page(2), R.id.recycler_view));
        assertEquals("Friends 1", title(1));
        assertEquals("Super 1", title(2));

        arrive(10002, 10001, "hey");
        View friend = ((RecyclerView) page(1).findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("hey", ((TextView) friend.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) friend.findViewById(R.id.tv_unread)).getText().toString());

        // After server.reset(), the refresh that pause and resume trigger brings back no rows, so
        // the empty view shows and both titles drop to 0.
        server.reset();
        host.pause().resume();
        settle();
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.multiple_view).getVisibility());
        assertEquals("Friends 0", title(1));
        assertEquals("Super 0", title(2));
    }

    @Test
    public void withNoIntimacyTheListsAreEmpty() {
        loginAs(10000);
        messageTab();
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.multiple_view).getVisibility());
        assertEquals(View.VISIBLE, page(2).findViewById(R.id.multiple_view).getVisibility());
        assertEquals("Friends 0", title(1));
    }
}
