/*
 * Wraps a banner page view and binds it once, at construction, with BannerVipMenuPopBinding so
 * adapters can reach its views.
 */
package com.cb.meeya.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.meeya.home.databinding.BannerVipMenuPopBinding

class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: BannerVipMenuPopBinding

    init {
        viewBinding = BannerVipMenuPopBinding.bind(view)
    }
}
