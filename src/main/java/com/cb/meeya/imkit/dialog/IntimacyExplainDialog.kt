/*
 * A bottom dialog that shows the user's and the peer's avatars above a list of four ways to raise
 * intimacy. parseBundle takes the two avatar URLs from the arguments. getRootView inflates the
 * binding, and initView then loads the images and fills the list from ways. The host sets
 * onTypeClick to hear which way was tapped, by its type key.
 */
package com.cb.meeya.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.databinding.DialogIntimacyExplainBinding
import com.library.common.base.BaseBottomDialog
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder

/**
 * How intimacy grows between the user and the peer ("self_avatar", "user_avatar"): chatting,
 * gifts, programs and video calls; a tap on a way hands its type to [onTypeClick].
 */
class IntimacyExplainDialog : BaseBottomDialog() {

    /**
     * Pairs each type key with its string resource. The list order is the row order, so "chat" is
     * the first row.
     */
    private val ways = listOf(
        "chat" to R.string.str_intimacy_chat, "gift" to R.string.str_intimacy_gift,
        "program" to R.string.str_intimacy_program, "video_call" to R.string.str_intimacy_video_call
    )

    /**
     * Nullable; a tap with no handler set does nothing.
     */
    var onTypeClick: ((String) -> Unit)? = null
    private lateinit var binding: DialogIntimacyExplainBinding
    /**
     * Null when the bundle or its key is missing, and then passed to loadImg as is.
     */
    private var selfAvatar: String? = null
    private var userAvatar: String? = null

    override fun parseBundle(bundle: Bundle?) {
        selfAvatar = bundle?.getString("self_avatar")
        userAvatar = bundle?.getString("user_avatar")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with no container, so the dialog's container is ignored here.
        binding = DialogIntimacyExplainBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(root: View) {
        ImageLoader.loadImg(requireContext(), selfAvatar, binding.selfAvatarImg, R.drawable.img_head)
        ImageLoader.loadImg(requireContext(), userAvatar, binding.userAvatarImg, R.drawable.img_head)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = object : BaseRVAdapter<Pair<String, Int>>(requireContext()) {
            init {
                // Copies the four pairs into the adapter once, when the adapter is created.
                // Nothing else adds rows.
                mList.addAll(ways)
            }

            override fun getLayoutId(viewType: Int) = R.layout.item_intimacy_way

            override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
                // second is a string resource id, so setText(int) resolves it to the label.
                holder?.getView<TextView>(R.id.tv_way)?.setText(mList[position].second)
            }

            override fun onItemViewClick(position: Int, item: Pair<String, Int>) {
                // Passes only the type key, for example "gift" for the second row.
                onTypeClick?.invoke(item.first)
            }
        }
    }

    override fun initData() {
    }
}
