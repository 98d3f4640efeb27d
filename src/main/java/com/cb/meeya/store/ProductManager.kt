/*
 * A single shared instance, reached through getInstance, whose methods each build a new dialog,
 * attach the caller's ChargeDialogListener and show it. The coin, VIP, insufficient-balance,
 * payment-card and pay-insufficient dialogs open at once. The offer dialogs first load their
 * product list through ProductDataSource and then go through offer. offer shows the dialog for the
 * first product, or calls the listener's closeDialog when there is none, so these dialogs open
 * inside the data source's callback.
 */
package com.cb.meeya.store

import android.content.Context
import android.os.Bundle
import com.cb.meeya.store.card.InsufficientBalanceDialog
import com.cb.meeya.store.card.PayInsufficientDialog
import com.cb.meeya.store.card.PaymentCardDialog
import com.cb.meeya.store.coin.CoinChargeDialog
import com.cb.meeya.store.coin.CoinWillingnessDialog
import com.cb.meeya.store.coin.FirstChargeDialog
import com.cb.meeya.store.coin.VipChargeWillingnessDialog
import com.cb.meeya.store.listener.ChargeDialogListener
import com.cb.meeya.store.vip.VipChargeDialog
import com.cb.meeya.store.vip.VipWillingnessDialog
import com.cb.store.ProductDataSource
import com.net.httpworker.entity.Product

/**
 * Opens the store's popups. An offer popup first loads its offer; when the user can no longer
 * take it, no popup opens and the listener hears the close.
 */
class ProductManager private constructor() {

    companion object {
        /**
         * Created with the companion object; the private constructor keeps it the only instance.
         */
        private val manager = ProductManager()

        fun getInstance() = manager
    }

    fun showCoinDialog(context: Context, source: String, listener: ChargeDialogListener) {
        CoinChargeDialog().apply { setChargeListener(listener) }.showPopupWindow(context, source)
    }

    fun showVipDialog(context: Context, source: String, listener: ChargeDialogListener) {
        VipChargeDialog().apply { setChargeListener(listener) }.showPopupWindow(context, source)
    }

    /** The new-user pack, or else the first-charge offer. */
    fun showNewUserDialog(context: Context, source: String, listener: ChargeDialogListener) {
        // The pack list is loaded first and the first-charge list inside its callback. The pack's
        // first product wins, and the first-charge product is used only when the pack list is null
        // or empty; if both are, the listener's closeDialog runs.
        ProductDataSource.loadProducts(ProductDataSource.NEW_PACK) { pack ->
            ProductDataSource.loadProducts(ProductDataSource.FIRST_CHARGE) { firstCharge ->
                offer(pack?.firstOrNull() ?: firstCharge?.firstOrNull(), listener) {
                    // Receives the chosen product, whichever list it came from.
                    FirstChargeDialog().apply { setChargeListener(listener) }.showPopupWindow(context, source, it)
                }
            }
        }
    }

    fun showVipFirstDialog(context: Context, source: String, listener: ChargeDialogListener) {
        ProductDataSource.loadProducts(ProductDataSource.FIRST_VIP) { list ->
            offer(list?.firstOrNull(), listener) {
                VipWillingnessDialog().apply { setChargeListener(listener) }.showPopupWindow(context, source, it)
            }
        }
    }

    fun showVipWillingDialog(context: Context, source: String, listener: ChargeDialogListener) {
        ProductDataSource.loadProducts(ProductDataSource.WILLING_VIP) { list ->
            offer(list?.firstOrNull(), listener) {
                // The loaded product only decides whether the popup opens; it is not passed to
                // this dialog.
                VipChargeWillingnessDialog().apply { setChargeListener(listener) }.showPopupWindow(context, source)
            }
        }
    }

    fun showDiamondWillingDialog(context: Context, source: String, listener: ChargeDialogListener) {
        ProductDataSource.loadProducts(ProductDataSource.WILLING_COIN) { list ->
            offer(list?.firstOrNull(), listener) {
                // As with the VIP popup, the product only gates the showing and is not handed
                // over.
                CoinWillingnessDialog().apply { setChargeListener(listener) }.showPopupWindow(context, source)
            }
        }
    }

    fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, listener: ChargeDialogListener) {
        // isShowAd travels in the arguments under the key "isShowAd".
        InsufficientBalanceDialog().apply { setChargeListener(listener) }
            .showDialog(context, Bundle().apply { putBoolean("isShowAd", isShowAd) })
    }

    /** [listener]: hears the pack the user pays for. */
    fun showPaymentCardsDialog(context: Context, listener: ChargeDialogListener? = null) {
        // A null listener is passed on unchanged.
        PaymentCardDialog().apply { setChargeListener(listener) }.showDialog(context, null)
    }

    fun showPayInsufficientDialog(context: Context, code: String) {
        // The code is only forwarded in the arguments under "code".
        PayInsufficientDialog().showDialog(context, Bundle().apply { putString("code", code) })
    }

    private fun offer(product: Product?, listener: ChargeDialogListener, show: (Product) -> Unit) {
        // For example, a null or empty list makes product null, so closeDialog runs and no popup
        // appears.
        if (product == null) listener.closeDialog() else show(product)
    }
}
