/*
 * A single callback that a dialog uses to signal that it is being closed.
 */
package com.cb.meeya.store.listener

interface LeaveListener {
    fun onCloseDialog()
}
