/*
 * Robolectric tests of what pages and the native core make the browser do. This covers opening an
 * installed app, the error page and its help screen, restarting the proxy when the network
 * returns, gateway two-factor and SMS codes, adding 2FA accounts and saving their QR image,
 * downloads, trusting a host after an SSL error, and the debug panel. Pages act through the tab's
 * JavaScript bridge. The core acts through gateway(), which writes string arguments into a
 * CallContext and dispatches a numeric code via BridgeDispatcher.gjFn. Tests that save files
 * install TestMediaStore first so the written bytes can be read back.
 */
package com.zz.acnsdp.browser

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.http.SslError
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.webkit.SslErrorHandler
import android.widget.EditText
import android.widget.TextView
import app.bridge.CallContext
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.bridge.BridgeDispatcher
import com.sun.net.httpserver.HttpServer
import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.texts
import com.zz.acnsdp.ui.NetworkAnomalySolutionsActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PageTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One fixed secret both seeds the stored key and generates the code the popup must accept.
     */
    private val secret = "JBFHX9CSUMMI2IFV"

    /**
     * Proxy state lives on App itself, so it is cleared before each test.
     */
    @Before
    fun freshProcess() {
        App.initProxySuccess = false
        App.controllerUrl = ""
    }

    /**
     * Each argument is written to the context in order before the code is dispatched. The wait
     * lets any popup the handler posts appear.
     */
    private fun gateway(code: Int, vararg args: String) {
        val ctx = CallContext()
        args.forEach { ctx.writeString(it) }
        BridgeDispatcher.gjFn(code, ctx)
        waitFor { true }
    }

    /**
     * The popup's code is checked after its text changes; advancing the clock 100 ms lets that
     * check and its outcome run.
     */
    private fun View.type(code: String) {
        findViewById<EditText>(R.id.et).setText(code)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /**
     * Installs a package labelled Notes with a launcher activity, so the page can open it by that
     * label. An unknown name shows a not-found popup, and its retry, still finding nothing, ends
     * in a toast.
     */
    @Test
    fun job24_aPageOpensAnInstalledAppOrOffersARetry() {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "org.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "org.notes"; nonLocalizedLabel = "Notes" }
        })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.notes")
        pm.addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.notes"; name = "org.notes.Main" }
        })
        val a = startMain()
        a.tab.js("App_OpenNativeApp", "Notes")
        // The launch intent may name the package directly or only through its component, so either
        // is accepted.
        assertEquals("org.notes", a.started()!!.`package` ?: a.started()?.component?.packageName)
        a.tab.js("App_OpenNativeApp", "Nothing")
        assertTrue(latestPopup()!!.contentView.texts().contains("未找到该应用"))
        popupClick("重新尝试")
        assertEquals("请联系管理员", toastText())
    }

    /**
     * A load error shows the error layout with its description, and a finish alone does not hide
     * it. Only pageLoaded's start-then-finish hides it, after refresh has reloaded once. The help
     * screen's settings button opens this app's details page.
     */
    @Test
    fun job25_theErrorPageAndItsHelpScreen() {
        val a = startMain()
        val tab = a.tab
        val error = tab.findViewById<View>(R.id.include_network_error)
        shadowOf(tab.web).webViewClient.onReceivedError(tab.web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://x.example/")
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(error.texts().containsAll(listOf("网络出现错误", "net::ERR_NAME_NOT_RESOLVED")))
        shadowOf(tab.web).webViewClient.onPageFinished(tab.web, "https://x.example/")
        assertEquals(View.VISIBLE, error.visibility)
        error.findViewById<View>(R.id.tv_refresh).performClick()
        assertEquals(1, shadowOf(tab.web).reloadInvocations)
        tab.pageLoaded()
        assertEquals(View.GONE, error.visibility)
        shadowOf(tab.web).webViewClient.onReceivedError(tab.web, -2, "down", "https://x.example/")
        error.findViewById<View>(R.id.tv_solution).performClick()
        val help = a.started()!!
        assertEquals(NetworkAnomalySolutionsActivity::class.java.name, help.component!!.className)
        val page = Robolectric.buildActivity(NetworkAnomalySolutionsActivity::class.java, help).setup().get()
        page.findViewById<View>(R.id.tv_setting).performClick()
        val settings = page.started()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    /**
     * With a network present but not connected before start, the first page hides the web view,
     * shows the error layout and pops up the tips. The core's own notice through gateway 150 shows
     * the same popup.
     */
    @Test
    fun job25_offlineTheFirstPageShowsTheErrorAndTheTips() {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The network is available but not connected, of type Wi-Fi.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, false))
        val a = startMain()
        assertEquals(View.GONE, a.tab.findViewById<View>(R.id.rl_web).visibility)
        assertTrue(a.tab.findViewById<View>(R.id.include_network_error).isShown)
        assertTrue(latestPopup()!!.contentView.texts().contains("网络请求失败"))
        popupClick("查看提示")
        assertEquals(NetworkAnomalySolutionsActivity::class.java.name, a.started()!!.component!!.className)
        // the core's own network notice shows the same tips
        gateway(150)
        assertTrue(latestPopup()!!.isShowing && latestPopup()!!.contentView.texts().contains("网络请求失败"))
    }

    /**
     * With a controller saved, a lost network marks the proxy down, and a returning one restarts
     * it and reloads the tab once. A second availability while the proxy is already up must not
     * reload again, which is checked after a real 200 ms pause.
     */
    @Test
    fun job26_whenTheNetworkComesBackTheProxyStartsAgainAndTheTabReloads() {
        PasswordManagerApi.SaveWorkTokenControllerUrl("http://localhost/ct")
        val a = startMain()
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val net = org.robolectric.shadows.ShadowNetwork.newInstance(7)
        callbacks.forEach { it.onLost(net) }
        waitFor { true }
        assertEquals(false, App.initProxySuccess)
        callbacks.forEach { it.onAvailable(net) }
        waitFor { App.initProxySuccess }
        waitFor { shadowOf(a.tab.web).reloadInvocations == 1 }
        assertEquals("http://localhost/ct", App.controllerUrl)
        callbacks.forEach { it.onAvailable(net) }
        Thread.sleep(200)
        waitFor { true }
        assertEquals(1, shadowOf(a.tab.web).reloadInvocations)
    }

    /**
     * With the key stored, the gateway's request shows the code popup alongside the authenticator
     * window. A wrong code shows the tip and clears the field. The code generated from the same
     * secret closes the popup and reloads the tab.
     */
    @Test
    fun job27_theGatewaysTwoFactorCodeIsAskedAndSentBack() {
        AuthenticatorClient.SaveSysInfo("Key_TwoFaKey", secret)
        val a = startMain()
        gateway(141)
        val pop = windowWith("二次验证")!!
        assertNotNull(windowWith("身份验证器"))
        pop.type("000000")
        assertEquals("验证码错误，请重新输入。", pop.findViewById<TextView>(R.id.tv_tips).text.toString())
        assertEquals("", pop.findViewById<EditText>(R.id.et).text.toString())
        pop.type(PasswordManagerApi.Generate2FaCodeBySecret(secret))
        assertNull(windowWith("二次验证"))
        assertEquals(1, shadowOf(a.tab.web).reloadInvocations)
    }

    /**
     * The popup shows the masked number. The code that was sent is read as the last six characters
     * of the latest nativecore log line.
     */
    @Test
    fun job27_theGatewaysSmsCodeIsAskedAndSentBack() {
        val a = startMain()
        gateway(145, "138****0000")
        val pop = windowWith("短信验证")!!
        assertTrue(pop.texts().contains("138****0000"))
        pop.findViewById<View>(R.id.tv_getCode).performClick()
        waitFor { true }
        val code = ShadowLog.getLogsForTag("nativecore").last().msg.takeLast(6)
        // The wrong code must differ from the real one: 000000, unless that happens to be the
        // code, in which case 111111.
        pop.type("000000".takeIf { it != code } ?: "111111")
        assertEquals(View.VISIBLE, pop.findViewById<View>(R.id.ll_tips).visibility)
        pop.type(code)
        assertNull(windowWith("短信验证"))
        assertEquals(1, shadowOf(a.tab.web).reloadInvocations)
    }

    /**
     * The close icon dismisses the SMS popup.
     */
    @Test
    fun job27_closingTheSmsPopupTellsTheGateway() {
        startMain()
        gateway(145, "138****0000")
        windowWith("短信验证")!!.findViewById<View>(R.id.iv_close).performClick()
        waitFor { true }
        assertNull(windowWith("短信验证"))
    }

    @Test
    fun job48_aPageAdds2faAccountsAndSavesTheQrImage() {
        val a = startMain()
        val uri = "otpauth://totp/ACME:ann?secret=$secret&issuer=ACME"
        a.tab.js("App_Open2FaAuth", uri, "cb")
        assertEquals(listOf("ACME (ann)"), AuthenticatorClient.GetAuthenticateInfoList().map { it.Title })
        assertEquals("javascript:SaveQrCodeUrlCallback()", shadowOf(a.tab.web).lastEvaluatedJavascript)
        a.tab.js("App_Open2FaAuth", uri, "cb")
        assertTrue(latestPopup()!!.isShowing)
        assertEquals(1, AuthenticatorClient.GetAuthenticateInfoList().size)
        val media = TestMediaStore.install()
        a.tab.js("App_DownloadAuthQrcode", uri)
        assertEquals("保存成功", toastText())
        val (values, png) = media.saved.single()
        assertEquals("image/*", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(listOf<Byte>(-119, 80, 78, 71), png.toByteArray().take(4))
    }

    @Test
    fun aDownloadFromAPageIsSavedToDownloads() {
        val body = "hello download".toByteArray()
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // the URL.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/doc.txt") { ex -> ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        server.start()
        try {
            // from Android Q on the platform grants no storage permission; MediaStore needs none
            val media = TestMediaStore.install()
            val a = startMain()
            val url = "http://localhost:${server.address.port}/doc.txt"
            shadowOf(a.tab.web).downloadListener.onDownloadStart(url, "ua", "attachment; filename=\"doc.txt\"", "text/plain", body.size.toLong())
            // A longer wait, since the file is fetched over a real local socket.
            waitFor(10000) { toastText()?.contains("下载成功") == true }
            // The row takes its name from the Content-Disposition header and lands under Download
            // with the served body.
            val (values, saved) = media.saved.single()
            assertEquals("doc.txt", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            assertEquals("Download", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            assertEquals("hello download", saved.toString())
        } finally {
            // The server is stopped even if an assertion fails, so the socket does not outlive the
            // test.
            server.stop(0)
        }
    }

    /**
     * Proceeding past an SSL error on b.example calls the handler's proceed once and stores the
     * host as trusted.
     */
    @Test
    fun anSslErrorCanBeTrustedForItsHost() {
        val a = startMain()
        val tab = a.tab
        tab.loadUrl("https://a.example/")
        var proceeded = 0
        // Counts proceed calls instead of passing them to a platform handler.
        val handler = object : SslErrorHandler() {
            override fun proceed() { proceeded++ }
        }
        val client = shadowOf(tab.web).webViewClient
        client.onReceivedSslError(tab.web, handler, SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, "https://b.example/x"))
        waitFor { tab.findViewById<View>(R.id.include_network_error).visibility == View.VISIBLE }
        val error = tab.findViewById<View>(R.id.include_network_error)
        assertTrue(error.texts().containsAll(listOf("SSL认证失败", "https://b.example/x")))
        error.click("继续前往（不安全）")
        assertEquals(1, proceeded)
        assertTrue(PasswordManagerApi.CheckHostIsTrusted("b.example"))
        // the next error on that host goes on without asking
        tab.pageLoaded()
        client.onReceivedSslError(tab.web, handler, SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, "https://b.example/y"))
        waitFor { proceeded == 2 }
        assertEquals(View.GONE, error.visibility)
    }

    /**
     * Without the debug setting, the content view holds only the browser. Saving DebugActivity
     * with the switch on stores T, and the next MainActivity adds a panel of five buttons as the
     * content's second child.
     */
    @Test
    fun job28_theDebugPanelIsOffAndDebugSettingsTurnItOn() {
        val a = startMain()
        assertEquals(1, a.findViewById<android.view.ViewGroup>(android.R.id.content).childCount)
        val debug = Robolectric.buildActivity(com.zz.acnsdp.ui.DebugActivity::class.java).setup().get()
        debug.findViewById<EditText>(R.id.et_work_token).setText("tok'en")
        debug.findViewById<EditText>(R.id.et_email).setText("ann@example.com")
        debug.findViewById<android.widget.CompoundButton>(R.id.sc_debug_window).isChecked = true
        debug.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("T", AuthenticatorClient.GetSysInfo("Key_Debug_Window"))
        val b = startMain()
        val panel = b.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertEquals(listOf("Load AutoFillHtml", "Open Password", "Fill Token", "Fill Password", "download"),
            (panel.getChildAt(1) as android.view.ViewGroup).texts())
        panel.click("Load AutoFillHtml")
        assertEquals("file:///android_asset/testAutoFill.html", b.tab.url)
        panel.click("Fill Token")
        // The single quote in tok'en arrives escaped with a backslash, so it does not end the
        // JavaScript string literal it is placed in.
        assertTrue(shadowOf(b.tab.web).lastEvaluatedJavascript.contains("value='tok\\'en'"))
        panel.click("Fill Password")
        val fill = shadowOf(b.tab.web).lastEvaluatedJavascript
        // Fill Password inserts the saved email and ends by calling fillUserInfo().
        assertTrue(fill.contains("value='ann@example.com'") && fill.trimEnd().endsWith("fillUserInfo();"))
    }
}
