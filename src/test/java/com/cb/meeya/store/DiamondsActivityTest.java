/*
 * Exercises DiamondsActivity, the coin store screen opened through the "/store/diamonds/activity"
 * route with a source extra. The tests check the balance and four packs, a fresh balance after
 * pause and resume, a pack opening PaymentActivity with that product and source, recharge
 * broadcasts taken from a sticky EventBus event, and the leave confirmation on back press.
 */
package com.cb.meeya.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cb.meeya.store.coin.DiamondsActivity;
import com.cb.meeya.store.pay.PaymentActivity;
import com.cb.router.RouteHelper;
import com.google.gson.Gson;
import com.net.httpworker.entity.BroadcastDataList;
import com.net.httpworker.entity.Product;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DiamondsActivityTest extends StoreTestCase {

    /**
     * The route is built with source "coin_store", and that value later appears in the payment
     * intent and in the server's call_locations.
     */
    private ActivityController<DiamondsActivity> coinStore() {
        RouteHelper.INSTANCE.buildPostcard("/store/diamonds/activity").withString("source", "coin_store").navigation();
        return started(DiamondsActivity.class);
    }

    @Test
    public void showsBalanceAndPacksAgainOnResumeAndAPackOpensThePaymentPage() {
        loginAs(10001);
        ActivityController<DiamondsActivity> store = coinStore();
        View page = store.get().getWindow().getDecorView();
        assertEquals("120", text(page, R.id.tv_diamonds_num));
        assertEquals(4, rows(page, R.id.recycler_view).getChildCount());
        assertEquals("+200", text(rows(page, R.id.recycler_view).getChildAt(2), R.id.tv_bonus));

        // Balance changes made on the server appear only after the screen pauses and resumes.
        server.account(10001).addProperty("diamonds", 80);
        store.pause().resume();
        settle();
        assertEquals("80", text(page, R.id.tv_diamonds_num));

        rows(page, R.id.recycler_view).getChildAt(2).performClick();
        settle();
        Intent payment = nextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // Row 2 is product 203, the pack with the +200 bonus, and it is passed without the VIP
        // flag.
        assertEquals(203, payment.<Product>getParcelableExtra("product").getId());
        assertFalse(payment.getBooleanExtra("isVip", true));
        assertEquals("coin_store", payment.getStringExtra("source"));
    }

    @Test
    public void showsTheRechargeBroadcasts() {
        loginAs(10001);
        // Only the recharge entry is shown in the broadcast view, and the gift entry is ignored.
        EventBus.getDefault().postSticky(new Gson().fromJson(
                "{\"gift\":[{\"content\":\"Lina got a rose\"}],\"recharge\":[{\"content\":\"Ravi bought 500 coins\"}]}",
                BroadcastDataList.class));
        View page = coinStore().get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.broadcast_view).getVisibility());
        assertEquals("Ravi bought 500 coins", text(page, R.id.broadcast_view));
        // Sticky events stay on the default bus between tests, so they are removed here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void leavingAsksFirstAndClosesWithoutAnAdWhenTheConfigSaysNone() {
        loginAs(10001);
        // With close_store_page false in the ad_show config, leaving shows no dialog with an ad
        // close button.
        server.db.getAsJsonObject("ad_show").addProperty("close_store_page", false);
        ActivityController<DiamondsActivity> store = coinStore();
        store.get().onBackPressed();
        // "Stay" keeps the screen open, and only "Leave" after a second back press finishes it.
        click(dialog(store.get()).requireView(), R.id.tv_stay);
        assertFalse(store.get().isFinishing());
        store.get().onBackPressed();
        click(dialog(store.get()).requireView(), R.id.tv_leave);
        assertTrue(store.get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton));
        // After the screen is torn down, the first call_locations entry carries the store's
        // source.
        store.pause().stop().destroy();
        settle();
        assertEquals("coin_store", server.list("call_locations").get(0).getAsJsonObject().get("location").getAsString());
    }
}
