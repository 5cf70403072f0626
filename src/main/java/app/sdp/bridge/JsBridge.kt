/*
 * Routes calls from a WebView page to private handlers that act on the HomeView. Each call names a
 * method and passes a data string, plus an optional callback name. Most handlers post their work
 * through runUI and return an empty string at once. A few return values straight to the page, such
 * as version info, the 2FA type or the result of binding a work token.
 */
package app.sdp.bridge

import android.webkit.JavascriptInterface
import app.bridge.PasswordManagerApi
import app.bridge.TcpControl
import app.ui.util.ViewUtils
import com.zz.acnsdp.App
import com.zz.acnsdp.view.HomeView

class JsBridge(var homeView: HomeView) {
    /**
     * JavaScript interface calls arrive off the main thread, so view work is posted to the thread
     * that owns homeView, and the handler returns before the callback runs.
     */
    private fun runUI(callBack: (HomeView) -> Unit) {
        homeView.post {
            callBack(homeView)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_LoginSuccess(): String {
        ViewUtils.log("App_LoginSuccess")
        // The inner post queues the work again, so it runs on a later pass of the view's queue; it
        // clears the work-token page value, marks the user logged in, fetches user info and loads
        // the home URL.
        runUI {
            homeView.post {
                PasswordManagerApi.SaveShowWorkTokenPage("")
                PasswordManagerApi.SaveLoginStatus(true)
                it.getUserInfo()
                it.loadUrl(App.homeUrl)
            }
        }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_HomePageShow(): String {
        runUI { it.goHome() }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_HomeSearchAction(): String {
        runUI { it.showSearch() }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_OpenNativeApp(uri: String): String {
        runUI { it.openApp(uri) }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_GetVersionInfoJsonString(): String {
        return TcpControl.GetVersionInfoJsonStr()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_Get2FaType(): String {
        ViewUtils.log("App_Get2FaType:" + PasswordManagerApi.GetTwoFaType())
        return PasswordManagerApi.GetTwoFaType()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_DownloadAuthQrcode(data: String): String {
        runUI { it.save2FaImage(data) }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_ShowAuthCode(): String {
        runUI { it.show2faAuthWindow() }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_SignOut(): String {
        // Runs on the calling thread, not through runUI, and only stores the logged-out flag.
        PasswordManagerApi.SaveLoginStatus(false)
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_Open2FaAuth(data: String, callBack: String): String {
        runUI { it.save2faAccount(data) }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_PwManagerOpen(data: String, callBack: String): String {
        runUI { it.openPasswordManager() }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_GetAuthCode(callBack: String): String {
        runUI { it.get2faCode(callBack) }
        return ""
    }

    private fun App_AuthAppOpen(data: String): String {
        runUI { it.openSdpAuth() }
        return ""
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_GetWorkToken(): String {
        return PasswordManagerApi.GetShowWorkTokenPage()
    }

    private fun App_SendWorkToken(data: String): String {
        ViewUtils.log(data)
        val controllerUrl = PasswordManagerApi.GetDbWorkTokenControllerUrl()
        // A stored controller URL means a token is already bound, so the page gets a fixed message
        // back and no setup is attempted.
        if (!controllerUrl.isNullOrEmpty()) {
            return "您已绑定工作区Token，请勿重复操作。"
        }
        runUI { it.showLoading(true) }
        // This call waits until the client answers; an empty result means success, and in that
        // case initSdpClient has already set the proxy port and saved the URL.
        val errorMsg = initSdpClient(data)
        App.initProxySuccess = errorMsg.isNullOrEmpty()
        runUI { it.showLoading(false) }
        ViewUtils.log("App_SendWorkToken：$errorMsg")
        when {
            errorMsg.isNullOrEmpty() -> {
                PasswordManagerApi.SaveShowWorkTokenPage(data)
                runUI { it.loadUrl(App.signInUrl) }
                return ""
            }
            // this error code is not passed back to the page
            errorMsg == "627pc99q5k" -> {
                return ""
            }
            else -> {
                // Any other message goes back to the page, so an empty return means either success
                // or the suppressed code above.
                return errorMsg
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun App_TriggerLongTap(appId: String): String {
        runUI {
            ViewUtils.log("App_TriggerLongTap:$appId")
            it.showAppDetailWindow(appId)
        }
        return ""
    }

    private fun formSubmit(data: String, callBack: String): String {
        runUI { it.saveUserPasswordInfo(data) }
        return ""
    }

    private fun gSDPHasInputElement(data: String): String {
        // toBoolean is true only for "true" in any letter case, so any other data, including an
        // empty string, passes false.
        runUI { it.showPMAndAuth(data.toBoolean()) }
        return ""
    }

    @JavascriptInterface
    fun jsBridgeAction(args: Array<String>): String {
        // args needs at least two entries or indexing throws; a third entry, when present, is the
        // callback name.
        val methodName = args[0]
        val data = args[1]
        val callBack = if (args.size > 2) args[2] else ""
        ViewUtils.log("jsBridgeAction:$methodName,data:$data,callBack:$callBack")
        when (methodName) {
            "App_LoginSuccess" -> return App_LoginSuccess()
            "App_HomeSearchAction" -> return App_HomeSearchAction()
            "App_OpenNativeApp" -> return App_OpenNativeApp(data)
            "App_GetWorkToken" -> return App_GetWorkToken()
            "App_SendWorkToken" -> return App_SendWorkToken(data)
            "App_GetVersionInfoJsonString" -> return App_GetVersionInfoJsonString()
            "App_Get2FaType" -> return App_Get2FaType()
            "App_DownloadAuthQrcode" -> return App_DownloadAuthQrcode(data)
            "App_Open2FaAuth" -> return App_Open2FaAuth(data, callBack)
            "App_ShowAuthCode" -> return App_ShowAuthCode()
            "App_SignOut" -> return App_SignOut()
            "App_PwManagerOpen" -> return App_PwManagerOpen(data, callBack)
            "App_AuthAppOpen" -> return App_AuthAppOpen(data)
            "App_TriggerLongTap" -> return App_TriggerLongTap(data)
            "gSDPHasInputElement" -> return gSDPHasInputElement(data)
            "form.submit" -> return formSubmit(data, callBack)
            "App_AuthAppDetail" -> {
                // Reuses the long-tap handler with a fixed app id instead of one from the page.
                return App_TriggerLongTap("sdp_auth_detail_vg6bk9sc7x")
            }
            "App_GetAppAuthCode", "App_GetLoginAuthCode" -> {
                return App_GetAuthCode(callBack)
            }
            "App_HomePageShow" -> return App_HomePageShow()
        }
        // Unknown names fall through to this fixed reply rather than throwing.
        return "not found method"
    }
}
