package com.cb.report

import com.log.cblog.ZLog

/**
 * The app's analytics events; they go to the log, as there is no analytics service.
 */
object Analytics {

    @JvmOverloads
    fun track(eventName: String, eventParams: Map<String, Any?>? = null) {
        ZLog.d("Analytics", if (eventParams == null) eventName else "$eventName $eventParams")
    }
}
