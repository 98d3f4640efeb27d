/*
 * Receives paged play history (null for a later page that failed), the empty state, and a change
 * to one like count.
 */
package com.cb.im.view

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.PlayHistoryEntity

interface IVideoHistoryView : IBaseView {
    fun onHistoryList(playHistoryEntity: PlayHistoryEntity?)

    fun showEmpty()

    fun updateLikeCount(id: Int, pos: Int, count: Int)
}
