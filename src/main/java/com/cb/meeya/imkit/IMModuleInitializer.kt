/*
 * Hooks the IM module into app startup: create subscribes to main lifecycle events and starts
 * MessageInAppManager once ON_CREATE arrives, ignoring every other event.
 */
package com.cb.meeya.imkit

import android.content.Context
import androidx.startup.Initializer
import com.cb.meeya.imkit.notification.MessageInAppManager
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent

class IMModuleInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MainServiceProvider.onInit {
            if (it == LifeEvent.ON_CREATE) {
                MessageInAppManager.get().initialize()
            }
        }
    }

    /**
     * App Startup runs RouterInitializer first, so MainServiceProvider is ready before create uses
     * it.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf(
            RouterInitializer::class.java
        )
    }
}
