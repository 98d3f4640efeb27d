/*
 * Lets a charge dialog report either the product picked for purchase or that it was closed.
 */
package com.cb.meeya.store.listener

import com.net.httpworker.entity.Product

interface ChargeDialogListener {
    fun goCharge(product: Product)
    fun closeDialog()
}
