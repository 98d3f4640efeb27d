/*
 * Shows the user's video play history as a paged list with pull-to-refresh and load-more. Refresh
 * resets the page to 1 and load-more increments it, and both send getHistoryRecords(page) to
 * VideoHistoryPresenter. onHistoryList replaces the rows for page 1 and appends them for later
 * pages, while showEmpty reveals the empty view. Both of these callbacks first stop the refresh
 * and load-more indicators. Analytics records opening the page in initView and its lifetime in
 * onDestroy.
 */
package com.cb.meeya.imkit.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.base.BaseActivity
import com.cb.im.presenter.VideoHistoryPresenter
import com.cb.im.view.IVideoHistoryView
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.HistoryRecordAdapter
import com.cb.meeya.imkit.databinding.ActivityHistoryRecordBinding
import com.cb.report.Analytics
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone
import com.library.common.ext.init
import com.library.common.ext.visible
import com.net.httpworker.entity.PlayHistoryEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HistoryRecordActivity :
    BaseActivity<VideoHistoryPresenter, IVideoHistoryView>(),
    IVideoHistoryView, OnRefreshLoadMoreListener {

    private var binding: ActivityHistoryRecordBinding? = null
    /**
     * Read by setImmersionStatusBar, which passes its title bar view to ImmersionBar.titleBar.
     */
    private var toolBarMeeyaBinding: CommonToolBarMeeyaBinding? = null

    private val adapter: HistoryRecordAdapter by lazy {
        HistoryRecordAdapter()
    }

    /**
     * 1-based page sent with every request; onHistoryList reads it to choose between replacing and
     * appending the rows.
     */
    private var page: Int = 1

    override fun getLayoutResId(): Int {
        return R.layout.activity_history_record
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .titleBar(toolBarMeeyaBinding?.titleBarView)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .init()
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)

        // Both bindings are built from the same root view.
        binding = view?.let { ActivityHistoryRecordBinding.bind(view) }
        toolBarMeeyaBinding = view?.let { CommonToolBarMeeyaBinding.bind(view) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarMeeyaBinding?.tvToolbarTitle?.text = getString(R.string.str_history_record)

        Analytics.track("video_content_record_page")

        binding?.apply {

            refreshLayout.setOnRefreshLoadMoreListener(this@HistoryRecordActivity)
            // Tapping the empty view starts autoRefresh, which ends in onRefresh and a page 1
            // request.
            multipleView.setListener {
                refreshLayout.autoRefresh()
            }

            rvRecordList.init(LinearLayoutManager(this@HistoryRecordActivity, RecyclerView.VERTICAL, false), adapter)
        }

        toolBarMeeyaBinding?.ivToolbarBack?.setOnClickListener { this.onBackPressed() }
    }

    override fun createPresenter(): VideoHistoryPresenter?  = initPresenter(VideoHistoryPresenter::class.java)

    /**
     * The first load uses the current page, which is 1 for a new instance.
     */
    override fun initData() {
        Log.e("TAG", "getHistoryRecords: 0000")
        presenter?.getHistoryRecords(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1

        presenter?.getHistoryRecords(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; for example, after page 1 is shown, load-more asks for
        // page 2.
        page++

        presenter?.getHistoryRecords(page)
    }

    override fun updateLikeCount(id: Int, pos: Int, count: Int) {
        adapter.updateLikeCount(id, pos, count)
    }

    /**
     * When the entity or its list is null, neither the adapter nor the empty view changes. A
     * non-null list, even an empty one, hides the empty view, then replaces the rows on page 1 or
     * is appended on later pages.
     */
    override fun onHistoryList(playHistoryEntity: PlayHistoryEntity?) {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()

        playHistoryEntity?.list?.let {
            binding?.multipleView?.gone()

            if (page == 1)
                adapter.setNewData(it)
            else adapter.addData(it)
        }
    }

    override fun showEmpty() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()

        // The adapter's rows are left as they are; only the empty view is shown and given its
        // image.
        binding?.multipleView?.visible()
        binding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
    }

    override fun  onDestroy(){
        super.onDestroy()
        val params = mutableMapOf<String, Any>()
        // pageExistTime is reported as stay_duration when the activity is destroyed.
        params["stay_duration"] = this.pageExistTime
        Analytics.track("left_video_content_record_page", params)
    }
}
