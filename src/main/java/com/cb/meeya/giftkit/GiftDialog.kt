/*
 * Runs a bottom sheet that fills a GiftAdapter from GiftRepo and keeps the chosen count in count,
 * mirrored in countView. The minus and plus controls both go through setCount, which keeps the
 * number and its text in step. The send control reads the adapter's current selection and passes
 * it with the count to the listener given by setOnSendClickListener. adapter and countView stay
 * null until initView has run, and the safe calls on them turn earlier use into no-ops.
 */
package com.cb.meeya.giftkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.common.base.BaseBottomDialog
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.repository.GiftRepo

/**
 * The gift panel: the server's gifts with their prices. The user picks a gift and a count, and
 * send hands both to the listener, which sends them; the panel stays open for more.
 */
class GiftDialog : BaseBottomDialog() {

    /**
     * Null until setOnSendClickListener is called; a send tap with a gift selected then does
     * nothing.
     */
    private var listener: OnSendClickListener? = null
    private var adapter: GiftAdapter? = null
    private var countView: TextView? = null
    private var count = 1

    fun setOnSendClickListener(listener: OnSendClickListener?) {
        this.listener = listener
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_gift, container, false)

    override fun initView(root: View) {
        adapter = GiftAdapter(context)
        root.findViewById<RecyclerView>(R.id.gift_recycler).adapter = adapter
        countView = root.findViewById(R.id.tv_gift_count)
        root.findViewById<View>(R.id.tv_count_minus).setOnClickListener { setCount(count - 1) }
        root.findViewById<View>(R.id.tv_count_plus).setOnClickListener { setCount(count + 1) }
        root.findViewById<View>(R.id.tv_gift_send).setOnClickListener {
            val gift = adapter?.selected
            // selected is null while the list is empty, for example before the server answers or
            // after an empty answer, so the user gets a prompt instead of a send.
            if (gift == null) {
                CommonToast.makeText().show(R.string.gift_choose)
            } else {
                listener?.onSendClick(count, gift)
            }
        }
        // Writes the count view's text so the panel opens showing 1, matching the field's starting
        // value.
        setCount(1)
    }

    private fun setCount(count: Int) {
        // Clamps at the low end only. Minus at 1 calls setCount(0), which stays 1, while plus
        // keeps growing without a limit here.
        this.count = maxOf(1, count)
        countView?.text = this.count.toString()
    }

    override fun initData() {
        GiftRepo.getGiftList(this, object : BaseObserver<List<GiftsBean>>() {
            override fun onSuccess(response: BaseResponse<List<GiftsBean>>?) {
                // A null response or one not marked successful shows its error message; only a
                // successful one hands its data to the adapter.
                if (response?.isSuccess == true) {
                    adapter?.addAll(response.data)
                } else {
                    CommonToast.makeText().show(response?.errorMsg ?: "")
                }
            }

            override fun onFailure(e: Throwable?) {
                // On a network failure the user sees the generic network error, and the list keeps
                // whatever it already holds.
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }

    interface OnSendClickListener {
        fun onSendClick(count: Int, giftsBean: GiftsBean?)
    }
}
