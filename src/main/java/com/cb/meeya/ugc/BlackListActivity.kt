/*
 * Shows a paged blacklist loaded by BlackListPresenter, with pull-to-refresh and load-more.
 * initData attaches the adapter, starts a refresh and observes two LiveData values: the list and a
 * network-error flag. Either result stops both the refresh and the load-more indicators.
 * multipleView acts as an overlay for the empty and error states, and onRefresh hides it again
 * before reloading.
 */
package com.cb.meeya.ugc

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding
import com.cb.meeya.ugc.databinding.ActivityBlacklistBinding
import com.cb.ugc.BlackListPresenter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.IBaseView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/black/list/activity")
class BlackListActivity : BaseActivity<BlackListPresenter, IBaseView>(),
    OnRefreshLoadMoreListener {

    private var toolBarBinding: CommonToolBarMeeyaBinding? = null
    private var viewBinding: ActivityBlacklistBinding? = null
    private var adapter: BlackListAdapter? = null

    override fun getLayoutResId(): Int = R.layout.activity_blacklist
    override fun initViewBinding(view: View?) {
        // Both bindings wrap the same root view. A null view leaves both null, so every later ?.
        // call on them does nothing.
        viewBinding = view?.let { ActivityBlacklistBinding.bind(it) }
        toolBarBinding = view?.let { CommonToolBarMeeyaBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        // Passing the toolbar to titleBar lets ImmersionBar keep it clear of the status bar, and
        // keyboardEnable adjusts the layout for the soft keyboard.
        ImmersionBar.with(this)
            .titleBar(toolBarBinding?.titleBarView)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .init()
    }

    override fun createPresenter() = initPresenter(BlackListPresenter::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        toolBarBinding?.tvToolbarTitle?.text = getString(R.string.blacklist)
        toolBarBinding?.ivToolbarBack?.setOnClickListener { finish() }
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        // The overlay's listener reloads through onRefresh, which also hides the overlay.
        viewBinding?.multipleView?.setListener { onRefresh(viewBinding!!.refreshLayout) }

        val layoutManager = LinearLayoutManager(this)
        viewBinding?.recyclerView?.layoutManager = layoutManager

    }

    override fun initData() {
        adapter = BlackListAdapter(this, presenter)
        viewBinding?.recyclerView?.adapter = adapter

        // The refresh starts before the observers below are registered. LiveData hands an observer
        // its latest value when it becomes active, so a result that arrives early is not lost.
        presenter?.refresh()

        presenter?.blackListData?.observe(this, Observer { list ->
            if (list.isNullOrEmpty()) {
                onEmptyView()
            } else {
                // Each emitted list replaces the adapter's content instead of appending to it.
                adapter?.clear()
                adapter?.addAll(list)
            }
            // Both are finished because the emission does not say whether a refresh or a load-more
            // produced it.
            viewBinding?.refreshLayout?.finishLoadMore()
            viewBinding?.refreshLayout?.finishRefresh()
        })

        presenter?.netErrorLd?.observe(this, Observer { isError ->
            if (isError == true && presenter?.blackListData?.value.isNullOrEmpty()) {
                onNetError()
            }
            viewBinding?.refreshLayout?.finishLoadMore()
            viewBinding?.refreshLayout?.finishRefresh()
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hiding the overlay first lets the next empty or error result show it again.
        viewBinding?.multipleView?.visibility = View.GONE
        presenter?.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter?.loadMore()
    }

    fun onEmptyView() {
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // The empty state hides the overlay's button, while onNetError shows it.
        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    fun onNetError() {
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

}
