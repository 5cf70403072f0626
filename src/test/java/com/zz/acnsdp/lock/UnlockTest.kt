/*
 * Tests unlocking. At launch with the open-app lock on, SplashActivity leads to LockActivity,
 * which unlocks with the PIN or with a biometric prompt that falls back to the PIN. The bridge
 * actions for the password manager and the authenticator go through a PIN check when their locks
 * are on. PinSettingActivity with Type 3 routes to a screen by ResultType. lockScreen stores the
 * privacy flag, the PIN and the open-app lock before the splash starts, so that the splash opens
 * the lock screen.
 */
package com.zz.acnsdp.lock

import android.app.Activity
import android.content.Intent
import android.view.View
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.sdp.bridge.JsBridge
import com.zz.acnsdp.R
import com.zz.acnsdp.ui.LockActivity
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.SdpAuthenticatorActivity
import com.zz.acnsdp.ui.SplashActivity
import com.zz.acnsdp.ui.UpdatePasswordActivity
import com.zz.acnsdp.ui.password.PasswordManagerActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class UnlockTest {
    /**
     * Mask for checking that MainActivity is started as a new task that clears the back stack.
     */
    private val newTaskClearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    private fun lockScreen(): LockActivity {
        AuthenticatorClient.SavePrivacyPolicyShown()
        AuthenticatorClient.SavePinPassword("192837")
        AuthenticatorClient.SavePinLockOpenApp(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts its next screen after a while, so the test waits before following it.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        return splash.open<LockActivity>().second
    }

    @Test
    fun openingTheAppUnlocksWithThePin() {
        val lock = lockScreen()
        lock.click(R.id.tv_un_lock)
        val p = lock.open<PinSettingActivity>().second
        p.pin("123456")
        assertEquals("PIN码错误，请重新输入。", p.pinError())
        p.pin("192837")
        val main = p.started()!!.intent
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Both flags must be set: masking the intent's flags gives back the whole mask.
        assertEquals(newTaskClearTask, main.flags and newTaskClearTask)
        assertTrue(p.isFinishing)
    }

    @Test
    fun openingTheAppUnlocksWithBiometricOrFallsBackToThePin() {
        sensor(true)
        PasswordManagerApi.SaveLALockOpenApp(true)
        val lock = lockScreen()
        lock.click(R.id.tv_un_lock)
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        val main = lock.started()!!.intent
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(newTaskClearTask, main.flags and newTaskClearTask)
        // A second lock screen built directly shows that a failed prompt falls back to the PIN
        // screen.
        val again = Robolectric.buildActivity(LockActivity::class.java).setup().get()
        again.click(R.id.tv_un_lock)
        idle()
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertEquals("请输入PIN码", again.open<PinSettingActivity>().second.text(R.id.tv_title))
    }

    @Test
    fun authenticatorAndPasswordManagerUnlockWithThePin() {
        AuthenticatorClient.SavePinPassword("192837")
        AuthenticatorClient.SavePinLockAuthenticator(true)
        PasswordManagerApi.SavePinLockPasswordManager(true)
        // These flags are stored before the bridge actions; with them stored, each action leads to
        // the PIN screen in this test.
        PasswordManagerApi.SaveLAGuideViewShownByAuth()
        PasswordManagerApi.SaveLAGuideViewShownByPM()
        AuthenticatorClient.SaveSetPinPageShown()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drives the bridge the same way page script would, with the action name first and two
        // empty arguments.
        val bridge = JsBridge(main.homeViews[0])
        for ((action, screen) in listOf("App_PwManagerOpen" to PasswordManagerActivity::class.java,
                "App_AuthAppOpen" to SdpAuthenticatorActivity::class.java)) {
            bridge.jsBridgeAction(arrayOf(action, "", ""))
            idle()
            val p = main.open<PinSettingActivity>().second
            p.pin("000000")
            assertEquals("PIN码错误，请重新输入。", p.pinError())
            p.pin("192837")
            assertEquals(screen.name, p.started()!!.intent.component!!.className)
            assertTrue(p.isFinishing)
        }
        // After both unlocks, opening the password manager again starts it at once, with no PIN
        // screen in between.
        bridge.jsBridgeAction(arrayOf("App_PwManagerOpen", "", ""))
        idle()
        assertEquals(PasswordManagerActivity::class.java.name, main.started()!!.intent.component!!.className)
    }

    @Test
    fun eachResultTypeReachesItsScreen() {
        AuthenticatorClient.SavePinPassword("192837")
        // Maps each ResultType to the screen a correct PIN should start; null means no screen
        // starts and the PIN screen finishes OK.
        val routes = mapOf(5 to null, 12 to null, 13 to null, 14 to null, 6 to MainActivity::class.java,
            8 to SdpAuthenticatorActivity::class.java, 11 to PasswordManagerActivity::class.java,
            7 to UpdatePasswordActivity::class.java)
        routes.forEach { (type, screen) ->
            val p = Robolectric.buildActivity(PinSettingActivity::class.java,
                Intent().putExtra("Type", 3).putExtra("ResultType", type)).setup().get()
            p.pin("192837")
            val next = p.started()
            // Each assertion message names the type, so a failure points to its route.
            assertEquals("$type", screen?.name, next?.intent?.component?.className)
            if (screen == null) assertOk(p)
            // For type 7 the PIN screen stays open after starting UpdatePasswordActivity; every
            // other type finishes it.
            assertEquals("$type", type != 7, p.isFinishing)
        }
    }

    @Test
    fun thePinScreenOffersFingerprintWhenThatBiometricLockIsOn() {
        sensor(true)
        AuthenticatorClient.SavePinPassword("192837")
        PasswordManagerApi.SaveLALockAuthenticator(true)
        // Builds a PIN screen with Type 3 for the given ResultType.
        fun pinScreen(type: Int): Activity = Robolectric.buildActivity(PinSettingActivity::class.java,
            Intent().putExtra("Type", 3).putExtra("ResultType", type)).setup().get()
        // Only the authenticator biometric lock is on, so the fingerprint button is hidden for
        // type 11 and shown for type 8.
        assertEquals(View.GONE, pinScreen(11).findViewById<View>(R.id.fr_fingerprint).visibility)
        val p = pinScreen(8)
        assertEquals(View.VISIBLE, p.findViewById<View>(R.id.fr_fingerprint).visibility)
        p.click(R.id.fr_fingerprint)
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(SdpAuthenticatorActivity::class.java.name, p.started()!!.intent.component!!.className)
    }
}
