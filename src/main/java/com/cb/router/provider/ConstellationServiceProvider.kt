package com.cb.router.provider

import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.IConstellationService

/**
 * Reaches the match service; does nothing while no module serves it.
 */
object ConstellationServiceProvider {

    fun closeMatchSuccessPage() {
        ARouter.getInstance().navigation(IConstellationService::class.java)?.closeMatchSuccessPage()
    }
}
