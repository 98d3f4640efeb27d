package com.cb.ugc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.Block
import com.net.httpworker.repository.UserRepo
import org.greenrobot.eventbus.EventBus

/**
 * The users the user blocked: the blacklist's pages, each emission the whole list loaded so far,
 * and blocking, unblocking and checking one user. A block change outlasts the dialog that asked
 * for it and is told to the app as ZEvent 9015 with the new [Block].
 */
class BlackListPresenter : BasePresenter<IBaseView>() {

    private val loaded = ArrayList<AnchorBean>()
    private var page = 1
    private val blackList = MutableLiveData<List<AnchorBean>>()
    private val netError = MutableLiveData<Boolean>()

    val blackListData: LiveData<List<AnchorBean>>
        get() = blackList

    val netErrorLd: LiveData<Boolean>
        get() = netError

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(next: Int) {
        UserRepo.blackList(owner, next, object : BaseObserver<List<AnchorBean>>() {
            override fun onSuccess(response: BaseResponse<List<AnchorBean>>?) {
                if (response?.isSuccess != true) return onFailure(null)
                if (next == 1) loaded.clear()
                loaded.addAll(response.data.orEmpty())
                page = next
                netError.value = false
                blackList.value = ArrayList(loaded)
            }

            override fun onFailure(e: Throwable?) {
                netError.value = true
            }
        })
    }

    fun addBlackList(userId: String) = setBlock(userId, true)

    fun removeBlackList(userId: String) = setBlock(userId, false)

    private fun setBlock(userId: String, block: Boolean) {
        UserRepo.block(userId, block, object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                if (response?.isSuccess == true) EventBus.getDefault().post(ZEvent(9015, Block(userId, block)))
            }

            override fun onFailure(e: Throwable?) {}
        })
    }

    /** Whether [peerId] is blocked; null when the server could not tell. */
    fun userIsBlack(peerId: String, callback: BlockCallback) {
        UserRepo.isBlock(owner, peerId, object : BaseObserver<Block>() {
            override fun onSuccess(response: BaseResponse<Block>?) = callback.onResult(response?.data)

            override fun onFailure(e: Throwable?) = callback.onResult(null)
        })
    }

    fun interface BlockCallback {
        fun onResult(block: Block?)
    }
}
