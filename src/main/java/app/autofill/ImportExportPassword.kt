/*
 * Moves password-manager data between app-private files and documents the user picks through the
 * system document picker. Export asks PasswordManagerApi to write a file on the IO dispatcher,
 * remembers its path and opens a create-document picker, whose result copies that file to the
 * chosen URI and then deletes it. Import opens an open-document picker, copies the picked document
 * to a fixed temp file and hands that path to PasswordManagerApi for import. The fields
 * exportFilePath and the two success callbacks carry state from each launch call to its later
 * picker result.
 */
package app.autofill

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.bridge.PasswordManagerApi
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Both launchers are registered in init, so an instance has to be built before the activity
 * reaches STARTED, for example in onCreate; registering later throws.
 */
class ImportExportPassword(var activity: AppCompatActivity) {
    private val startExportPasswordActivity: ActivityResultLauncher<Intent>
    private val startImportPasswordActivity: ActivityResultLauncher<Intent>

    /**
     * Written by exportPasswordFile and read by copyFileToUri; while it is empty, a picker result
     * copies nothing.
     */
    private var exportFilePath =""
    /**
     * Stored at launch time and called on the main thread only after the copy to the chosen URI
     * finishes without an exception.
     */
    private var exportSuccess: ()->Unit = {}
    var importSuccess: ()->Unit = {}

    init{
        // Only an OK result that carries an Intent starts the copy, which runs on the IO
        // dispatcher because it does blocking file work.
        startExportPasswordActivity =activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val uri: Uri? = result.data?.data
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    copyFileToUri(uri!!)
                }
            }
        }

        startImportPasswordActivity =activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val uri: Uri? = result.data?.data
                ViewUtils.log("PasswordMangerSettingActivity:$uri")
                activity.lifecycleScope.launch {
                    // Copy the picked document to the temp file, then import it off the main thread; a failed
                    // copy is shown as an error and nothing is imported
                    val ret = withContext(Dispatchers.IO) {
                        if (!copyUriToFile(uri!!)) return@withContext "导入失败"
                        return@withContext PasswordManagerApi.ImportPasswordManagerInfoCsv__NotAllowedInMainThread(
                            getCsvTmpFilePath()
                        )
                    }
                    // The import call signals success with a null or empty string; any other
                    // string is shown as the error text.
                    if (ret.isNullOrEmpty()) {
                        ToastUtils.toastSuccessGreen(activity,"导入成功")
                        importSuccess()
                    } else {
                        ToastUtils.toastError(activity,ret)
                    }
                }
            }
        }
    }

    /**
     * Runs on an IO coroutine, so each toast and the success callback are posted to Main. A null
     * descriptor is turned into FileNotFoundException so it reaches the same error toast as a
     * failed open.
     */
    fun copyFileToUri(uri: Uri) {
        if (exportFilePath.isEmpty()) {
            return
        }
        try {
            FileInputStream(File(exportFilePath)).use { fileInputStream ->
                (activity.contentResolver.openFileDescriptor(uri, "w") ?: throw FileNotFoundException(uri.toString()))
                    .use { parcelFileDescriptor ->
                        FileOutputStream(parcelFileDescriptor.fileDescriptor).use { fileOutputStream ->
                            fileInputStream.copyTo(fileOutputStream)
                        }
                    }
            }
            activity.lifecycleScope.launch(Dispatchers.Main){
                ToastUtils.toastSuccessGreen(activity,"导出成功")
                exportSuccess()
            }
        } catch (e: FileNotFoundException) {
            ViewUtils.log("ImportAndExportPassword:" + e.message)
            activity.lifecycleScope.launch(Dispatchers.Main) { ToastUtils.toastError(activity, "导出失败") }
        } catch (e: IOException) {
            ViewUtils.log("ImportAndExportPassword:" + e.message)
            activity.lifecycleScope.launch(Dispatchers.Main) { ToastUtils.toastError(activity, "导出失败") }
        }finally {
            // The exported temp file is removed whatever the outcome
            FileUtils.delete(exportFilePath)
        }
    }

    /**
     * Overwrites the temp file at getCsvTmpFilePath with the whole document; true only when the
     * copy ends without an exception.
     */
    fun copyUriToFile(uri: Uri): Boolean {
        try {
            // A null descriptor counts as a failed copy, like an exception.
            (activity.contentResolver.openFileDescriptor(uri, "r") ?: return false)
                .use { parcelFileDescriptor ->
                    FileInputStream(parcelFileDescriptor.fileDescriptor)
                        .use { fileInputStream ->
                            FileOutputStream(File(getCsvTmpFilePath())).use { fileOutputStream ->
                                fileInputStream.copyTo(fileOutputStream)
                            }
                        }
                }
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The title is only a suggested name that the user may change; the picked URI arrives in the
     * startExportPasswordActivity callback.
     */
    private fun createFile(fileName: String) {
        val fileIntent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
        fileIntent.type = "*/*"
        fileIntent.putExtra(Intent.EXTRA_TITLE, fileName)
        startExportPasswordActivity.launch(fileIntent)
    }

    /**
     * Every import uses this same path, so each copy replaces the previous one.
     */
    fun getCsvTmpFilePath(): String {
        return activity.filesDir.path + "/tmp.sdppm"

    }

    fun exportPasswordFile(exportSuccess: ()->Unit= {}) {
        this.exportSuccess=exportSuccess
        activity.lifecycleScope.launch {
            val res = withContext(Dispatchers.IO) {
                PasswordManagerApi.ExportPasswordManagerInfoCsv__NotAllowedInMainThread()
            }

            // A non-empty ErrMsg ends the export before the picker opens, leaving exportFilePath
            // unchanged.
            if (!res.ErrMsg.isNullOrEmpty()) {
                ToastUtils.toastError(activity,res.ErrMsg)
                return@launch
            }

            val file = File(res.FilePath)

            // Set before the picker opens because its result handler reads this path.
            exportFilePath = res.FilePath

            // Let the user pick where the exported file is written
            createFile(file.name)
        }
    }

    /**
     * The callback is stored now and runs only if a picked document is copied and imported without
     * an error message.
     */
    fun importPasswordFile(importSuccess: ()->Unit={}) {
        this.importSuccess=importSuccess

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startImportPasswordActivity.launch(intent)

    }

}
