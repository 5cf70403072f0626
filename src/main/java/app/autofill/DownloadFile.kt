/*
 * Downloads a URL into the public Download folder and reports progress with toasts. downloadFile
 * checks the storage permission and guesses a file name. download opens the HTTP connection on the
 * IO dispatcher, going through the local proxy when PasswordManagerApi reports a nonzero port.
 * saveFileToDownloadFolder then writes the body, either to a plain file with a non-clashing name
 * or through MediaStore. Errors are caught and logged inside download, so its caller only sees
 * toasts.
 */
package app.autofill

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.bridge.PasswordManagerApi
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Below Android Q asks for WRITE_EXTERNAL_STORAGE first and starts the download only if it is
 * granted; from Q on MediaStore needs no permission and the download starts at once. The job
 * runs in the activity's lifecycleScope, so it stops when the activity is destroyed.
 */
fun downloadFile(
    activity: AppCompatActivity,
    url: String, contentDisposition: String,
    mimeType: String
) {
    // One callback serves both paths: the permission result below Q, and a direct call with true
    // from Q on.
    val listener = PermissionUtils.SingleCallback { isAllGranted, _, _, _ ->
        if (isAllGranted) {
            activity.lifecycleScope.launch {
                ToastUtils.toastSuccess(activity, "开始下载")
                // 使用异步协程处理文件下载
                val fileName =
                    URLUtil.guessFileName(url, contentDisposition, mimeType)
                // download switches to the IO dispatcher itself, so calling it from this
                // main-thread coroutine does not block the UI.
                download(
                    activity,
                    url,
                    fileName,
                    mimeType
                )
            }
        } else {
            ToastUtils.toastError(activity, "请同意存储权限")
        }
    }
    // From Q on, the listener is invoked directly with granted set to true and empty lists, so no
    // permission request is made.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        listener.callback(true, emptyList(), emptyList(), emptyList())
        return
    }
    PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .callback(listener)
        .request()
}

suspend fun download(
    activity: AppCompatActivity,
    url: String,
    fileName: String,
    mimeType: String,
) {
    withContext(Dispatchers.IO) {
        try {
            val connection: HttpURLConnection
            connection = if (0L == PasswordManagerApi.GetLocalProxyPort()) {
                URL(url).openConnection() as HttpURLConnection
            } else {
                // 本地代理已启用时，通过本地代理访问
                val proxyAddress = InetSocketAddress(
                    "127.0.0.1",
                    PasswordManagerApi.GetLocalProxyPort().toInt()
                )
                val proxy = Proxy(Proxy.Type.HTTP, proxyAddress)
                URL(url).openConnection(proxy) as HttpURLConnection
            }
            // The read timeout applies to each blocking read, not to the whole transfer.
            connection.connectTimeout = 5000
            connection.readTimeout = 60000

            // Only status 200 counts as success. Any other code, e.g. 404, is logged and reported
            // as a failure, and no file is written.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                saveFileToDownloadFolder(
                    activity, inputStream,
                    fileName,
                    mimeType
                )
                // Toasts must be shown on the main thread, hence the switch away from IO.
                withContext(Dispatchers.Main) {
                    ToastUtils.toastSuccess(activity, "下载成功 已存入Download目录")
                }
            } else {
                ViewUtils.log("download:error:" + connection.responseCode)
                withContext(Dispatchers.Main) {
                    ToastUtils.toastError(activity, "下载失败")
                }
            }
        } catch (e: Exception) {
            // This catches bad URLs, connection failures and IOExceptions thrown while copying in
            // saveFileToDownloadFolder.
            ViewUtils.log("download:" + e.message)
            withContext(Dispatchers.Main) {
                ToastUtils.toastError(activity, "下载失败")
            }
        }
    }
}

@Throws(IOException::class)
fun saveFileToDownloadFolder(
    activity: Activity,
    inputStream: InputStream,
    fileName: String,
    mimeType: String,
) {
    // Below Q the file is written directly into the external Downloads path, which needs the
    // permission asked for in downloadFile.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val destinationFile = buildDownloadFile(fileName, PathUtils.getExternalDownloadsPath())
        // use closes both streams even when the copy throws.
        inputStream.use { input ->
            FileOutputStream(destinationFile).use { output ->
                input.copyTo(output)
            }
        };
    } else {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        val resolver = activity.contentResolver
        // If insert returns null, the copy below is skipped.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

        uri?.let {
            inputStream.use { input ->
                resolver.openOutputStream(it)!!.use { output ->
                    input.copyTo(output)
                }
            }
        }
    }
}

/**
 * Returns a File in path whose name is not yet taken, adding a counter before the extension.
 */
private fun buildDownloadFile(originName: String, path: String): File {
    // 文件已存在时依次改名为 name(1).docx、name(2).docx ...
    var index = 1
    // Splits at the last dot, e.g. "a.b.docx" gives name "a.b" and extension "docx".
    val i = originName.lastIndexOf('.')
    var name = originName.substring(0, i)
    var extension = originName.substring(i + 1)
    var fileName = originName
    var exist = true;
    // E.g. if report.docx and report(1).docx both exist, the loop ends with report(2).docx.
    while (exist) {
        if (FileUtils.isFileExists(PathUtils.join(path, fileName))) {
            fileName = "${name}(${index++}).${extension}"
        } else
            exist = false;
    }
    return File(PathUtils.join(path, fileName));
}
