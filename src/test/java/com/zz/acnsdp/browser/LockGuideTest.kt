/*
 * Robolectric tests of the lock guide that appears when a page's input field brings up the
 * authenticator or password icon before any lock is set. Each test starts MainActivity, taps an
 * icon and answers the guide popup. It then drives the PIN screens the browser started for a
 * result by hand and dispatches their result codes back. Checks read the stored flags of
 * AuthenticatorClient and PasswordManagerApi and look at which popup windows are left showing.
 * Biometric support is set on the BiometricManager shadow before the activity starts.
 */
package com.zz.acnsdp.browser

import android.provider.Settings
import android.view.View
import app.autofill.UnlockHelper
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.texts
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LockGuideTest {
    /**
     * The page must first report an input element through the bridge, or the icon container stays
     * hidden and the assertion fails. The wait afterwards lets the popup or PIN request queued by
     * the tap come into being.
     */
    private fun MainActivity.tapAuthIcon() {
        tab.js("gSDPHasInputElement", "true")
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.ll_pm_or_auth_container).visibility)
        tab.findViewById<View>(R.id.iv_sdp_2fa).performClick()
        waitFor { true }
    }

    // Runs the PIN screen the browser opened for a result, and hands its result back (by request
    // code: the host matches results to intents without their extras, and both PIN screens match).
    private fun MainActivity.finishPin(pin: String, twice: Boolean) {
        // Takes the request off the queue, so a test that only peeked at it earlier still gets the
        // same one here.
        val req = shadowOf(this).nextStartedActivityForResult
        assertEquals(PinSettingActivity::class.java.name, req.intent.component!!.className)
        val first = Robolectric.buildActivity(PinSettingActivity::class.java, req.intent).setup().get()
        first.typePin(pin)
        // With twice, the first screen's entry starts a second PinSettingActivity to confirm the
        // PIN, and that screen's result is dispatched into the first one. Only then does the first
        // screen finish.
        if (twice) {
            val again = shadowOf(first).nextStartedActivityForResult
            val second = Robolectric.buildActivity(PinSettingActivity::class.java, again.intent).setup().get()
            second.typePin(pin)
            // The second screen's result code is read only once it has finished.
            waitFor { second.isFinishing }
            shadowOf(first).internalCallDispatchActivityResult(null, again.requestCode, shadowOf(second).resultCode, null)
        }
        assertTrue(first.isFinishing)
        shadowOf(this).internalCallDispatchActivityResult(null, req.requestCode, shadowOf(first).resultCode, null)
        waitFor { true }
    }

    /**
     * Choosing 以后设置 asks for a new PIN with the authenticator request code and extras Type 1 and
     * ResultType 14. Once the PIN is entered twice it verifies with an empty reply and the
     * authenticator popup opens. The second tap, with the guide done and a PIN set, asks for Type
     * 3, which takes a single entry.
     */
    @Test
    fun job18_laterSetsAPinOnceThenThe2faPopupOpensAndNextTimeThePinUnlocksIt() {
        val a = startMain()
        a.tapAuthIcon()
        assertTrue(latestPopup()!!.contentView.texts().contains("使用指纹ID解锁"))
        popupClick("以后设置")
        // Peeked, not taken, so finishPin can still consume it.
        val req = shadowOf(a).peekNextStartedActivityForResult()
        assertEquals(UnlockHelper.UnLockAuthWindowRequestCode, req.requestCode)
        assertEquals(listOf(1, 14), listOf(req.intent.getIntExtra("Type", 0), req.intent.getIntExtra("ResultType", 0)))
        a.finishPin("123456", twice = true)
        assertEquals("", AuthenticatorClient.VerifyPinPassword("123456"))
        assertTrue(AuthenticatorClient.CheckIsPinLockAuthenticator())
        assertNotNull(windowWith("身份验证器"))
        latestPopup()!!.dismiss()
        // guided and PIN set: the icon asks for the PIN, then opens the popup
        a.tapAuthIcon()
        val unlock = shadowOf(a).peekNextStartedActivityForResult()
        assertEquals(3, unlock.intent.getIntExtra("Type", 0))
        a.finishPin("123456", twice = false)
        assertNotNull(windowWith("身份验证器"))
    }

    /**
     * With a biometric available, 确定 turns on both biometric locks, marks the guide as shown and
     * still starts the PIN setup.
     */
    @Test
    fun job18_okWithABiometricTurnsBothBiometricLocksOnThenSetsAPin() {
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        val a = startMain()
        a.tapAuthIcon()
        popupClick("确定")
        assertTrue(PasswordManagerApi.CheckIsLALockAuthenticator() && PasswordManagerApi.CheckIsLALockPasswordManager())
        assertTrue(PasswordManagerApi.CheckIsLAGuideViewShownByPM())
        assertEquals(UnlockHelper.UnLockAuthWindowRequestCode, shadowOf(a).peekNextStartedActivityForResult().requestCode)
        assertTrue(AuthenticatorClient.CheckIsSetPinPageShown())
    }

    /**
     * Without a biometric, 确定 sends the user to the platform's enrolment screen, leaves the locks
     * off and does not show the PIN page.
     */
    @Test
    fun job18_okWithoutABiometricOpensItsEnrolment() {
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val a = startMain()
        a.tapAuthIcon()
        popupClick("确定")
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, a.started()!!.action)
        assertFalse(PasswordManagerApi.CheckIsLALockAuthenticator())
        assertFalse(AuthenticatorClient.CheckIsSetPinPageShown())
    }

    /**
     * With the guide already marked as shown and a login stored, the password icon skips the guide
     * and goes straight to PIN setup under the password manager's request code. Afterwards the
     * password popup shows its empty state.
     */
    @Test
    fun thePasswordIconsFirstPinSetupOpensThePasswordPopup() {
        PasswordManagerApi.SaveLAGuideViewShownByPM()
        PasswordManagerApi.SaveLoginStatus(true)
        val a = startMain()
        a.tab.js("gSDPHasInputElement", "true")
        a.tab.findViewById<View>(R.id.iv_sdp_password).performClick()
        assertEquals(UnlockHelper.UnLockPMWindowRequestCode, shadowOf(a).peekNextStartedActivityForResult().requestCode)
        a.finishPin("654321", twice = true)
        assertTrue(latestPopup()!!.isShowing)
        assertTrue(latestPopup()!!.contentView.findViewById<View>(R.id.include_password_manager_empty) != null)
    }
}
