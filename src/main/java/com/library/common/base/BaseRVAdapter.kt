package com.library.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.common.holder.SuperViewHolder

/**
 * A list adapter over mList: rows inflate getLayoutId(viewType), a row tap goes to
 * onItemViewClick (by default the item-click listener), then onBindItemView fills the row.
 */
abstract class BaseRVAdapter<T>(context: Context?) : RecyclerView.Adapter<SuperViewHolder>() {

    @JvmField
    protected val mContext: Context = context!!

    @JvmField
    protected var mList: MutableList<T> = ArrayList()

    @JvmField
    protected var mListener: OnItemClickListener<T>? = null

    val list: MutableList<T>
        get() = mList

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun onBindItemView(holder: SuperViewHolder?, position: Int)

    open fun onItemViewClick(position: Int, item: T) {
        mListener?.onItemClick(position, item)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        mListener = listener
    }

    fun addAll(items: Collection<T>?) {
        if (items.isNullOrEmpty()) return
        mList.addAll(items)
        notifyDataSetChanged()
    }

    /** Takes out the row at [position]; the rows after it are bound again with their new positions. */
    fun remove(position: Int) {
        mList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mList.size - position)
    }

    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperViewHolder =
        SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at in mList.indices) onItemViewClick(at, mList[at])
        }
        onBindItemView(holder, position)
    }

    interface OnItemClickListener<T> {
        fun onItemClick(position: Int, item: T)
    }
}
