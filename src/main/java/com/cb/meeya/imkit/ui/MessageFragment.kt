/*
 * Hosts the message screen: a five-tab strip bound to a ViewPager2 holding the conversation,
 * friend, super, like and like-me pages. initData builds the tab titles, the navigator, the page
 * list and the adapter in that order. onResume, the clear-history button and the count update
 * methods then reach pages and title views by fixed position, so the order of the titles,
 * mFragments and the update indexes must stay the same. A sticky broadcast event shows a banner
 * that opens a dialog when tapped.
 */
package com.cb.meeya.imkit.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.DataReportUtil
import com.cb.meeya.baseres.SuperLikeDialog
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.databinding.FragmentMessageBinding
import com.cb.report.Analytics
import com.gyf.immersionbar.ImmersionBar
import com.library.common.FragmentPagerAdapter
import com.library.common.base.BaseFragment
import com.library.common.ext.visible
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.BroadcastDataList
import com.ui.view.ScaleTitleView
import com.ui.view.ViewPager2Helper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under a route path, so it can be created by that path rather than by class reference.
 */
@Route(path = "/im/chat/fragment")
class MessageFragment : BaseFragment() {

    /**
     * Assigned in initViewBinding and read only through safe calls, so view code does nothing
     * while it is null.
     */
    var viewBinding: FragmentMessageBinding? = null

    override val layoutResId: Int
        get() = R.layout.fragment_message

    override fun initViewBinding(view: View) {
        viewBinding = FragmentMessageBinding.bind(view)
    }

