/*
 * Robolectric tests of the VIP purchase screen, always reached through the router with source
 * "vip_store". They cover the plan list and its selection, the payment-page intent and its extras,
 * direct payment for role 4, the order-history link shared with the diamonds store, and the leave
 * path that shows a further dialog before finishing. Each test logs in as 10002 first.
 */
package com.cb.meeya.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cb.meeya.store.coin.DiamondsActivity;
import com.cb.meeya.store.pay.PaymentActivity;
import com.cb.meeya.store.vip.VipPurchaseActivity;
import com.cb.router.RouteHelper;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VipPurchaseActivityTest extends StoreTestCase {

    private VipPurchaseActivity vipStore() {
        // The router call only records an intent; `started()` checks that it targets
        // VipPurchaseActivity and builds the screen from it, so the source extra reaches the
        // screen.
        RouteHelper.INSTANCE.buildPostcard("/store/vip/activity").withString("source", "vip_store").navigation();
        return started(VipPurchaseActivity.class).get();
    }

    @Test
    public void showsThePlansFirstChosenAndContinueOpensThePaymentPage() {
        loginAs(10002);
        VipPurchaseActivity store = vipStore();
        View page = store.getWindow().getDecorView();
        ViewGroup plans = rows(page, R.id.vip_recycler);
        // Three plans are expected, with the first selected on open.
        assertEquals(3, plans.getChildCount());
        assertEquals("$24.99", text(plans.getChildAt(1), R.id.price_tv));
        assertTrue(plans.getChildAt(0).isSelected());
        click(plans.getChildAt(1), R.id.product_layout);
        // Rows are laid out again after the click, so the re-bound selection state is what gets
        // read.
        plans = rows(page, R.id.vip_recycler);
        assertFalse(plans.getChildAt(0).isSelected());
        assertTrue(plans.getChildAt(1).isSelected());

        click(page, R.id.continue_btn);
        Intent payment = nextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // Id 102 belongs to the second plan clicked above, which proves the selection reached the
        // payment page; four payment methods travel with it.
        assertEquals(102, payment.<Product>getParcelableExtra("product").getId());
        assertTrue(payment.getBooleanExtra("isVip", false));
        assertEquals("vip_store", payment.getStringExtra("source"));
        assertEquals(4, payment.getParcelableArrayListExtra("payment").size());
    }

    @Test
    public void roleFourPaysAtOnceWithTheFirstMethod() {
        loginAs(10002);
        // With role 4 saved, Continue opens no payment page: an order for the first plan (101) is
        // created with settle_style 1, and the cancelled payment appears as the toast text.
        UserManager.instance().saveRole(4);
        View page = vipStore().getWindow().getDecorView();
        click(page, R.id.continue_btn);
        assertEquals(101, lastOrder().get("product_id").getAsInt());
        assertEquals(1, lastOrder().get("settle_style").getAsInt());
        assertEquals("onPayCancel:User cancelled", toast());
    }

    @Test
    public void bothStoresOpenTheOrderHistory() {
        loginAs(10002);
        click(vipStore().getWindow().getDecorView(), R.id.iv_toolbar_right);
        // The VIP toolbar button and the diamonds store's order-record button must both open a
        // page whose url ends in /h5/orders.
        assertTrue(nextStartedActivity().getStringExtra("url").endsWith("/h5/orders"));

        RouteHelper.INSTANCE.buildPostcard("/store/diamonds/activity").withString("source", "coin_store").navigation();
        click(started(DiamondsActivity.class).get().getWindow().getDecorView(), R.id.btn_order_record);
        assertTrue(nextStartedActivity().getStringExtra("url").endsWith("/h5/orders"));
    }

    @Test
    public void leavingShowsTheInterstitialTheConfigAllowsThenCloses() {
        loginAs(10002);
        VipPurchaseActivity store = vipStore();
        // Back opens a confirmation popup, and only its leave button goes on. The screen must
        // still be open while the next dialog shows.
        store.onBackPressed();
        click(dialog(store).requireView(), R.id.tv_leave);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(store.isFinishing());
        // Closing that dialog through the platform closeButton id is the step that finishes the
        // screen.
        ad.findViewById(android.R.id.closeButton).performClick();
        settle();
        assertTrue(store.isFinishing());
    }
}
