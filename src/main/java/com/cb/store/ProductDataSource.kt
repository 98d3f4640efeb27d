/*
 * Fetches payment methods and shelf products from ProductRepo and keeps a cache the store reads
 * later: the payment methods and the new-user, first-charge and two willingness offers. Each load
 * hands its result to one callback. Shelf loads pass null on failure, while payment loads fall
 * back to the last methods fetched. deleteAllPackage() and clearNewPackage() drop offers but keep
 * the payments.
 */
package com.cb.store

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.ProductRepo

fun interface PaymentWaysCallback {
    fun onResult(payments: MutableList<Payment>?)
}

/**
 * The store's data from the server, and the offers and payment methods last loaded. Callers get
 * their own copy of a list.
 */
object ProductDataSource {
    /**
     * These are the shelf names sent to getProducts; loadProducts caches only NEW_PACK,
     * FIRST_CHARGE and the two WILLING shelves.
     */
    const val VIP_STORE = "vip_store"
    const val VIP_POPUP = "vip_popup"
    const val COIN_STORE = "coin_store"
    const val COIN_POPUP = "coin_popup"
    const val CARD = "card"
    const val NEW_PACK = "new_pack"
    const val FIRST_CHARGE = "first_charge"
    const val FIRST_VIP = "first_vip"
    const val WILLING_VIP = "willing_vip"
    const val WILLING_COIN = "willing_coin"

    /**
     * Replaced only by a successful answer, and null until one arrives.
     */
    var payments: List<Payment>? = null
        private set
    var coinWillingnessProduct: Product? = null
    var vipWillingnessProduct: Product? = null
    private var newPackage: Product? = null
    private var firstCharge: MutableList<Product>? = null

    /** Loads the payment methods; [callback] gets them, or the last ones when the load fails. */
    fun getPaymentWays(callback: PaymentWaysCallback?) {
        ProductRepo.getPayments(object : BaseObserver<List<Payment>>() {
            override fun onSuccess(response: BaseResponse<List<Payment>>?) {
                // A refused answer keeps the previous methods, so the callback may get stale ones
                // or null.
                if (response?.isSuccess == true) payments = response.data
                callback?.onResult(payments?.let { ArrayList(it) })
            }

            override fun onFailure(e: Throwable?) {
                callback?.onResult(payments?.let { ArrayList(it) })
            }
        })
    }

    /** Loads a shelf's products, keeping the offers among them; null when the load fails. */
    fun loadProducts(shelf: String, callback: (MutableList<Product>?) -> Unit) {
        ProductRepo.getProducts(shelf, object : BaseObserver<List<Product>>() {
            override fun onSuccess(response: BaseResponse<List<Product>>?) {
                val list = if (response?.isSuccess == true) response.data?.let { ArrayList(it) } else null
                // A refused answer caches null for these shelves, clearing the offer, while
                // onFailure leaves the cache alone; a NEW_PACK reply with isSuccess false, for
                // example, makes getNewPackageProduct() return null.
                when (shelf) {
                    NEW_PACK -> newPackage = list?.firstOrNull()
                    FIRST_CHARGE -> firstCharge = list
                    WILLING_COIN -> coinWillingnessProduct = list?.firstOrNull()
                    WILLING_VIP -> vipWillingnessProduct = list?.firstOrNull()
                }
                callback(list)
            }

            override fun onFailure(e: Throwable?) {
                callback(null)
            }
        })
    }

    fun getNewPackageProduct(): Product? = newPackage

    fun getFirstChargeProduct(): Product? = firstCharge?.firstOrNull()

    fun getFirstChargeProductList(): MutableList<Product>? = firstCharge?.let { ArrayList(it) }

    fun deleteAllPackage() {
        newPackage = null
        firstCharge = null
        coinWillingnessProduct = null
        vipWillingnessProduct = null
    }

    fun clearNewPackage() {
        newPackage = null
    }
}
