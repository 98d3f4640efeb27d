/*
 * RecyclerView adapter whose rows are single TextViews of rating tags. selected indexes the
 * current list, and every tap or new list rebinds all rows, so only the tapped one shows as
 * selected.
 */
package com.cb.meeya.callkit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.meeya.callkit.R
import com.net.httpworker.entity.VideoChatEvaluate

/**
 * The rating tags of a finished call, of the like (tab 0) or dislike (tab -1) side; one can be
 * chosen, and switching sides clears the choice.
 */
class VideoChatScoreAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: List<VideoChatEvaluate.Evaluate> = emptyList()
    /**
     * -1 means nothing chosen; getOrNull turns it into a null selection and an empty id string.
     */
    private var selected = -1

    fun setEvaluateList(tab: Int, list: List<VideoChatEvaluate.Evaluate>?) {
        this.list = list ?: emptyList()
        selected = -1
        notifyDataSetChanged()
    }

    fun getSelectEvaluate(): VideoChatEvaluate.Evaluate? = list.getOrNull(selected)

    fun getSelectIdStr(): String = getSelectEvaluate()?.id?.toString() ?: ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_chat_score, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        view.text = list[position].content
        view.isSelected = position == selected
        view.setOnClickListener {
            // Read at click time rather than taken from the bound position, so it matches the
            // row's current place; a tap on row 2 sets 2 and rebinds.
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = list.size
}
