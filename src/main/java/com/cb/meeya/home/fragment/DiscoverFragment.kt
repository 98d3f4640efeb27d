/*
 * Shows anchors as a swipeable card stack, loads more pages as the user swipes, and plays the
 * cover video of whichever card is on top. The base fragment's ListStatePresenter calls getRequest
 * to fetch a page, then reports back through onDataLoadSuccess, onNetError or onEmptyView. The
 * CardStackLayoutManager calls the card listener methods as cards appear and leave. The page field
 * is shared state: refreshData sets it to 1, onCardDisappeared raises it, and setAnchorListData
 * reads it to decide whether to replace the cards or append to them. Video playback is global
 * through GSYVideoManager, so leaving a card, pausing or destroying the fragment releases all
 * videos.
 */
package com.cb.meeya.home.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import com.cb.base.DataReportUtil
import com.cb.meeya.home.R
import com.cb.meeya.home.adapter.CardStackAdapter
import com.cb.meeya.home.databinding.FragmentDiscoverBinding
import com.cb.meeya.home.holder.DiscoverHolder
import com.event.bus.ZEvent
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.library.common.structure.ListStateView
import com.library.common.view.CommonToast
import com.log.cblog.ZLog
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.repository.HomeRepo
import com.net.httpworker.repository.UserRepo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ui.view.cardstack.CardStackLayoutManager
import com.ui.view.cardstack.CardStackListener
import com.ui.view.cardstack.Direction
import com.ui.view.cardstack.StackFrom
import com.ui.view.cardstack.SwipeableMethod
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoverFragment :
    BaseFragment2<ListStatePresenter<AnchorListData>, ListStateView<AnchorListData>>(),
    CardStackListener, ListStateView<AnchorListData>,
    ListStatePresenter.ListStateRequest<AnchorListData> {
    /**
     * The page number is 1-based and is sent by getRequest. Page 1 replaces the adapter contents;
     * any higher page appends to them.
     */
    private var page = 1
    /**
     * Taken from the response config and passed to setNeedMute before each playback starts.
     */
    private var isVoice = false
    private var cardStackLayoutManager: CardStackLayoutManager? = null
    private var cardStackAdapter: CardStackAdapter? = null
    /**
     * Holds the online-status request for the current top card. It is disposed whenever another
     * card appears, so a late reply for an earlier card stops running.
     */
    private var mDisposable: Disposable? = null
    private var country_code = ""

    private var viewBinding: FragmentDiscoverBinding? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_discover
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentDiscoverBinding.bind(it) }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Registering for the event bus is what lets onReceiveZEvent receive events.
        setNeedEventBus(true)
        // The retry button on the empty or error view hides that view and reloads from page 1.
        viewBinding?.multipleView?.setListener {
            viewBinding?.multipleView?.visibility = View.GONE
            refreshData()
        }
    }


    override fun initData() {
        // The card stack and adapter must exist before refreshData. Otherwise cardStackAdapter is
        // null and the loaded data is dropped by the safe calls.
        initCardStackView()
        GSYVideoManager.releaseAllVideos()
        getPresenter()?.setRequest(this)
        refreshData()
        DataReportUtil.onDiscoverPageShow()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun createPresenter(): ListStatePresenter<AnchorListData> {
        // The presenter is scoped to this fragment through ViewModelProvider. The cast is
        // unchecked because a class literal cannot carry the generic type.
        return ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<AnchorListData>
    }

    //进入可见item开始播放
    override fun onCardAppeared(view: View?, position: Int) {
        mDisposable?.dispose()
        mDisposable = null
        // -1 means there is no adapter yet. The bounds check skips positions past the list, for
        // example a top position equal to the size once every card has been swiped.
        val dataSize = cardStackAdapter?.list?.size ?: -1
        if (dataSize != -1 && position < dataSize) {
            val data = cardStackAdapter?.list?.get(position)
            refreshUserStatus(position, data)
            startPlayVideoByPosition(position, data?.cover_video)
            DataReportUtil.onDiscoverCardShow(data?.id.toString())
        }
    }

    override fun onCardCanceled() {
    }

    override fun onResume() {
        super.onResume()
        // Replays the appear callback for the current top card, because onPause released every
        // video.
        if (cardStackLayoutManager != null) {
            onCardAppeared(
                cardStackLayoutManager?.topView,
                cardStackLayoutManager?.topPosition ?: -1
            )
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    //这里是滑动中，如果想在滑动中处理什么事件，在这里处理
    override fun onCardDragging(direction: Direction, ratio: Float) {
    }

    //这里是滑动结束，并且可以判断卡片已经滑出了屏幕，可以判断滑动的方向，可以在这里处理播放
    override fun onCardDisappeared(view: View, position: Int) {
        //立即释放正在播放的视频
        ZLog.d("Discover", "position = $position")
        // Releases the video of the card that just left before the next card starts its own.
        releaseVideoByPosition(position)
        ZLog.d("Discover", "data count = ${getDataCount()}")

        // Shows the empty view once the card that left was the last one. For example, with 10
        // cards, position 9 triggers it.
        if (getDataCount() - 1 <= position) {
            onEmptyView()
        }

        val adapterCount = cardStackAdapter?.itemCount ?: -1
        if (adapterCount != -1) {
            // Prefetches the next page when the card four from the end leaves. For example, with
            // 20 cards, position 16 triggers it. The check uses equality, so it fires once for
            // each adapter size.
            if (position == adapterCount - 4) {
                page++
                getPresenter()?.start()
                ZLog.d("Discover", "page = $page")
            }
        }
    }

    //滑动动作完成回调
    override fun onCardSwiped(direction: Direction) {
    }

    override fun onCardRewound() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) return
        // Only event id 9015 is handled, and it reloads from page 1.
        when (event.eventId) {
            9015 -> {
                refreshData()
            }
        }
    }

    override fun getRequest(): Observable<BaseResponse<AnchorListData>> {
        // The current page is passed on; the second argument is always 1.
        return HomeRepo.buildDiscoveryV2Request(page, 1)
    }

    override fun getDataCount(): Int {
        // Returns 0 before the adapter is created.
        return cardStackAdapter?.itemCount ?: 0
    }

    override fun onDataLoadSuccess(data: AnchorListData?) {
        setAnchorListData(data)
    }

    override fun onEmptyView() {
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    override fun onNetError() {
        // Clears the cards so stale ones do not stay behind the error view.
        cardStackAdapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        CommonToast.makeText().show(R.string.net_error)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    override fun onRequestFinish() {
    }

    private fun initCardStackView() {
        // Shows three cards stacked from the top. A card counts as swiped after 15% of the
        // threshold distance, in any direction, by user drag or by code.
        cardStackLayoutManager = CardStackLayoutManager(context, this).apply {
            setStackFrom(StackFrom.Top)
            setVisibleCount(3)
            setTranslationInterval(10.0f)
            setScaleInterval(0.9f)
            setSwipeThreshold(0.15f)
            setMaxDegree(20.0f)
            setDirections(Direction.FREEDOM)
            setCanScrollHorizontal(true)
            setCanScrollVertical(true)
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
            setOverlayInterpolator(LinearInterpolator())
        }

        viewBinding?.apply {
            cardstackview.layoutManager = cardStackLayoutManager
        }

        cardStackAdapter = CardStackAdapter(context)
        viewBinding?.cardstackview?.adapter = cardStackAdapter
        // No view holders of view type 0 are kept for reuse, so each card gets a fresh holder.
        viewBinding?.cardstackview?.recycledViewPool?.setMaxRecycledViews(0, 0)
    }

    private fun refreshData() {
        // Page is reset before start, so getRequest asks for the first page and setAnchorListData
        // replaces the cards instead of appending them.
        page = 1
        getRequest()
        getPresenter()?.start()
    }

    private fun setAnchorListData(data: AnchorListData?) {
        data ?: return
        // isVoice is updated only when config is present; otherwise it keeps its previous value.
        data.config?.let {
            isVoice = it.isVoice
        }
        val newList = getNoDuplicateList(data.list)
        // On page 1 the stack is cleared even when the new list is empty. The empty view is not
        // shown from here.
        if (page == 1) {
            cardStackAdapter?.clear()
            if (!newList.isNullOrEmpty()) {
                viewBinding?.multipleView?.visibility = View.GONE
                cardStackAdapter?.addAll(newList)
            }
        } else {
            if (!newList.isNullOrEmpty()) {
                viewBinding?.multipleView?.visibility = View.GONE
                cardStackAdapter?.addAll(newList)
            }
        }
    }

    /**
     * 滤重
     */
    private fun getNoDuplicateList(newList: MutableList<AnchorBean>?): MutableList<AnchorBean>? {
        if (newList == null) {
            return null
        }
        val adapterList = cardStackAdapter?.list

        // Takes the set difference using AnchorBean equality. For example, new [A, B, C] with
        // adapter [B] gives [A, C]. mutableSetOf keeps insertion order and also collapses
        // duplicates within the new list.
        return if (adapterList != null) {
            val newSet = mutableSetOf<AnchorBean>()
            newSet.addAll(newList)
            val adapterSet = mutableSetOf<AnchorBean>()
            adapterSet.addAll(adapterList)
            newSet.removeAll(adapterSet)
            val result = mutableListOf<AnchorBean>()
            result.addAll(newSet)
            result
        } else {
            newList
        }
    }

    private fun releaseVideoByPosition(position: Int) {
        val childCount = cardStackAdapter?.itemCount ?: -1
        if (childCount != -1) {
            // Positions past the end are ignored. For any other position, every video is released,
            // since one global manager does the playing.
            if (position > childCount - 1) {
                return
            }
        }
        GSYVideoManager.releaseAllVideos()
        ZLog.d("teddy", "releaseVideoByPosition = $position")
    }

    private fun startPlayVideoByPosition(position: Int, url: String?) {
        val childCount = cardStackAdapter?.itemCount ?: -1
        if (childCount != -1) {
            if (position > childCount - 1) {
                return
            }
        }
        // The holder is null if the top card's view has not been laid out yet; in that case
        // nothing plays.
        val holder =
            viewBinding?.cardstackview?.findViewHolderForLayoutPosition(position) as DiscoverHolder?
        ZLog.d("teddy", "DiscoverFragment url=$url")
        // The mute flag is set before startPlayLogic so it applies to this playback; voice plays
        // with sound.
        GSYVideoManager.instance().setNeedMute(!isVoice)
        if (holder != null) {
            val player = holder.player
            player?.startPlayLogic()
        }
    }

    private fun refreshUserStatus(position: Int, bean: AnchorBean?) {
        // The reply marks the bean as online or offline. The item is then notified with the
        // payload "refresh_online", so the adapter can rebind just that part. The subscription
        // disposes itself after the first reply.
        mDisposable = UserRepo.getUserStatus(this, bean?.id)?.subscribe {
            mDisposable?.dispose()
            val data = it.data
            if (it.isSuccess && data != null) {
                bean?.setOnline(data.online)
                cardStackAdapter?.notifyItemChanged(position, "refresh_online")
            }
        }
    }

    companion object
}
