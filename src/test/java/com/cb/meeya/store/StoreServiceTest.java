/*
 * Exercises the store popups of StoreServiceProvider and the IStoreService obtained through
 * ARouter. The tests map each charge code to its popup through ViewExtKt.parseChargeCode, check
 * that buying tells the caller and opens PaymentActivity, and check direct pay for role 4. Further
 * tests cover the insufficient-balance chain that steps through offers, the card sheet and card
 * rewards, and the offer products the service caches until cleared. Caller records IStoreCallback
 * calls as strings. Opener answers IChargeErrorAction by opening the matching popup on its own
 * fresh host, so each code is checked on a host with no other dialog.
 */
package com.cb.meeya.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cb.meeya.store.card.CardRewardsDialog;
import com.cb.meeya.store.card.InsufficientBalanceDialog;
import com.cb.meeya.store.card.PayInsufficientDialog;
import com.cb.meeya.store.card.PaymentCardDialog;
import com.cb.meeya.store.coin.CoinChargeDialog;
import com.cb.meeya.store.coin.CoinWillingnessDialog;
import com.cb.meeya.store.coin.DiamondsActivity;
import com.cb.meeya.store.coin.FirstChargeDialog;
import com.cb.meeya.store.coin.VipChargeWillingnessDialog;
import com.cb.meeya.store.pay.PaymentActivity;
import com.cb.meeya.store.vip.VipChargeDialog;
import com.cb.meeya.store.vip.VipWillingnessDialog;
import com.cb.router.RouteHelper;
import com.cb.router.provider.StoreServiceProvider;
import com.cb.router.service.store.IStoreCallback;
import com.cb.router.service.store.IStoreService;
import com.cb.store.CardsPresenter;
import com.google.gson.JsonObject;
import com.library.common.IChargeErrorAction;
import com.library.common.ext.ViewExtKt;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.Product;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pay.host.PaytmApp;

public class StoreServiceTest extends StoreTestCase {

    private static final StoreServiceProvider STORE = StoreServiceProvider.INSTANCE;

    /** What a caller of the store's popups hears. */
    private static class Caller implements IStoreCallback {
        /**
         * One entry per callback, in order: "goCharge <id>" for a purchase and "close" when a
         * popup closes.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void goCharge(Product product) {
            heard.add("goCharge " + product.getId());
        }

        @Override
        public void closeDialog() {
            heard.add("close");
        }
    }

    /** Opens the popup of each charge code, as the chat and call screens do. */
    private static class Opener implements IChargeErrorAction {
        /**
         * Each Opener takes a new host, so the dialog found afterwards can only come from that
         * Opener's code.
         */
        final Host host = host();

        public void onNewUser() { STORE.showNewUserDialog(host, 2, null); }
        public void onFirstChargeVip() { STORE.showFirstChargeVipDialog(host, 2, null); }
        public void onVipCharge() { STORE.showVipChargeDialog(host, 2, null); }
        public void onDiamondCharge() { STORE.showCoinChargeDialog(host, 2, null); }
        public void onCardCharge() { STORE.showInsufficientBalanceDialog(host, false, null); }
        /**
         * Opens nothing, so a code routed here leaves the host without a dialog.
         */
        public void onViewAdVipDialog() { }
        public void onADCardCharge() { STORE.showInsufficientBalanceDialog(host, true, null); }
        /**
         * The code is passed through, because the insufficient-balance popup acts differently for
         * each code.
         */
        public void onInsufficientBalance(String code) { STORE.showPayInsufficientDialog(host, code); }
        public void onWillingVipCharge() { STORE.showVipWillingDialog(host, 2, null); }
        public void onWillingDiamondCharge() { STORE.showDiamondWillingDialog(host, 2, null); }
        public void onViewAdCoinDialog() { }
        public void onElse() { }
        public void onVipLimit() { }
    }

