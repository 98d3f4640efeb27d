/*
 * Receives the VIP plans and payment methods that the VIP presenter loads.
 */
package com.cb.store

import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

interface IVipView {
    fun onVipProductList(products: MutableList<Product>?)
    fun onPaymentList(payments: MutableList<Payment>?)
}
