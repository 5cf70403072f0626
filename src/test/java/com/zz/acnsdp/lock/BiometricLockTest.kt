/*
 * Tests the biometric lock settings, where each of four switches changes only after the system
 * biometric prompt succeeds. A failed prompt changes nothing. With no biometric enrolled, a popup
 * appears instead and the enrollment settings can be opened. biometricLocks gets to the screen
 * from main through settings using the LockSupport helpers. idle() runs the main looper before the
 * shadow prompt is finished and again after it, so the prompt is up when it is answered and its
 * result is handled before the asserts.
 */
package com.zz.acnsdp.lock

import android.widget.CompoundButton
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.texts
import com.zz.acnsdp.ui.BiometricLockSettingActivity
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.Shadows.shadowOf
import android.provider.Settings
import app.ui.util.BiometricPromptUtils

@RunWith(RobolectricTestRunner::class)
class BiometricLockTest {
    /**
     * Builds a fresh MainActivity on each call and follows each started screen, so the switches
     * start from whatever state is stored at that point.
     */
    private fun biometricLocks(): BiometricLockSettingActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.ll_setting)
        val s = main.open<SettingsActivity>().second
        s.click(R.id.rl_biometric_lock)
        return s.open<BiometricLockSettingActivity>().second
    }

    /**
     * Pairs each switch id with the bridge getter for that lock's stored flag, so the switch and
     * the store can be checked together.
     */
    private val flags = mapOf<Int, () -> Boolean>(
        R.id.sc_open_app to PasswordManagerApi::CheckIsLALockOpenApp,
        R.id.sc_authenticator to PasswordManagerApi::CheckIsLALockAuthenticator,
        R.id.sc_modify_password to PasswordManagerApi::CheckIsLALockModifyPassword,
        R.id.sc_password_manager to PasswordManagerApi::CheckIsLALockPasswordManager)

    @Test
    fun eachLockTurnsOnAndOffAfterASuccessfulCheck() {
        sensor(true)
        val b = biometricLocks()
        // The first pass turns every lock on and the second turns them off again, in the map's
        // order.
        for (on in listOf(true, false)) flags.forEach { (id, flag) ->
            b.click(id)
            // The click alone does not flip the switch: with on = true the switch still reads
            // false until authentication succeeds.
            assertEquals(!on, b.findViewById<CompoundButton>(id).isChecked)
            idle()
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            idle()
            assertEquals(on, flag())
            assertEquals(on, b.findViewById<CompoundButton>(id).isChecked)
        }
        // Turning locks on also records that both guide views have been shown.
        assertTrue(PasswordManagerApi.CheckIsLAGuideViewShownByPM() && PasswordManagerApi.CheckIsLAGuideViewShownByAuth())
    }

    @Test
    fun aFailedCheckChangesNothing() {
        sensor(true)
        val b = biometricLocks()
        b.click(R.id.sc_open_app)
        idle()
        // A failed attempt leaves both the stored flag and the switch off.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertFalse(PasswordManagerApi.CheckIsLALockOpenApp())
        assertFalse(b.findViewById<CompoundButton>(R.id.sc_open_app).isChecked)
    }

    @Test
    fun withNoBiometricEnrolledTheNoFingerprintWindowShows() {
        sensor(false)
        val b = biometricLocks()
        b.click(R.id.sc_authenticator)
        // With setCanAuthenticate(false), clicking shows a popup instead of a prompt, and neither
        // the flag nor the switch changes.
        assertTrue(latestPopup()!!.isShowing)
        assertTrue(latestPopup()!!.contentView.texts().contains("未找到您的生物识别信息，请前往手机设置界面录入。"))
        assertFalse(PasswordManagerApi.CheckIsLALockAuthenticator())
        assertFalse(b.findViewById<CompoundButton>(R.id.sc_authenticator).isChecked)
        // the enrollment jump works from a click on the started screen
        BiometricPromptUtils.jumpEnrolledSetting(b)
        // The jump opens the system biometric enrollment action.
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, shadowOf(b).nextStartedActivity.action)
    }
}