    @Test
    public void eachChargeCodeOpensItsPopup() {
        loginAs(10002);
        // LinkedHashMap keeps the codes in insertion order. Each code is the assertion message, so
        // a failure names the code that opened the wrong popup or none.
        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put("8001", VipChargeDialog.class);
        expected.put("8002", VipWillingnessDialog.class);
        expected.put("8101", CoinChargeDialog.class);
        expected.put("8201", InsufficientBalanceDialog.class);
        expected.put("8202", InsufficientBalanceDialog.class);
        expected.put("8203", PayInsufficientDialog.class);
        expected.put("8204", PayInsufficientDialog.class);
        expected.put("8205", PayInsufficientDialog.class);
        expected.put("8301", FirstChargeDialog.class);
        expected.put("8401", VipChargeWillingnessDialog.class);
        expected.put("8402", CoinWillingnessDialog.class);
        for (Map.Entry<String, Class<?>> code : expected.entrySet()) {
            Opener opener = new Opener();
            ViewExtKt.parseChargeCode(code.getKey(), opener);
            DialogFragment shown = dialog(opener.host);
            // A host with no dialog compares as null, so a code that opened nothing fails with its
            // code.
            assertEquals(code.getKey(), code.getValue(), shown == null ? null : shown.getClass());
        }
        // The ad variant of the insufficient-balance popup shows the get-more-cards row, and the
        // plain variant hides it.
        Opener adCards = new Opener();
        adCards.onADCardCharge();
        assertEquals(View.VISIBLE, dialog(adCards.host).requireView().findViewById(R.id.ll_get_more_cards).getVisibility());
        Opener cards = new Opener();
        cards.onCardCharge();
        assertEquals(View.GONE, dialog(cards.host).requireView().findViewById(R.id.ll_get_more_cards).getVisibility());
    }

