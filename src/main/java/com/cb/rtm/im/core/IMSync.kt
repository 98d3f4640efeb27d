/*
 * Polls the sync endpoint on the main looper, one request at a time, waiting three seconds after
 * each reply, and turns answers into stored users, delivered messages, signals and events. start()
 * binds the engine to the current app context, and polling holds the context whose request is in
 * flight. A reply only counts, and only schedules the next poll, while polling still names the
 * context that sent it. The message cursor is kept per user in IMStore.
 */
package com.cb.rtm.im.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.IMUser
import com.event.bus.ZEvent
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.common.App
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.BroadcastDataList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The receive path: polls im/sync on the main looper while a user is logged in, stores what
 * arrived (people, messages) and passes on the server's news: the broadcasts (sticky
 * BroadcastDataList) and a change of the like lists (ZEvent 9016). Also follows block changes
 * (ZEvent 9015) into the conversations.
 */
internal object IMSync : Handler.Callback {

    private const val POLL = 1
    private const val POLL_MS = 3000L
    private val handler = Handler(Looper.getMainLooper(), this)
    private val gson = Gson()

    /** The app the engine receives for, and the one whose poll is on its way. */
    private var app: Context? = null
    /**
     * Set while a request is in flight and cleared by next(); replies sent for any other context
     * are dropped.
     */
    private var polling: Context? = null
    private var likes: String? = null
    private var broadcasts: JsonElement? = null

    val isRunning: Boolean
        get() = app != null && app === App.getContext()

    fun start() {
        if (!isRunning) {
            app = App.getContext()
            likes = null
            broadcasts = null
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
        // A request for this context is already in flight and will schedule the next poll;
        // otherwise any pending delayed poll is removed so that two polls never run side by side.
        if (polling === app) return
        handler.removeMessages(POLL)
        poll()
    }

    override fun handleMessage(msg: Message): Boolean {
        poll()
        return true
    }

    private fun poll() {
        val running = app
        val user = UserManager.instance()
        if (!user.isLogin) {
            // When logged out no request is made; the check just runs again after the delay.
            handler.sendEmptyMessageDelayed(POLL, POLL_MS)
            return
        }
        val owner = user.uid
        polling = running
        HttpClient.request(null, HttpClient.api().imSync(IMStore.lastId(owner)), object : BaseObserver<JsonObject>() {
            override fun onSuccess(response: BaseResponse<JsonObject>?) {
                // A later start() for another context took over the schedule, so this reply is
                // ignored.
                if (polling !== running) return
                // If the user changed during the request, the data belongs to the old uid and is
                // skipped, but polling still goes on.
                if (owner == user.uid) response?.data?.let { receive(owner, it) }
                next()
            }

            override fun onFailure(e: Throwable?) {
                if (polling === running) next()
            }
        })
    }

    private fun next() {
        polling = null
        handler.sendEmptyMessageDelayed(POLL, POLL_MS)
    }

    private fun receive(owner: String, data: JsonObject) {
        data.getAsJsonArray("users")?.forEach {
            val user = it.asJsonObject
            IMStore.saveUser(IMUser(user["id"].asString, user["nickname"]?.asString, user["avatar"]?.asString))
        }
        var lastId = IMStore.lastId(owner)
        data.getAsJsonArray("messages")?.forEach {
            val m = it.asJsonObject
            // Raised before the type checks, so signals and unknown types also advance the cursor.
            lastId = maxOf(lastId, m["id"].asLong)
            if (m["type"].asString == "signal") {
                IMCore.signalListener?.onSignal(m["from"].asString, m["content"].asJsonObject)
                return@forEach
            }
            val payload = CustomMessage.parse(m["type"].asString, m["content"]) ?: return@forEach
            IMMessages.receive(IMMessage().apply {
                msg_id = m["msg_id"].asString
                sender_id = m["from"].asString
                receiver_id = m["to"].asString
                message = payload
                time = m["time"].asLong
            })
        }
        IMStore.saveLastId(owner, lastId)
        // The first answer after start() only records this; later differences post 9016.
        val likesNow = "${data["i_like"]}/${data["liked_me"]}"
        if (likes != null && likes != likesNow) EventBus.getDefault().post(ZEvent(9016))
        likes = likesNow
        val news = data["broadcasts"]
        // Gson compares JSON structurally, so an unchanged list is not posted twice.
        if (news != null && news != broadcasts) {
            broadcasts = news
            EventBus.getDefault().postSticky(gson.fromJson(news, BroadcastDataList::class.java))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockChange(event: ZEvent) {
        // Only a Block first param with id 9015 reaches the conversations.
        val block = event.params.firstOrNull() as? Block ?: return
        if (event.eventId == 9015) IMConversations.setBlock(block.uid, block.block)
    }
}
