package com.cb.router

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

/**
 * Starts the router before any module that navigates.
 */
class RouterInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        RouteHelper.init(context.applicationContext as Application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
