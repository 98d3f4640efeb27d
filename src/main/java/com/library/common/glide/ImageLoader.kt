/*
 * Every overload funnels into the loadImg that takes RequestOptions, so the null check and the
 * Glide call sit in one place. The other overloads only build options, such as a placeholder or a
 * centre crop. Drawable resources go through loadRes, and preLoad fetches one ahead of time with
 * no view.
 */
package com.library.common.glide

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads pictures into views through Glide; with no context or no view there is nothing to load.
 */
object ImageLoader {

    fun loadImg(context: Context?, url: String?, iv: ImageView?) =
        loadImg(context, url, iv, RequestOptions())

    /**
     * The same drawable serves as the placeholder while loading and as the error image when the
     * load fails.
     */
    fun loadImg(context: Context?, url: String?, iv: ImageView?, @DrawableRes placeholder: Int) =
        loadImg(context, url, iv, RequestOptions.placeholderOf(placeholder).error(placeholder))

    fun loadImg(context: Context?, url: String?, iv: ImageView?, options: RequestOptions) {
        if (context == null || iv == null) return
        Glide.with(context).load(url).apply(options).into(iv)
    }

    fun loadImgCenterCrop(context: Context?, url: String?, iv: ImageView?) =
        loadImg(context, url, iv, RequestOptions.centerCropTransform())

    fun loadImgCenterCrop(context: Context?, url: String?, iv: ImageView?, @DrawableRes placeholder: Int) =
        loadImg(context, url, iv, RequestOptions.centerCropTransform().placeholder(placeholder).error(placeholder))

    fun loadRes(context: Context?, @DrawableRes res: Int, iv: ImageView?) {
        if (context == null || iv == null) return
        Glide.with(context).load(res).into(iv)
    }

    /**
     * preload() fetches the resource into Glide's cache without a target, so a later loadRes of
     * the same id can be served from that cache.
     */
    fun preLoad(context: Context?, @DrawableRes res: Int) {
        if (context == null) return
        Glide.with(context).load(res).preload()
    }
}
