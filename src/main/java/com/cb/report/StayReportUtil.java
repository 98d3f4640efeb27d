package com.cb.report;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.repository.HomeRepo;

/**
 * Reports how long the user has stayed in the app to the server.
 */
public class StayReportUtil {

    /** Sent and forgotten: a report that does not arrive is not sent again. */
    public static void reportTime(int minutes) {
        HomeRepo.INSTANCE.reportStayTime(minutes, new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}
