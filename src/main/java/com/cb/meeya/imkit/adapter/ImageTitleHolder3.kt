/*
 * A ViewHolder binds its row's views once through BannerAdItemLayoutBinding when created, exposing
 * them as viewBinding.
 */
package com.cb.meeya.imkit.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.meeya.imkit.databinding.BannerAdItemLayoutBinding

class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding = BannerAdItemLayoutBinding.bind(view)
}
