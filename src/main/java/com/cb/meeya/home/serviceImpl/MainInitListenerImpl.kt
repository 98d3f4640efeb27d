/*
 * Exposes main-screen actions to other modules through the router service: onInit hands lifecycle
 * observers to OnMainInit, switchTab drives every open MainActivity found in
 * ActivityLifecycleCallback, and showRecommondAnchor packs its arguments into a Bundle for
 * RecommondDialog. Nothing is stored between calls.
 */
package com.cb.meeya.home.serviceImpl

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.home.OnMainInit
import com.cb.meeya.home.activity.MainActivity
import com.cb.meeya.home.dialog.RecommondDialog
import com.cb.router.service.IMainInitService
import com.library.common.base.ActivityLifecycleCallback
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

/**
 * The ARouter path is how callers outside this module look this service up.
 */
@Route(path = "/main/service")
class MainInitListenerImpl : IMainInitService {

    override fun onInit(observer: Observer<LifeEvent>) {
        OnMainInit.register(observer)
    }

    override fun switchTab(index: Int) {
        // Every tracked MainActivity is switched, not only the top one; with none open the call
        // does nothing.
        for (activity in ActivityLifecycleCallback.getInstance().getActivities()) {
            if (activity is MainActivity) {
                activity.switchFragmentByPosition(index)
            }
        }
    }

    override fun showRecommondAnchor(
        context: Context?,
        source: String,
        anchorList: MutableList<AnchorBean>?,
        anchorCount: String
    ) {
        val recommondDialog = RecommondDialog()
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("anchor_count", anchorCount)
        bundle.putParcelableArrayList("anchor_list", anchorList?.let { ArrayList(it) })
        recommondDialog.showRecommondDialog(context, bundle)
    }

    override fun init(context: Context?) {
    }

    /**
     * This implementation reports false in every case.
     */
    override fun isTopAnchorHomeActivity(): Boolean {
        return false
    }
}
