/*
 * Shows a bottom sheet with the countries in a three-column grid. setData supplies the list, and
 * showLangagePopup stores the current code and the listener and then shows the sheet. When
 * initView builds the sheet, it fills the adapter, marks the country for the code and forwards
 * each tap to the listener. initView reads the list and the code only at that point, so later
 * changes don't reach a sheet already built.
 */
package com.cb.meeya.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.meeya.home.R
import com.cb.meeya.home.adapter.PopupCountryAdapter
import com.library.common.base.BaseBottomDialog
import com.net.httpworker.entity.CountryBean

/**
 * The country filter of the two-column list: a sheet of the countries with the list's country
 * selected; picking another one tells the listener.
 */
class LanguageFilterPopupA : BaseBottomDialog() {

    private var countries: MutableList<CountryBean> = mutableListOf()
    private var code: String? = null
    private var listener: OnSelectCountryListener? = null

    /**
     * Keeps a reference to the caller's list itself, not a copy, so the adapter receives whatever
     * the list holds when initView runs.
     */
    fun setData(list: MutableList<CountryBean>) {
        countries = list
    }

    fun showLangagePopup(code: String?, anchor: View, listener: OnSelectCountryListener) {
        this.code = code
        this.listener = listener
        // The anchor is used only for its context; the sheet is not positioned by it.
        showDialog(anchor.context, null)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.popup_language_filter_a, container, false)

    override fun initView(root: View) {
        val adapter = PopupCountryAdapter(requireContext())
        root.findViewById<RecyclerView>(R.id.rv_country).apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        adapter.addAll(countries)
        // A null code skips updateSelectIndex and leaves the adapter's own starting selection.
        code?.let { adapter.updateSelectIndex(it) }
        // Nothing here dismisses the sheet; whether a pick closes it depends on the listener.
        adapter.setOnItemClickListener { _, country -> listener?.onSelect(country) }
    }

    override fun initData() {
    }

    interface OnSelectCountryListener {
        fun onSelect(country: CountryBean)
    }
}