    @Test
    public void buyingInAPopupTellsTheCallerAndOpensThePaymentPage() {
        loginAs(10002);
        // open, buttons and products are parallel arrays of five entries each, matched by index:
        // popup i bought with button i must report product i.
        List<BiConsumer<Host, Caller>> open = List.of(
                (host, caller) -> STORE.showCoinChargeDialog(host, 2, caller),
                (host, caller) -> STORE.showNewUserDialog(host, 2, caller),
                (host, caller) -> STORE.showFirstChargeVipDialog(host, 2, caller),
                (host, caller) -> STORE.showVipWillingDialog(host, 2, caller),
                (host, caller) -> STORE.showDiamondWillingDialog(host, 2, caller));
        int[] buttons = {R.id.tv_recharge, R.id.buy_btn, R.id.btn_send, R.id.buy_btn, R.id.buy_btn};
        int[] products = {201, 401, 403, 404, 405};
        for (int i = 0; i < products.length; i++) {
            Host host = host();
            Caller caller = new Caller();
            open.get(i).accept(host, caller);
            click(dialog(host).requireView(), buttons[i]);
            assertEquals(List.of("goCharge " + products[i]), caller.heard);
            // Every purchase also starts PaymentActivity.
            assertEquals(PaymentActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        }

        Host host = host();
        Caller caller = new Caller();
        STORE.showVipChargeDialog(host, 2, caller);
        View popup = dialog(host).requireView();
        // In the VIP popup, row 1 is product 102. Closing afterwards adds "close" after the
        // purchase entry.
        rows(popup, R.id.vip_recycler).getChildAt(1).findViewById(R.id.product_layout).performClick();
        settle();
        assertEquals(List.of("goCharge 102"), caller.heard);
        assertEquals(PaymentActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(popup, R.id.close_btn);
        assertEquals(List.of("goCharge 102", "close"), caller.heard);
    }

    @Test
    public void directPayFromTheNewUserAndFirstVipPopupsAnswersWithThePopupOpen() {
        loginAs(10003);
        // For role 4 the buy button pays at once. Each click adds one server order (i + 1 in
        // total), the default sheet cancels, and the same popup instance stays shown.
        UserManager.instance().saveRole(4);
        List<BiConsumer<Host, Caller>> open = List.of(
                (host, caller) -> STORE.showNewUserDialog(host, 2, caller),
                (host, caller) -> STORE.showFirstChargeVipDialog(host, 2, caller));
        int[] buttons = {R.id.buy_btn, R.id.btn_send};
        for (int i = 0; i < buttons.length; i++) {
            Host host = host();
            open.get(i).accept(host, null);
            DialogFragment popup = dialog(host);
            // Cleared each round so the cancel toast is checked for this popup's click.
            ShadowToast.reset();
            click(popup.requireView(), buttons[i]);
            assertEquals(i + 1, server.list("orders").size());
            assertEquals("onPayCancel:User cancelled", toast());
            assertSame(popup, dialog(host));
        }
    }

    @Test
    public void aClosedShortagePopupStopsListeningForTheAd() throws ReflectiveOperationException {
        loginAs(10002);
        Host host = host();
        STORE.showPayInsufficientDialog(host, "8203");
        DialogFragment popup = dialog(host);
        // The presenter is private, so reflection reads it. Renaming that field breaks this test
        // with NoSuchFieldException.
        Field presenter = PayInsufficientDialog.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        LiveData<Boolean> adShow = ((CardsPresenter) presenter.get(popup)).isShowAd();
        // The popup observes the presenter's ad LiveData while open and removes its observers when
        // closed.
        assertTrue(adShow.hasObservers());
        click(popup.requireView(), R.id.iv_close);
        assertFalse(adShow.hasObservers());
    }

    @Test
    public void anOfferTakenNoLongerOpensAndTheCallerHearsTheClose() {
        loginAs(10002);
        // A granted order already on the account stops the new-user offer from showing, and the
        // caller hears only "close".
        JsonObject paid = new JsonObject();
        paid.addProperty("account", 10002);
        paid.addProperty("state", "granted");
        server.list("orders").add(paid);
        Host host = host();
        Caller caller = new Caller();
        STORE.showNewUserDialog(host, 2, caller);
        assertNull(dialog(host));
        assertEquals(List.of("close"), caller.heard);
    }

    @Test
    public void notEnoughCardsTopsUpInTheCardSheet() {
        loginAs(10001);
        Host host = host();
        Caller caller = new Caller();
        STORE.showInsufficientBalanceDialog(host, false, caller);
        // Top up replaces the popup with PaymentCardDialog. It shows 3 cards and selects the first
        // pack, and picking pack 1 lists four payment methods. Paying reports product 302, creates
        // its order, and the default sheet cancels.
        click(dialog(host).requireView(), R.id.ll_top_up);
        DialogFragment sheet = dialog(host);
        assertTrue(sheet instanceof PaymentCardDialog);
        View view = sheet.requireView();
        assertEquals("My cards: 3", text(view, R.id.tv_my_cards_num));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_banner).getVisibility());
        ViewGroup packs = rows(view, R.id.rv_product_list);
        assertEquals(3, packs.getChildCount());
        assertTrue(packs.getChildAt(0).isSelected());
        packs.getChildAt(1).performClick();
        assertEquals(4, rows(view, R.id.rv_payment_list).getChildCount());
        click(view, R.id.btn_pay);
        assertEquals(List.of("goCharge 302"), caller.heard);
        assertEquals(302, lastOrder().get("product_id").getAsInt());
        assertEquals("onPayCancel:User cancelled", toast());
    }

    @Test
    public void aPaytmAnswerToTheCardSheetComesBackThroughTheScreen() {
        loginAs(10001);
        RouteHelper.INSTANCE.buildPostcard("/store/diamonds/activity").navigation();
        DiamondsActivity screen = started(DiamondsActivity.class).get();
        // On the store screen, pack 1 with method 3 starts the Paytm app for a result. PaytmApp's
        // failure is fed back, and the order stays "created".
        ARouter.getInstance().navigation(IStoreService.class).showCardPaymentDialog(screen);
        View sheet = dialog(screen).requireView();
        rows(sheet, R.id.rv_product_list).getChildAt(1).performClick();
        rows(sheet, R.id.rv_payment_list).getChildAt(3).performClick();
        click(sheet, R.id.btn_pay);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity paytm = Robolectric.buildActivity(PaytmApp.class, new Intent(request.intent)).setup().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(paytm).getResultCode(), shadowOf(paytm).getResultIntent());
        settle();
        assertEquals("onPayFail:User has not completed transaction.", toast());
        assertEquals("created", lastOrder().get("state").getAsString());
    }

