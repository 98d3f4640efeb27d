/*
 * Builds a PopupWindow's content once, in init: one inflated text row per country, in the order
 * given. Each row passes its own country to the current listener and then dismisses the window.
 * Rows read the listener only when tapped, so it can be set after construction. show places the
 * window below the anchor view.
 */
package com.cb.meeya.home.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.cb.meeya.home.R
import com.cb.meeya.home.databinding.PopupLanguageFilterBBinding
import com.net.httpworker.entity.CountryBean

/**
 * The country filter of the one-card list: a drop-down of the countries under the filter button;
 * picking one tells the listener and closes it.
 */
class LanguageFilterPopupB(context: Context, countries: MutableList<CountryBean>) : PopupWindow(context) {

    /**
     * Null until setOnSelectCountryListener is called; a tap before then only dismisses the
     * window.
     */
    private var listener: OnSelectCountryListener? = null

    init {
        val binding = PopupLanguageFilterBBinding.inflate(LayoutInflater.from(context))
        for (country in countries) {
            val row = LayoutInflater.from(context)
                .inflate(R.layout.item_country_filter, binding.linearLayout, false) as TextView
            row.text = country.name
            row.setOnClickListener {
                listener?.onSelect(country)
                dismiss()
            }
            binding.linearLayout.addView(row)
        }
        contentView = binding.root
        // Sized to its content in both directions, so the width follows the widest row.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
    }

    fun setOnSelectCountryListener(listener: OnSelectCountryListener) {
        this.listener = listener
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
    }

    interface OnSelectCountryListener {
        fun onSelect(country: CountryBean)
    }
}
