/*
 * Shows two ranking pages, charm and fortune, in a ViewPager2 under a tab indicator. initView
 * moves the title bar below the status bar and wires page changes to swap the top background
 * image. initData builds the tab navigator, binds it to the pager, creates one RankFragment per
 * rank type and installs the adapter. Pager index 0 is charm and index 1 is fortune, and the
 * titles, fragments and background switch all rely on that order. onResume reports a page view
 * every time the screen comes back to the front.
 */
package com.cb.meeya.home.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.cb.base.BaseActivity
import com.cb.meeya.home.R
import com.cb.meeya.home.databinding.ActivityRankBinding
import com.cb.meeya.home.fragment.RankFragment
import com.cb.report.Analytics
import com.gyf.immersionbar.ImmersionBar
import com.library.common.FragmentPagerAdapter
import com.library.common.glide.ImageLoader
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.structure.IBaseView
import com.library.common.utils.UIUtils
import com.ui.view.ViewPager2Helper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class RankActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    /**
     * These are the rank_type values handed to each fragment, not pager indexes. CHARM (1) sits at
     * index 0 and FORTUNE (2) at index 1.
     */
    companion object {
        const val CHARM = 1
        const val FORTUNE = 2
    }

    /**
     * Stays null until initViewBinding runs. Later code reaches views through safe calls, so a
     * null binding leaves those views unwired instead of throwing.
     */
    private var viewBinding: ActivityRankBinding?=null

    override fun getLayoutResId(): Int {
        return R.layout.activity_rank
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityRankBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init()
    }

    /**
     * The title bar's top margin is set to the status bar height so the bar is not drawn under the
     * status bar.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (viewBinding?.titleBarLayout?.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            UIUtils.getStatusBarHeight(this)

        viewBinding?.backBtn?.setOnClickListener {
            finish()
        }

        viewBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only indexes 0 and 1 have a background. Any other index keeps the current image.
                when(position){
                    0->{
                        ImageLoader.loadRes(this@RankActivity, R.drawable.bg_rank_charm, viewBinding?.bgTopImg)
                    }
                    1->{
                        ImageLoader.loadRes(this@RankActivity, R.drawable.bg_rank_fortune, viewBinding?.bgTopImg)
                    }
                }
            }
        })
    }

    override fun initData() {
        val titles = arrayOf(getString(R.string.charm_list), getString(R.string.fortune_list))
        val commonNavigator = getNavigator(this@RankActivity, titles)
        // With adjustMode on, the two titles share the navigator width instead of scrolling.
        commonNavigator.adjustMode = true

        viewBinding?.magicIndicator?.setNavigator(commonNavigator)
        ViewPager2Helper.bind(viewBinding?.magicIndicator, viewBinding?.viewPager)

        val fragmentList = mutableListOf(getRankFragment(CHARM), getRankFragment(FORTUNE))
        val adapter = FragmentPagerAdapter(this@RankActivity, fragmentList.toList())

        // The limit equals the page count, 2, so both fragments stay alive and neither is rebuilt
        // when swiping between them.
        viewBinding?.viewPager?.offscreenPageLimit = fragmentList.size
        viewBinding?.viewPager?.adapter = adapter

        // The fortune background is warmed ahead of time, so switching to page 1 can show it
        // without a load delay.
        ImageLoader.preLoad(this, R.drawable.bg_rank_fortune)
    }

    override fun onResume() {
        super.onResume()
        //数据分析
        Analytics.track("rank_page")
    }

    private fun getNavigator(context: Context, titles: Array<String>): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        // The title count follows the titles array. Tapping a title jumps the pager to that index,
        // and the indicator follows through the binding made in initData.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.white)
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_30_white)
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    viewBinding?.viewPager?.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp instead of the
                // title's width. It is 4dp tall, has 2dp corners and is offset 6dp vertically.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = UIUtils.dip2px(context, 16f).toFloat()
                linePagerIndicator.lineHeight = UIUtils.dip2px(context, 4f).toFloat()
                linePagerIndicator.roundRadius = UIUtils.dip2px(context, 2f).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.white))
                linePagerIndicator.yOffset = UIUtils.dip2px(context, 6f).toFloat()
                return linePagerIndicator
            }
        }
        return commonNavigator
    }

    /**
     * The rank type travels in the fragment's arguments Bundle, which Android restores when it
     * recreates the fragment.
     */
    private fun getRankFragment(rankType: Int): RankFragment {
        //创建RankFragment，并传递参数
        val rankFragment = RankFragment()
        val arguments = Bundle()
        arguments.putInt("rank_type",rankType)
        rankFragment.arguments = arguments
        return rankFragment
    }
}
