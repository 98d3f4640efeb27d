package com.cb.meeya.programkit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.utils.TimeUtil
import com.net.httpworker.entity.ProgramList

/**
 * An anchor's programs with their price and an order button (a call button in the chat). A locked
 * program shows the time left until it opens, counted from [setTempTime] and written back into
 * its item.
 */
class ProgramListAdapter(context: Context, private val isChatting: Boolean) : BaseRVAdapter<ProgramList>(context) {

    private var listener: ProgramListAdapterListener? = null
    private var tempTime = 0L
    private var countedSeconds = 0L
    private val ticker = Handler(Looper.getMainLooper())
    private val tick = Runnable { countDown() }

    /** The elapsedRealtime the items' lock seconds count from. */
    fun setTempTime(time: Long) {
        tempTime = time
        countedSeconds = 0
    }

    fun setListener(l: ProgramListAdapterListener) {
        listener = l
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_program

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val program = mList[position]
        holder?.getView<TextView>(R.id.tv_program_name)?.text = program.programName
        holder?.getView<TextView>(R.id.tv_program_price)?.text =
            mContext.getString(R.string.gift_price, program.programPrice)
        val order = holder?.getView<TextView>(R.id.tv_program_order)
        val locked = program.second > 0
        order?.isActivated = locked
        order?.text = if (locked) TimeUtil.getHmsTime(program.second * 1000L)
        else mContext.getString(if (isChatting) R.string.program_call else R.string.program_order)
        order?.setOnClickListener { listener?.onPlaceOrderBtn(it, program) }
        if (locked) {
            ticker.removeCallbacks(tick)
            ticker.postDelayed(tick, 1000)
        }
    }

    /** Takes the seconds gone since the last count off every locked program. */
    private fun countDown() {
        val elapsed = (SystemClock.elapsedRealtime() - tempTime) / 1000
        val passed = (elapsed - countedSeconds).toInt()
        countedSeconds = elapsed
        mList.forEach { if (it.second > 0) it.second = maxOf(0, it.second - passed) }
        notifyDataSetChanged()
    }

    fun cancelCountDown() {
        ticker.removeCallbacks(tick)
    }

    interface ProgramListAdapterListener {
        fun onPlaceOrderBtn(view: View, programList: ProgramList)
    }
}
