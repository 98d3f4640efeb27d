/*
 * Shows one anchor's profile, loaded by AnchorHomePresenter for the id passed in the anchor_id
 * extra. initView wires the three adapters and the buttons. initData observes the presenter's
 * anchor and ads LiveData and the shared like LiveData, and only then starts both loads. Every
 * anchor result goes through show, which fills the views and stores the data in anchorData. An
 * album tap opens ImgPreviewActivity with that data, and both an unlock result and a like change
 * reload the anchor, so show redraws the page with the server's state.
 */
package com.cb.meeya.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.base.DataReportUtil
import com.cb.home.AnchorHomePresenter
import com.cb.meeya.home.R
import com.cb.meeya.home.adapter.AnchorImgAdapter
import com.cb.meeya.home.adapter.BannerHomeAdAdapter
import com.cb.meeya.home.adapter.CommentContentAdapter
import com.cb.meeya.home.adapter.CommentListAdapter
import com.cb.meeya.home.databinding.ActivityAnchorInfoBinding
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.structure.IBaseView
import com.library.common.utils.AppUtil
import com.library.common.view.CommonToast
import com.youth.banner.Banner
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.AnchorData

/**
 * An anchor's page: photo, name, online state, likes and introduction, the album strip that opens
 * the album preview, tag counts, comments and an ad row, with report, message and video call.
 * Opened from a chat with the anchor (source "chat"), message goes back to that chat.
 */
@Route(path = "/home/anchor/activity")
class AnchorHomeActivity : BaseActivity<AnchorHomePresenter, IBaseView>() {

    private lateinit var binding: ActivityAnchorInfoBinding
    private val albumAdapter by lazy { AnchorImgAdapter(this) }
    private val tagAdapter = CommentContentAdapter()
    private val commentAdapter = CommentListAdapter()
    /**
     * Stays 0 until initView reads the extra, and also if the extra is missing; that value is what
     * load, report, message, call and tracking receive.
     */
    private var anchorId = 0
    /**
     * Null until the first result has been shown; openPreview and the like observer check it so
     * they act only on a page that has data.
     */
    private var anchorData: AnchorData? = null
    /**
     * Starts folded and is kept across reloads, because show applies it again to each new comment
     * list.
     */
    private var commentsFolded = true

    override fun getLayoutResId() = R.layout.activity_anchor_info

    override fun initViewBinding(rootView: View) {
        binding = ActivityAnchorInfoBinding.bind(rootView)
    }

