/*
 * A fragment lists one ranking fetched through HomeRepo.rankList, with the list kind taken from
 * the "rank_type" argument and defaulting to 1. The first load in initData and every
 * pull-to-refresh both go through load. load ends the refresh, replaces the adapter's rows, then
 * lets showState decide whether the empty-or-error view covers the list. The retry button on that
 * view calls autoRefresh, which fires the same refresh listener and so runs load again. Load-more
 * is switched off, so each request replaces the whole list.
 */
package com.cb.meeya.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.meeya.home.R
import com.cb.meeya.home.databinding.PublicRefreshRecyclerviewBinding
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.structure.IBaseView
import com.net.httpworker.entity.RankBean
import com.net.httpworker.repository.HomeRepo
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * One ranking from the server, "rank_type" 1 the anchors by charm or 2 the users by fortune,
 * refreshed by pulling; empty and network-error views, the latter with retry.
 */
class RankFragment : BaseFragment2<BaseNoUIPresenter, IBaseView>() {

    /**
     * Null until initViewBinding runs; every use goes through safe calls, so calls made before
     * binding do nothing.
     */
    private var viewBinding: PublicRefreshRecyclerviewBinding? = null
    private val adapter by lazy { RankAdapter() }

    override fun getLayoutResId() = R.layout.public_refresh_recyclerview

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { PublicRefreshRecyclerviewBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.adapter = adapter
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        viewBinding?.refreshLayout?.setOnRefreshListener { load(it) }
        viewBinding?.multipleView?.setListener { viewBinding?.refreshLayout?.autoRefresh() }
        viewBinding?.ivToTop?.setOnClickListener { viewBinding?.recyclerView?.smoothScrollToPosition(0) }
    }

    override fun initData() {
        // Calls load directly rather than through autoRefresh, since load needs the layout only to
        // end its refresh.
        viewBinding?.refreshLayout?.let { load(it) }
    }

    private fun load(refreshLayout: RefreshLayout) {
        HomeRepo.rankList(this, arguments?.getInt("rank_type") ?: 1, object : BaseObserver<List<RankBean>>() {
            override fun onSuccess(response: BaseResponse<List<RankBean>>?) {
                refreshLayout.finishRefresh()
                adapter.clear()
                // Rows from the response are added whatever its outcome; the state view below
                // appears only if no rows reached the adapter, and isSuccess picks its text.
                adapter.addAll(response?.data)
                // A successful empty ranking shows the no-data notice with retry hidden, and an
                // unsuccessful one shows the error notice with retry.
                if (response?.isSuccess == true) showState(R.string.text_no_data, R.drawable.icon_no_content, true)
                else showState(R.string.refresh_error, R.drawable.icon_net_error, false)
            }

            override fun onFailure(e: Throwable?) {
                refreshLayout.finishRefresh()
                adapter.clear()
                showState(R.string.refresh_error, R.drawable.icon_net_error, false)
            }
        })
    }

    /** With no places to show, the view tells why; retry is for an error, not for an empty ranking. */
    private fun showState(notice: Int, image: Int, hideRetry: Boolean) {
        val empty = adapter.itemCount == 0
        viewBinding?.multipleView?.visibility = if (empty) View.VISIBLE else View.GONE
        // With rows present the state view is hidden, and its text and image keep whatever they
        // held before.
        if (!empty) return
        viewBinding?.multipleView?.setNoticeText(notice)
        viewBinding?.multipleView?.setImageViewResource(image)
        viewBinding?.multipleView?.hidenBtn(hideRetry)
    }

    private inner class RankAdapter : BaseRVAdapter<RankBean>(requireContext()) {
        override fun getLayoutId(viewType: Int) = R.layout.item_rank

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val bean = mList[position]
            // Places are numbered from the row position, so the first row reads 1 and the server's
            // order sets the ranking.
            holder?.getView<TextView>(R.id.tv_rank)?.text = "${position + 1}"
            ImageLoader.loadImg(mContext, bean.avatar, holder?.getView<ImageView>(R.id.iv_avatar), R.drawable.shape_placeholder)
            holder?.getView<TextView>(R.id.tv_name)?.text = bean.nickname
            holder?.getView<TextView>(R.id.tv_value)?.text = "${bean.value}"
        }
    }
}
