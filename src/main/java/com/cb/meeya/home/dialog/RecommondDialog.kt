/*
 * A centered dialog shows a three-column grid of anchors passed in a Bundle, each with avatar and
 * nickname, and tapping one calls that anchor and closes the dialog. showRecommondDialog hands the
 * Bundle to showDialog, and parseBundle copies its keys into the three fields. initView then reads
 * those fields to fill the title and the grid, so the Bundle must be parsed before the view is
 * built.
 */
package com.cb.meeya.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.meeya.home.R
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseCenterDialog
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorBean

/**
 * Anchors to call instead of one who can't take the call: "anchor_list", under a title naming
 * "anchor_count"; a tap calls the anchor, with "source" as the call's source.
 */
class RecommondDialog : BaseCenterDialog() {

    /**
     * Defaults keep a missing Bundle or key harmless: the title is then blank and the grid empty.
     */
    private var source = ""
    private var title = ""
    private var anchors: List<AnchorBean> = emptyList()

    fun showRecommondDialog(context: Context?, bundle: Bundle) {
        showDialog(context, bundle)
    }

    override fun parseBundle(bundle: Bundle?) {
        source = bundle?.getString("source") ?: ""
        title = bundle?.getString("anchor_count") ?: ""
        anchors = bundle?.getParcelableArrayList("anchor_list") ?: emptyList()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_recommend_anchor, container, false)

    override fun initView(root: View) {
        // The anchor_count text is formatted into str_recommend_title as given, so the title
        // carries whatever the caller put there.
        root.findViewById<TextView>(R.id.tv_recommend_title).text = getString(R.string.str_recommend_title, title)
        root.findViewById<View>(R.id.iv_close).setOnClickListener { dismissDialog() }
        val adapter = object : BaseRVAdapter<AnchorBean>(requireContext()) {
            override fun getLayoutId(viewType: Int) = R.layout.item_recommend_anchor

            override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
                ImageLoader.loadImg(mContext, mList[position].avatar, holder?.getView<ImageView>(R.id.iv_avatar), R.drawable.shape_placeholder)
                holder?.getView<TextView>(R.id.tv_name)?.text = mList[position].nickname
            }

            override fun onItemViewClick(position: Int, item: AnchorBean) {
                // The anchor id reaches the call as a string through the template, and the dialog
                // closes only after the call returns.
                CallingServiceProvider.call(source, "${item.id}")
                dismissDialog()
            }
        }
        root.findViewById<RecyclerView>(R.id.rv_anchor).apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        // The parsed anchors are added once, after the adapter is attached, and the grid is not
        // refilled later.
        adapter.addAll(anchors)
    }

    override fun initData() {
    }
}
