/*
 * Fills the stored work token into the first input of the current page, and defines escapeJsString
 * for use in single-quoted JS literals.
 */
package com.zz.acnsdp.ui

import com.drake.debugkit.DevFunction
import app.bridge.AuthenticatorClient
import kotlin.jvm.internal.Lambda

class FillWorkTokenAction(private val activity: MainActivity) : Lambda<Unit>(1),
    Function1<DevFunction, Unit> {
    override fun invoke(devFunction: DevFunction) {
        //填充应用工作token
        val workToken = AuthenticatorClient.GetSysInfo("Key_WorkToken")
        // escapeJsString doubles backslashes first, so the escapes added after it are not doubled
        // again; a null value becomes the text null. Example: a'b becomes a\'b.
        activity.homeViews[activity.curTabPos].callJs(
            "document.getElementsByTagName('input')[0].value='${escapeJsString(workToken)}';",
        )
    }
}

//转义后可放入单引号JS字符串
internal fun escapeJsString(value: String?): String =
    value.toString()
        .replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u2028", "\\u2028")
        .replace("\u2029", "\\u2029")
