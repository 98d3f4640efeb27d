/*
 * Requests an anchor's program list and places an order for one program, each passing no lifecycle
 * owner and handing the server's answer to the caller's observer.
 */
package com.net.httpworker.repository

import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.ProgramList

/**
 * An anchor's programs and ordering one.
 */
object ProgramRepo {

    fun getProgramList(anchorId: String?, observer: BaseObserver<List<ProgramList>>) =
        HttpClient.request(null, HttpClient.api().getProgramList(anchorId), observer)

    fun placeProgram(anchorId: String?, source: String, project: String, programId: Int, observer: BaseObserver<ProgramList>) =
        HttpClient.request(null, HttpClient.api().placeProgram(anchorId, source, project, programId), observer)
}
