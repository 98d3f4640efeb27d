/*
 * Shows a paged two-column grid of LikeVisitorData entries, loaded through a fragment-scoped
 * ListStatePresenter that calls back into this class for the request and for each result state.
 * Pull-to-refresh, the retry button on the status view and a sticky bus event all reset paging to
 * page 1 and register this fragment as the request source before starting. Load-more only bumps
 * the page and reuses that registration. Each successful page fills or extends the adapter and
 * pushes the reported total to a parent MessageFragment.
 */
package com.cb.meeya.imkit.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.LikeAdapter
import com.cb.meeya.imkit.databinding.FragmentLikeBinding
import com.cb.report.Analytics
import com.event.bus.ZEvent
import com.library.common.ext.gone
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.library.common.structure.ListStateView
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.repository.UserRepo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeFragment : BaseFragment2<ListStatePresenter<LikeVisitorData>, ListStateView<LikeVisitorData>>(), OnRefreshLoadMoreListener, ListStatePresenter.ListStateRequest<LikeVisitorData>, ListStateView<LikeVisitorData> {
    /**
     * Page number read by getRequest; 1 means the adapter is replaced, anything higher means items
     * are appended.
     */
    private var page: Int = 1
    private val likeAdapter: LikeAdapter by lazy {
        LikeAdapter(requireActivity())
    }

    private lateinit var viewBinding: FragmentLikeBinding

    override fun getLayoutResId(): Int = R.layout.fragment_like

    override fun initViewBinding(rootView: View?) {
        rootView?.let {
            // The binding is assigned only when a root view is given, and every view access below
            // reads it.
            viewBinding = FragmentLikeBinding.bind(rootView)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setNeedEventBus(true)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = likeAdapter
        viewBinding.multipleView.setListener {
            viewBinding.refreshLayout.autoRefresh()
        }
        // autoRefresh goes through onRefresh, so the first load also registers the request before
        // starting.
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * The provider returns the raw generic class, so the cast restores the element type.
     */
    override fun createPresenter(): ListStatePresenter<LikeVisitorData> =
            ViewModelProvider(this).get(ListStatePresenter::class.java) as ListStatePresenter<LikeVisitorData>

    override fun initData() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // setRequest comes before start so the presenter has this fragment as its request source.
        presenter?.setRequest(this)
        presenter?.start()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // No setRequest here, so this relies on an earlier refresh; after a refresh on page 1 this
        // makes page 2, which getRequest then asks for.
        page++
        presenter?.start()
    }

    override fun onLoadFailed() {
        // A later page that failed is asked for again on the next load-more.
        if (page > 1) page--
    }

    /**
     * page is read when the presenter calls this, so it must be updated before start.
     */
    override fun getRequest(): Observable<BaseResponse<LikeVisitorData>> =
            UserRepo.buildLikeRequest(page)

    override fun getDataCount(): Int = likeAdapter.itemCount

    override fun onDataLoadSuccess(data: LikeVisitorData?) {
        data?.let { setLikeListData(it) }
    }

    override fun onResume() {
        super.onResume()
        Analytics.track("im_list_page", mutableMapOf("list_name" to "like"))
    }

    override fun onPause() {
        super.onPause()
        Analytics.track("left_im_list_page", mutableMapOf(
                "stay_duration" to getStayDuration(),
                "list_name" to "like"
        ))
    }

    override fun onEmptyView() {
        viewBinding.multipleView.setNoticeText(R.string.no_content)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        // The retry button is hidden for an empty result but shown on a network error, where its
        // listener refreshes.
        viewBinding.multipleView.hidenBtn(true)
        viewBinding.multipleView.visibility = View.VISIBLE
    }

    override fun onNetError() {
        viewBinding.multipleView.setNoticeText(R.string.like_page_lost_connection)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error)
        viewBinding.multipleView.hidenBtn(false)
        viewBinding.multipleView.visibility = View.VISIBLE
    }

    override fun onRequestFinish() {
        // Both are finished because either gesture may be the one in progress.
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    private fun setLikeListData(data: LikeVisitorData) {
        val likeList = data.likelist
        updateParentLikeUserNum(data.total)
        // A first page clears first so a refresh replaces old items; an empty first page leaves
        // the adapter empty and the status view untouched.
        if (page == 1) {
            likeAdapter.clear()
            if (!likeList.isNullOrEmpty()) {
                likeAdapter.addAll(likeList)
                viewBinding.multipleView.gone()
            }
        } else {
            if (!likeList.isNullOrEmpty()) {
                likeAdapter.addAll(likeList)
            }
        }
    }

    private fun updateParentLikeUserNum(total: Int) {
        // Nothing happens when there is no parent or it is not a MessageFragment.
        parentFragment.let {
            if (it is MessageFragment)
                it.updateLikeUserNum(total)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveRefreshEvent(zEvent: ZEvent) {
        // Only this event id reloads; being sticky, an event posted before the fragment subscribed
        // is still delivered on subscribe.
        if (zEvent.eventId == 9016) {
            page = 1
            presenter?.setRequest(this)
            presenter?.start()
        }
    }
}
