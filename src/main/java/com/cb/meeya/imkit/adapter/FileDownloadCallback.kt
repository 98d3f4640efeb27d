/*
 * Receives download results for a media message: on success it stores the local path on the audio,
 * video, image or blur-video payload, saves the message through MessageService, and refreshes its
 * chat row.
 */
package com.cb.meeya.imkit.adapter

import com.cb.im.FileDownLoadListener
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.MessageService

/**
 * 文件下载回调
 */
class FileDownloadCallback(
    private val imMessage: IMMessage,
    private val adapter: ChattingAdapter,
    private val position: Int
) : FileDownLoadListener {
    
    override fun onDownLoadSuccess(filePath: String) {
        // 更新消息中的文件路径
        val message = imMessage.message
        // Any other payload type keeps its fields unchanged but is still saved and refreshed.
        when (message) {
            is AudioMessage -> message.file_path = filePath
            is VideoMessage -> message.file_path = filePath
            is ImageMessage -> message.file_path = filePath
            is BlurVideoMessage -> message.file_path = filePath
        }
        IMCore.getService(MessageService::class.java)
            .updateMessage(imMessage) 
        // The row refreshed is the position given at construction; it is not looked up again.
        adapter.notifyItemChanged(position)
    }

    override fun onDownLoadFailure() {
    }
}
