package com.cb.router.service

import android.content.Context
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

/**
 * The main screen's service ("/main/service").
 */
interface IMainInitService : IProvider {

    /** [observer] hears the main screen's life events. */
    fun onInit(observer: Observer<LifeEvent>)

    fun switchTab(index: Int)

    fun showRecommondAnchor(context: Context?, source: String, anchorList: MutableList<AnchorBean>?, anchorCount: String)

    fun isTopAnchorHomeActivity(): Boolean
}
