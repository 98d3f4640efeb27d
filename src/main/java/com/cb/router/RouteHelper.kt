package com.cb.router

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.library.common.App
import java.io.File

/**
 * The app's navigation by route path, through ARouter.
 */
object RouteHelper {

    private const val ROUTE_TABLES = "com.alibaba.android.arouter.routes.ARouter$$"

    fun init(app: Application) {
        // What ARouter's register plugin does at build time: hand it the route tables by name,
        // so that it needs no scan of the installed dex for them.
        val register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
            .getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in arrayOf("arouterapi", "app")) {
            for (kind in arrayOf("Root$$", "Providers$$", "Interceptors$$")) {
                val table = ROUTE_TABLES + kind + module
                if (javaClass.classLoader?.getResource(table.replace('.', '/') + ".class") != null) {
                    register.invoke(null, table)
                }
            }
        }
        // Without an installed package there is no dex to scan; give the scan an empty one.
        if (app.applicationInfo.sourceDir == null) {
            app.applicationInfo.sourceDir = File(app.cacheDir, "no-dex.apk").path
        }
        ARouter.init(app)
    }

    fun startActivity(path: String) {
        ARouter.getInstance().build(path).navigation(App.getContext())
    }

    fun startMainActivity() {
        startActivity("/home/main/activity")
    }
}
