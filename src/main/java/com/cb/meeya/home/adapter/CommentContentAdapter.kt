/*
 * Renders each MarkCount as one line of text by formatting its content and mask_total into the
 * str_comment_content string and writing the result to tvCommentContent.
 */
package com.cb.meeya.home.adapter

import com.cb.meeya.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.MarkCount

class CommentContentAdapter : BaseQuickAdapter<MarkCount?, BaseViewHolder?>(R.layout.item_layout_comment_content) {
    override fun convert(helper: BaseViewHolder?, item: MarkCount?) {
        val format = mContext.getString(R.string.str_comment_content)
        val content = String.format(format, item?.content, item?.mask_total)
        helper?.setText(R.id.tvCommentContent, content)


    }

}
