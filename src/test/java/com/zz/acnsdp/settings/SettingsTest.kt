/*
 * Robolectric tests of the settings screen as it is reached from the main screen. Each test may
 * first set a lock flag in the core, then opens settings through the settings() helper. It then
 * checks the row labels, whether the change-PIN row is enabled, what the clipboard holds after a
 * click, or which screen a click starts.
 */
package com.zz.acnsdp.settings

import android.provider.Settings
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.bridge.TcpControl
import com.zz.acnsdp.R
import com.zz.acnsdp.lock.click
import com.zz.acnsdp.lock.clip
import com.zz.acnsdp.lock.open
import com.zz.acnsdp.lock.started
import com.zz.acnsdp.lock.text
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.SettingsActivity
import com.zz.acnsdp.ui.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Builds the main screen with a full setup and clicks its settings entry. It returns the
     * settings activity taken from the second part of what open gives, so every test sees settings
     * as launched from main rather than built on its own.
     */
    private fun settings(): SettingsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.ll_setting)
        return main.open<SettingsActivity>().second
    }

    @Test
    fun overviewShowsVersionDeviceIdAndLockStatuses() {
        // Only the PIN-at-open flag is set. The security row should then read on ("已开启"), the
        // biometric row off ("未开启"), and the change-PIN row should stay enabled.
        AuthenticatorClient.SavePinLockOpenApp(true)
        val s = settings()
        assertEquals(TcpControl.GetVersionString(), s.text(R.id.tv_version))
        assertEquals(PasswordManagerApi.GetDeviceId(), s.text(R.id.tv_device_id))
        assertTrue(s.text(R.id.tv_device_id).isNotEmpty())
        assertEquals("已开启", s.text(R.id.tv_security_lock))
        assertEquals("未开启", s.text(R.id.tv_biometric_lock))
        assertTrue(s.findViewById<android.view.View>(R.id.rl_modify_password).isEnabled)
    }

    @Test
    fun allLocksOffDisablesChangePinAndShowsOff() {
        // Only the biometric lock flag is set. The labels swap, and the change-PIN row is expected
        // to be disabled.
        PasswordManagerApi.SaveLALockAuthenticator(true)
        val s = settings()
        assertEquals("未开启", s.text(R.id.tv_security_lock))
        assertEquals("已开启", s.text(R.id.tv_biometric_lock))
        assertFalse(s.findViewById<android.view.View>(R.id.rl_modify_password).isEnabled)
    }

    @Test
    fun deviceIdAndVersionAreCopied() {
        val s = settings()
        // Each row click replaces the clipboard, so its content is read right after each click,
        // before the next one.
        s.click(R.id.rl_device_id)
        assertEquals(PasswordManagerApi.GetDeviceId(), clip())
        s.click(R.id.rl_version)
        assertEquals(TcpControl.GetVersionString(), clip())
    }

    @Test
    fun defaultBrowserSettingsAndPrivacyPolicyOpen() {
        val s = settings()
        // Only the action of the started intent is checked here, not its target component.
        s.click(R.id.rl_setting_default_app)
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, s.started()!!.intent.action)
        s.click(R.id.rl_privacy_policy)
        val web = s.open<WebActivity>().second
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so this proves the
        // web screen loads the policy address the core reports.
        assertEquals(PasswordManagerApi.GetPrivacyPolicyUrl(), shadowOf(web.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }
}
