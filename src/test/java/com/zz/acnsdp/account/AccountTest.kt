/*
 * Drives the account screens under Robolectric, starting from a logged-in MainActivity: the
 * personal page, the password change behind a PIN, and logout. loggedInMain points the SDP client
 * at a local URL, logs in through PasswordManagerApi, saves the login status and opens the
 * personal menu. Screens are then followed with the lock package's open, returnTo and started
 * helpers, which pair each started activity with its intent so a test can walk forward and back.
 * submit and tips read the outcome of a password change from the field tip rows.
 */
package com.zz.acnsdp.account

import android.view.View
import android.widget.EditText
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.sdp.bridge.initSdpClient
import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.lock.Started
import com.zz.acnsdp.lock.click
import com.zz.acnsdp.lock.clip
import com.zz.acnsdp.lock.open
import com.zz.acnsdp.lock.pin
import com.zz.acnsdp.lock.returnTo
import com.zz.acnsdp.lock.started
import com.zz.acnsdp.lock.text
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PersonalInfoActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.UpdatePasswordActivity
import com.zz.acnsdp.view.PasswordVerifyView
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val email = "ann.lee@example.com"

    private fun loggedInMain(): MainActivity {
        // This server address is what the personal page shows as its work URL.
        initSdpClient("http://localhost:8080/")
        PasswordManagerApi.UserLogin_NotAllowedInMainThread(
            PasswordManagerApi.UserLoginRequest().apply { Email = email; Password = "Old#Pass1" })
        PasswordManagerApi.SaveLoginStatus(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.iv_personal)
        // Waits until the part of the email before @ appears, which confirms the login data
        // reached the menu.
        waitFor { main.text(R.id.tv_user_name) == "ann.lee" }
        return main
    }

    private fun MainActivity.personal(): Pair<Started, PersonalInfoActivity> {
        // While logged in, the login row opens PersonalInfoActivity; open returns its start record
        // together with the activity.
        click(R.id.ll_login)
        return open()
    }

    private fun UpdatePasswordActivity.submit(old: String, new: String) {
        findViewById<EditText>(R.id.et_old_psd).setText(old)
        findViewById<EditText>(R.id.et_new_psd).setText(new)
        click(R.id.tv_submit)
        // Waits until the latest popup is no longer showing, that is until the submit's round trip
        // has ended, before any tips are read.
        waitFor { latestPopup()?.isShowing == false }
    }

    /**
     * Returns null when the tip row is hidden, so null means that field has no error.
     */
    private fun UpdatePasswordActivity.tips(ll: Int, tv: Int) =
        if (findViewById<View>(ll).visibility == View.VISIBLE) text(tv) else null

    @Test
    fun workUrlNameAndEmailAreShownAndCopied() {
        val p = loggedInMain().personal().second
        assertEquals("http://localhost:8080/", p.text(R.id.tv_work_url))
        assertEquals("ann.lee", p.text(R.id.tv_name))
        assertEquals(email, p.text(R.id.tv_email))
        // Each row click must put the text of its own value view on the clipboard.
        for ((row, tv) in listOf(R.id.rl_work_url to R.id.tv_work_url, R.id.rl_name to R.id.tv_name, R.id.rl_email to R.id.tv_email)) {
            p.click(row)
            assertEquals(p.text(tv), clip())
        }
    }

    @Test
    fun changeThePasswordAfterSettingAPinWithLiveRulesAndFieldErrors() {
        val main = loggedInMain()
        val (iP, p) = main.personal()
        p.click(R.id.rl_update_password)
        // No PIN exists yet, so one PinSettingActivity takes the new PIN and a second one confirms
        // it.
        val (i1, first) = p.open<PinSettingActivity>()
        first.pin("112233")
        val (i2, again) = first.open<PinSettingActivity>()
        again.pin("112233")
        // The confirm screen starts the change screen only after asynchronous work, so the test
        // waits for that start before opening it.
        waitFor { shadowOf(again).peekNextStartedActivity() != null }
        val (iC, closed) = again.open<UpdatePasswordActivity>()
        assertFalse(again.isFinishing)
        // closed unchanged: both PIN screens close, then the set PIN unlocks the change
        closed.click(R.id.iv_close)
        // Closing unwinds back to the personal page in reverse order, and each returnTo hands back
        // the result of the screen being left.
        closed.returnTo(again, iC)
        again.returnTo(first, i2)
        first.returnTo(p, i1)
        assertFalse(p.isFinishing)
        // A PIN now exists, so a single PIN screen comes before the change screen.
        p.click(R.id.rl_update_password)
        val (iT, t) = p.open<PinSettingActivity>()
        t.pin("112233")
        val (iU, up) = t.open<UpdatePasswordActivity>()
        assertEquals(email, up.text(R.id.tv_email))
        // abcdefgh1 has lowercase letters, a digit and nine characters but no uppercase letter or
        // symbol, so only the upper and other rules stay unmet.
        up.findViewById<EditText>(R.id.et_new_psd).setText("abcdefgh1")
        val rules = listOf(R.id.pv_upper, R.id.pv_lower, R.id.pv_num, R.id.pv_other, R.id.pv_len)
            .map { up.findViewById<PasswordVerifyView>(it).suffice }
        assertEquals(listOf(false, true, true, false, true), rules)
        up.submit("Wrong#Pass1", "New#Pass2")
        // A wrong old password puts the expected error text in the old-password tip row.
        assertEquals("原密码错误。", up.tips(R.id.ll_old_psd_tips, R.id.tv_old_tips))
        up.submit("Old#Pass1", "weak")
        // With the right old password but a weak new one, the old tip hides, the new-password tip
        // shows and the screen stays open.
        assertEquals(null, up.tips(R.id.ll_old_psd_tips, R.id.tv_old_tips))
        assertTrue(up.tips(R.id.ll_new_psd_tips, R.id.tv_new_psd_tips)!!.isNotEmpty())
        assertFalse(up.isFinishing)
        up.submit("Old#Pass1", "New#Pass2")
        // A valid change finishes the screen. Unwinding then shows the main menu offering login
        // again, while the PIN set earlier still verifies.
        assertTrue(up.isFinishing)
        up.returnTo(t, iU)
        t.returnTo(p, iT)
        p.returnTo(main, iP)
        assertEquals("立即登录", main.text(R.id.tv_user_name))
        assertEquals("", AuthenticatorClient.VerifyPinPassword("112233"))
    }

    @Test
    fun theAccountPasswordPinUnlockReportsNothingUntilThePasswordChanges() {
        AuthenticatorClient.SaveSetPinPageShown()
        AuthenticatorClient.SavePinPassword("445566")
        // A PIN is already saved and the PIN lock on password change is enabled, so only one PIN
        // screen appears.
        AuthenticatorClient.SavePinLockModifyPassword(true)
        val main = loggedInMain()
        val p = main.personal().second
        p.click(R.id.rl_update_password)
        val (iT, t) = p.open<PinSettingActivity>()
        t.pin("000000")
        // A wrong PIN starts no screen, and the right one starts the change screen.
        assertNull(t.started())
        t.pin("445566")
        val (iU, up) = t.open<UpdatePasswordActivity>()
        up.click(R.id.iv_close)
        up.returnTo(t, iU)
        // Closing the change screen also finishes the PIN screen, but the personal page stays
        // open.
        assertTrue(t.isFinishing)
        t.returnTo(p, iT)
        assertFalse(p.isFinishing)
    }

    @Test
    fun logOutThenTheMenuOffersLoginAgain() {
        val main = loggedInMain()
        val (iP, p) = main.personal()
        p.click(R.id.tv_exit)
        // Confirming in the popup logs out and finishes the personal page.
        latestPopup()!!.contentView.findViewById<View>(R.id.tv_positive).performClick()
        waitFor { p.isFinishing }
        assertFalse(App.isLogin())
        p.returnTo(main, iP)
        assertEquals("立即登录", main.text(R.id.tv_user_name))
        main.click(R.id.ll_login)
        // Once logged out, the login row starts no activity; instead the first home tab loads
        // App.signInUrl.
        assertNull(main.started())
        assertEquals(App.signInUrl, main.homeViews[0].getCurrentUrl())
    }
}
