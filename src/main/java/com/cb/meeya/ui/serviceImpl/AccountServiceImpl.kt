package com.cb.meeya.ui.serviceImpl

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.meeya.ui.dialog.RateAppDialog
import com.cb.mine.ui.R
import com.cb.router.RouteHelper
import com.cb.router.service.IAccountService
import com.library.common.App
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.user.UserManager
import com.library.common.view.CommonToast

/**
 * The account's session: logging out ends it on the device, closes every screen and opens the
 * login screen; a refused token or a login on another device tells the user, then logs out.
 */
@Route(path = "/account/service")
class AccountServiceImpl : IAccountService {

    override fun logout(context: Context?) {
        UserManager.instance().clearAccount()
        for (activity in ActivityLifecycleCallback.getInstance().activities) {
            activity.finish()
        }
        RouteHelper.buildPostcard("/login/activity").navigation(App.getContext())
    }

    override fun tokenError(activity: Activity) {
        CommonToast.makeText().show(R.string.str_token_error)
        logout(activity)
    }

    override fun deviceOffline(activity: Activity) {
        CommonToast.makeText().show(R.string.str_device_offline)
        logout(activity)
    }

    override fun showRateScoreApp(activity: Activity) {
        RateAppDialog().showDialog(activity, null)
    }

    override fun init(context: Context?) {
    }
}
