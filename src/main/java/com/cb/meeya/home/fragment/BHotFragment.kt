/*
 * Shows a paged, one-card-at-a-time list of anchors with pull-to-refresh, load-more, a country
 * filter and a daily box entry. Scroll and refresh events call the presenter, which answers
 * through the IHotView callbacks such as onAnchorList, onAnchorNetError and onDayBoxConfig, and
 * these update the adapter and the empty or error view. The page and country_code fields are the
 * request state that refresh, load-more and country selection share. Ids of items seen on screen
 * are collected in showData and sent to analytics in batches of ten or more.
 */
package com.cb.meeya.home.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.cb.home.HotPresenter
import com.cb.home.IHotView
import com.cb.meeya.baseres.RotatePagerFooter
import com.cb.meeya.home.R
import com.cb.meeya.home.activity.RankActivity
import com.cb.meeya.home.adapter.HotAnchorAdapterB
import com.cb.meeya.home.databinding.FragmentHotBBinding
import com.cb.meeya.home.dialog.LanguageFilterPopupB
import com.cb.report.Analytics
import com.cb.router.provider.SignServiceProvider
import com.cb.router.service.sign.IDayBoxCallback
import com.event.bus.ZEvent
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseFragment2
import com.library.common.user.GuideKeyValue
import com.library.common.user.UserManager
import com.library.common.view.smart.MaterialHeader
import com.log.cblog.ZLog
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BHotFragment : BaseFragment2<HotPresenter?, IHotView?>(), OnRefreshLoadMoreListener, IHotView {
    /**
     * Page number of the next request, counted from 1; setAnchorListData checks it to tell whether
     * to replace the list or append to it.
     */
    private var page = 1
    /**
     * Sent with every anchor request; it changes only when a country is picked in the filter
     * popup.
     */
    private var country_code: String? = ""

    private var viewBinding: FragmentHotBBinding? = null
    private var adapter: HotAnchorAdapterB? = null
    /**
     * Stays null until the presenter delivers a non-empty language list, so the filter buttons do
     * nothing before that.
     */
    private var popupwind: LanguageFilterPopupB? = null
    private val header: MaterialHeader by lazy { MaterialHeader(context) }
    private val footer: RotatePagerFooter by lazy { RotatePagerFooter(context) }
    /**
     * Ids of items seen on screen that have not been reported yet; countShowData fills and empties
     * it.
     */
    private val showData: MutableList<String> by lazy {
        mutableListOf()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hot_b
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentHotBBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers this fragment for event bus delivery so that onReceiveZEvent is called.
        setNeedEventBus(true)

        ImmersionBar.with(this).titleBar(viewBinding?.topLayout).init()
        viewBinding?.let {
            it.refreshLayout.setOnRefreshLoadMoreListener(this)
        }

        adapter = context?.let { HotAnchorAdapterB(it) }
        viewBinding?.recyclerView?.adapter = adapter

        // Snaps scrolling so that one item rests in view at a time, which makes the idle scroll
        // state a good point to count what is shown.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(viewBinding?.recyclerView)

        // The retry action of the empty or error view starts a refresh, which calls onRefresh with
        // page 1.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
            viewBinding?.multipleView?.visibility = View.GONE
        }
        viewBinding?.rankBtn?.setOnClickListener {
            val intent = Intent(it.context, RankActivity::class.java)
            startActivity(intent)
            Analytics.track("click_rang")
        }

        viewBinding?.filterBtn?.setOnClickListener {
            Log.i("BHotFragment", "popupwind:$popupwind")
            popupwind?.show(it)
        }

        viewBinding?.filterTv?.setOnClickListener {
            popupwind?.show(it)
        }

        viewBinding?.dayBoxBtn?.setOnClickListener {
            Analytics.track("click_daily_box")
            showDayBoxDialog()
        }
        viewBinding?.dayBoxStatusTv?.setOnClickListener {
            Analytics.track("click_daily_box")
            showDayBoxDialog()
        }

        adapter?.setOnItemViewBtnClick(object : HotAnchorAdapterB.ItemViewBtnClick {
            override fun onLikeBtn(userId: String, like: Boolean, likeNum: Int) {
                presenter?.likeOrUnLike(userId, like, likeNum)
            }
        })

        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Counting only when scrolling stops reports the items the list rests on, not every
            // item that flew past.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    countShowData(recyclerView)
                }
            }
        })

        viewBinding?.refreshLayout?.setRefreshHeader(header)
        viewBinding?.refreshLayout?.setRefreshFooter(footer)
        viewBinding?.refreshLayout?.setHeaderInsetStart(90f)
        viewBinding?.refreshLayout?.setFooterTriggerRate(0.5f)
    }

    override fun initData() {
        // The first load uses isRecommond false, while the refresh and load-more paths send true.
        presenter?.getAnchorList(1, country_code, isRecommond = false, authStatus = 0)
    }

    override fun createPresenter(): HotPresenter? {
        return initPresenter(HotPresenter::class.java)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets paging so that setAnchorListData replaces the list instead of appending to it.
        page = 1
        viewBinding?.multipleView?.visibility = View.GONE
        presenter?.getAnchorList(page, country_code, isRecommond = true, authStatus = 0)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so the reply is handled as an append.
        page++
        presenter?.getAnchorList(page, country_code, isRecommond = true, authStatus = 0)
    }

    override fun onLanguageList(languages: MutableList<CountryBean>?, newLanguages: List<CountryBean>?) {
        initCountryIndicator(languages)
    }

    override fun onLabelList(labels: MutableList<HomeLabel>?) {
    }

    /**
     * An empty or null reply empties the adapter on page 1, so the empty view shows; on a later
     * page it leaves the adapter as it was.
     */
    private fun setAnchorListData(anchorList: MutableList<AnchorBean>?) {
        if (anchorList.isNullOrEmpty()) {
            if (page == 1) adapter?.clear()
            return
        }

        if (page == 1) {
            adapter?.clear()

            if (anchorList.size > 0) {
                adapter?.addAll(anchorList)
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.recyclerView?.scrollToPosition(0)
            }

            // Reports the items visible after a reload, since no scroll event follows a
            // programmatic jump to the top.
            viewBinding?.recyclerView?.let { countShowData(it) }
        } else {
            // Later pages drop anchors the adapter already holds, so overlapping pages do not show
            // the same anchor twice.
            val noDuplicateList = getNoDuplicateList(anchorList)
            if (!noDuplicateList.isNullOrEmpty()) {
                adapter?.addAll(noDuplicateList)
            }
        }
    }

    override fun onAnchorList(isManual: Boolean, list: MutableList<AnchorBean>?, isRecommond: Boolean) {
        // The size is read before the new data is added. With 10 items before and 5 after,
        // position is 9, the list grows to 15, and the delayed scroll goes to index 10, the first
        // new card.
        val oldSize = adapter?.itemCount ?: 1
        val position = oldSize - 1

        setAnchorListData(list)

        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()

        // Passing false shows the no-content view only when the adapter ends up empty; otherwise
        // it hides the status view.
        showNoDataUi(false)

        // 新数据获取后，直接滑动到新数据的第一个
        if (adapter != null && isManual && position != 0 && position + 1 < adapter!!.itemCount) {
            // The delay of 500 ms lets the adapter lay out the added items before the smooth
            // scroll starts.
            viewBinding?.recyclerView?.postDelayed(
                {
                    viewBinding?.recyclerView?.smoothScrollToPosition(position + 1)
                },
                500,
            )
        }
    }

    override fun onAnchorNetError() {
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        // A later page that failed is asked for again on the next load-more.
        if (page > 1) page--
        // The error view with its retry button appears only if the adapter has no items; a failed
        // load-more leaves the loaded items in place.
        showNoDataUi(true)
    }

    override fun onMyRole(role: Int) {
        // Role 4 hides the rank and daily box controls with INVISIBLE, so they keep their layout
        // space.
        if (role == 4) {
            viewBinding?.let {
                it.rankBtn.visibility = View.INVISIBLE
                it.dayBoxBtn.visibility = View.INVISIBLE
                it.dayBoxStatusTv.visibility = View.INVISIBLE
            }
        } else {
            viewBinding?.let {
                it.rankBtn.visibility = View.VISIBLE
                it.dayBoxBtn.visibility = View.VISIBLE
                it.dayBoxStatusTv.visibility = View.VISIBLE
            }
        }
    }

    override fun onDayBoxConfig(openBox: Boolean, time: String?) {
        // When the box can be opened the label shows the receive text; otherwise it shows the time
        // string given by the presenter.
        val status = if (openBox) {
            getString(R.string.receive)
        } else {
            time
        }
        viewBinding?.dayBoxStatusTv?.text = status

        if (openBox) {
            viewBinding?.dayBoxBtn?.playAnimation()
        } else {
            viewBinding?.let {
                it.dayBoxBtn.pauseAnimation()
                // Stops the animation and resets it to its first frame, falling back to 0 when
                // minFrame is null.
                it.dayBoxBtn.frame = (it.dayBoxBtn.minFrame ?: 0f).toInt()
            }
        }

        //天天领宝箱代码引导弹窗
        if (!GuideKeyValue.getInstance().isDisplayDayBox) {
            if (UserManager.instance().role != 4) {
                GuideKeyValue.getInstance().saveDisplayDayBox()
                showDayBoxDialog()
            }
        }
    }

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {
        adapter?.updateLikeStatus(userId, like, likeNum)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any open daily box dialog and detaches the binding root from the activity's decor
        // view, so neither outlives this view.
        SignServiceProvider.dismissDayBoxDialog()
        (activity?.window?.decorView as? ViewGroup)?.removeView(viewBinding?.root)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) return
        when (event.eventId) {
            // Triggers the same refresh as a pull-down gesture.
            9015 -> {
                viewBinding?.refreshLayout?.autoRefresh()
            }

            9017 -> {
                // The params are cast by position to user id, liked flag and count. A different
                // shape throws ClassCastException. The id is turned into a String to match what
                // updateLikeStatus takes.
                val targetUserId = event.params[0] as Int
                val isLiked = event.params[1] as Boolean
                val likeCount = event.params[2] as Int
                adapter?.updateLikeStatus(
                    targetUserId.toString(),
                    isLiked,
                    likeCount,
                )
            }
            else -> {}
        }
    }

    /**
     * Returns the reply minus every anchor already in the adapter, compared through AnchorBean's
     * equals and hashCode. The result is a new ArrayList built from a HashSet, so duplicates
     * inside the reply are dropped too. When the adapter list is null, the reply is returned
     * unchanged.
     */
    private fun getNoDuplicateList(sourceList: MutableList<AnchorBean>?): MutableList<AnchorBean>? {
        sourceList ?: return null

        var noDuplicateList = sourceList
        if (adapter?.list != null) {
            val hashSet = HashSet(sourceList)
            hashSet.removeAll(HashSet(adapter?.list.orEmpty()))
            ZLog.d("teddy data1", "" + hashSet.size)
            noDuplicateList = ArrayList(hashSet)
        } else {
            ZLog.d("teddy data2", "" + sourceList.size)
        }
        return noDuplicateList
    }

    private fun initCountryIndicator(countries: MutableList<CountryBean>?) {
        if (countries.isNullOrEmpty()) {
            return
        }
        // Picking a country saves its code, shows its name and starts a refresh, which sends the
        // new code with page 1.
        popupwind = context?.let {
            LanguageFilterPopupB(it, countries).apply {
                setOnSelectCountryListener(object : LanguageFilterPopupB.OnSelectCountryListener {
                    override fun onSelect(country: CountryBean) {
                        country_code = country.code
                        viewBinding?.filterTv?.text = country.name

                        viewBinding?.refreshLayout?.autoRefresh()
                    }
                })
            }
        }
        // The label starts with the first country's name, while country_code keeps its value until
        // a country is picked.
        viewBinding?.filterTv?.text = countries[0].name
    }

    private fun onEmptyView() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // Hides the retry button, since an empty result has nothing to retry.
        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    private fun onNetError() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        // Shows the retry button; its click listener in initView starts a refresh.
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    private fun showNoDataUi(isNetError: Boolean) {
        adapter?.let {
            if (it.itemCount <= 0) {
                if (isNetError) {
                    onNetError()
                } else {
                    onEmptyView()
                }
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
            }
        }
    }

    private fun showDayBoxDialog() {
        // If the presenter has no seconds value yet, it is asked to refresh the box config and no
        // dialog is shown.
        val leftSeconds = presenter?.leftSeconds
        val totalSeconds = presenter?.totalSeconds

        if (leftSeconds == null) {
            presenter?.refreshDayBoxConfig()
            return
        }

        val view = activity?.window?.decorView as? ViewGroup?
        SignServiceProvider.showDayBoxDialog(view, leftSeconds <= 0, leftSeconds, totalSeconds, arrayListOf("x1"), object : IDayBoxCallback {
            override fun onRefreshDayBoxConfig() {
                presenter?.refreshDayBoxConfig()
            }
        })
    }

    /**
     * Analytics.calcShowData picks the shown items from the adapter list, and their ids are kept
     * until at least ten have built up.
     */
    private fun countShowData(rv: RecyclerView) {
        val list = adapter?.list

        val res = if (adapter != null && list != null) {
            Analytics.calcShowData(rv, list)
        } else {
            null
        }

        val ids = res?.map { "${it.id}" }?.toMutableList()
        if (!ids.isNullOrEmpty()) {
            showData.addAll(ids)
        }

        // Reports in batches: if three ids come in at each stop, the fourth stop brings the count
        // to 12, one event is sent with all 12, and the buffer is cleared.
        if (showData.size >= 10) {
            val map = mutableMapOf<String, Any>(Pair("anchor_id_show", showData))
            Analytics.track("single_list_page_show", map)
            showData.clear()
        }
    }
}
