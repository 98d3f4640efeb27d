/*
 * Exercises PaymentActivity, reached by clicking a pack in the coin store: the listed methods,
 * order creation, Play Billing results, a UPI app's answer and leaving web payment.
 * PlayBilling.sheet is a static hook that tests replace. Its starting value reports a user cancel,
 * which is why tests that keep it see "onPayCancel:User cancelled". An order on the server starts
 * as "created" and becomes "granted" only when the purchase token matches a paid_id recorded on
 * the order, which credits the pack's coins.
 */
package com.cb.meeya.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cb.meeya.store.coin.DiamondsActivity;
import com.cb.meeya.store.pay.NewWebPayActivity;
import com.cb.meeya.store.pay.PaymentActivity;
import com.cb.router.RouteHelper;
import com.cb.router.provider.StoreServiceProvider;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import pay.host.PlayBilling;
import pay.host.UpiApp;

public class PaymentActivityTest extends StoreTestCase {

    private final PlayBilling.Sheet cancelling = PlayBilling.sheet;

    @After
    public void closeSheet() {
        PlayBilling.sheet = cancelling;
    }

    /** The payment page of the coin store's pack at [row] (the 500-coin pack costs 4.99). */
    private ActivityController<PaymentActivity> payPage(int row) {
        RouteHelper.INSTANCE.buildPostcard("/store/diamonds/activity").withString("source", "coin_store").navigation();
        DiamondsActivity store = started(DiamondsActivity.class).get();
        rows(store.getWindow().getDecorView(), R.id.recycler_view).getChildAt(row).performClick();
        settle();
        return started(PaymentActivity.class);
    }

    @Test
    public void offersTheMethodsWhoseMinimumTheCoversPriceFirstChosen() {
        loginAs(10002);
        View page = payPage(1).get().getWindow().getDecorView();
        assertEquals("500+50", text(page, R.id.tv2));
        assertEquals("Pay $4.99", text(page, R.id.btn_pay));
        ViewGroup methods = rows(page, R.id.recycler_view);
        // Three methods are offered for this price. The first, Google Play, is preselected and UPI
        // in third place is not.
        assertEquals(3, methods.getChildCount());
        assertEquals("Google Play", text(methods.getChildAt(0), R.id.tv_name));
        assertEquals("UPI", text(methods.getChildAt(2), R.id.tv_name));
        assertEquals(View.VISIBLE, methods.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.INVISIBLE, methods.getChildAt(2).findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void payingCreatesTheOrderAndTheUnpaidAnswerIsReported() {
        loginAs(10002);
        PaymentActivity page = payPage(1).get();
        // The store service reports a payment in progress while the page is open.
        assertTrue(StoreServiceProvider.INSTANCE.isInPayment());
        click(page.getWindow().getDecorView(), R.id.btn_pay);
        assertEquals("onPayCancel:User cancelled", toast());
        JsonObject order = lastOrder();
        assertEquals(202, order.get("product_id").getAsInt());
        assertEquals("created", order.get("state").getAsString());
        // A cancelled payment leaves the order "created", logs a "pay_fail" call location and adds
        // no coins.
        assertEquals("pay_fail", server.list("call_locations").get(0).getAsJsonObject().get("location").getAsString());
        assertEquals(0, balance(10002));
    }

    @Test
    public void aVerifiedOrderGrantsItsCoins() {
        loginAs(10002);
        // The replacement sheet writes the token onto the order before reporting it. The token
        // therefore matches, and 500 plus 50 credits 550 coins.
        PlayBilling.sheet = (activity, productId, orderNo, listener) -> {
            lastOrder().addProperty("paid_id", "play-token-1");
            listener.onPurchased("play-token-1");
        };
        PaymentActivity page = payPage(1).get();
        click(page.getWindow().getDecorView(), R.id.btn_pay);
        View result = dialog(page).requireView();
        assertEquals("Payment successful", text(result, R.id.tv_result));
        assertEquals(550, balance(10002));
        assertEquals("granted", lastOrder().get("state").getAsString());
    }

    @Test
    public void aPurchaseTheHostDidNotRecordIsNotGranted() {
        loginAs(10002);
        // This token was never recorded on any order, so the result reads "not completed" and the
        // balance stays 0.
        PlayBilling.sheet = (activity, productId, orderNo, listener) -> listener.onPurchased("forged-token");
        PaymentActivity page = payPage(1).get();
        click(page.getWindow().getDecorView(), R.id.btn_pay);
        assertEquals("Payment not completed", text(dialog(page).requireView(), R.id.tv_result));
        assertEquals(0, balance(10002));
    }

    @Test
    public void theUpiAppsAnswerComesBackThroughTheScreen() {
        loginAs(10002);
        PaymentActivity page = payPage(1).get();
        ViewGroup methods = rows(page.getWindow().getDecorView(), R.id.recycler_view);
        // Choosing UPI, row 2, starts an activity for result with a "upi" URI. UpiApp is run on a
        // copy of that intent and its result is fed back to the page, which reports the failure.
        methods.getChildAt(2).performClick();
        click(page.getWindow().getDecorView(), R.id.btn_pay);
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("upi", request.intent.getData().getScheme());
        Activity upi = Robolectric.buildActivity(UpiApp.class, new Intent(request.intent)).setup().get();
        shadowOf(page).receiveResult(request.intent, shadowOf(upi).getResultCode(), shadowOf(upi).getResultIntent());
        settle();
        assertEquals("onPayFail:UPI payment failed", toast());
    }

    @Test
    public void leavingTheWebPaymentPageIsACancel() {
        loginAs(10002);
        PaymentActivity page = payPage(1).get();
        // Row 1 is web payment, and its URL carries the new order's number. Backing out of
        // NewWebPayActivity counts as a cancel and records no paid_id.
        rows(page.getWindow().getDecorView(), R.id.recycler_view).getChildAt(1).performClick();
        click(page.getWindow().getDecorView(), R.id.btn_pay);
        Intent web = nextStartedActivity();
        assertTrue(web.getStringExtra("url").contains("order_no=" + lastOrder().get("order_no").getAsString()));
        ActivityController<NewWebPayActivity> webPage = start(NewWebPayActivity.class, web);
        assertTrue(StoreServiceProvider.INSTANCE.isInPayment());
        webPage.get().onBackPressed();
        settle();
        assertEquals("onPayCancel:User cancelled", toast());
        assertFalse(lastOrder().has("paid_id"));
    }
}
