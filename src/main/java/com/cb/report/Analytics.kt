package com.cb.report

import androidx.recyclerview.widget.RecyclerView
import com.log.cblog.ZLog
import com.net.httpworker.entity.UserData

/**
 * The app's analytics events; they go to the log, as there is no analytics service.
 */
object Analytics {

    @JvmOverloads
    fun track(eventName: String, eventParams: Map<String, Any?>? = null) {
        ZLog.d("Analytics", if (eventParams == null) eventName else "$eventName $eventParams")
    }

    fun login(uid: String) {
        ZLog.d("Analytics", "login $uid")
    }

    fun setUser(user: UserData) {
        ZLog.d("Analytics", "user ${user.user?.id} vip=${user.is_vip_flag} diamonds=${user.diamonds}")
    }

    /** The items of [list] whose views [rv] shows now, in list order. */
    fun <T> calcShowData(rv: RecyclerView, list: List<T>): List<T> {
        val positions = sortedSetOf<Int>()
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val position = rv.getChildAdapterPosition(child)
            if (position in list.indices && child.right > 0 && child.left < rv.width &&
                child.bottom > 0 && child.top < rv.height
            ) {
                positions.add(position)
            }
        }
        return positions.map { list[it] }
    }
}
