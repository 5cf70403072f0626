/*
 * Tests resetting a forgotten PIN from the change-PIN screen. When logged in, the bottom link
 * opens ResetPinActivity with the account email filled in. The requested code is read back from
 * the log, a wrong code is refused, and the right one leads to the set and confirm PIN screens.
 * The three-screen chain then unwinds with returnTo until the old PIN screen finishes OK. When
 * logged out, the link shows an explaining popup and starts no screen, and an empty code is
 * refused on its own.
 */
package com.zz.acnsdp.lock

import android.view.View
import android.widget.EditText
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.texts
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.ResetPinActivity
import com.zz.acnsdp.ui.SettingsActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ResetPinTest {
    /**
     * Stores a PIN and the open-app lock so that settings offers a change-PIN screen, which asks
     * for the old PIN first.
     */
    private fun changePinScreen(): PinSettingActivity {
        AuthenticatorClient.SavePinPassword("135790")
        AuthenticatorClient.SavePinLockOpenApp(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.ll_setting)
        val s = main.open<SettingsActivity>().second
        s.click(R.id.rl_modify_password)
        return s.open<PinSettingActivity>().second
    }

    /**
     * Waits until a popup exists and is no longer showing, then returns the tip text, or null when
     * no tip is visible.
     */
    private fun ResetPinActivity.submit(code: String): String? {
        findViewById<EditText>(R.id.et_code).setText(code)
        click(R.id.tv_submit)
        waitFor { latestPopup()?.isShowing == false }
        return if (findViewById<View>(R.id.ll_tips).visibility == View.VISIBLE) text(R.id.tv_tips) else null
    }

    @Test
    fun aForgottenPinIsResetWithTheEmailCodeWhileLoggedIn() {
        // Logs in through the bridge on the test thread and marks the login status, which the
        // reset screen needs in order to show the email.
        PasswordManagerApi.UserLogin_NotAllowedInMainThread(
            PasswordManagerApi.UserLoginRequest().apply { Email = "ann.lee@example.com"; Password = "Old#Pass1" })
        PasswordManagerApi.SaveLoginStatus(true)
        val old = changePinScreen()
        old.click(R.id.tv_bottom)
        val (iR, reset) = old.open<ResetPinActivity>()
        // The email is filled in after a while, so the test waits for it.
        waitFor { reset.text(R.id.tv_email) == "ann.lee@example.com" }
        reset.click(R.id.tv_get_code)
        // The button turns enabled again once the code request is done, and by then the code has
        // been logged.
        waitFor { reset.findViewById<View>(R.id.tv_get_code).isEnabled }
        // Takes the last six characters of the newest log line that starts with "PIN reset code".
        val code = ShadowLog.getLogsForTag("nativecore").last { it.msg.startsWith("PIN reset code") }.msg.takeLast(6)
        // Picks a code that is surely wrong: 111111 when the real code is 000000, otherwise
        // 000000.
        assertEquals("验证码错误，请重新输入。", reset.submit(if (code == "000000") "111111" else "000000"))
        reset.submit(code)
        // The right code starts the next screen after a while rather than at once.
        waitFor { shadowOf(reset).peekNextStartedActivity() != null }
        val (i1, first) = reset.open<PinSettingActivity>()
        assertEquals("设置PIN码", first.text(R.id.tv_title))
        first.pin("975310")
        val (i2, again) = first.open<PinSettingActivity>()
        again.pin("975310")
        waitFor { again.isFinishing }
        again.returnTo(first, i2)
        first.returnTo(reset, i1)
        // Unwinds three levels: confirm to first entry, first entry to reset, and reset to the old
        // PIN screen.
        reset.returnTo(old, iR)
        assertOk(old)
        assertEquals("", AuthenticatorClient.VerifyPinPassword("975310"))
    }

    @Test
    fun anEmptyCodeIsRefusedAndLoggedOutUsersAreToldHowToReset() {
        // Built directly and logged out; an empty code shows a tip at once, without any request.
        val reset = Robolectric.buildActivity(ResetPinActivity::class.java).setup().get()
        reset.click(R.id.tv_submit)
        assertEquals("请输入验证码。", reset.text(R.id.tv_tips))
        val old = changePinScreen()
        old.click(R.id.tv_bottom)
        assertTrue(latestPopup()!!.isShowing)
        assertTrue(latestPopup()!!.contentView.texts().first().startsWith("您可以登录SDP账号之后通过邮件找回PIN码"))
        // Logged out, the bottom link only shows the popup and starts no screen.
        assertEquals(null, old.started())
    }
}
