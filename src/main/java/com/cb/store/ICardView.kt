package com.cb.store

/**
 * The offers the card presenter may make after the user turned a top-up down.
 */
interface ICardView {
    fun showInsufficientBalance(code: String)
    fun onDismissDialog()
    fun onShowAd()
    fun goVipStore()
    fun goDiamondStore()
    fun viewAdCoinDialog()
    fun viewAdVipDialog()
    fun showNewUser()
    fun showFirstChargeVip()
    fun showCardCharge()
    fun showAdCard()
    fun showWillingVip()
    fun showWillingDiamond()
    fun showVipChargeDialog()
    fun showCoinChargeDialog()
}
