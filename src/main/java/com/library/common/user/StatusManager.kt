package com.library.common.user

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import com.library.common.App

/**
 * The message list's switches, kept on the device.
 */
class StatusManager private constructor() {

    companion object {
        private val instance = StatusManager()

        fun get(): StatusManager = instance
    }

    private val sp: SharedPreferences
        get() = App.getContext().getSharedPreferences("status_manager", Context.MODE_PRIVATE)

    fun saveCloseNotifyTime() {
        sp.edit().putLong("close_notify_time", System.currentTimeMillis()).apply()
    }

    /** Whether the notification prompt was closed today. */
    fun todayCloseNotify(): Boolean = DateUtils.isToday(sp.getLong("close_notify_time", 0))

    fun saveAutoClearConversation(autoClear: Boolean) {
        sp.edit().putBoolean("auto_clear_conversation", autoClear).apply()
    }

    /** Whether conversations older than 7 days are cleared on leaving the list. */
    fun hasAutoClearConversation(): Boolean = sp.getBoolean("auto_clear_conversation", false)

    fun saveOpenMessageTop(open: Boolean) {
        sp.edit().putBoolean("open_message_top", open).apply()
    }

    fun isOpenMessageTop(): Boolean = sp.getBoolean("open_message_top", false)
}
