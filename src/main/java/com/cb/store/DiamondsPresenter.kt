package com.cb.store

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.UserRepo

/**
 * The coin balance, the coin packs of the store page and popup, the coin offers and the payment
 * methods.
 */
class DiamondsPresenter : BasePresenter<IDiamondsView>() {

    val diamondListMediatorLiveData = MediatorLiveData<List<Product>?>()

    /** Whether the ad config shows an interstitial on leaving the store. */
    var isShowAd: Boolean = false

    fun getDiamondsNum(activity: FragmentActivity) {
        UserRepo.userAccount(activity, object : BaseObserver<AccountData>() {
            override fun onSuccess(response: BaseResponse<AccountData>?) {
                response?.data?.let { mView?.onMyBalance(it.diamonds) }
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    /** The store's packs; also reads the ad config for leaving the page. */
    fun getDiamondsList() {
        ProductDataSource.loadProducts(ProductDataSource.COIN_STORE) { diamondListMediatorLiveData.value = it }
        UserRepo.getAdShow(LEAVE_STORE_AD, adShow { isShowAd = it })
    }

    fun getDiamondsListForPopup() {
        ProductDataSource.loadProducts(ProductDataSource.COIN_POPUP) { mView?.onDiamondsList(it) }
    }

    fun getPayment() {
        ProductDataSource.getPaymentWays { mView?.onPaymentList(it) }
    }

    fun getCoinWillProduct() {
        ProductDataSource.loadProducts(ProductDataSource.WILLING_COIN) { mView?.onCoinWillnessProduct(it?.firstOrNull()) }
    }

    /** The new-user pack and the first-charge offer, while the user may still take them. */
    fun getFirstChargeData() {
        ProductDataSource.loadProducts(ProductDataSource.NEW_PACK) { mView?.onNewUserPackage(it?.firstOrNull()) }
        ProductDataSource.loadProducts(ProductDataSource.FIRST_CHARGE) { mView?.onFirstChargePackage(it?.firstOrNull()) }
    }

    fun reportCallLocation() {
        reportLocation("coin_store")
    }
}
