package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The match module's service; to be served at "/constellation/service".
 */
interface IConstellationService : IProvider {

    fun closeMatchSuccessPage()
}
