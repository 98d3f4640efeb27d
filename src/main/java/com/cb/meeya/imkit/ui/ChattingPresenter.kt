/*
 * The presenter for ChattingActivity, which reports back through IChattingView. loadPeer fetches
 * the peer's card and hands it to onPeer. sendAudio inserts a voice message as sending, uploads
 * the recorded file and then sends it, or marks it failed. unlock asks the server to reveal a
 * blurred message and either replaces its content or passes the error code to onChargeError. Every
 * call needs peer set first, except unlock.
 */
package com.cb.meeya.imkit.ui

import android.util.Base64
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.service.MessageService
import com.google.gson.JsonObject
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.repository.ChatRepo
import java.io.File

/**
 * The view side of the chat: onPeer takes the peer's card once it loads.
 */
interface IChattingView : IBaseView {
    fun onPeer(anchor: AnchorBean)

    /** The server refused to unblur a message with the charge [code]. */
    fun onChargeError(code: String)
}

/**
 * The chat with [peer] on the server: the peer's card, voice messages (the file is kept with the IM
 * service, then the message goes) and unblurring messages.
 */
class ChattingPresenter : BasePresenter<IChattingView>() {

    /**
     * The chat partner's id. loadPeer and sendAudio return at once while it is null.
     */
    var peer: String? = null
    private val messages = IMCore.getService(MessageService::class.java)

    fun loadPeer() {
        ChatRepo.peer(owner, peer ?: return, object : BaseObserver<AnchorBean>() {
            override fun onSuccess(response: BaseResponse<AnchorBean>?) {
                // Only a successful response carrying data reaches the view; anything else, and
                // any failure, is dropped.
                response?.takeIf { it.isSuccess }?.data?.let { mView?.onPeer(it) }
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    /** The voice shows as sending from now on, and as failed when its file could not be kept. */
    fun sendAudio(path: String, duration: Long) {
        val audio = AudioMessage().apply {
            file_path = path
            this.duration = duration
        }
        val message = messages.generateIMMessage(UserManager.instance().uid, peer ?: return, audio)
        // Inserted as sending before the upload, so the voice shows in the chat straight away.
        message.status = Status.SENDING
        messages.insertMessage(message)
        // The whole file is read and Base64-encoded with NO_WRAP, so the text has no line breaks.
        ChatRepo.upload(Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP), "m4a", object : BaseObserver<String>() {
            override fun onSuccess(response: BaseResponse<String>?) {
                // An unsuccessful response takes the failure path and marks the message failed.
                if (response?.isSuccess != true) return onFailure(null)
                // The returned URL is set on the same AudioMessage the message holds, so the sent
                // message carries it.
                audio.url = response.data
                messages.sendMessage(message)
            }

            override fun onFailure(e: Throwable?) {
                message.status = Status.FAILED
                messages.updateMessage(message)
            }
        })
    }

    fun unlock(item: IMMessage) {
        ChatRepo.unlock(owner, item.msg_id, object : BaseObserver<JsonObject>() {
            override fun onSuccess(response: BaseResponse<JsonObject>?) {
                val content = response?.data
                // Only an explicit isSuccess false counts as a refusal. A null response matches
                // neither branch and changes nothing.
                if (response?.isSuccess == false) {
                    mView?.onChargeError(response.errorCode)
                } else if (content != null) {
                    // Re-parses the server content as the same custom type the message already
                    // had, then stores it in place.
                    item.message = CustomMessage.parse(CustomMessage.typeOf(item.message), content)
                    messages.updateMessage(item)
                }
            }

            // On failure the message is left as it was.
            override fun onFailure(e: Throwable?) {}
        })
    }
}
