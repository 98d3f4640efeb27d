package com.cb.router.provider

import android.app.Activity
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.IMainInitService
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

/**
 * Reaches the main screen's service; does nothing while no module serves it.
 */
object MainServiceProvider {

    private val service: IMainInitService?
        get() = ARouter.getInstance().navigation(IMainInitService::class.java)

    fun onInit(observer: Observer<LifeEvent>) {
        service?.onInit(observer)
    }

    /** Brings the main screen's page [index] to the front (0 home, 1 messages, 2 mine). */
    fun switchTab(index: Int) {
        service?.switchTab(index)
    }

    /** Recommends [list] in place of the anchor [targetAccId], under the anchor's [realName]. */
    fun showRecommondDia(activity: Activity, targetAccId: String, list: List<AnchorBean>?, realName: String) {
        service?.showRecommondAnchor(activity, targetAccId, list?.let { ArrayList(it) }, realName)
    }
}
