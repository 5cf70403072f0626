/*
 * Tests the security lock switches and the PIN setting screens. Turning a lock on with no PIN
 * stored goes through PinSettingActivity twice, to enter and then confirm. With a PIN stored,
 * locks turn on at once but turn off only after the PIN is entered. Cancelling keeps the lock, and
 * changing the PIN asks for the old one before the new one twice. Each chain of screens is built
 * with open and unwound child first with returnTo, then the switches and the AuthenticatorClient
 * and PasswordManagerApi flags are checked.
 */
package com.zz.acnsdp.lock

import android.content.Intent
import android.util.SparseArray
import android.widget.CompoundButton
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.SecurityLockActivity
import com.zz.acnsdp.ui.SettingsActivity
import com.zz.acnsdp.view.PinView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.zz.acnsdp.waitFor

@RunWith(RobolectricTestRunner::class)
class PinLockTest {
    private fun settings(): SettingsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.ll_setting)
        return main.open<SettingsActivity>().second
    }

    private fun securityLock(): SecurityLockActivity = settings().run {
        click(R.id.rl_security_lock)
        open<SecurityLockActivity>().second
    }

    /**
     * Short way to read a switch on the security lock screen.
     */
    private fun SecurityLockActivity.sw(id: Int) = findViewById<CompoundButton>(id)

    @Test
    fun turningALockOnSetsAPinFirstEnteredThenConfirmed() {
        val sec = securityLock()
        // With no PIN stored, the click starts PIN setup and leaves the switch off until that
        // setup returns.
        sec.click(R.id.sc_open_app)
        assertFalse(sec.sw(R.id.sc_open_app).isChecked)
        val (i1, first) = sec.open<PinSettingActivity>()
        assertEquals("设置PIN码", first.text(R.id.tv_title))
        // a PIN half typed when the screen's state is saved stays out of the log
        first.pin("97531")
        // Saving the view state while five digits are typed must not log them; clearEtText then
        // empties the field before the real PIN is typed.
        first.window.decorView.saveHierarchyState(SparseArray())
        assertTrue(ShadowLog.getLogs().none { "97531" in it.msg })
        first.findViewById<PinView>(R.id.pinV).clearEtText()
        first.pin("123456")
        val (i2, again) = first.open<PinSettingActivity>()
        assertEquals("再次确认PIN码", again.text(R.id.tv_title))
        again.pin("654321")
        // A mismatched confirmation shows the error and keeps the screen open for another try.
        assertEquals("与第一次输入的PIN码不一致。", again.pinError())
        assertFalse(again.isFinishing)
        again.pin("123456")
        waitFor { again.isFinishing }
        // VerifyPinPassword returns an empty string for the correct PIN, as this test and the
        // later ones expect.
        assertEquals("", AuthenticatorClient.VerifyPinPassword("123456"))
        // The confirm screen's result reaches the first entry screen, and then the security
        // screen, which then checks its switch.
        again.returnTo(first, i2)
        first.returnTo(sec, i1)
        assertTrue(sec.sw(R.id.sc_open_app).isChecked)
        assertTrue(AuthenticatorClient.CheckIsPinLockOpenApp())
        // Only the lock that was clicked is turned on.
        assertFalse(AuthenticatorClient.CheckIsPinLockAuthenticator())
    }

    @Test
    fun locksTurnOnWithAPinOffOnlyWithThePinAndTheLastOffClearsThePin() {
        AuthenticatorClient.SavePinPassword("246810")
        val sec = securityLock()
        val switches = listOf(R.id.sc_open_app, R.id.sc_authenticator, R.id.sc_modify_password, R.id.sc_password_manager)
        switches.forEach { sec.click(it) }
        // With a PIN already stored, turning all four locks on starts no screen.
        assertNull(shadowOf(sec).nextStartedActivity)
        assertTrue(ShadowLog.getLogs().none { "246810" in it.msg })
        assertTrue(AuthenticatorClient.CheckIsPinLockOpenApp() && AuthenticatorClient.CheckIsPinLockAuthenticator()
            && AuthenticatorClient.CheckIsPinLockModifyPassword() && PasswordManagerApi.CheckIsPinLockPasswordManager())
        // Turning each lock off asks for the PIN; the first one also shows that a wrong PIN is
        // refused.
        switches.forEachIndexed { n, id ->
            sec.click(id)
            assertTrue(sec.sw(id).isChecked)
            val (i, p) = sec.open<PinSettingActivity>()
            assertEquals("请输入PIN码", p.text(R.id.tv_title))
            if (n == 0) {
                p.pin("111111")
                assertEquals("PIN码错误，请重新输入。", p.pinError())
            }
            p.pin("246810")
            p.returnTo(sec, i)
            assertFalse(sec.sw(id).isChecked)
            // The PIN stays stored while any lock is still on: it is kept for n = 0 to 2 and
            // cleared only after the fourth switch, n = 3.
            assertEquals(n == 3, AuthenticatorClient.GetPinPassword().isNullOrEmpty())
        }
        assertTrue(PasswordManagerApi.CheckIsAllPinUnlock())
    }

    @Test
    fun turningOffCancelledKeepsTheLock() {
        AuthenticatorClient.SavePinPassword("246810")
        AuthenticatorClient.SavePinLockAuthenticator(true)
        val sec = securityLock()
        sec.click(R.id.sc_authenticator)
        val (i, p) = sec.open<PinSettingActivity>()
        // Closing the PIN screen sends back a result that leaves the switch, the flag and the
        // stored PIN as they were.
        p.click(R.id.iv_close)
        p.returnTo(sec, i)
        assertTrue(sec.sw(R.id.sc_authenticator).isChecked)
        assertTrue(AuthenticatorClient.CheckIsPinLockAuthenticator())
        assertEquals("246810", AuthenticatorClient.GetPinPassword())
    }

    @Test
    fun changePinAsksTheOldPinThenTheNewOneTwice() {
        AuthenticatorClient.SavePinPassword("135790")
        AuthenticatorClient.SavePinLockOpenApp(true)
        val s = settings()
        s.click(R.id.rl_modify_password)
        // Changing the PIN first asks for the old one on its own PinSettingActivity.
        val (i4, old) = s.open<PinSettingActivity>()
        assertEquals("输入旧的PIN码", old.text(R.id.tv_title))
        old.pin("000000")
        assertEquals("PIN码错误，请重新输入。", old.pinError())
        old.pin("135790")
        val (i1, first) = old.open<PinSettingActivity>()
        first.pin("864200")
        val (i2, again) = first.open<PinSettingActivity>()
        again.pin("864200")
        waitFor { again.isFinishing }
        again.returnTo(first, i2)
        first.returnTo(old, i1)
        // Once the chain unwinds, the old PIN screen finishes with RESULT_OK.
        assertOk(old)
        assertEquals("", AuthenticatorClient.VerifyPinPassword("864200"))
        // The new PIN keeps the lock setting that was already there and turns on no other lock.
        assertTrue(AuthenticatorClient.CheckIsPinLockOpenApp())
        assertFalse(AuthenticatorClient.CheckIsPinLockAuthenticator())
    }
}
