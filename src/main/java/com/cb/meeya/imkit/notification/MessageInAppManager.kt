/*
 * Shows an in-app banner for incoming IM messages. The single instance registers itself as a
 * message listener and starts the engine. Each received message is checked against the current
 * activity, the disturb setting and the open chat. If it passes, a popup with the sender's name,
 * avatar and message summary appears at the top of that activity. A tap on the popup closes it and
 * routes to the chat; a delayed task closes it if it is still up.
 */
package com.cb.meeya.imkit.notification

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.summary
import com.cb.router.RouteHelper
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.MessageListener
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.glide.ImageLoader
import com.library.common.user.CommonDataStore

/**
 * Shows a notice at the top of the current screen for a message that arrives while the user is not
 * in the chat with its sender, unless do-not-disturb is on; a tap opens that chat, and it goes
 * after 3 s.
 */
class MessageInAppManager private constructor() : MessageListener {

    companion object {
        /**
         * Created eagerly when the companion loads; get always returns this one object.
         */
        private val instance = MessageInAppManager()

        fun get() = instance
    }

    /** Starts the engine and listens for messages. */
    fun initialize() {
        // The listener is added before start, so it is in place when the engine begins delivering.
        IMCore.getService(MessageService::class.java).addMessageListener(this)
        IMCore.start()
    }

    override fun onMessage(message: IMMessage, received: Boolean) {
        // With no current activity there is nowhere to attach the popup, so the message is
        // dropped.
        val activity = ActivityLifecycleCallback.getInstance().currentActivity ?: return
        // received is false for the user's own messages. Those, and any message while the disturb
        // status is on or the activity is finishing, show nothing.
        if (!received || CommonDataStore.get().getDisturbStatus() || activity.isFinishing) return
        // The "peer_id" extra is the one ChattingActivity.startChatAct sets. A message from the
        // peer of the chat already open shows no banner.
        if (activity.intent?.getStringExtra("peer_id") == message.sender_id) return
        show(activity, message)
    }

    private fun show(activity: Activity, message: IMMessage) {
        val notice = LayoutInflater.from(activity).inflate(R.layout.layout_message_in_app, null)
        val sender = IMCore.getService(UserService::class.java).getUser(message.sender_id)
        // Falls back to the raw sender id when the user service has no record.
        notice.findViewById<TextView>(R.id.tv_in_app_name).text = sender?.nickname ?: message.sender_id
        notice.findViewById<TextView>(R.id.tv_in_app_content).text = summary(activity, message.message)
        ImageLoader.loadImg(activity, sender?.avatar, notice.findViewById<ImageView>(R.id.iv_in_app_avatar), R.drawable.img_head)
        // Full screen width, as tall as the content.
        val popup = PopupWindow(notice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        notice.setOnClickListener {
            popup.dismiss()
            RouteHelper.startChattingActivity(message.sender_id)
        }
        popup.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        // The delay is posted on the notice view. The isShowing check matters because a tap may
        // already have dismissed the popup.
        notice.postDelayed({ if (popup.isShowing) popup.dismiss() }, 3000)
    }
}
