/*
 * Callback given to the ad-offer dialogs, told when one closes.
 */
package com.cb.router.service.sign

interface ILookAdDialogCallback {

    fun onCloseDialog()
}
