/*
 * Tests the Like grid (page 3) and Liked-me grid (page 4) of the Message tab against the server's
 * likes list. It checks the totals in the titles and the unlock for seeing who likes the user. It
 * also checks retrying a failed load-more page, calling or visiting a liked account, and reloading
 * on poll. like() adds server entries, Calls stands in for the router's call service and records
 * requests into asked, and card() reads a grid cell by position.
 */
package com.cb.meeya.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.meeya.imkit.ui.LikeMeFragment;

import com.cb.router.service.ICallingService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LikeListsTest extends MessageTestCase {

    /**
     * This list is static so that the Calls instance, which the router creates, can write to it;
     * the test that reads it clears it first.
     */
    static final List<String> asked = new ArrayList<>();

    /** The call service of [call], as far as the like lists use it, until [call] serves it. */
    public static class Calls implements ICallingService {
        public void init(Context context) { }
        public boolean isCalling() { return false; }
        /**
         * Records the source and peer id as one string, which the call test compares directly.
         */
        public void call(String source, String peerId) { asked.add(source + " " + peerId); }
        public void fromFcmPush(String remoteId) { }
    }

    /**
     * Adds a like from one account to another to the server's likes list, which the grids read on
     * their next load.
     */
    private void like(int from, int to) {
        JsonObject like = new JsonObject();
        like.addProperty("from", from);
        like.addProperty("to", to);
        server.list("likes").add(like);
    }

    private static View card(View page, int index) {
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(index);
    }

    @Test
    public void bothGridsWithTheirTotalsAndAVipSeesWhoLikesThem() {
        loginAs(10001);
        messageTab();
        assertEquals(Collections.singletonList("Lina"), rows(page(3), R.id.recyclerView));
        assertEquals(Arrays.asList("Lina", "Ravi"), rows(page(4), R.id.recyclerView));
        // For 10001 the unlock bar and the card description stay hidden, unlike the 10002 case
        // below, where both show.
        assertEquals(View.GONE, page(4).findViewById(R.id.tvSeeWhoLikeU).getVisibility());
        assertEquals(View.GONE, card(page(4), 0).findViewById(R.id.tvLikeDesc).getVisibility());
    }

    @Test
    public void aLaterPageOfWhoLikesMeThatFailedIsAskedForAgain() {
        // Twenty extra likes for 10001 make the list longer than one load, so a later page is left
        // to fetch.
        for (int i = 0; i < 20; i++) {
            like(10009, 10001);
        }
        loginAs(10001);
        messageTab();
        ViewPager2 pager = tab.requireView().findViewById(R.id.viewPager2);
        // The pager tags each page fragment "f" plus its item id, which finds the Liked-me
        // fragment so onLoadMore can be called on it directly.
        LikeMeFragment likeMe = (LikeMeFragment) tab.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(4));
        RecyclerView list = page(4).findViewById(R.id.recyclerView);
        assertEquals(21, list.getAdapter().getItemCount());
        JsonArray likes = server.list("likes");
        // With likes removed from the server's db the next load-more fails; after they are put
        // back, asking again must fetch that page, taking the list from 21 to 23 items.
        server.db.remove("likes");
        likeMe.onLoadMore(page(4).findViewById(R.id.refreshLayout));
        settle();
        server.db.add("likes", likes);
        likeMe.onLoadMore(page(4).findViewById(R.id.refreshLayout));
        settle();
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void theServerRefusesANonVipUnlockWithTheVipStoreThenMayShowAnAdUntilVipIsBought() {
        // 10002 gets one like and does not see who likes it, so both the unlock bar and the card
        // description show.
        like(10009, 10002);
        loginAs(10002);
        messageTab();
        View unlock = page(4).findViewById(R.id.tvSeeWhoLikeU);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertEquals(View.VISIBLE, card(page(4), 0).findViewById(R.id.tvLikeDesc).getVisibility());
        unlock.performClick();
        settle();
        // Clicking unlock opens the VIP store dialog, and closing that dialog still leaves a
        // dialog showing.
        View store = dialog("VipChargeDialog").requireView();
        store.findViewById(com.cb.meeya.store.R.id.close_btn).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Setting vip_state on the server and then resuming the host refreshes the account, which
        // hides the unlock bar.
        server.account(10002).addProperty("vip_state", 2);
        host.pause().resume();
        settle();
        assertEquals(View.GONE, unlock.getVisibility());
    }

    @Test
    public void aLikedOneCanBeCalledOrVisited() {
        asked.clear();
        // Routes the call service to Calls for this test; serveAsBefore in MessageTestCase
        // restores the previous route afterwards.
        provide(ICallingService.class, Calls.class, "/call/service");
        loginAs(10001);
        messageTab();
        card(page(3), 0).findViewById(R.id.iv_video_call).performClick();
        // The call carries the source i_like_page and the liked account's id.
        assertEquals(Collections.singletonList("i_like_page 10009"), asked);

        card(page(3), 0).performClick();
        assertEquals(10009, nextStartedActivity().getIntExtra("anchor_id", 0));
    }

    @Test
    public void newLikesOnTheServerReloadTheLists() {
        loginAs(10001);
        messageTab();
        assertEquals("Like 1", title(3));
        // One new like by 10001 and one for 10001, picked up on the next poll, take the titles
        // from 1 to 2 and from 2 to 3.
        like(10001, 10002);
        like(10000, 10001);
        poll();
        assertEquals("Like 2", title(3));
        assertEquals("Liked me 3", title(4));
    }
}
