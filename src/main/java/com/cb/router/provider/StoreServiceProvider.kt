/*
 * Forwards charge-dialog, payment-state and delete calls to the IStoreService found through
 * ARouter, and maps source ints to tag strings. Each call looks the service up again; with none
 * found, the show methods do nothing and isInPayment gives false.
 */
package com.cb.router.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService

/**
 * Reaches the store's charge dialogs; does nothing while no module serves them. The source ints
 * say where a dialog was opened from (see [getSourceFromInt]).
 */
object StoreServiceProvider {

    /**
     * Not cached: each read is a fresh ARouter lookup.
     */
    private val service: IStoreService?
        get() = ARouter.getInstance().navigation(IStoreService::class.java)

    fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        service?.showVipChargeDialog(context, source, callback)
    }

    fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        service?.showCoinChargeDialog(context, source, callback)
    }

    fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?) {
        service?.showNewUserDialog(context, source, callback)
    }

    fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?) {
        service?.showFirstChargeVipDialog(context, source, callback)
    }

    fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        service?.showVipWillingDialog(context, source, callback)
    }

    fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        service?.showDiamondWillingDialog(context, source, callback)
    }

    /**
     * Unlike the dialogs above, this one takes an ad flag in place of a source int.
     */
    fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?) {
        service?.showInsufficientBalanceDialog(context, isShowAd, callback)
    }

    /**
     * Takes a code string and no callback.
     */
    fun showPayInsufficientDialog(context: Context, code: String) {
        service?.showPayInsufficientDialog(context, code)
    }

    /**
     * Comparing with true turns the null from a missing service into false.
     */
    fun isInPayment(): Boolean = service?.isInPayment() == true

    fun delete() {
        service?.delete()
    }

    /** The source tag of a source int; one with no name keeps its number. */
    fun getSourceFromInt(source: Int): String = when (source) {
        // Only these seven ints have tags; any other, such as 3, falls to else and becomes "3".
        1 -> "program_prompt"
        2 -> "call"
        6 -> "program"
        8 -> "album_unlock"
        10 -> "like_me"
        13 -> "new_pack"
        17 -> "pay_insufficient"
        else -> source.toString()
    }
}
