package com.cb.router

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.library.common.App
import com.net.httpworker.entity.FavLanguage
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

    /** The main page as the root of a new task: the login and language pages under it are gone. */
    fun startMainActivity() {
        buildPostcard("/home/main/activity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(App.getContext())
    }

    fun buildPostcard(path: String): Postcard = ARouter.getInstance().build(path)

    fun getFragment(path: String): Fragment = buildPostcard(path).navigation() as Fragment

    /** Fills the target's @Autowired fields from its intent extras. */
    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }

    fun startChattingActivity(uid: String) {
        buildPostcard("/im/chatting/activity").withString("peer_id", uid).navigation(App.getContext())
    }

    /** [fromChat]: the page is opened from a chat with this anchor. */
    fun startAnchorHomeActivity(anchorId: Int, source: String, fromChat: Boolean) {
        buildPostcard("/home/anchor/activity").withInt("anchor_id", anchorId).withString("source", source)
            .withBoolean("from_chat", fromChat).navigation(App.getContext())
    }

    /** [showTitle]: the page shows its title bar; [withToken]: the page is opened as the logged-in user. */
    @JvmOverloads
    fun startWebActivity(url: String, showTitle: Boolean = false, withToken: Boolean = false) {
        buildPostcard("/common/web/activity").withString("url", url).withBoolean("show_title", showTitle)
            .withBoolean("with_token", withToken).navigation(App.getContext())
    }

    /** The preferred-language page; [type] 2 lets the user go back, [list] saves fetching the languages. */
    fun startFavLanActivity(type: Int, list: List<FavLanguage.FavLanguageBean>?) {
        favLanPostcard(list).withInt("type", type).navigation(App.getContext())
    }

    /** The preferred-language page as the last step of a login, which goes on to the main page. */
    fun startFavLanActivityByRegister(loginType: Int, list: List<FavLanguage.FavLanguageBean>?) {
        favLanPostcard(list).withInt("type", 1).withInt("loginType", loginType).navigation(App.getContext())
    }

    private fun favLanPostcard(list: List<FavLanguage.FavLanguageBean>?): Postcard =
        buildPostcard("/langu/fav/activity").withParcelableArrayList("data", list?.let { ArrayList(it) })
}
