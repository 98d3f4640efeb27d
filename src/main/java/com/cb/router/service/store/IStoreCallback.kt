/*
 * What a store dialog reports back: a product to charge, or its closing.
 */
package com.cb.router.service.store

import com.net.httpworker.entity.Product

interface IStoreCallback {

    fun goCharge(product: Product)

    fun closeDialog()
}
