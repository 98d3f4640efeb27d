package com.cb.im

import com.library.common.App
import com.net.httpworker.HttpClient
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * Fetches chat files into the app's cache, one file a URL, and tells the listener on the main
 * thread.
 */
object FileDownloader {

    fun download(url: String, listener: FileDownLoadListener) {
        val file = File(File(App.getContext().cacheDir, "im"), "${url.hashCode()}.${url.substringAfterLast('.')}")
        HttpClient.api().download(url).map { body ->
            file.parentFile?.mkdirs()
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file.path
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onDownLoadSuccess(it) }, { listener.onDownLoadFailure() })
    }
}
