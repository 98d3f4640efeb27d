/*
 * Tests the main screen's home tab against the fake server. It covers the anchor list in both list
 * modes, paging and refresh, the empty and error states, the country filters, blocks, and the
 * dialogs and screens the tab opens. Each test opens MainActivity through HomeTestCase, then walks
 * the fragment tree: HomeFragment holds a NavHostFragment, and that host's primary fragment is the
 * list, either HotFragment or BHotFragment. Tests change the server's data through server.db or
 * server.account before an open, refresh or load. settle or refreshed then lets the answer arrive
 * before the asserts.
 */
package com.cb.meeya.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.baseres.SuperLikeDialog;
import com.cb.meeya.home.activity.AnchorHomeActivity;
import com.cb.meeya.home.activity.MainActivity;
import com.cb.meeya.home.activity.RankActivity;
import com.cb.meeya.home.dialog.AdDialog;
import com.cb.meeya.home.dialog.LanguageFilterPopupA;
import com.cb.meeya.home.dialog.NewUserDialog;
import com.cb.meeya.home.fragment.BHotFragment;
import com.cb.meeya.home.fragment.HomeFragment;
import com.cb.meeya.home.fragment.HotFragment;
import com.cb.meeya.sign.SignNewUserDialog;
import com.cb.meeya.store.coin.CoinChargeDialog;
import com.cb.meeya.sign.TreasureBoxDialog;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.event.bus.ZEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.library.common.user.GuideKeyValue;
import com.library.common.user.UserManager;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeTabTest extends HomeTestCase {

    private static HomeFragment home(MainActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first HomeFragment among the activity's top-level fragments. It returns
            // null when there is none, and the helpers below would then throw.
            if (page instanceof HomeFragment) return (HomeFragment) page;
        }
        return null;
    }

    /** The anchor list the home tab shows. */
    private static Fragment list(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) home(activity).getChildFragmentManager()
                .findFragmentById(R.id.fragmentContainerView);
        // NavHostFragment marks its current destination as the primary navigation fragment, so
        // this returns whichever list the navigation graph chose.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static RecyclerView anchors(MainActivity activity) {
        // requireView throws if the list fragment's view has not been created yet.
        return list(activity).requireView().findViewById(R.id.recyclerView);
    }

    /** Lets the refresh animation run, then the server answer. */
    private static void refreshed() {
        // Moves the main looper's clock two seconds ahead, running the delayed tasks that fall due
        // in that time, before the server answer is settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theBChoiceGetsTheOneCardList() {
        // Setting list_mode to "b" on the account switches the tab to BHotFragment, with the first
        // page holding ten anchors.
        server.account(10001).addProperty("list_mode", "b");
        MainActivity activity = openMain(10001);
        assertTrue(list(activity) instanceof BHotFragment);
        assertEquals(10, anchors(activity).getAdapter().getItemCount());
        // JsonObject.add replaces the existing "anchors" member, so the next request sees an empty
        // list.
        server.db.add("anchors", new JsonArray());
        BHotFragment hot = (BHotFragment) list(activity);
        // Calls onRefresh directly with the refresh layout, without a pull gesture.
        hot.onRefresh(hot.requireView().findViewById(R.id.refreshLayout));
        settle();
        assertEquals(0, anchors(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, hot.requireView().findViewById(R.id.multipleView).getVisibility());
    }

    @Test
    public void blockedAnchorsLeaveTheListAndTheirMessagesAreRefused() {
        JsonObject block = new JsonObject();
        block.addProperty("from", 10001);
        block.addProperty("to", 10009);
        // The block is stored before openMain, so the first load already leaves out 10009.
        server.list("blocks").add(block);
        RecyclerView cards = laidOut(anchors(openMain(10001)));
        assertEquals("Priya", text(row(cards, 0, R.id.tv_name)));
        assertEquals("Sari", text(row(cards, 1, R.id.tv_name)));

        // Switches to 10009, so the message is sent from the blocked anchor to the user who
        // blocked them.
        loginAs(10009);
        TextMessage text = new TextMessage();
        text.setMessage_content("Why did you block me?");
        // A one-element array holds the error code, because the lambda can only capture
        // effectively final locals.
        String[] code = new String[1];
        IMCore.INSTANCE.getService(MessageService.class).sendMessage(IMCore.INSTANCE.getService(MessageService.class)
                .generateIMMessage("10009", "10001", text), (message, errorCode) -> code[0] = errorCode);
        settle();
        assertEquals("403", code[0]);
    }

    @Test
    public void newUserGreetsTheOfferedAnchors() {
        loginAs(10001);
        // openMain() is called without an id because loginAs has already run. The privacy flag is
        // set by hand, and the recommend flag makes the new-user dialog show at open.
        UserManager.instance().saveShowServicePrivacy(true);
        UserManager.instance().saveShowNewRecommend(true);
        MainActivity activity = openMain();
        View dialog = shown(activity, NewUserDialog.class).requireView();
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.rv_anchor)).getAdapter().getItemCount());
        // A single tap greets all three offered anchors. The server then records three entries in
        // said_hi, and a conversation with 10009 exists.
        dialog.findViewById(R.id.tv_say_hi).performClick();
        settle();
        assertEquals(3, server.account(10001).getAsJsonArray("said_hi").size());
        assertNotNull(IMCore.INSTANCE.getService(ConversationService.class).getConversation("10001", "10009"));
        assertTrue(UserManager.instance().getNewUserShow());
    }

    @Test
    public void preferredLanguageChangeOffersTheGreetings() {
        MainActivity activity = openMain(10001);
        // Without the recommend flag the dialog stays closed. After the flag is set, posting
        // ZEvent 9014 makes the screen open it.
        assertNull(shown(activity, NewUserDialog.class));
        UserManager.instance().saveShowNewRecommend(true);
        EventBus.getDefault().post(new ZEvent(9014));
        settle();
        assertNotNull(shown(activity, NewUserDialog.class));
    }

    @Test
    public void homeAdsFloatAndPopUpAndSignInOpens() {
        MainActivity activity = openMain(10001);
        assertEquals(View.VISIBLE, home(activity).requireView().findViewById(R.id.ll_ad_set).getVisibility());
        // Dialogs are found by their simple class name as the fragment tag. Once the ad dialog is
        // closed, the sign-in dialog is the one found.
        shown(activity, AdDialog.class).requireView().findViewById(R.id.iv_close).performClick();
        settle();
        assertNull(shown(activity, AdDialog.class));
        assertNotNull(shown(activity, SignNewUserDialog.class));
    }

    @Test
    public void newUserPackBadgeOpensTheCoinStore() {
        MainActivity activity = openMain(10001);
        View badge = home(activity).requireView().findViewById(R.id.ll_new_pack);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge text spans two lines, joined by "\n".
        assertEquals("80%\nOFF", text(badge.findViewById(R.id.tv_new_pack_off)));
        badge.performClick();
        settle();
        assertNotNull(shown(activity, CoinChargeDialog.class));
    }

    @Test
    public void userCountryIsPreselected() {
        // The country code and name are saved before the screen opens, so the first load and the
        // chips already use PH.
        UserManager.instance().saveCountryCode("PH");
        UserManager.instance().saveCountryName("Philippines");
        MainActivity activity = openMain(10001);
        RecyclerView chips = list(activity).requireView().findViewById(R.id.country_recyclerview);
        assertEquals(4, chips.getAdapter().getItemCount());
        // The chip at position 1 is selected and reads PH, and the list holds the single anchor
        // for that country.
        assertTrue(row(chips, 1, R.id.country_layout).isSelected());
        assertEquals("PH", text(row(chips, 1, R.id.tv_country_name)));
        assertEquals(1, anchors(activity).getAdapter().getItemCount());
    }

    @Test
    public void pagesLoadWithoutRepeatsUntilTheLast() {
        MainActivity activity = openMain(10001);
        HotFragment hot = (HotFragment) list(activity);
        assertEquals(10, anchors(activity).getAdapter().getItemCount());
        JsonArray all = server.db.getAsJsonArray("anchors");
        // With no anchors member on the server, a load-more adds nothing and the ten rows remain.
        server.db.remove("anchors");
        hot.onLoadMore(hot.requireView().findViewById(R.id.refreshLayout));
        settle();
        assertEquals(10, anchors(activity).getAdapter().getItemCount());
        server.db.add("anchors", all);
        hot.onLoadMore(hot.requireView().findViewById(R.id.refreshLayout));
        settle();
        // With the anchors restored, a load-more adds one anchor to make eleven, with none of the
        // first ten repeated. A further load-more adds nothing, because the last page has been
        // reached.
        assertEquals(11, anchors(activity).getAdapter().getItemCount());
        hot.onLoadMore(hot.requireView().findViewById(R.id.refreshLayout));
        settle();
        assertEquals(11, anchors(activity).getAdapter().getItemCount());
        server.db.add("anchors", new JsonArray());
        // A refresh replaces the rows instead of appending to them, so an empty answer clears all
        // eleven.
        hot.onRefresh(hot.requireView().findViewById(R.id.refreshLayout));
        settle();
        assertEquals(0, anchors(activity).getAdapter().getItemCount());
    }

    @Test
    public void emptyListAndNetworkErrorWithRetry() {
        JsonArray all = server.db.getAsJsonArray("anchors");
        server.db.add("anchors", new JsonArray());
        MainActivity activity = openMain(10001);
        View page = list(activity).requireView();
        View state = page.findViewById(R.id.multipleView);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_no_data), text(state.findViewById(R.id.tv_multiple_notice)));
        // The empty state shows only the no-data notice; the retry button stays GONE.
        assertEquals(View.GONE, state.findViewById(R.id.btn_multiple_retry).getVisibility());

        server.db.remove("anchors");
        // Posting ZEvent 9015 makes the list reload. With anchors removed, the reload shows the
        // refresh_error notice.
        EventBus.getDefault().post(new ZEvent(9015));
        refreshed();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.refresh_error), text(state.findViewById(R.id.tv_multiple_notice)));
        server.db.add("anchors", all);
        refreshed();
        // The retry button reloads from the restored anchors, hides the state view and brings back
        // the ten rows.
        state.findViewById(R.id.btn_multiple_retry).performClick();
        refreshed();
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(10, anchors(activity).getAdapter().getItemCount());
    }

    @Test
    public void filterPopupRankEntryCellTapAndBroadcast() {
        MainActivity activity = openMain(10001);
        View page = list(activity).requireView();
        page.findViewById(R.id.iv_filter).performClick();
        settle();
        RecyclerView countries = shown(activity, LanguageFilterPopupA.class).requireView().findViewById(R.id.rv_country);
        // The popup's country list must be laid out first, so the view holder at position 2 exists
        // to be tapped. The tap filters the list down to one anchor.
        laidOut(countries).findViewHolderForAdapterPosition(2).itemView.performClick();
        refreshed();
        assertEquals(1, anchors(activity).getAdapter().getItemCount());

        page.findViewById(R.id.rank_btn).performClick();
        assertEquals(RankActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Tapping the first card starts AnchorHomeActivity. nextStartedActivity takes the starts
        // in order, so the rank screen's start was already consumed above.
        laidOut(anchors(activity)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(AnchorHomeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        View broadcast = page.findViewById(R.id.broadcast_view);
        assertEquals(View.VISIBLE, broadcast.getVisibility());
        broadcast.performClick();
        settle();
        // Tapping the broadcast bar opens SuperLikeDialog.
        assertNotNull(shown(activity, SuperLikeDialog.class));
    }

    @Test
    public void dailyBoxOpensAfterTheRewardedAd() {
        // The stored day-box flag makes the list show the daily box button.
        GuideKeyValue.getInstance().saveDisplayDayBox();
        MainActivity activity = openMain(10001);
        list(activity).requireView().findViewById(R.id.day_box_btn).performClick();
        settle();
        // Closes the newest dialog, the one the box button raised, through its
        // android.R.id.closeButton view. One second later the treasure box dialog is open.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertNotNull(shown(activity, TreasureBoxDialog.class));
    }

    @Test
    public void oneCardListOpensTheFirstDailyBoxAndItCountsDown() {
        MainActivity activity = openMain(10009);
        // Advances the clock one second before the tap, so the delayed setup on the screen can run
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        screen.findViewById(R.id.tv_day_box_open).performClick();
        settle();
        // Once opened, the box shows a countdown of thirty minutes.
        assertEquals("Opens in 00:30:00", text(screen.findViewById(R.id.tv_day_box_time)));
    }

    @Test
    public void oneCardListLikesAndFollowsLikesElsewhere() {
        server.account(10001).addProperty("list_mode", "b");
        MainActivity activity = openMain(10001);
        RecyclerView cards = anchors(activity);
        assertEquals("6", text(row(cards, 0, R.id.like_num_tv)));
        // Tapping like on the first card lowers its count from 6 to 5. The server's likes list
        // then holds two entries.
        row(cards, 0, R.id.like_btn).performClick();
        settle();
        assertEquals("5", text(row(cards, 0, R.id.like_num_tv)));
        assertEquals(0, server.db.getAsJsonArray("likes").size() - 2);
        // No settle follows the post, so ZEvent 9017 for 10009 with the value 40 must update the
        // card while it is being posted.
        EventBus.getDefault().post(new ZEvent(9017, 10009, true, 40));
        assertEquals("40", text(row(cards, 0, R.id.like_num_tv)));
    }

    @Test
    public void oneCardListFilterPicksACountry() {
        server.account(10001).addProperty("list_mode", "b");
        MainActivity activity = openMain(10001);
        View page = list(activity).requireView();
        page.findViewById(R.id.filter_btn).performClick();
        // The filter opens a PopupWindow rather than a fragment, so it is reached through the
        // application shadow's latest popup window.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_layout);
        rows.getChildAt(1).performClick();
        refreshed();
        // The second row picks India, which shows four anchors and closes the popup.
        assertEquals("India", text(page.findViewById(R.id.filter_tv)));
        assertEquals(4, anchors(activity).getAdapter().getItemCount());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
