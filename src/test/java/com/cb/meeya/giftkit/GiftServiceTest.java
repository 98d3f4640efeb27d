/*
 * Tests gift sending through GiftServiceProvider three ways: from the chat screen's gift panel,
 * through two showGiftDialog calls on the base class's host activity, and by calling sendGift
 * directly to reach each callback. Balances are set with setDiamonds and read back with
 * diamonds(), and the server's gift_records and messages lists show what was charged and relayed.
 */
package com.cb.meeya.giftkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.DialogHostTestCase;
import com.cb.meeya.imkit.ui.ChattingActivity;
import com.cb.router.RouteHelper;
import com.cb.router.provider.GiftServiceProvider;
import com.cb.router.service.gift.ISendGiftCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.net.httpworker.entity.GiftsBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GiftServiceTest extends DialogHostTestCase {

    @Test
    public void theChatsPanelSendsTheChosenGiftAndCountForTheirPrice() {
        setDiamonds(100);
        RouteHelper.INSTANCE.startChattingActivity("10002");
        ActivityController<ChattingActivity> chat =
                Robolectric.buildActivity(ChattingActivity.class, nextStartedActivity()).setup();
        settle();
        chat.get().findViewById(com.cb.meeya.imkit.R.id.iv_gift).performClick();
        settle();
        View panel = chat.get().getSupportFragmentManager().findFragmentByTag("GiftDialog").requireView();
        RecyclerView gifts = panel.findViewById(R.id.gift_recycler);
        assertEquals(5, gifts.getAdapter().getItemCount());
        // Row 1 is the gift titled "Kiss", as the message check below confirms.
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Two taps on plus before sending; 100 diamonds less the recorded cost of 90 leaves the 10
        // asserted.
        panel.findViewById(R.id.tv_count_plus).performClick();
        panel.findViewById(R.id.tv_count_plus).performClick();
        panel.findViewById(R.id.tv_gift_send).performClick();
        settle();
        // Sending closes the panel.
        assertNull(chat.get().getSupportFragmentManager().findFragmentByTag("GiftDialog"));
        assertEquals(10, diamonds());
        JsonObject record = server.list("gift_records").get(0).getAsJsonObject();
        assertEquals(ME, record.get("from").getAsInt());
        assertEquals(10002, record.get("to").getAsInt());
        assertEquals(90, record.get("cost").getAsInt());
        // The last relayed message is the gift notice to the peer.
        JsonObject message = server.list("messages").get(server.list("messages").size() - 1).getAsJsonObject();
        assertEquals("gift", message.get("type").getAsString());
        assertEquals("10002", message.get("to").getAsString());
        assertEquals("Kiss", message.getAsJsonObject("content").get("title").getAsString());
        chat.destroy();
    }

    @Test
    public void aSecondShowOnTheSameScreenSendsToTheNewCallback() {
        List<String> heard = new ArrayList<>();
        GiftServiceProvider.INSTANCE.showGiftDialog(activity, (count, gift) -> heard.add("first"));
        settle();
        // Shown again on the same activity; only the second callback must hear the send, and only
        // once.
        GiftServiceProvider.INSTANCE.showGiftDialog(activity, (count, gift) -> heard.add("second " + gift.getTitle()));
        settle();
        View panel = dialog("GiftDialog").requireView();
        ((RecyclerView) panel.findViewById(R.id.gift_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        panel.findViewById(R.id.tv_gift_send).performClick();
        assertEquals(List.of("second Kiss"), heard);
        GiftServiceProvider.INSTANCE.dismissGiftDialog();
    }

    @Test
    public void refusalsReachTheirCallbacks() {
        // 5 diamonds are not enough for gift 1, so needCoinCharge is called.
        setDiamonds(5);
        assertEquals("coins", send(1, 1));
        setDiamonds(5000);
        // With vip_state 3, gift 4 is refused with needVipCharge and gift 5 with needNonPayDialog;
        // gift id 99 fails with the server's message.
        server.account(ME).addProperty("vip_state", 3);
        assertEquals("vip", send(4, 1));
        assertEquals("non-pay", send(5, 1));
        assertEquals("failed: This gift is no longer available", send(99, 1));
        // None of the refusals charged the balance or left a gift record.
        assertEquals(5000, diamonds());
        assertEquals(0, server.list("gift_records").size());

        server.account(ME).addProperty("vip_state", 2);
        // With vip_state 2 and an expiry of today, gift 4 goes through and costs 199: 5000 less
        // 199 is 4801.
        server.account(ME).addProperty("vip_expire_at", LocalDate.now().toString());
        assertEquals("sent to 10002", send(4, 1));
        assertEquals(4801, diamonds());
    }

    private String send(int giftId, int amount) {
        // A bean holding only the id; its other fields keep their defaults.
        GiftsBean gift = new Gson().fromJson("{\"id\": " + giftId + "}", GiftsBean.class);
        // One slot the anonymous callback can write into; it stays null if no callback ran before
        // settle returned.
        String[] outcome = {null};
        GiftServiceProvider.INSTANCE.sendGift(10002, 1, null, amount, gift, new ISendGiftCallback() {
            @Override
            public void sendSuccess(int peerId, String channel, GiftsBean bean) {
                outcome[0] = "sent to " + peerId;
            }

            @Override
            public void needVipCharge() {
                outcome[0] = "vip";
            }

            @Override
            public void needCoinCharge() {
                outcome[0] = "coins";
            }

            @Override
            public void needNonPayDialog() {
                outcome[0] = "non-pay";
            }

            @Override
            public void onFailure(String error) {
                outcome[0] = "failed: " + error;
            }
        });
        settle();
        return outcome[0];
    }
}
