package com.cb.home

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.ConversationListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.service.ConversationService
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.user.ConfigCenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.ConfigData
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.repository.HomeRepo
import com.net.httpworker.repository.UserRepo

/**
 * The main screen's work. Until the user has accepted the terms it asks for that; then it loads
 * the app's config, ends the session when the server refuses it, tells the screen what the user
 * gets (the discover page, the rate prompt, the preferred-language page) and follows the unread
 * messages. It also opens what a push brought.
 */
class MainPresenter : BasePresenter<IMainView>() {

    private val conversations: ConversationService
        get() = IMCore.getService(ConversationService::class.java)

    private val unreadListener = object : ConversationListener {
        override fun onConversationChange(conversation: Conversation) = showUnread()

        override fun onConversationRemove(peerId: String) = showUnread()

        override fun onConversationDelete(conversations: List<Conversation>) = showUnread()
    }

    override fun onAttachView(view: IMainView) {
        super.onAttachView(view)
        (view as LifecycleOwner).lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    source.lifecycle.removeObserver(this)
                    if (UserManager.instance().isShowServicePrivacy) start() else mView?.showServicePrivacyDialog()
                }
            }
        })
    }

    fun start() {
        HomeRepo.config(owner, object : BaseObserver<ConfigData>() {
            override fun onSuccess(response: BaseResponse<ConfigData>?) {
                when (response?.errorCode) {
                    "401" -> mView?.onAccountTokenError()
                    "402" -> mView?.onDeviceDisconnect()
                }
                val config = response?.data ?: return
                ConfigCenter.get().saveConfig(config.office_account, config.lock_album_price, config.to_whatsapp_url)
                if (!config.isPrivacy) HomeRepo.agreePrivacy(owner, ignored())
                mView?.hasShowDiscoverPage(config.isDiscover)
                if (config.isRate_prompt) mView?.showRateScoreDialog()
                checkFavLanguage()
            }

            override fun onFailure(e: Throwable?) {
            }
        })
        conversations.addConversationListener(unreadListener)
        showUnread()
    }

    private fun showUnread() {
        mView?.updateImUnReadNum(conversations.getUnreadCount())
    }

    /** Opens the preferred-language page when the user has none. */
    private fun checkFavLanguage() {
        UserRepo.getFavLanguage(owner, object : BaseObserver<FavLanguage>() {
            override fun onSuccess(response: BaseResponse<FavLanguage>?) {
                val list = response?.data?.list ?: return
                if (list.none { it.isChecked }) mView?.showFavLanguagePage(list)
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * Opens what a push brought, by its "type": the chat with "uid" ("im"), the call from "uid"
     * ("call"), or anchors to call instead of the busy anchor "uid" named "name" ("recommend").
     */
    fun parseFcm(extras: Bundle?) {
        val uid = extras?.getString("uid") ?: return
        when (extras.getString("type")) {
            "im" -> RouteHelper.startChattingActivity(uid)
            "call" -> CallingServiceProvider.fromFcmPush(uid)
            "recommend" -> HomeRepo.recommendAnchors(owner, uid, object : BaseObserver<List<AnchorBean>>() {
                override fun onSuccess(response: BaseResponse<List<AnchorBean>>?) {
                    val list = response?.data
                    if (!list.isNullOrEmpty()) mView?.onShowOtherGirlDialog(uid, list, extras.getString("name") ?: "")
                }

                override fun onFailure(e: Throwable?) {
                }
            })
        }
    }

    private fun ignored() = object : BaseObserver<Any>() {
        override fun onSuccess(response: BaseResponse<Any>?) {
        }

        override fun onFailure(e: Throwable?) {
        }
    }

    override fun onCleared() {
        conversations.removeConversationListener(unreadListener)
        super.onCleared()
    }
}
