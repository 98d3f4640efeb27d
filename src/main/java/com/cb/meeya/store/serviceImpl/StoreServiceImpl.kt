/*
 * Exposes the store module to other modules through a router path by implementing IStoreService on
 * top of two singletons. Product lookups read from ProductDataSource, and the dialog methods ask
 * ProductManager to show a dialog. Each dialog is given a ChargeDialogListener adapter that
 * forwards goCharge and closeDialog to the caller's optional IStoreCallback. Most show methods tag
 * their dialog with a prefix joined to the text StoreServiceProvider.getSourceFromInt gives for
 * the numeric source. The class keeps no fields, so its methods can be called in any order.
 */
package com.cb.meeya.store.serviceImpl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.meeya.store.ProductManager
import com.cb.meeya.store.listener.ChargeDialogListener
import com.cb.meeya.store.pay.NewWebPayActivity
import com.cb.meeya.store.pay.PaymentActivity
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.cb.store.ProductDataSource
import com.library.common.base.ActivityLifecycleCallback
import com.net.httpworker.entity.Product

/**
 * Registered with ARouter under this path, so callers can look up IStoreService without a
 * compile-time dependency on this class.
 */
@Route(path = "/store/service")
class StoreServiceImpl : IStoreService {

    /**
     * The nullable result comes straight from ProductDataSource, so a null there reaches the
     * caller unchanged.
     */
    override fun getNewPackProduct(): Product? {
        return ProductDataSource.getNewPackageProduct()
    }

    override fun getFirstChargeProduct(): Product? {
        return ProductDataSource.getFirstChargeProduct()
    }

    override fun getFirstChargeProductList(): MutableList<Product>? {
        return ProductDataSource.getFirstChargeProductList()
    }

    /**
     * Unlike the getters above, these two read properties of ProductDataSource rather than calling
     * its functions.
     */
    override fun getWillingnessCoin(): Product? {
        return ProductDataSource.coinWillingnessProduct
    }

    override fun getWillingnessVip(): Product? {
        return ProductDataSource.vipWillingnessProduct
    }

    /**
     * The adapter means ProductManager always gets a non-null listener, but when callback is null
     * the purchase choice and the close are both dropped.
     */
    override fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        // The tag is "coin_" plus the mapped source text, so if getSourceFromInt returned X, the
        // dialog would receive "coin_X".
        ProductManager.getInstance().showCoinDialog(context, "coin_${StoreServiceProvider.getSourceFromInt(source)}", object : ChargeDialogListener {

            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    /**
     * Works like the coin dialog, with the tag built from "vip_" instead.
     */
    override fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        ProductManager.getInstance().showVipDialog(context, "vip_${StoreServiceProvider.getSourceFromInt(source)}", object : ChargeDialogListener {

            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    override fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?) {
        // This dialog, like the first-charge, willingness and diamond dialogs below, builds its
        // tag with the "vip_" prefix.
        ProductManager.getInstance().showNewUserDialog(context, "vip_${StoreServiceProvider.getSourceFromInt(source)}", object : ChargeDialogListener {

            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    override fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?) {
        ProductManager.getInstance().showVipFirstDialog(context, "vip_${StoreServiceProvider.getSourceFromInt(source)}", object : ChargeDialogListener {

            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    override fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        ProductManager.getInstance().showVipWillingDialog(context, "vip_${StoreServiceProvider.getSourceFromInt(source)}", object : ChargeDialogListener {

            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    override fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        ProductManager.getInstance().showDiamondWillingDialog(context, "vip_${StoreServiceProvider.getSourceFromInt(source)}", object : ChargeDialogListener {

            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    // True while any payment screen is among the live activities
    override fun isInPayment(): Boolean {
        // Checks the activity list that ActivityLifecycleCallback keeps and returns on the first
        // match, so an empty list gives false.
        ActivityLifecycleCallback.getInstance().activities.forEach {
            if (it is PaymentActivity || it is NewWebPayActivity) return true
        }
        return false
    }

    /**
     * Takes no source, so no tag is built here, and isShowAd goes to ProductManager as given.
     */
    override fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?) {
        ProductManager.getInstance().showInsufficientBalanceDialog(context, isShowAd, object : ChargeDialogListener {

            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    /**
     * This method and the next take no callback, so the caller gets no result back from these
     * dialogs.
     */
    override fun showCardPaymentDialog(context: Context) {
        ProductManager.getInstance().showPaymentCardsDialog(context)
    }

    override fun showPayInsufficientDialog(context: Context, code: String) {
        ProductManager.getInstance().showPayInsufficientDialog(context, code)
    }

    /**
     * Delegates to ProductDataSource.deleteAllPackage, while clearNewPkgProduct below calls
     * clearNewPackage instead.
     */
    override fun delete() {
        ProductDataSource.deleteAllPackage()
    }

    override fun showLeaveDialog(context: Context) {

    }

    override fun showPurchaseRecord(context: Context){

    }


    override fun clearNewPkgProduct() {
        ProductDataSource.clearNewPackage()
    }

    /**
     * No setup is done when the router creates this service, and a null context is accepted.
     */
    override fun init(context: Context?) {
    }
}
