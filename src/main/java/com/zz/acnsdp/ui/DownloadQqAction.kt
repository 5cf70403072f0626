/*
 * Developer-menu action that starts a download of a fixed APK address through downloadFile. It
 * passes empty strings for the other two arguments and ignores the DevFunction.
 */
package com.zz.acnsdp.ui

import com.drake.debugkit.DevFunction
import app.autofill.downloadFile
import kotlin.jvm.internal.Lambda

class DownloadQqAction(private val activity: MainActivity) : Lambda<Unit>(1),
    Function1<DevFunction, Unit> {
    override fun invoke(devFunction: DevFunction) {
        downloadFile(
            activity,
            "https://qd.myapp.com/myapp/qqteam/AndroidQQ/mobileqq_android.apk", "", ""
        )
    }
}
