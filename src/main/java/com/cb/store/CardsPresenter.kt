/*
 * Loads the card sheet's packs, payment methods and user data into LiveData for the view to
 * observe, reads an ad flag, and maps the server's follow-up offer to one ICardView method. A
 * failed user load leaves userLiveData unchanged, a failed payment load republishes the last
 * methods fetched, and an unreadable ad config publishes false.
 */
package com.cb.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.UserRepo

/**
 * The card packs, payment methods and card count of the card sheet, the ad config of the card
 * dialogs, and the server's next offer after a "No thanks".
 */
class CardsPresenter : BasePresenter<ICardView>() {

    val paymentListLiveData = MutableLiveData<List<Payment>?>()
    val carProductListLiveData = MutableLiveData<List<Product>?>()
    val userLiveData = MutableLiveData<UserData?>()
    /**
     * Kept private so that only the ad config answer writes it; isShowAd() exposes it read-only.
     */
    private val showAd = MutableLiveData<Boolean>()

    fun isShowAd(): LiveData<Boolean> = showAd

    fun getPayment() {
        ProductDataSource.getPaymentWays { paymentListLiveData.value = it }
    }

    fun getCardListForPop() {
        // The callback gets null when the load fails or is refused.
        ProductDataSource.loadProducts(ProductDataSource.CARD) { carProductListLiveData.value = it }
    }

    fun getUserInfo() {
        UserRepo.userInfo(owner, object : BaseObserver<UserData>() {
            override fun onSuccess(response: BaseResponse<UserData>?) {
                if (response?.isSuccess == true) userLiveData.value = response.data
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    fun getAdShow(placement: String) {
        UserRepo.getAdShow(placement, adShow { showAd.value = it })
    }

    /** Asks the server which offer follows a refused top-up and makes it. */
    fun noThank() {
        ProductRepo.nextOffer(object : BaseObserver<String>() {
            override fun onSuccess(response: BaseResponse<String>?) {
                // With no view attached, the answer is dropped.
                val view = mView ?: return
                // A refused response counts as no code, and it ends in onDismissDialog like any
                // unknown code; a reply of "coin_store", for example, calls goDiamondStore().
                when (if (response?.isSuccess == true) response.data else null) {
                    "vip_store" -> view.goVipStore()
                    "coin_store" -> view.goDiamondStore()
                    "new_user" -> view.showNewUser()
                    "first_vip" -> view.showFirstChargeVip()
                    "card_charge" -> view.showCardCharge()
                    "ad_card" -> view.showAdCard()
                    "willing_vip" -> view.showWillingVip()
                    "willing_coin" -> view.showWillingDiamond()
                    "vip_charge" -> view.showVipChargeDialog()
                    "coin_charge" -> view.showCoinChargeDialog()
                    "ad_coin" -> view.viewAdCoinDialog()
                    "ad_vip" -> view.viewAdVipDialog()
                    "ad" -> view.onShowAd()
                    else -> view.onDismissDialog()
                }
            }

            override fun onFailure(e: Throwable?) {
                mView?.onDismissDialog()
            }
        })
    }
}