    /**
     * Filled once in initData as 0 conversation, 1 friend, 2 super, 3 like, 4 like-me; the other
     * methods depend on these positions.
     */
    private val mFragments = mutableListOf<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        // Set in initView because onReceiveBroadcastEvent is an event subscriber.
        isNeedEventBus = true
        // Pads titleBarView to the status bar height; statusBarDarkFont(false) keeps the status
        // bar icons light.
        ImmersionBar.with(this)
            .statusBarView(viewBinding?.titleBarView)
            .statusBarDarkFont(false)
            .init()
        viewBinding?.clearHistoryBtn?.setOnClickListener {
            // The button can be tapped before initData has filled the list, so an empty list is
            // ignored; only the conversation page at index 0 has the dialog.
            if (mFragments.isEmpty()) return@setOnClickListener
            val fragment = mFragments[0]
            if (fragment is ConversationFragment) {
                fragment.showMoreDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Once pages exist, every resume refreshes the friend, super and like-me pages by index;
        // the conversation and like pages are not refreshed here.
        if (mFragments.isEmpty()) return
        val friendPage = mFragments[1]
        val superPage = mFragments[2]
        val likeMePage = mFragments[4]
        if (friendPage is FriendFragment) {
            friendPage.refresh()
        }
        if (superPage is SuperFragment) {
            superPage.refresh()
        }
        if (likeMePage is LikeMeFragment) {
            likeMePage.refreshUserData()
        }
    }

    override fun initData() {
        //消息页面打点
        DataReportUtil.onPageShow("chat_page_show")
        // Every tab starts with a count of "0"; the update methods later replace one title each at
        // the same index.
        val titles = arrayOf(
            getString(R.string.all_user_num, "0"),
            getString(R.string.friend_user_num, "0"),
            getString(R.string.super_user_num, "0"),
            getString(R.string.like_user_num, "0"),
            getString(R.string.str_like_me_num, "0")
        )
        val commonNavigator = getCommonNavigator(context, viewBinding?.magicIndicator, titles)
        viewBinding?.magicIndicator?.navigator = commonNavigator
        // Ties the indicator to the pager so that swiping also moves the tab highlight.
        ViewPager2Helper.bind(viewBinding?.magicIndicator, viewBinding?.viewPager2)
        mFragments.add(ConversationFragment())
        mFragments.add(FriendFragment())
        mFragments.add(SuperFragment())
        mFragments.add(LikeFragment())
        mFragments.add(LikeMeFragment())
        val pageAdapter = FragmentPagerAdapter(this, mFragments)
        viewBinding?.viewPager2?.adapter = pageAdapter
        // A limit equal to the page count (5) keeps every created page attached instead of
        // recreating it when it is swiped out of range.
        viewBinding?.viewPager2?.offscreenPageLimit = mFragments.size
        viewBinding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    /**
     * Showing a fragment with show/hide does not call onResume, so the page-show report is
     * repeated here whenever the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            DataReportUtil.onPageShow("chat_page_show")
        }
    }


    /**
     * Each title view is styled alike; tapping one moves both the indicator and the pager to that
     * index.
     */
    private fun getCommonNavigator(context: Context?, magicIndicator: MagicIndicator?, titles: Array<String>): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTitleView(context)
                // Selected titles are dark and bold, unselected ones are grey and regular, all at
                // 14sp.
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_100_333333))
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_100_999999))
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setSelectTypeface(Typeface.DEFAULT_BOLD)
                simplePagerTitleView.setNormalTypeface(Typeface.DEFAULT)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    // The indicator is updated at once, without waiting for the pager's page
                    // callback.
                    magicIndicator?.onPageSelected(index)
                    viewBinding?.viewPager2?.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws a fixed 10dp line instead of matching the title width;
                    // the line is 3dp high, has 2dp rounded corners and sits 2dp above the bottom.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = UIUtils.dip2px(context, 3f).toFloat()
                    roundRadius = UIUtils.dip2px(context, 2f).toFloat()
                    setColors(ContextCompat.getColor(context, R.color.color_7C36FF))
                    lineWidth = UIUtils.dip2px(context, 10f).toFloat()
                    yOffset = UIUtils.dip2px(context, 2f).toFloat()
                }
                return indicator
            }
        }
        return commonNavigator
    }


    /**
     * Sticky delivery gives the most recently posted BroadcastDataList even if it was posted
     * before this fragment registered; the main thread is required because views are changed. A
     * null event or a null gift list returns without showing anything.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(broadcastData: BroadcastDataList?) {
        val broadcastList = broadcastData?.gift ?: return
        viewBinding?.broadcastView?.visible()
        // Each new event replaces the earlier click listener, so only one report and one dialog
        // happen per tap.
        viewBinding?.broadcastView?.setOnClickListener {
            Analytics.track(
                "click_broadcast", mapOf(
                    "source_page" to "im_msg_page"
                )
            )
            SuperLikeDialog().showDialog(requireActivity(), null)
        }
        // The per-item callback does nothing, so taps on items are handled only by the banner's
        // own listener.
        viewBinding?.broadcastView?.showBroadcast(true, R.color.color_3, broadcastList){
            position, data ->

        }
    }


    /**
     * Counts above 99 are capped for display: 150 shows "99+", 42 shows "42". Before initData sets
     * the navigator, the casts yield null and nothing changes.
     */
    fun updateAllUserNum(num: Int) {
        val commonNavigator = viewBinding?.magicIndicator?.navigator as CommonNavigator?
        val simplePagerTitleView = commonNavigator?.getPagerTitleView(0) as ScaleTitleView?
        simplePagerTitleView?.text =  getString(R.string.all_user_num, if (num > 99) "99+" else num.toString())
    }

    /**
     * Index 1 is the friend tab; the same 99+ cap applies.
     */
    fun updateFriendUserNum(num: Int) {
        val commonNavigator = viewBinding?.magicIndicator?.navigator as CommonNavigator?
        val simplePagerTitleView = commonNavigator?.getPagerTitleView(1) as ScaleTitleView?
        simplePagerTitleView?.text = getString(R.string.friend_user_num, if (num > 99) "99+" else num.toString())
    }

    /**
     * Index 2 is the super tab; the same 99+ cap applies.
     */
    fun updateSuperUserNum(num: Int) {
        val commonNavigator = viewBinding?.magicIndicator?.navigator as CommonNavigator?
        val simplePagerTitleView = commonNavigator?.getPagerTitleView(2) as ScaleTitleView?
        simplePagerTitleView?.text =getString(R.string.super_user_num, if (num > 99) "99+" else num.toString())
    }

    /**
     * Index 3 is the like tab; the same 99+ cap applies.
     */
    fun updateLikeUserNum(num: Int) {
        val commonNavigator = viewBinding?.magicIndicator?.navigator as CommonNavigator?
        val simplePagerTitleView = commonNavigator?.getPagerTitleView(3) as ScaleTitleView?
        simplePagerTitleView?.text = getString(R.string.like_user_num, if (num > 99) "99+" else num.toString())
    }

    /**
     * Index 4 is the like-me tab; the same 99+ cap applies.
     */
    fun updateLikeMeNum(num: Int) {
        val commonNavigator = viewBinding?.magicIndicator?.navigator as CommonNavigator?
        val simplePagerTitleView = commonNavigator?.getPagerTitleView(4) as ScaleTitleView?
        simplePagerTitleView?.text = getString(R.string.str_like_me_num, if (num > 99) "99+" else num.toString())
    }
}