    override fun createPresenter(): AnchorHomePresenter = initPresenter(AnchorHomePresenter::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        anchorId = intent.getIntExtra("anchor_id", 0)
        // The click handler gets the item but uses only its position; the preview takes the whole
        // album from anchorData.
        albumAdapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener<AlbumVideoBean> {
            override fun onItemClick(position: Int, item: AlbumVideoBean) = openPreview(position)
        })
        findViewById<RecyclerView>(R.id.rv_album).adapter = albumAdapter
        findViewById<RecyclerView>(R.id.rv_tags).adapter = tagAdapter
        findViewById<RecyclerView>(R.id.rv_comments).adapter = commentAdapter
        // Flips the fold state and applies it to the adapter's full list, so the comments grow or
        // shrink without a reload; the label switches between its two strings to match.
        findViewById<TextView>(R.id.tv_more_comment).setOnClickListener {
            commentsFolded = !commentsFolded
            commentAdapter.foldOrExpand(commentAdapter.getFullDataList(), commentsFolded)
            (it as TextView).setText(if (commentsFolded) R.string.anchor_comments_all else R.string.anchor_comments_fold)
        }
        binding.ivBack.setOnClickListener { finish() }
        // Hands the report dialog the anchor id as a string.
        binding.ivReport.setOnClickListener { UGCServiceProvider.showPreReportDia(this, 1, "$anchorId") }
        binding.btnStartMessage.setOnClickListener {
            DataReportUtil.onAnchorPageMessageClick("profile")
            // the home list sets the flag too: only the chat's own source means the chat is below
            if (intent.getStringExtra("source") == "chat") finish() else RouteHelper.startChattingActivity("$anchorId")
        }
        // Calls by anchor id and names this profile page as the place the call started from.
        binding.btnStartVideo.setOnClickListener { CallingServiceProvider.call("anchor_profile_page", "$anchorId") }
    }

    override fun initData() {
        // A null value counts as a failed load: the user sees a network error toast, and the page
        // keeps what it last showed.
        presenter.anchorLiveData.observe(this) { data ->
            if (data == null) CommonToast.makeText().show(R.string.net_error) else show(data)
        }
        // A like changed in the album preview: the page shows the server's new state and count.
        AnchorHomePresenter.likeLiveData.observe(this) { if (anchorData != null) presenter.load(anchorId) }
        // The banner is hidden for an empty list. Each emission sets a new adapter built from that
        // list, so the banner shows the latest ads.
        presenter.adsLiveData.observe(this) { ads ->
            val banner = findViewById<Banner<AdsBean, BannerHomeAdAdapter>>(R.id.banner_ad)
            banner.isVisible = ads.isNotEmpty()
            banner.addBannerLifecycleObserver(this).setAdapter(BannerHomeAdAdapter(ads, this))
        }
        // Observers are registered before loading starts, so the first results already reach them.
        presenter.load(anchorId)
        presenter.loadAds()
    }

    /**
     * Runs for every anchor result, the first load and each reload alike. Each step replaces what
     * the previous call set rather than adding to it, and the data is stored first so openPreview
     * and the like observer can use it.
     */
    private fun show(data: AnchorData) {
        anchorData = data
        val anchor = data.anchor
        ImageLoader.loadImg(this, anchor.avatar, findViewById<ImageView>(R.id.iv_cover), R.drawable.icon_default_avatar)
        findViewById<TextView>(R.id.tv_name).text = anchor.nickname
        // An empty introduction falls back to the default description string.
        findViewById<TextView>(R.id.tv_introduction).text = anchor.introduction.ifEmpty { getString(R.string.str_girl_desc) }
        // 3 shows the online icon, 2 the busy icon, and any other value the offline icon.
        binding.ivOnlineStatus.setImageResource(when (anchor.online) {
            3 -> R.drawable.ic_online
            2 -> R.drawable.ic_busy
            else -> R.drawable.ic_offline
        })
        findViewById<TextView>(R.id.tv_like).apply {
            text = AppUtil.toKString(data.profile.like)
            // checkLike 1 shows the red heart, and any other value the default one, drawn to the
            // left of the count.
            setCompoundDrawablesWithIntrinsicBounds(if (data.checkLike == 1) R.drawable.ic_like_red else R.drawable.ic_like_def, 0, 0, 0)
        }
        // Cleared first so a reload replaces the album instead of appending to it.
        albumAdapter.clear()
        albumAdapter.addAll(data.album)
        tagAdapter.setNewData(data.mark_counts)
        commentAdapter.foldOrExpand(data.marks, commentsFolded)
        // The fold button appears only with more than three comments. Four comments show it, three
        // hide it, and a null list counts as zero.
        findViewById<View>(R.id.tv_more_comment).isVisible = (data.marks?.size ?: 0) > 3
        // is_free 1 shows the free badge and hides the price and its unit; any other value shows
        // them. The price text is set in both cases.
        val free = anchor.is_free == 1
        binding.tvFreeView.isVisible = free
        binding.tvPrice.isVisible = !free
        binding.tvPriceUnit.isVisible = !free
        binding.tvPrice.text = anchor.price.toString()
        // The shimmer starts only for a free anchor, while onDestroy stops it either way.
        if (free) binding.shimmerLayout.startShimmerAnimation()
    }

    private fun openPreview(position: Int) {
        // Returns without opening anything until data has been shown.
        val data = anchorData ?: return
        // Sends a new ArrayList copy of the album, the unlock flag, the whole anchor data and the
        // tapped position twice, under both index and position.
        startActivityForResult(Intent(this, ImgPreviewActivity::class.java)
            .putParcelableArrayListExtra("album", ArrayList(data.album))
            .putExtra("albums_unlock", data.isAlbums_unlock)
            .putExtra("anchor", data)
            .putExtra("index", position)
            .putExtra("position", position), REQUEST_PREVIEW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8989: the preview unlocked the album.
        if (resultCode == 8989) presenter.load(anchorId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the preview or another screen tracks the page
        // again; source is null when the extra is absent.
        Analytics.track("anchor_profile_page", mapOf("anchor_id" to "$anchorId", "source" to intent.getStringExtra("source")))
    }

    override fun onDestroy() {
        binding.shimmerLayout.stopShimmerAnimation()
        super.onDestroy()
    }

    private companion object {
        /**
         * Request code of the preview; onActivityResult looks only at the result code.
         */
        const val REQUEST_PREVIEW = 1
    }
}
