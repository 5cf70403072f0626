package com.zz.acnsdp

import android.annotation.SuppressLint
import android.app.Application
import app.bridge.AppBridge
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.ui.util.ViewUtils
import com.drake.debugkit.DevTool

class App : Application() {
    /**
     * homeUrl, signInUrl and sdpAuthFakeDetailUrl are computed once, when the companion is first
     * accessed, and never refreshed.
     */
    companion object {
        //应用的上下文
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: App

        const val NotLoginHomeUrl = "file:///android_asset/index.html"

        var initProxySuccess = false

        fun isLogin(): Boolean {
            //是否已登陆
            return PasswordManagerApi.CheckIsLoginStatus()
        }

        //首页URL
        val homeUrl = PasswordManagerApi.GetClientUIIndexUrl()

        //登录URL
        val signInUrl = PasswordManagerApi.GetClientUISignInUrl()

        val sdpAuthFakeDetailUrl = "${homeUrl}appDetail?appId=AuthAppKey"

        //控制中心URL
        var controllerUrl = ""

        const val SdpAuthDetailUrl = "file:///android_asset/sdp_auth_detail.html"
    }

    private fun initClient() {
        AuthenticatorClient.InitEnv(true)
        AuthenticatorClient.InitSqliteWithFilePath(
            appContext.getDatabasePath("db").absolutePath
        )
        PasswordManagerApi.CloseAndStartClearPasteboardThread()
    }

    override fun onCreate() {
        super.onCreate()
        ViewUtils.log("App,onCreate")
        // appContext must be set before initClient, which reads it for the database path.
        appContext = this
        AppBridge.SetAppContext(appContext)
        initClient()
        DevTool.enabled = false
    }

}
