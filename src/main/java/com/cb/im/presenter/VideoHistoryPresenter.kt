package com.cb.im.presenter

import com.cb.im.view.IVideoHistoryView
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.net.httpworker.entity.PlayHistoryEntity
import com.net.httpworker.repository.MessageRepo

/** The videos the user watched, page by page. */
class VideoHistoryPresenter : BasePresenter<IVideoHistoryView>() {

    /** A first page without videos, or one the server did not give, shows the empty view. */
    fun getHistoryRecords(page: Int) {
        MessageRepo.videoHistory(owner, page, object : BaseObserver<PlayHistoryEntity>() {
            override fun onSuccess(response: BaseResponse<PlayHistoryEntity>?) {
                val history = response?.takeIf { it.isSuccess }?.data
                if (page == 1 && history?.list.isNullOrEmpty()) mView?.showEmpty() else mView?.onHistoryList(history)
            }

            override fun onFailure(e: Throwable?) {
                if (page == 1) mView?.showEmpty() else mView?.onHistoryList(null)
            }
        })
    }
}
