package com.library.common.user

import android.content.Context
import android.content.SharedPreferences
import com.library.common.App

/**
 * Small app states kept on the device.
 */
class CommonDataStore private constructor() {

    companion object {
        private val instance = CommonDataStore()

        fun get(): CommonDataStore = instance
    }

    private val sp: SharedPreferences
        get() = App.getContext().getSharedPreferences("common_data", Context.MODE_PRIVATE)

    /** The promo banner's deadline in ms; 0 when never set. */
    val futureTime: Long
        get() = sp.getLong("future_time", 0)

    fun saveFutureTime(time: Long) {
        sp.edit().putLong("future_time", time).apply()
    }

    /** The server's do-not-disturb state, as last read. */
    fun getDisturbStatus(): Boolean = sp.getBoolean("disturb_status", false)

    fun saveDisturbStatus(open: Boolean) {
        sp.edit().putBoolean("disturb_status", open).apply()
    }
}
