/*
 * Posts and cancels call notifications through one lazily created, synchronised singleton.
 * Creating the instance registers a high-importance "call" channel with a custom sound on Android
 * O and later. notityCall builds a notification on that channel; tapping it opens the home screen
 * with CallActivity on top. notityCall passes the notification to showNotification, which needs an
 * id string of digits and turns it into the notification id.
 */
package com.cb.meeya.callkit

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cb.meeya.callkit.ui.CallActivity
import com.library.common.App
import com.library.common.utils.AppUtil

class CallNotificationUtils private constructor() {

    private val TAG = "[ NotificationUtils ]"

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CallNotificationUtils()
        }
    }

    private val soundUri by lazy {
        // Points at a raw resource of this package as an android.resource URI, shared by the
        // channel and the builder.
        Uri.parse("android.resource://" + App.getContext().packageName + "/" + R.raw.call_notification_sound)
    }

    init {
        createNotificationChannel()
    }

    fun cancelNotification(id: String?) {
        try {
            // Only digit strings map to a notification id, so "42" cancels id 42; a digit string
            // too long for Int fails in toInt and is caught below.
            if (id.isNullOrEmpty() || !TextUtils.isDigitsOnly(id)) return
            val manager = NotificationManagerCompat.from(App.getContext())
            manager.cancel(id.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showNotification(id: String?, notification: Notification?) {
        try {
            // Uses the same id rule as cancelNotification; a null notification is also rejected
            // and only logged.
            if (id.isNullOrEmpty() || notification == null || !TextUtils.isDigitsOnly(id)) {
                Log.i(TAG, "通知发送失败:$id")
                return
            }
            val manager = NotificationManagerCompat.from(App.getContext())
            manager.notify(id.toInt(), notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun generateCallPendingIntent(): PendingIntent {
        val intents = mutableListOf<Intent>()
        val context = App.getContext()
        //主界面
        val homeIntent = Intent("com.cb.homeui.main")
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intents.add(homeIntent)

        val callIntent = Intent(context, CallActivity::class.java)
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intents.add(callIntent)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE
        }
        // getActivities builds a back stack from the array, so the home intent sits under
        // CallActivity and pressing back from the call lands on the main screen.
        return PendingIntent.getActivities(context, 1001, intents.toTypedArray(), flags)
    }

    fun notityCall(id: String?, isCaller: Boolean) {
        val context = App.getContext()
        val content = context.getString(if (isCaller) R.string.calling else R.string.receive_call)
        // The "call" channel id must match createCallChannel; on O and later the channel's sound
        // and importance apply, while setSound and setPriority cover older versions.
        val builder = NotificationCompat.Builder(context, "call")
        builder.setSmallIcon(AppUtil.getAppIcon())
        builder.setContentTitle(AppUtil.getApplicationName())
        builder.setContentText(content)
        builder.setContentIntent(generateCallPendingIntent())
        builder.setAutoCancel(true)
        builder.setSound(soundUri)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setCategory(NotificationCompat.CATEGORY_CALL)
        showNotification(id, builder.build())
    }

    fun createNotificationChannel() {
        // Notification channels exist only from Android O, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = App.getContext()
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannels(mutableListOf(createCallChannel()))
        }
    }

    /**
     * 创建来电通知渠道
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createCallChannel(): NotificationChannel {
        val name = "Call"
        val channel = NotificationChannel("call", name, NotificationManager.IMPORTANCE_HIGH).apply {
            val att = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            setSound(soundUri, att)
        }
        return channel
    }
}
