/*
 * Shows a two-column grid of anchors filtered by a country code, driven by a HotPresenter that
 * reports back through the IHotView callbacks. Pull-to-refresh resets page to 1 and load-more
 * raises it, and both ask the presenter for anchors with the current country_code. onAnchorList
 * then replaces the adapter contents on page 1, or appends de-duplicated items computed off the
 * main thread on later pages. onLanguageList must run before the country chips and the filter
 * popup do anything, because it fills countryAdapter, chooses the starting country_code and
 * creates the popup. Anchor ids seen while scrolling are batched into an analytics event ten at a
 * time, and the daily box button plays a rewarded ad, when one is ready, before opening the box
 * dialog.
 */
package com.cb.meeya.home.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.home.HotPresenter
import com.cb.home.IHotView
import com.cb.meeya.baseres.SuperLikeDialog
import com.cb.meeya.home.R
import com.cb.meeya.home.activity.RankActivity
import com.cb.meeya.home.adapter.CountryAdapter
import com.cb.meeya.home.adapter.HotAnchorAdapter
import com.cb.meeya.home.databinding.FragmentHotABinding
import com.cb.meeya.home.dialog.LanguageFilterPopupA
import com.cb.report.Analytics
import com.cb.router.provider.SignServiceProvider
import com.cb.router.service.sign.IDayBoxCallback
import com.event.bus.ZEvent
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.dialogmanager.ActivityController
import com.library.common.dialogmanager.DialogManager
import com.library.common.ext.visible
import com.library.common.structure.BaseFragment2
import com.library.common.user.GuideKeyValue
import com.library.common.user.UserManager
import com.log.cblog.ZLog
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashSet
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotFragment : BaseFragment2<HotPresenter, IHotView>(), OnRefreshLoadMoreListener,IHotView {

    private var adapter: HotAnchorAdapter? = null
    var countryAdapter: CountryAdapter? = null
    /**
     * Read by the scroll listener to decide whether to update ivToTop and whether to stop a slow
     * fling; it is reset to false whenever the list is not settling.
     */
    private var isUserControl = false
    var popup: LanguageFilterPopupA? = null
    var viewBinding: FragmentHotABinding? = null
    /**
     * Starts as "ALL" until onLanguageList, a country chip or the filter popup replaces it; it is
     * sent with every anchor request and used as list_name in the page analytics.
     */
    var country_code: String? = "ALL"
    /**
     * One-based page number; setAnchorListData treats page 1 as a replace and any other page as an
     * append.
     */
    private var page = 1

    /**
     * Collects ids of anchors that have appeared on screen; countShowData sends and empties it
     * once it holds at least 10 entries.
     */
    private val showData by lazy {
        ArrayList<String>()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hot_a
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentHotABinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setNeedEventBus(true)
        ImmersionBar.with(this).apply {
            statusBarView(viewBinding?.titleBarView)
                .statusBarDarkFont(false)
                .init()
        }

        viewBinding?.ivToTop?.setVisibility(View.VISIBLE)

        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        adapter = HotAnchorAdapter(context)
        // Two anchors per row.
        val manager = GridLayoutManager(context, 2)
        viewBinding?.recyclerView?.layoutManager = manager
        viewBinding?.recyclerView?.adapter = adapter

        // The placeholder's button starts a refresh and hides the placeholder at once, without
        // waiting for the result.
        viewBinding?.multipleView?.setListener{
            viewBinding?.refreshLayout?.autoRefresh()
            viewBinding?.multipleView?.visibility = View.GONE
        }
        val countryManager = LinearLayoutManager(context)
        countryManager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding?.countryRecyclerview?.layoutManager = countryManager
        countryAdapter = CountryAdapter(context)
        viewBinding?.countryRecyclerview?.adapter = countryAdapter
        viewBinding?.appNameTv?.setOnClickListener {

        }
        viewBinding?.rankBtn?.setOnClickListener { view ->
            val intent = Intent(view.context, RankActivity::class.java)
            startActivity(intent)

            Analytics.track("click_rang")
        }
        viewBinding?.dayBoxBtn?.setOnClickListener { view ->
            Analytics.track("click_daily_box")
            // The click is tracked before this check, so role 4 still records click_daily_box but
            // gets neither the ad nor the dialog.
            if(UserManager.instance().role == 4) return@setOnClickListener

            showAd()
        }
        viewBinding?.dayBoxStatusTv?.setOnClickListener { view ->
            Analytics.track("click_daily_box")
            if(UserManager.instance().role == 4) return@setOnClickListener

            showAd()
        }
        // popup stays null until onLanguageList has created it, so before that a tap on the filter
        // icon does nothing.
        viewBinding?.ivFilter?.setOnClickListener { view ->
            popup?.showLangagePopup(country_code, view, object : LanguageFilterPopupA.OnSelectCountryListener {
                override fun onSelect(country: CountryBean) {
                    countryAdapter?.updateSelectIndex(country.code)
                    country_code = country.code
                    trackEnterEvent(country_code)

                    // autoRefreshAnimationOnly only plays the header animation; onRefresh is
                    // called directly so the list actually reloads with the new country_code.
                    viewBinding?.refreshLayout?.let{
                        it.autoRefreshAnimationOnly()
                        onRefresh(it)
                    }

                    popup?.dismissDialog()
                }
            })
        }

        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than settling (idle or dragging) clears isUserControl.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    isUserControl = false
                }
                //获取目前可见的item。newState等于0表示滚动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // ivToTop is shown only when the list can still scroll up, that is, when it is
                    // not at the top.
                    if (!isUserControl) {
                        if (recyclerView.canScrollVertically(-1)) {
                            viewBinding?.ivToTop?.setVisibility(View.VISIBLE)
                        } else {
                            viewBinding?.ivToTop?.setVisibility(View.GONE)
                        }
                    }
                    // Runs every time scrolling comes to rest, so items that stay on screen across
                    // several stops are counted again each time.
                    countShowData(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //若只有能滚动到顶的速度才能停下，证明只是划了一下
                    if (!isUserControl && dy > -3 && dy < 3) {
                        recyclerView.stopScroll()
                    }
                }
            }
        })

        // Jumping to the top also reloads page 1.
        viewBinding?.ivToTop?.setOnClickListener {
            viewBinding?.recyclerView?.smoothScrollToPosition(0)
            viewBinding?.refreshLayout?.autoRefresh()
        }

        // A chip tap changes the filter and reloads, but unlike the popup path it does not call
        // updateSelectIndex or trackEnterEvent here.
        countryAdapter?.setOnItemClickListener less@{ position, bean ->
            if (bean == null) {
                return@less
            }
            country_code = bean.code

            viewBinding?.refreshLayout?.let{
                it.autoRefreshAnimationOnly()
                onRefresh(it)
            }
        }
    }

    override fun initData() {
        // Every value posted to countryCodeLiveData, including the one set in onLanguageList,
        // requests page 1 for that code, passing false where onRefresh passes true; the page field
        // is left unchanged.
        presenter?.countryCodeLiveData?.observe(this) {
            presenter?.getAnchorList(1, it, false, 0)
        }
    }

    override fun createPresenter(): HotPresenter? {
        return initPresenter(HotPresenter::class.java)
    }

    /**
     * Resetting page before the request makes setAnchorListData replace the list instead of
     * appending to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1

        viewBinding?.multipleView?.visibility = View.GONE

        presenter?.getAnchorList(page, country_code, true, 0)
    }

    /**
     * page is raised before the request is sent, so onAnchorList sees the new value when it
     * decides between replacing and appending.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++

        presenter?.getAnchorList(page, country_code, true, 0)
    }

    override fun onLabelList(labels: MutableList<HomeLabel>?) {

    }

    override fun onLanguageList(
        languages: MutableList<CountryBean>?,
        newLanguages: MutableList<CountryBean>?
    ) {
        // With no new languages the chips, country_code and popup all stay as they were.
        if (newLanguages.isNullOrEmpty()) return


        countryAdapter?.addAll(newLanguages)
        countryAdapter?.selectUserCountry()
        val userCountryCode = UserManager.instance().countryCode

        val newCountryList = newLanguages.filter { it.code == userCountryCode }
        // For example, if the user's countryCode is "US" and an entry with code "US" is in the
        // list, country_code becomes "US"; otherwise it falls back to the first entry's code.
        country_code = if (newCountryList.isEmpty()) {
            newLanguages[0].code
        } else {
            userCountryCode
        }
        // Setting the value fires the observer in initData, which loads the first page for this
        // code.
        presenter?.countryCodeLiveData?.value = country_code

        // A new popup replaces the old one on every call, but only while the fragment has a
        // context.
        popup = context?.let {
            LanguageFilterPopupA()
        }
        popup?.setData(newLanguages)
    }

    override fun onDayBoxConfig(openBox: Boolean, time: String?) {
        // An open box shows the receive text and plays the animation; otherwise the remaining time
        // text is shown and the animation is frozen.
        val boxTips: String? = if (openBox) {
            getString(R.string.receive)
        } else {
            time
        }
        viewBinding?.dayBoxStatusTv?.text = boxTips

        if (openBox) {
            viewBinding?.dayBoxBtn?.playAnimation()
        } else {
            viewBinding?.dayBoxBtn?.pauseAnimation()
            viewBinding?.dayBoxBtn?.let {
                // Jumping back to minFrame makes the paused animation show its starting frame, not
                // wherever playback stopped.
                it.frame = it.minFrame.toInt()
            }
        }

        // The flag is saved before the dialog is shown, so the box opens on its own only once per
        // saved flag, and never for role 4.
        if (!GuideKeyValue.getInstance().isDisplayDayBox && UserManager.instance().role != 4) {
            GuideKeyValue.getInstance().saveDisplayDayBox()

            showDayBoxDialog(false)
        }
    }

    /**
     * The same callback ends both a refresh and a load-more, so both indicators are finished.
     */
    override fun onAnchorList(isManual: Boolean, list: MutableList<AnchorBean>?, isRecommond: Boolean) {
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()

        setAnchorListData(list)

        if (isRecommond) {
            viewBinding?.noUserTv?.visibility = View.VISIBLE
        } else {
            viewBinding?.noUserTv?.visibility = View.GONE
        }

        // The empty view depends on what the adapter holds, so an empty later page keeps the anchors
        // already shown. On later pages the append is asynchronous, so the count checked here is
        // the one from before the new items arrive.
        adapter?.let {
            if (it.itemCount <= 0) {
                onEmptyView()
            } else {
                viewBinding?.multipleView?.visibility = View.GONE

                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {

    }

    /**
     * A failed request shows the error placeholder only when there is nothing to display;
     * otherwise the existing list stays visible.
     */
    override fun onAnchorNetError() {
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        // A later page that failed is asked for again on the next load-more.
        if (page > 1) page--

        adapter?.let {
            if (it.itemCount <= 0) {
                onNetError()
            } else {
                viewBinding?.multipleView?.visibility = View.GONE

                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * INVISIBLE hides the rank button but keeps its space in the layout; the day box controls are
     * shown for every role.
     */
    override fun onMyRole(role: Int) {
        if (role == 4) {
            viewBinding?.rankBtn?.visibility = View.INVISIBLE
        } else {
            viewBinding?.rankBtn?.visibility = View.VISIBLE
        }

        viewBinding?.dayBoxBtn?.visibility = View.VISIBLE
        viewBinding?.dayBoxStatusTv?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Paired with trackLeaveEvent in onPause, so each visit is logged with the country code
        // active at that moment.
        trackEnterEvent(country_code)
    }

    override fun onPause() {
        super.onPause()
        trackLeaveEvent(country_code)
    }

    fun trackEnterEvent(code: String?) {
        Analytics.track("anchor_list_page", mapOf(
            "list_name" to (code ?: "")
        ))
    }

    private fun trackLeaveEvent(code: String?) {
        Analytics.track("left_anchor_list_page", mapOf(
            "stay_duration" to stayDuration,
            "list_name" to (code ?: "")
        ))
    }

    /**
     * Closes the day box dialog and the filter popup, and detaches the root view from the
     * activity's decor view if it was placed there.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        SignServiceProvider.dismissDayBoxDialog()

        val decorView = activity?.window?.decorView as? ViewGroup
        decorView?.removeView(viewBinding?.root)
        popup?.dismissDialog()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) {
            return
        }

        // Event id 9015 closes the filter popup and reloads the list.
        if (event.eventId == 9015) {
            popup?.dismissDialog()

            viewBinding?.refreshLayout?.autoRefresh()
        }
    }

    /**
     * Being sticky, this also receives the last BroadcastDataList posted before registration; a
     * null event or null gift is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        val data = event?.gift ?: return

        viewBinding?.broadcastView?.visible()
        viewBinding?.broadcastView?.setOnClickListener {
            Analytics.track("click_broadcast", mapOf(
                "source_page" to "anchor_list_page"
            ))
            SuperLikeDialog().showDialog(requireActivity(), null)
        }
        viewBinding?.broadcastView?.showBroadcast(true, R.color.color_3, data, { _: Int, _: BroadcastInfo -> })
    }

    /**
     * Null or empty input returns early, after emptying the adapter on the first page, and
     * onAnchorList decides what to show from the adapter count.
     */
    private fun setAnchorListData(anchorList: MutableList<AnchorBean>?) {
        if (anchorList.isNullOrEmpty()) {
            if (page == 1) adapter?.clear()
            return
        }
        viewBinding?.ivToTop?.visibility = View.VISIBLE
        if (page == 1) {
            adapter?.clear()
            if (anchorList.size > 0) {
                adapter?.addAll(anchorList)
                viewBinding?.multipleView?.visibility = View.GONE

                viewBinding?.recyclerView?.scrollToPosition(0)
            }
            viewBinding?.recyclerView?.let {
                countShowData(it)
            }
        } else {
            // Later pages are de-duplicated and appended on the main thread, where a refresh
            // clears the adapter's list.
            Observable.just(anchorList)
                .map {
                    return@map getNoDuplicateList(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!it.isNullOrEmpty()) {
                        adapter?.addAll(it)
                    }
                }
        }
    }

    /**
     * Drops from newList every anchor already in the adapter. Example: adapter holds [A, B] and
     * newList is [B, C], so the result is [C]. Matching uses AnchorBean's equals and hashCode,
     * repeats inside newList collapse to one, and the result follows HashSet iteration order, not
     * server order. When the adapter's list is null, newList is returned unchanged.
     */
    private fun getNoDuplicateList(newList: MutableList<AnchorBean>?): MutableList<AnchorBean>? {
        val list = newList ?: return null

        val oldList: List<AnchorBean>? = adapter?.list
        if (oldList != null) {
            val newSet: MutableSet<AnchorBean> = HashSet(list)
            val oldSet: Set<AnchorBean> = HashSet(oldList)
            newSet.removeAll(oldSet)

            ZLog.d("tester data1", "" + newSet.size)
            return ArrayList(newSet)
        } else {
            ZLog.d("tester data2", "" + list.size)

            return list
        }
    }

    /**
     * No-data state: the retry button is hidden, because reloading an empty list would give the
     * same result.
     */
    private fun onEmptyView() {
        adapter?.clear()

        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE

        viewBinding?.ivToTop?.visibility = View.GONE
    }

    /**
     * Network-error state: the retry button is shown, and the multipleView listener set in
     * initView refreshes when it is tapped.
     */
    private fun onNetError() {
        adapter?.clear()


        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE

        viewBinding?.ivToTop?.visibility = View.GONE
    }

    /**
     * When leftSeconds has not been loaded yet, it asks for the config and returns without showing
     * anything. Otherwise leftSeconds <= 0 marks the box as ready to open; for example,
     * leftSeconds 0 passes true and 120 passes false.
     */
    private fun showDayBoxDialog(isClick: Boolean) {
        val leftSeconds = presenter?.leftSeconds
        val totalSeconds = presenter?.totalSeconds
        if (leftSeconds == null) {
            presenter?.refreshDayBoxConfig()

            return
        }

        SignServiceProvider.showTreasureBoxDialog(requireActivity(), isClick, leftSeconds <= 0, leftSeconds, totalSeconds, presenter?.turntableConfig, object : IDayBoxCallback {
            // The activity must implement ActivityController, or the cast throws a
            // ClassCastException.
            override fun onRefreshDayBoxConfig() {
                presenter?.refreshDayBoxConfig()

                DialogManager.getInstance().removeLifecycle(requireActivity() as ActivityController)
                DialogManager.getInstance().release()
            }

        })
    }

    /**
     * Adds the ids of anchors currently on screen to showData and flushes once the count reaches
     * 10. For example, 6 ids and then 5 more give 11, so all 11 are sent in one event and the
     * buffer is cleared.
     */
    private fun countShowData(recyclerView: RecyclerView) {
        val showList = adapter?.list?.let {
            Analytics.calcShowData(recyclerView, it)
        }
        val data = showList?.map {
            return@map "${it.id}"
        }?.toMutableList()
        if (!data.isNullOrEmpty()) {
            showData.addAll(data)
        }
        if (showData.size >= 10) {
            Log.e("TAG", "countShowData: anchor_list_page_show")
            Analytics.track("anchor_list_page_show", mapOf(
                "anchor_id_show" to showData
            ))
            showData.clear()
        }
    }

    /**
     * Uses ad slot 0 and logs ad_call with whether that ad is ready. If it is ready and there is a
     * current activity, the ad plays and the box dialog opens after it closes; otherwise the
     * dialog opens at once.
     */
    private fun showAd() {
        val adId = AdvertFactory.create().getAdId(0)
        val currentActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity()
        val isAdReady = AdvertFactory.create().isReady(adId)
        Analytics.track("ad_call", mapOf(
            "placement_id" to (adId ?: ""),
            "adFormat" to "RewardedVideo",
            "placement" to "daily_box_receive",
            "ad_if_ready" to isAdReady
        ))
        if (isAdReady && currentActivity != null) {
            AdvertFactory.create().showAd(adId, currentActivity, object : AdvertAdapterListener() {
                override fun onAdClose(data: AdvertInfo?) {
                    // The dialog waits 500 ms after the ad closes and opens whether or not
                    // onAdReward was called.
                    viewBinding?.root?.postDelayed({
                        showDayBoxDialog(true)
                    }, 500)
                }

                override fun onAdEnd(data: AdvertInfo?) {
                    Analytics.track("ad_complete", mapOf(
                        "placement_id" to (data?.placementId ?: ""),
                        "adFormat" to (data?.adFormat ?: ""),
                        "placement" to "daily_box_receive"
                    ))
                }

                override fun onAdShow(data: AdvertInfo?) {
                    Analytics.track("ad_show", mapOf(
                        "placement_id" to (data?.placementId ?: ""),
                        "adFormat" to (data?.adFormat ?: ""),
                        "placement" to "daily_box_receive"
                    ))
                }

                override fun onAdReward(data: AdvertInfo?) {
                    super.onAdReward(data)
                    Analytics.track("ad_revenue", mapOf(
                        "countryCode" to (data?.countryCode ?: ""),
                        "revenue" to (data?.revenue ?: 0.0),
                        "currency" to (data?.currency ?: ""),
                        "networkName" to (data?.networkName ?: ""),
                        "adUnitild" to (data?.adUnitild ?: ""),
                        "adFormat" to (data?.adFormat ?: ""),
                        "placement" to "daily_box_receive"
                    ))
                }
            })
        } else {
            showDayBoxDialog(true)
        }
    }
}