    @Test
    public void watchingAnAdForACardEndsInOneCardReward() {
        loginAs(10001);
        Host host = host();
        STORE.showInsufficientBalanceDialog(host, true, null);
        click(dialog(host).requireView(), R.id.ll_get_more_cards);
        assertTrue(dialog(host) instanceof CardRewardsDialog);
        for (Dialog ad : ShadowDialog.getShownDialogs()) {
            if (ad.isShowing() && ad.findViewById(android.R.id.closeButton) != null) {
                ad.findViewById(android.R.id.closeButton).performClick();
            }
        }
        click(dialog(host).requireView(), R.id.tv_i_know);
        assertNull(dialog(host));
        ARouter.getInstance().navigation(IStoreService.class).showCardPaymentDialog(host);
        assertEquals("My cards: 4", text(dialog(host).requireView(), R.id.tv_my_cards_num));
    }

    @Test
    public void payInsufficientTopsUpWhereItsCodeSaysOrMakesTheNextOfferInTurn() {
        loginAs(10002);
        Host host = host();
        // Code 8204 tops up in the coin store with source "pay_insufficient", and 8205 tops up in
        // the card sheet.
        STORE.showPayInsufficientDialog(host, "8204");
        click(dialog(host).requireView(), R.id.ll_top_up);
        Intent store = nextStartedActivity();
        assertEquals(DiamondsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("pay_insufficient", store.getStringExtra("source"));

        STORE.showPayInsufficientDialog(host, "8205");
        click(dialog(host).requireView(), R.id.ll_top_up);
        assertTrue(dialog(host) instanceof PaymentCardDialog);
        dialog(host).dismiss();

        // Each "no thanks" on 8203 opens the next offer in this fixed order, then an ad dialog on
        // the fifth, and nothing at all on the sixth.
        for (Class<?> offer : List.of(FirstChargeDialog.class, VipWillingnessDialog.class,
                VipChargeWillingnessDialog.class, CoinWillingnessDialog.class)) {
            STORE.showPayInsufficientDialog(host, "8203");
            click(dialog(host).requireView(), R.id.ll_no_thanks);
            assertSame(offer, dialog(host).getClass());
            dialog(host).dismiss();
        }
        STORE.showPayInsufficientDialog(host, "8203");
        click(dialog(host).requireView(), R.id.ll_no_thanks);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(dialog(host));
        STORE.showPayInsufficientDialog(host, "8203");
        click(dialog(host).requireView(), R.id.ll_no_thanks);
        assertNull(dialog(host));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theServiceKeepsTheOffersLoadedUntilCleared() {
        loginAs(10002);
        IStoreService service = ARouter.getInstance().navigation(IStoreService.class);
        RouteHelper.INSTANCE.buildPostcard("/store/diamonds/activity").navigation();
        started(DiamondsActivity.class);
        // Loading the store screen fills the cache: new pack 401, first charge 402 (a list of
        // one), willingness coin 405.
        assertEquals(401, service.getNewPackProduct().getId());
        assertEquals(402, service.getFirstChargeProduct().getId());
        assertEquals(1, service.getFirstChargeProductList().size());
        assertEquals(405, service.getWillingnessCoin().getId());
        // clearNewPkgProduct drops only the new pack, and STORE.delete drops the other cached
        // offers too.
        service.clearNewPkgProduct();
        assertNull(service.getNewPackProduct());
        assertEquals(402, service.getFirstChargeProduct().getId());
        STORE.delete();
        assertNull(service.getFirstChargeProduct());
        assertNull(service.getWillingnessCoin());
    }
}
