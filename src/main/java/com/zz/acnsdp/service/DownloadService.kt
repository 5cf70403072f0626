/*
 * Runs queued download jobs on a JobIntentService worker thread. Each intent carries a serialized
 * DownloadFileInfo, which becomes a DownloadRequest handed to
 * Core.DownloadWithReq__NotAllowedInMainThread, and any returned ErrMsg is shown as a toast. The
 * service sets itself as DownloadBridge.listener in onCreate and clears it in onDestroy, so
 * triggerDownloadProgress is reached only between those calls. A second path opens an
 * HttpURLConnection, directly or through a local proxy, and streams a 200 response into a file,
 * posting progress on the DownLoadProgressKey channel.
 */
package com.zz.acnsdp.service

import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import androidx.core.app.JobIntentService
import b.g_2 as DownloadBridge
import b.g_2.a_2 as DownloadProgressListener
import b.l as Core
import b.l.g_2 as DownloadRequest
import com.zz.acnsdp.App
import d.e.a.a_2 as LiveEventBus
import d.h.a.d.v as DownloadFileInfo
import d.h.a.f.u as ToastUtil
import d.h.a.f.v as LogUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL

class DownloadService : JobIntentService(), DownloadProgressListener {
    private val TAG = "DownloadService"

    companion object {
        /**
         * Fixed job ID; JobIntentService expects the same ID for all work enqueued to this service
         * class.
         */
        private const val JOB_ID = 1001

        /**
         * 添加下载任务
         */
        fun enqueueWork(workIntent: Intent) {
            // Uses the application context, so callers need no Context, and the queued jobs run
            // one after another on the service's worker thread.
            enqueueWork(App.appContext, DownloadService::class.java, JOB_ID, workIntent)
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, DownloadService::class.java))
        }
    }

    override fun onCreate() {
        super.onCreate()
        DownloadBridge.listener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadBridge.listener = null
        LogUtil.log("$TAG onDestroy")
    }

    override fun onHandleWork(intent: Intent) {
        // Callers must put a DownloadFileInfo under the key DownloadFileInfo, because a missing or
        // differently typed extra makes this cast throw.
        val downloadFileInfo = intent.getSerializableExtra("DownloadFileInfo") as DownloadFileInfo
        LogUtil.log("$TAG:$downloadFileInfo")

        // Picks a name from the Content-Disposition, URL and MIME type. For example, a URL ending
        // in report.pdf with no disposition gives report.pdf.
        val fileName = URLUtil.guessFileName(downloadFileInfo.url, downloadFileInfo.contentDisposition, downloadFileInfo.mimeType)
        // 请求数据
        var req = DownloadRequest()
        req.FileName = fileName
        req.Url = downloadFileInfo.url
        req.HttpMethod = downloadFileInfo.httpMethod
        req.Header = downloadFileInfo.headers
        // This call blocks, and it is made here because onHandleWork runs on a background thread,
        // not the main thread.
        val result = Core.DownloadWithReq__NotAllowedInMainThread(req)
        LogUtil.log("$TAG:errorMsg:"+result.ErrMsg)
        // A null or empty ErrMsg means there is nothing to report.
        if(!result.ErrMsg.isNullOrEmpty()){
            ToastUtil.toast(result.ErrMsg)
        }
    }

    private fun openConnection(url: String, file: File, fileName: String, size: Long?) {
        try {
            //打开一个URL连接
            val connection: HttpURLConnection
            if (Core.GetLocalProxyPort() == 0L) {
                connection = URL(url).openConnection() as HttpURLConnection
            } else {
                val proxy = Proxy(
                    Proxy.Type.HTTP,
                    InetSocketAddress(
                        "127.0.0.1",
                        Core.GetLocalProxyPort().toInt()
                    )
                )
                connection = URL(url).openConnection(proxy) as HttpURLConnection
            }
            connection.connectTimeout = 5000
            connection.readTimeout = 60000 // 读取超时,毫秒级
            // The file is written only for status 200, and every other code is only logged.
            if (connection.responseCode == 200) {
                saveFileToAppFolder(connection.inputStream, file, fileName, connection.contentLength.toLong())
                LogUtil.log("$TAG:success:")
            } else {
                LogUtil.log("$TAG:error:" + connection.responseCode)
            }
        } catch (e: Exception) {
            LogUtil.log("$TAG:" + e.message)
            // 下载进度显示 错误
            LiveEventBus.get("DownLoadProgressKey", Long::class.java).post(Long.MIN_VALUE)
        }
    }

    /**
     * 保存文件到APP目录
     */
    @Throws(IOException::class)
    private fun saveFileToAppFolder(inputStream: InputStream, file: File, fileName: String, contentLength: Long) {
        LogUtil.log("$TAG,${file.absolutePath}")
        LogUtil.log("$TAG,contentLength:${contentLength}")
        // 循环读取
        inputStream.use { inputStream ->
            FileOutputStream(file).use { out ->
                inputStream.copyTo(
                    out = out,
                    onOutputWrite = { bytesCopied -> // 输出写回调
                        LiveEventBus.get("DownLoadProgressKey", Long::class.java).post(bytesCopied)
                    }
                )
            }
        }
    }

    /**
     * Reached through DownloadBridge.listener while the service is registered, and it only logs
     * the task's byte counts.
     */
    override fun triggerDownloadProgress(taskID: String?, totalWriteBytes: Long, currentWriteBytes: Long, extra: String?) {
        LogUtil.log("$TAG taskID:${taskID}, totalWriteBytes:${totalWriteBytes},currentWriteBytes:${currentWriteBytes}")
    }
}
