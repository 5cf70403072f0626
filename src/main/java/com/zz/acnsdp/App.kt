package com.zz.acnsdp

import android.annotation.SuppressLint
import android.app.Application
import app.bridge2.AppBridge
import app.bridge2.AuthenticatorClient
import app.bridge2.PasswordManagerApi
import app.ui.util.ViewUtils
import com.drake.debugkit.DevTool

class App : Application() {
    /**
     * HomeUrl, SignInUrl and SdpAuthFakeDetailUrl are computed once, when the companion is first
     * accessed, and never refreshed.
     */
    companion object {
        //应用的上下文
        @SuppressLint("StaticFieldLeak")
        lateinit var AppContext: App

        const val NotLoginHomeUrl = "file:///android_asset/index.html"

        var InitProxySuccess = false

        fun isLogin(): Boolean {
            //是否已登陆
            return PasswordManagerApi.CheckIsLoginStatus()
        }

        //首页URL
        val HomeUrl = PasswordManagerApi.GetClientUIIndexUrl()

        //登录URL
        val SignInUrl = PasswordManagerApi.GetClientUISignInUrl()

        val SdpAuthFakeDetailUrl = "${HomeUrl}appDetail?appId=AuthAppKey"

        //控制中心URL
        var ControllerUrl = ""

        const val SdpAuthDetailUrl = "file:///android_asset/sdp_auth_detail.html"
    }

    private fun initClient() {
        AuthenticatorClient.InitEnv(true)
        AuthenticatorClient.InitSqliteWithFilePath(
            AppContext.getDatabasePath("db").absolutePath
        )
        PasswordManagerApi.CloseAndStartClearPasteboardThread()
    }

    override fun onCreate() {
        super.onCreate()
        ViewUtils.log("App,onCreate")
        // AppContext must be set before initClient, which reads it for the database path.
        AppContext = this
        AppBridge.SetAppContext(AppContext)
        initClient()
        DevTool.isEnabled = false
    }

}
