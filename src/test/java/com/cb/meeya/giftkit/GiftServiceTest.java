package com.cb.meeya.giftkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.meeya.DialogHostTestCase;
import com.cb.router.provider.GiftServiceProvider;
import com.cb.router.service.gift.ISendGiftCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.net.httpworker.entity.GiftsBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GiftServiceTest extends DialogHostTestCase {

    @Test
    public void panelHandsTheChosenGiftAndCountToTheCaller() {
        List<String> chosen = new ArrayList<>();
        GiftServiceProvider.INSTANCE.showGiftDialog(activity,
                (count, gift) -> chosen.add(count + " " + gift.getTitle()));
        settle();
        View panel = dialog("GiftDialog").requireView();
        RecyclerView gifts = panel.findViewById(R.id.gift_recycler);
        assertEquals(5, gifts.getAdapter().getItemCount());
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        panel.findViewById(R.id.tv_count_plus).performClick();
        panel.findViewById(R.id.tv_count_plus).performClick();
        panel.findViewById(R.id.tv_gift_send).performClick();
        assertEquals(List.of("3 Kiss"), chosen);

        GiftServiceProvider.INSTANCE.dismissGiftDialog();
        settle();
        assertNull(dialog("GiftDialog"));
    }

    @Test
    public void sendingTakesThePriceAndRecordsTheGift() {
        setDiamonds(100);
        assertEquals("sent to 10002", send(2, 3));
        assertEquals(10, diamonds());
        JsonObject record = server.list("gift_records").get(0).getAsJsonObject();
        assertEquals(ME, record.get("from").getAsInt());
        assertEquals(10002, record.get("to").getAsInt());
        assertEquals(90, record.get("cost").getAsInt());
        JsonObject message = server.list("messages").get(server.list("messages").size() - 1).getAsJsonObject();
        assertEquals("gift", message.get("type").getAsString());
        assertEquals("10002", message.get("to").getAsString());
        assertEquals("Kiss", message.getAsJsonObject("content").get("title").getAsString());
    }

    @Test
    public void refusalsReachTheirCallbacks() {
        setDiamonds(5);
        assertEquals("coins", send(1, 1));
        setDiamonds(5000);
        server.account(ME).addProperty("vip_state", 3);
        assertEquals("vip", send(4, 1));
        assertEquals("non-pay", send(5, 1));
        assertEquals("failed: This gift is no longer available", send(99, 1));
        assertEquals(5000, diamonds());
        assertEquals(0, server.list("gift_records").size());

        server.account(ME).addProperty("vip_state", 2);
        server.account(ME).addProperty("vip_expire_at", LocalDate.now().toString());
        assertEquals("sent to 10002", send(4, 1));
        assertEquals(4801, diamonds());
    }

    private String send(int giftId, int amount) {
        GiftsBean gift = new Gson().fromJson("{\"id\": " + giftId + "}", GiftsBean.class);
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
