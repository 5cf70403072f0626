/*
 * Developer-menu action that reads the stored email and password, escapes them, and injects
 * JavaScript that fills them into the current tab.
 */
package com.zz.acnsdp.ui

import com.drake.debugkit.DevFunction
import app.bridge.AuthenticatorClient
import kotlin.jvm.internal.Lambda

class FillUserInfoAction(private val activity: MainActivity) : Lambda<Unit>(1),
    Function1<DevFunction, Unit> {
    override fun invoke(devFunction: DevFunction) {
        //填充用户账号密码
        val email = escapeJsString(AuthenticatorClient.GetSysInfo("Key_Email"))
        val pw = escapeJsString(AuthenticatorClient.GetSysInfo("Key_Password"))
        // Sets the first input inside the first and second elements with class c-input-wrap; if
        // the page has fewer such elements, the script throws in the page.
        val js = """
                    function fillUserInfo() {
                        document.getElementsByClassName('c-input-wrap')[0].getElementsByTagName('input')[0].value='$email';
                        document.getElementsByClassName('c-input-wrap')[1].getElementsByTagName('input')[0].value='$pw';
                    }
                    fillUserInfo();
                """.trimIndent()
        activity.homeViews[activity.curTabPos].callJs(js)
    }
}
