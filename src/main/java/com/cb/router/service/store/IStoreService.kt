/*
 * Declares store products and dialogs reached through ARouter. StoreServiceProvider forwards only
 * the six source-based charge dialogs, the two insufficient-balance dialogs, isInPayment and
 * delete; the product getters and the remaining dialogs are not forwarded by it.
 */
package com.cb.router.service.store

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.Product

/**
 * The store module's service ("/store/service"): its products and charge dialogs. A dialog's
 * source tells where it was opened from.
 */
interface IStoreService : IProvider {

    /**
     * Each product getter may return null.
     */
    fun getNewPackProduct(): Product?

    fun getFirstChargeProduct(): Product?

    fun getFirstChargeProductList(): MutableList<Product>?

    fun getWillingnessCoin(): Product?

    fun getWillingnessVip(): Product?

    fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun isInPayment(): Boolean

    fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?)

    /**
     * This dialog, showLeaveDialog and showPurchaseRecord take only a Context.
     */
    fun showCardPaymentDialog(context: Context)

    fun showPayInsufficientDialog(context: Context, code: String)

    fun delete()

    fun showLeaveDialog(context: Context)

    fun showPurchaseRecord(context: Context)

    fun clearNewPkgProduct()
}
