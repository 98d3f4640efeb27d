/*
 * Starts the call manager at app start-up: the startup library runs create after the router
 * initializer, and create registers a callback with MainServiceProvider.onInit that acts only on
 * ON_CREATE. initCallManager then waits for a logged-in user before it initialises
 * CommonCallManager.
 */
package com.cb.meeya.callkit

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.LifeEvent

/**
 * app启动
 */
class CallModuleAppInitailizer : Initializer<Unit> {

    override fun create(context: Context) {
        MainServiceProvider.onInit {
            if (it == LifeEvent.ON_CREATE)
                initCallManager()
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(RouterInitializer::class.java)
    }

    private fun initCallManager() {
        Log.i("Initializer", "CallModuleAppIntializer initCallManager")
        if (IMCore.getService(UserService::class.java).isLogin) {
            Log.i("Initializer", "CallModuleAppIntializer initCallManager success")
            CommonCallManager.get().init()
        } else {
            Log.i("Initializer", "CallModuleAppIntializer initCallManager await")
            // Checks again after 1000 ms, and keeps doing so for as long as no user is logged in.
            ThreadPool.postDelayedRunnable(1000) {
                initCallManager()
            }
        }
    }
}
