/*
 * Receives the result of the call-location report and ignores both success and failure.
 */
package com.cb.meeya.store.vip

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse

class ReportCallLocationObserver : BaseObserver<Any?>() {
    override fun onSuccess(data: BaseResponse<Any?>?) {
    }

    override fun onFailure(e: Throwable?) {
    }
}
