package com.cb.im

/** Hears how a chat file's download ended. */
interface FileDownLoadListener {
    fun onDownLoadSuccess(filePath: String)

    fun onDownLoadFailure()
}
