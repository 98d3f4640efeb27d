package com.cb.router.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The account's session ends and the rating prompt; to be served at "/account/service".
 */
interface IAccountService : IProvider {

    fun logout(context: Context?)

    fun tokenError(activity: Activity)

    fun deviceOffline(activity: Activity)

    fun showRateScoreApp(activity: Activity)
}
