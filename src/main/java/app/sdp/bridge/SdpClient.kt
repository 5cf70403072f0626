/*
 * Starts the local proxy client from a saved or supplied controller URL and points the WebView at
 * it. initProxy does nothing once App.initProxySuccess is set, and otherwise reads the saved URL
 * on the IO dispatcher. initSdpClient reports success as an empty string.
 */
package app.sdp.bridge

import app.bridge.CookieBridge
import app.bridge.PasswordManagerApi
import app.ui.util.ViewUtils
import com.zz.acnsdp.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initProxy() {
    // 启动闪屏 初始化sdpclient
    ViewUtils.log("initProxy:splash" + App.initProxySuccess)
    ViewUtils.log("initProxy:splash,port:" + PasswordManagerApi.GetLocalProxyPort())
    if (App.initProxySuccess){
        return
    }
    // With no saved URL nothing is attempted and the flag stays false.
    withContext(Dispatchers.IO) {
        App.controllerUrl = PasswordManagerApi.GetDbWorkTokenControllerUrl()
        val controllerUrl = App.controllerUrl
        if (!controllerUrl.isNullOrEmpty()) {
            val result = initSdpClient(controllerUrl)
            App.initProxySuccess = result.isNullOrEmpty()
            ViewUtils.log("init:$result")
        }
    }
}

fun initSdpClient(url: String): String {
    val resp = PasswordManagerApi.InitSdpClient(url, true)
    ViewUtils.log("initSdpClient:" + resp.ErrMsg)
    val errorMsg = resp.ErrMsg
    // A null or empty ErrMsg counts as success, and only then is the returned port used.
    if (errorMsg.isNullOrEmpty()) {
        ProxyUtils.setWebViewProxy(resp.Port)
        PasswordManagerApi.SaveWorkTokenControllerUrl(url)
        App.controllerUrl = url
        return ""
    } else {
        return errorMsg
    }
}

// Puts a fixed set of cookies into the WebView cookie store
private fun testCookie() {
    val cookies =
        "_zap=PLACEHOLDER;d_c0=PLACEHOLDER; __snaker__id=PLACEHOLDER; _9755xjdesxxd_=32; YD_APP_ID:WM_TID=PLACEHOLDER; _xsrf=PLACEHOLDER; capsion_ticket=\"PLACEHOLDER\"; Hm_lvt_SITE_ID=PLACEHOLDER; SESSIONID=PLACEHOLDER; JOID=PLACEHOLDER; osd=PLACEHOLDER; gdxidpyhxdE=PLACEHOLDER; captcha_session_v2=\"PLACEHOLDER\"; YD_APP_ID:WM_NI=PLACEHOLDER; YD_APP_ID:WM_NIKE=PLACEHOLDER; captcha_ticket_v2=\"PLACEHOLDER\"; z_c0=\"PLACEHOLDER\"; tst=r; Hm_lpvt_SITE_ID=PLACEHOLDER; KLBRSID=PLACEHOLDER".split(
            ";"
        )
    // Splitting on ";" leaves a leading space on each entry after the first, and every entry is
    // passed as is for the same URL.
    for (cookie in cookies) {
        CookieBridge.cookieManager.setCookie("https://www.zhihu.com/", cookie)
    }
}
