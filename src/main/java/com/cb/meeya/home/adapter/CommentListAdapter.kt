/*
 * Shows a list of Mark comments that can be folded to the first three or expanded to all of them.
 * foldOrExpand keeps the whole list in fullList and gives the adapter a separate, possibly shorter
 * list, so getFullDataList still returns every comment while only some are shown. convert fills
 * each row with a blurred avatar, name, text, time and formatted cost.
 */
package com.cb.meeya.home.adapter

import com.bumptech.glide.request.RequestOptions
import com.cb.meeya.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.library.common.glide.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Mark
import jp.wasabeef.glide.transformations.BlurTransformation

class CommentListAdapter : BaseQuickAdapter<Mark?, BaseViewHolder?>(R.layout.item_layout_comment) {

    /**
     * This is the same list instance last passed to foldOrExpand, not a copy, and it starts empty.
     */
    private var fullList: MutableList<Mark> = mutableListOf()

    fun getFullDataList(): MutableList<Mark> {
        return fullList
    }

    override fun convert(helper: BaseViewHolder?, item: Mark?) {
        helper?.let { holder ->
            val userAvatar = holder.getView<RoundedImageView>(R.id.rivUserAvatar)
            item?.let {
                ImageLoader.loadImg(
                    mContext, it.avatar, userAvatar,
                    RequestOptions.placeholderOf(R.drawable.icon_default_avatar).transform(
                        BlurTransformation(
                            50, 3
                        )
                    )
                )
                holder.setText(R.id.tvUserName, it.nickname)
                holder.setText(R.id.tvUserComment, it.content)
                holder.setText(R.id.tvCreateTime, it.created_time)
                holder.setText(R.id.tvUserCost, String.format(mContext.getString(R.string.str_cost), it.cost))
            }
        }
    }

    fun foldOrExpand(defaultList: MutableList<Mark>?, isFold: Boolean = true) {
        // A null or empty list returns here and leaves both fullList and the shown rows unchanged.
        if (defaultList.isNullOrEmpty()) return
        fullList = defaultList
        val list = mutableListOf<Mark?>()
        if (isFold) {
            // For example, five marks folded show marks 0 to 2, while two marks folded show both.
            if (defaultList.size >= 3) {
                list.addAll(defaultList.subList(0, 3))
            } else {
                list.addAll(defaultList)
            }
        } else {
            list.addAll(defaultList)
        }
        setNewData(list)
    }

}
