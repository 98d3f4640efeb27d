/*
 * Binds each check-in day into item_sign_day: the day number and diamond reward as text, with the
 * row's activated state taken from isSigned so the layout can style signed days differently.
 */
package com.cb.meeya.sign

import android.content.Context
import android.widget.TextView
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.SignInData

/**
 * The days of the check-in streak with their rewards; the days done are marked.
 */
class SignDayAdapter(context: Context?) : BaseRVAdapter<SignInData.Day>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_sign_day

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val day = mList[position]
        holder?.itemView?.isActivated = day.isSigned
        holder?.getView<TextView>(R.id.tv_sign_day)?.text = mContext.getString(R.string.sign_day, day.day)
        holder?.getView<TextView>(R.id.tv_sign_reward)?.text = mContext.getString(R.string.sign_reward, day.diamonds)
    }
}
