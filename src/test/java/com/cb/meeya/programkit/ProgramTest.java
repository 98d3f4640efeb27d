/*
 * Exercises the program dialog that ProgramProvider opens for an anchor, using the server object
 * of the base case. The flows covered are listing programs with price and lock state, ordering one
 * during a call, refusals that offer a rewarded ad before a toast, a lock that appears while the
 * list is open, and ordering from the chat. serverPrograms fetches the anchor's list through
 * ProgramRepo, and openInCall shows the dialog with that list and the shared callback. order then
 * clicks a row's order button in a freshly opened dialog. The callback turns every success or
 * failure into a string in outcomes, so each test compares one plain list.
 */
package com.cb.meeya.programkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.DialogHostTestCase;
import com.cb.router.provider.ProgramProvider;
import com.cb.router.service.IProgramService;
import com.google.gson.JsonObject;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.ProgramList;
import com.net.httpworker.repository.ProgramRepo;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProgramTest extends DialogHostTestCase {

    /**
     * The same id is used to fetch programs, open the dialog and record orders, and the callback
     * echoes it back, giving "ordered Sing a song of 20001".
     */
    private static final String ANCHOR = "20001";

    /**
     * Holds one entry per callback call, so an empty list proves the callback never fired.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * Success entries use the program's name and the anchor id, and failure entries keep the error
     * text, so assertions can match exact strings.
     */
    private final IProgramService.PlaceOrderCallback callback = new IProgramService.PlaceOrderCallback() {
        @Override
        public void onPlaceOrderSuccess(String anchorId, ProgramList program) {
            outcomes.add("ordered " + program.getProgramName() + " of " + anchorId);
        }

        @Override
        public void onPlaceOrderFailure(String error) {
            outcomes.add("failed: " + error);
        }
    };

    /**
     * The list is filled only inside onSuccess, so it is returned after settle(). onFailure
     * ignores the error, so a failed request yields an empty program list rather than an
     * exception.
     */
    private List<ProgramList> serverPrograms() {
        List<ProgramList> programs = new ArrayList<>();
        ProgramRepo.INSTANCE.getProgramList(ANCHOR, new BaseObserver<List<ProgramList>>() {
            @Override
            public void onSuccess(BaseResponse<List<ProgramList>> response) {
                programs.addAll(response.getData());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
        settle();
        return programs;
    }

    /** The program list as the call shows it, with the server's programs. */
    private RecyclerView openInCall() {
        // This is the in-call form used by these tests: a preloaded list, false and a callback.
        // The chat tests pass null programs, true and no callback.
        ProgramProvider.INSTANCE.showProgramDialog(activity, ANCHOR, serverPrograms(), false, callback);
        settle();
        return dialog("ProgramListDialog").requireView().findViewById(R.id.program_recycler);
    }

    private static TextView orderButton(RecyclerView list, int position) {
        // A view holder is only found for a row the RecyclerView has bound, so callers settle
        // after opening the dialog before reading a button.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_program_order);
    }

    /**
     * Opens a new dialog on every call, so each order starts from the server's current program
     * list.
     */
    private void order(int position) {
        orderButton(openInCall(), position).performClick();
        settle();
    }

    /**
     * The order's time is set ms milliseconds before now, so the lock it causes has already run
     * for that long when the dialog reads it.
     */
    private void orderedAgo(int programId, long ms) {
        JsonObject order = new JsonObject();
        order.addProperty("account", ME);
        order.addProperty("anchor_id", ANCHOR);
        order.addProperty("program_id", programId);
        order.addProperty("time", System.currentTimeMillis() - ms);
        server.list("program_orders").add(order);
    }

    @Test
    public void chatListShowsTheAnchorsProgramsWithPriceAndLock() {
        // An order of program 1 placed 10 s ago locks the row at position 0: 3600 s minus 10 s is
        // 3590 s, shown as 00:59:50.
        orderedAgo(1, 10_000);
        ProgramProvider.INSTANCE.showProgramDialog(activity, ANCHOR, null, true, null);
        settle();
        RecyclerView list = dialog("ProgramListDialog").requireView().findViewById(R.id.program_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        View dance = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Dance", ((TextView) dance.findViewById(R.id.tv_program_name)).getText().toString());
        assertEquals("120 coins", ((TextView) dance.findViewById(R.id.tv_program_price)).getText().toString());
        // An unlocked program's button reads "Call" instead of a countdown.
        assertEquals("Call", orderButton(list, 1).getText().toString());
        assertEquals("00:59:50", orderButton(list, 0).getText().toString());
        // Idling the main looper one second moves the countdown from 00:59:50 to 00:59:49, so it
        // ticks once per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:59:49", orderButton(list, 0).getText().toString());
    }

    @Test
    public void orderingHandsTheOrderToTheCallerAndCloses() {
        // Sing a song costs 60 coins, as the call guide text shows, so 100 coins minus 60 leaves
        // 40.
        setDiamonds(100);
        order(0);
        assertEquals(List.of("ordered Sing a song of " + ANCHOR), outcomes);
        assertEquals(40, diamonds());
        // After a successful order the list dialog is gone.
        assertNull(dialog("ProgramListDialog"));
    }

    @Test
    public void refusalsOfferAnAdFirstThenTheStore() {
        // vip_state 0 makes Dance fail the VIP check. The first tap offers an ad, and once
        // ad_reward_vip holds today's date the same tap shows the toast instead.
        server.account(ME).addProperty("vip_state", 0);
        TextView dance = orderButton(openInCall(), 1);
        assertEquals("ad", tap(dance));
        server.account(ME).addProperty("ad_reward_vip", LocalDate.now().toString());
        assertEquals("You are not VIP yet", tap(dance));

        // With VIP granted, the coin check fails next and follows the same order: first an ad,
        // then a toast once ad_reward_coin is dated today.
        server.account(ME).addProperty("vip_state", 1);
        assertEquals("ad", tap(dance));
        server.account(ME).addProperty("ad_reward_coin", LocalDate.now().toString());
        assertEquals("Not enough coins", tap(dance));
        // No refusal reaches the callback or spends coins.
        assertTrue(outcomes.isEmpty());
        assertEquals(0, diamonds());
    }

    /** "ad" when the tap offers a rewarded ad, else the toast it shows. */
    private String tap(TextView button) {
        // Clears earlier toasts so the returned text belongs to this tap.
        ShadowToast.reset();
        button.performClick();
        settle();
        DialogFragment ad = (DialogFragment) dialog("ViewAdDialog");
        if (ad == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // The ad dialog is dismissed so the next tap starts with no ad showing.
        ad.dismiss();
        settle();
        return "ad";
    }

    @Test
    public void aLockedProgramOpensItsCountdown() {
        // An order placed just now locks program 1 for the full hour, so tapping row 0 opens
        // UnlockProDialog instead of ordering.
        orderedAgo(1, 0);
        order(0);
        UnlockProDialog unlock = (UnlockProDialog) dialog("UnlockProDialog");
        // After 100 ms the countdown has started, and only the "00:59:" prefix is checked because
        // time passes between writing the order and the tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        assertTrue(((TextView) unlock.requireView().findViewById(R.id.tv_new_subtitle_num)).getText().toString()
                .startsWith("00:59:"));
        // Pressing OK disposes the countdown's subscription, which is checked through
        // getDisposable.
        unlock.requireView().findViewById(R.id.tv_ok).performClick();
        settle();
        assertTrue(unlock.getDisposable().isDisposed());
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void aProgramLockedMeanwhileIsRefused() {
        setDiamonds(100);
        // The list is opened before the order exists, so the row still offers ordering. The check
        // made at order time then refuses it, reports the message to the callback and keeps all
        // 100 coins.
        RecyclerView list = openInCall();
        orderedAgo(1, 0);
        orderButton(list, 0).performClick();
        settle();
        assertEquals(List.of("failed: This program is locked for now"), outcomes);
        assertEquals(100, diamonds());
    }

    @Test
    public void orderingInTheChatOpensTheCallGuideThenAnAd() {
        // In chat mode the order button opens CallGuideDialog, whose text states the program's
        // price, instead of ordering.
        ProgramProvider.INSTANCE.showProgramDialog(activity, ANCHOR, null, true, null);
        settle();
        orderButton(dialog("ProgramListDialog").requireView().findViewById(R.id.program_recycler), 0).performClick();
        settle();
        View guide = dialog("CallGuideDialog").requireView();
        assertEquals("Video call the host to enjoy Sing a song for 60 coins.",
                ((TextView) guide.findViewById(R.id.tv_call_guide_content)).getText().toString());
        // Closing the guide leaves a platform dialog showing, with a close button labelled as an
        // ad. Nothing reaches outcomes because no callback was passed.
        guide.findViewById(R.id.tv_call_guide_close).performClick();
        settle();
        assertNull(dialog("CallGuideDialog"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Ad · tap to close", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.closeButton)).getText().toString());
        assertTrue(outcomes.isEmpty());
    }
}
