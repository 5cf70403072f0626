/*
 * Robolectric tests of the launch path. They cover the application object and its database, the
 * privacy dialog on the splash screen with its accept, decline and policy-link branches, proxy
 * start-up from a saved controller address, and the lock screen that can come before main. Most
 * tests first save state in the core through the bridge, then build the splash screen. They wait
 * for a popup or a started activity and assert which screen comes next. App's static proxy fields
 * are reset before each test, so the job5 checks see only what the current launch wrote.
 */
package com.zz.acnsdp.start

import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.App
import com.zz.acnsdp.browser.typePin
import com.zz.acnsdp.browser.popupClick
import com.zz.acnsdp.browser.started
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.texts
import com.zz.acnsdp.ui.LockActivity
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.SplashActivity
import com.zz.acnsdp.ui.WebActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * App.initProxySuccess and App.controllerUrl are static, so they are not reset when
     * Robolectric creates a new application for each test. Clearing them here lets a later assert
     * tell whether this launch set them.
     */
    @Before
    fun freshProcess() {
        App.initProxySuccess = false
        App.controllerUrl = ""
    }

    /**
     * setup() drives the splash screen through create, start and resume, so any launch work
     * started there has been queued by the time this returns.
     */
    private fun splash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Polls until the latest popup is showing, then requires its text to contain the policy title
     * "隐私政策".
     */
    private fun privacyShown(splash: SplashActivity) {
        waitFor { latestPopup()?.isShowing == true }
        assertTrue(latestPopup()!!.contentView.texts().contains("隐私政策"))
    }

    @Test
    fun job1_appStartOpensTheStoreInItsDatabase() {
        // The running application must be an App that stored itself as appContext. The store's
        // database file named "db" must already exist, and the guide flag must round-trip through
        // the core.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App && App.appContext === app)
        assertTrue(File(app.getDatabasePath("db").absolutePath).exists())
        PasswordManagerApi.SaveGuidePageShown()
        assertTrue(PasswordManagerApi.CheckIsGuidePageShown())
    }

    @Test
    fun job2_acceptingThePolicySavesItAndOpensTheBrowser() {
        val s = splash()
        privacyShown(s)
        // Accepting should save the policy flag, start main and finish the splash screen.
        popupClick("同意")
        assertTrue(AuthenticatorClient.CheckIsPrivacyPolicyShown())
        assertEquals(MainActivity::class.java.name, s.started()!!.component!!.className)
        assertTrue(s.isFinishing)
        // the next start shows no dialog and goes straight on
        val next = splash()
        // A second splash screen, built now that the flag is saved, should start main with no
        // dialog. The poll is there because the start may come after setup returns.
        waitFor { shadowOf(next).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, next.started()!!.component!!.className)
    }

    @Test
    fun job3_decliningAsksAgainAcceptOpensTheBrowser() {
        val s = splash()
        privacyShown(s)
        // Declining does not close the app. It shows a second notice ("温馨提示"), and the flag stays
        // unsaved until "同意并继续" is clicked on that notice.
        popupClick("不同意")
        assertTrue(latestPopup()!!.contentView.texts().contains("温馨提示"))
        assertFalse(AuthenticatorClient.CheckIsPrivacyPolicyShown())
        popupClick("同意并继续")
        assertTrue(AuthenticatorClient.CheckIsPrivacyPolicyShown())
        assertEquals(MainActivity::class.java.name, s.started()!!.component!!.className)
    }

    @Test
    fun job3_decliningTwiceCloses() {
        val s = splash()
        privacyShown(s)
        popupClick("不同意")
        // Declining again on the second notice finishes the splash screen without starting
        // anything, and still leaves the flag unsaved.
        popupClick("退出应用")
        assertTrue(s.isFinishing)
        assertNull(s.started())
        assertFalse(AuthenticatorClient.CheckIsPrivacyPolicyShown())
    }

    @Test
    fun job4_thePolicyTextOpensThePolicyPage() {
        val s = splash()
        privacyShown(s)
        // The first policy text view is clicked directly. It should start the web screen while the
        // dialog stays up. The started intent is then fed to a new WebActivity to check which page
        // it loads.
        latestPopup()!!.contentView.findViewById<android.view.View>(com.zz.acnsdp.R.id.tv_privacy_content_1).performClick()
        val intent = s.started()!!
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertTrue(latestPopup()!!.isShowing)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val wv = web.findViewById<android.webkit.WebView>(com.zz.acnsdp.R.id.webview)
        assertEquals(PasswordManagerApi.GetPrivacyPolicyUrl(), shadowOf(wv).lastLoadedUrl)
    }

    @Test
    fun job5_theProxyStartsWithTheBoundControllerAtLaunch() {
        AuthenticatorClient.SavePrivacyPolicyShown()
        // A valid controller address saved before launch should leave App marked as having a proxy
        // and holding that exact address. The test waits for the next screen to start before it
        // reads App's fields.
        PasswordManagerApi.SaveWorkTokenControllerUrl("http://localhost/ct")
        val s = splash()
        waitFor { shadowOf(s).peekNextStartedActivity() != null }
        assertTrue(App.initProxySuccess)
        assertEquals("http://localhost/ct", App.controllerUrl)
        assertEquals(MainActivity::class.java.name, s.started()!!.component!!.className)
    }

    @Test
    fun job5_aControllerTheCoreRefusesLeavesTheProxyOffButStillStarts() {
        AuthenticatorClient.SavePrivacyPolicyShown()
        // An address the core rejects leaves the proxy flag false, but launch still goes on to
        // main.
        PasswordManagerApi.SaveWorkTokenControllerUrl("not a url")
        val s = splash()
        waitFor { shadowOf(s).peekNextStartedActivity() != null }
        assertFalse(App.initProxySuccess)
        assertEquals(MainActivity::class.java.name, s.started()!!.component!!.className)
    }

    @Test
    fun job6_withThePinLockOnTheLockScreenComesFirstAndThePinOpensTheBrowser() {
        AuthenticatorClient.SavePrivacyPolicyShown()
        // A saved PIN plus the PIN-at-open flag sends splash to the lock screen. Its unlock button
        // must start the PIN screen with extras Type 3 and ResultType 6, and that intent is then
        // built into a real PIN screen.
        AuthenticatorClient.SavePinPassword("123456")
        AuthenticatorClient.SavePinLockOpenApp(true)
        val s = splash()
        waitFor { shadowOf(s).peekNextStartedActivity() != null }
        val toLock = s.started()!!
        assertEquals(LockActivity::class.java.name, toLock.component!!.className)
        val lock = Robolectric.buildActivity(LockActivity::class.java, toLock).setup().get()
        lock.findViewById<android.view.View>(com.zz.acnsdp.R.id.tv_un_lock).performClick()
        val toPin = lock.started()!!
        assertEquals(PinSettingActivity::class.java.name, toPin.component!!.className)
        assertEquals(3, toPin.getIntExtra("Type", 0))
        assertEquals(6, toPin.getIntExtra("ResultType", 0))
        val pin = Robolectric.buildActivity(PinSettingActivity::class.java, toPin).setup().get()
        // A wrong PIN starts nothing and keeps the screen open. The main looper is then advanced
        // 100 ms, so delayed work queued by the wrong entry runs before the correct PIN is typed.
        pin.typePin("111111")
        assertNull(pin.started())
        assertFalse(pin.isFinishing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        pin.typePin("123456")
        // The correct PIN starts main and finishes the PIN screen.
        assertEquals(MainActivity::class.java.name, pin.started()!!.component!!.className)
        assertTrue(pin.isFinishing)
    }

    @Test
    fun job6_withTheBiometricLockOnTheLockScreenComesFirst() {
        AuthenticatorClient.SavePrivacyPolicyShown()
        // The biometric-at-open flag alone, with no PIN saved, is enough to send splash to the
        // lock screen.
        PasswordManagerApi.SaveLALockOpenApp(true)
        val s = splash()
        waitFor { shadowOf(s).peekNextStartedActivity() != null }
        assertEquals(LockActivity::class.java.name, s.started()!!.component!!.className)
    }
}
