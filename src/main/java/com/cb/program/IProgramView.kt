package com.cb.program

import com.net.httpworker.entity.ProgramList

/**
 * What [ProgramPresenter] answers: the programs, an order placed or failed, or the prompt a
 * refused order asks for (a store dialog or a rewarded ad).
 */
interface IProgramView {

    fun onProgramList(list: MutableList<ProgramList>?)

    fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)

    fun onPlaceOrderFailure(error: String?)

    fun onNeedChargeVip()

    fun onNeedChargeCoin()

    fun showNewUserGift()

    fun showFirstChargeVip()

    fun showCardCharge()

    fun showAdCard()

    fun showWillingVip()

    fun showWillingDiamond()

    fun showPayInsufficientDialog(code: String)

    fun viewAdCoinDialog()

    fun viewAdVipDialog()
}
