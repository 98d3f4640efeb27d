/*
 * Runs the call feature against the stub server. The tests cover an invitation that rings with its
 * notification and is accepted, calls that are dropped, refused or left unanswered, the offers
 * opened instead of a call, a gift sent during a call, and the summary screen afterwards. The
 * other side acts only through the server with asAccount. Each test reads back what the app sent
 * from the server's lists and account JSON. settle drains the main looper and waits for running
 * HTTP calls, so the asserts see a quiet app.
 */
package com.cb.meeya.callkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.callkit.ui.CallActivity;
import com.cb.meeya.callkit.ui.VideoFinishActivity;
import com.cb.meeya.home.activity.MainActivity;
import com.cb.router.provider.CallingServiceProvider;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.CallRecordMessage;
import com.cb.rtm.im.service.MessageService;
import com.google.gson.JsonObject;
import com.library.common.WebConstantKt;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CallJobsTest extends CallTestCase {

    /**
     * Peer account in the invitation, refusal and missed-call tests.
     */
    private static final int RAVI = 10002;

    /**
     * Content of the newest message in the chat with peer, which must be a call record; an empty
     * chat, or a last message of another type, makes it throw.
     */
    private String lastRecord(int peer) {
        List<IMMessage> chat = IMCore.INSTANCE.getService(MessageService.class).getMessages(String.valueOf(peer));
        return ((CallRecordMessage) chat.get(chat.size() - 1).getMessage()).getMessage_content();
    }

    /**
     * Newest entry in the server's calls list, as a JSON object.
     */
    private JsonObject lastCall() {
        return server.list("calls").get(server.list("calls").size() - 1).getAsJsonObject();
    }

    @Test
    public void mainScreenStartsTheEngineAndAnInvitationRingsWithItsNotification() {
        // Cleared first, so the signal listener in place afterwards has to come from opening
        // MainActivity.
        IMCore.INSTANCE.setSignalListener(null);
        open(MainActivity.class, new Intent());
        pass(1000);
        // The invitation is made from the other account through the server, as another device
        // would make it.
        asAccount(RAVI, "call/create", "peer_id=" + ME + "&source=single_list_page");
        pass(3000);
        assertEquals(1, manager.getState());
        assertFalse(manager.isCaller());
        assertTrue(CallingServiceProvider.INSTANCE.isCalling());
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The ringing notification's id is the caller's account id.
        Notification notification = shadowOf(notifications).getNotification(RAVI);
        assertEquals("call", notification.getChannelId());
        assertEquals("Incoming video call", shadowOf(notification).getContentText().toString());
        // There are two saved intents, the main screen first and then the call screen, so the call
        // screen opens with the main screen beneath it.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals("com.cb.homeui.main", opened[0].getAction());
        assertEquals(CallActivity.class.getName(), opened[1].getComponent().getClassName());

        CallActivity screen = open(CallActivity.class, new Intent());
        screen.findViewById(R.id.tv_call_accept).performClick();
        settle();
        assertEquals(2, manager.getState());
        assertEquals("connected", lastCall().get("state").getAsString());
        // Accepting removes the ringing notification and hides the accept button.
        assertNull(shadowOf(notifications).getNotification(RAVI));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_call_accept).getVisibility());
    }

    @Test
    public void anIncomingCallIsDroppedDuringAGameOrAPayment() {
        WebConstantKt.setGameStatus(true);
        asAccount(RAVI, "call/create", "peer_id=" + ME + "&source=single_list_page");
        pass(3000);
        // The flag is reset before the asserts, so a failing assert cannot leave it set for later
        // tests.
        WebConstantKt.setGameStatus(false);
        assertEquals(0, manager.getState());
        // The server still says ringing, because the app sent no answer.
        assertEquals("ringing", lastCall().get("state").getAsString());
    }

    @Test
    public void aRefusedCallIsRecordedAndItsScreenShowsTheAdBeforeClosing() {
        CallingServiceProvider.INSTANCE.call("im_msg_page", String.valueOf(RAVI));
        settle();
        CallActivity screen = open(CallActivity.class, new Intent());
        asAccount(RAVI, "call/answer", "peer_id=" + ME + "&action=refuse");
        pass(3000);
        assertEquals(0, manager.getState());
        assertEquals("Opposite Refused", lastRecord(RAVI));
        assertFalse(screen.isFinishing());
        // The screen stays open until the dialog shown after the refusal is closed.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCallNobodyAnswersIsMissed() {
        CallingServiceProvider.INSTANCE.call("im_msg_page", String.valueOf(RAVI));
        settle();
        // With nobody answering, the call ends on its own, and both the chat record and the
        // server's entry mark it missed.
        pass(30_000);
        assertEquals(0, manager.getState());
        assertEquals("Missed", lastRecord(RAVI));
        assertEquals("missed", lastCall().get("state").getAsString());
    }

    @Test
    public void refusalCodesOpenTheirOffersAndClosingEndsTheCall() {
        FragmentActivity host = open(FragmentActivity.class, new Intent());
        // The same peer id gives different offers as these account properties change between
        // attempts. With vip_state 0 the offer is ViewAdDialog, which becomes VipChargeDialog once
        // ad_reward_vip holds today's date. ad_reward_card keeps InsufficientBalanceDialog. With
        // diamonds at 10 the offer is ViewAdDialog, which becomes CoinChargeDialog once
        // ad_reward_coin holds today's date.
        JsonObject me = server.account(ME);
        me.addProperty("vip_state", 0);
        assertEquals("ViewAdDialog", refusedWith(host, "10021", R.id.tv_view_ad_close));
        me.addProperty("ad_reward_vip", LocalDate.now().toString());
        assertEquals("VipChargeDialog", refusedWith(host, "10021", R.id.close_btn));
        me.addProperty("card_num", 0);
        // Called directly rather than through refusedWith, because here the state is already back
        // to 0 with the dialog shown, while refusedWith expects 1 until its close is clicked.
        manager.call("10015", "single_list_page");
        settle();
        assertEquals(0, manager.getState());
        List<Fragment> shown = host.getSupportFragmentManager().getFragments();
        assertEquals("InsufficientBalanceDialog", shown.get(shown.size() - 1).getClass().getSimpleName());
        assertEquals(View.VISIBLE, shown.get(shown.size() - 1).requireView().findViewById(R.id.ll_get_more_cards).getVisibility());
        me.addProperty("ad_reward_card", LocalDate.now().toString());
        assertEquals("InsufficientBalanceDialog", refusedWith(host, "10015", R.id.iv_close));
        me.addProperty("diamonds", 10);
        assertEquals("ViewAdDialog", refusedWith(host, "10009", R.id.tv_view_ad_close));
        me.addProperty("ad_reward_coin", LocalDate.now().toString());
        assertEquals("CoinChargeDialog", refusedWith(host, "10009", R.id.iv_close));
        // None of these attempts created a call on the server.
        assertEquals(0, server.list("calls").size());
    }

    /** The offer the call opens; its close ends the call. */
    private String refusedWith(FragmentActivity host, String peer, int close) {
        manager.call(peer, "single_list_page");
        settle();
        assertEquals(1, manager.getState());
        // The last DialogFragment in the host's list is taken as the newest offer. If none is
        // shown, offer stays null and the click below throws.
        DialogFragment offer = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                offer = (DialogFragment) f;
            }
        }
        offer.requireView().findViewById(close).performClick();
        settle();
        assertEquals(0, manager.getState());
        return offer.getClass().getSimpleName();
    }

    /** A call to Lina she answers, on its screen. */
    private CallActivity connectedToLina() {
        // The call is placed and its screen opened first, and then the peer accepts through the
        // server.
        manager.call(String.valueOf(LINA), "anchor_profile_page");
        settle();
        CallActivity screen = open(CallActivity.class, new Intent());
        asAccount(LINA, "call/answer", "peer_id=" + ME + "&action=accept");
        pass(3000);
        assertEquals(2, manager.getState());
        return screen;
    }

    @Test
    public void giftsGoToThePeerInTheCall() {
        CallActivity screen = connectedToLina();
        screen.findViewById(R.id.tv_call_gift).performClick();
        settle();
        // The gift panel is found by its tag; the item at adapter position 1 is then picked and
        // sent.
        View panel = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GiftDialog")).requireView();
        ((RecyclerView) panel.findViewById(R.id.gift_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        panel.findViewById(R.id.tv_gift_send).performClick();
        settle();
        JsonObject gift = server.list("gift_records").get(0).getAsJsonObject();
        // The server's gift record carries the current call's channel and the peer as recipient.
        assertEquals(manager.getChannel(), gift.get("channel").getAsString());
        assertEquals(LINA, gift.get("to").getAsInt());
        assertEquals("Kiss sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMinuteThatCantBePaidEndsTheCallWithTheCoinOfferOverTheSummary() {
        // With one card and no diamonds, the call ends by itself after pass(61_000).
        server.account(ME).addProperty("card_num", 1);
        server.account(ME).addProperty("diamonds", 0);
        connectedToLina();
        pass(61_000);
        assertEquals(0, manager.getState());
        // The summary is built from the intent the app last started, so it opens as the app asked.
        VideoFinishActivity summary = open(VideoFinishActivity.class, nextStartedActivity());
        assertTrue(summary.getSupportFragmentManager().findFragmentByTag("CoinChargeDialog").isAdded());
    }

    @Test
    public void theSummaryShowsWhatTheCallCostAndSendsTheRating() throws InterruptedException {
        server.account(ME).addProperty("card_num", 0);
        CallActivity screen = connectedToLina();
        pass(61_000);
        screen.findViewById(R.id.tv_call_hang_up).performClick();
        settle();
        VideoFinishActivity summary = open(VideoFinishActivity.class, nextStartedActivity());
        Thread.sleep(3100); // the income is asked for after 3 s of real time
        settle();
        // 61 s shows as 00:01:01 in hours, minutes and seconds; the consumed and balance values
        // arrive from the server after the wait above.
        assertEquals("120", text(summary, R.id.tv_video_consumed));
        assertEquals("0", text(summary, R.id.tv_video_balance));
        assertEquals("00:01:01", text(summary, R.id.tv_video_duration));
        assertEquals("Lina", text(summary, R.id.user_name_tv));
        summary.findViewById(R.id.tv_finish_confirm).performClick();
        // Confirming before a reason is chosen gives this toast.
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        summary.findViewById(R.id.score_dislike_btn).performClick();
        RecyclerView tags = summary.findViewById(R.id.score_text_recycler);
        // The list is measured and laid out by hand so that it binds its rows; without a layout
        // pass, findViewHolderForAdapterPosition could return null for position 2.
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 1000);
        tags.findViewHolderForAdapterPosition(2).itemView.performClick();
        summary.findViewById(R.id.tv_finish_confirm).performClick();
        settle();
        JsonObject rating = server.list("call_ratings").get(0).getAsJsonObject();
        // The third tag and the dislike choice reach the server as these ids and type values, and
        // confirming then finishes the screen.
        assertEquals("13", rating.get("ids").getAsString());
        assertEquals(2, rating.get("type").getAsInt());
        assertTrue(summary.isFinishing());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
