/*
 * Callback given to the day box and treasure box dialogs.
 */
package com.cb.router.service.sign

interface IDayBoxCallback {

    fun onRefreshDayBoxConfig()
}
