/*
 * A RecyclerView adapter shows video entries through VideoRecommendHolder and overlays like counts
 * reported later through updateLikeCount. The counts live in a map keyed by video id, apart from
 * the list. They therefore outlast setNewData and apply to whichever row holds that id.
 */
package com.cb.meeya.imkit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.holder.VideoRecommendHolder
import com.net.httpworker.entity.BlurMsgVideoEntity

/** The watched videos, one playable card each, with their like counts once known. */
class HistoryRecordAdapter : RecyclerView.Adapter<VideoRecommendHolder>() {

    private val data = mutableListOf<BlurMsgVideoEntity>()
    private val likes = mutableMapOf<Int, Int>()

    fun setNewData(list: List<BlurMsgVideoEntity>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<BlurMsgVideoEntity>) {
        data.addAll(list)
        // Notifies only the appended range: with 10 rows and 5 added, rows 10 to 14 are inserted.
        notifyItemRangeInserted(data.size - list.size, list.size)
    }

    fun updateLikeCount(id: Int, pos: Int, count: Int) {
        // Ignores the update when the position no longer holds that id, as after the list was
        // replaced.
        if (data.getOrNull(pos)?.id != id) return
        likes[id] = count
        notifyItemChanged(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoRecommendHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_recommend, parent, false))

    override fun onBindViewHolder(holder: VideoRecommendHolder, position: Int) {
        val video = data[position]
        holder.onBind(position, video)
        // Overrides the holder's like text only when a count has been recorded for this id.
        likes[video.id]?.let { holder.getView<TextView>(R.id.tvLike).text = it.toString() }
    }

    override fun getItemCount() = data.size
}
