/*
 * Covers the password popup opened from the main page's password icon. When a PIN lock is set, the
 * icon first starts the PIN page; the popup then lists logins whose rows copy values, reveal the
 * password and open the URL in the app's WebView. With one login a row acts inline, with several a
 * row opens a copy window, and with none the popup offers CSV import or adding a login. A setup
 * step marks the guide pages as already shown before each test.
 */
package com.zz.acnsdp.password

import android.app.Activity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.adapter.AccountListAdapter
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.ui.binding.PasswordListBinding
import app.ui.binding.SearchBinding
import com.zz.acnsdp.R
import com.zz.acnsdp.authenticator.SECRET1
import com.zz.acnsdp.authenticator.bind
import com.zz.acnsdp.authenticator.clip
import com.zz.acnsdp.authenticator.isCodeOf
import com.zz.acnsdp.authenticator.openMain
import com.zz.acnsdp.authenticator.row
import com.zz.acnsdp.authenticator.started
import com.zz.acnsdp.authenticator.tap
import com.zz.acnsdp.authenticator.toastText
import com.zz.acnsdp.authenticator.webView
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.password.LoginInfoTemplateAppActivity
import com.zz.acnsdp.ui.password.PasswordManagerActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PasswordPopupTest {
    @Before
    fun guided() {
        PasswordManagerApi.SaveLAGuideViewShownByPM()
        AuthenticatorClient.SaveSetPinPageShown()
    }

    // The page icon, then the popup once its list is fetched.
    private fun MainActivity.openPopup(): PasswordListBinding {
        homeViews[0].findViewById<View>(R.id.iv_sdp_password).performClick()
        val p = PasswordListBinding.bind(latestPopup()!!.contentView)
        // Waits up to 10 seconds until the popup shows rows or its empty panel, so one helper
        // serves tests both with and without logins.
        waitFor(10_000) { latestPopup()!!.isShowing && (p.rv.adapter!!.itemCount > 0 || p.includePasswordManagerEmpty.clParent.isShown) }
        return p
    }

    /**
     * With the PIN lock on, tapping the icon starts the PIN page. The popup shows only after that
     * page returns OK.
     */
    @Test
    fun job20_afterThePinTheRowsCopyShowAndOpenTheUrl() {
        login("Alpha", "ann", "pw-1", "a.example/login", SECRET1)
        AuthenticatorClient.SavePinPassword("123456")
        PasswordManagerApi.SavePinLockPasswordManager(true)
        val main = openMain()
        main.homeViews[0].findViewById<View>(R.id.iv_sdp_password).performClick()
        val req = shadowOf(main).nextStartedActivityForResult
        assertEquals(PinSettingActivity::class.java.name, req.intent.component!!.className)
        // Pins the Type and ResultType extras and the request code. The request code differs from
        // the one the manager's lock screen uses.
        assertEquals(listOf(3, 12, 29396), listOf(req.intent.getIntExtra("Type", 0), req.intent.getIntExtra("ResultType", 0), req.requestCode))
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, null)
        waitFor { latestPopup()?.isShowing == true }
        val p = PasswordListBinding.bind(latestPopup()!!.contentView)
        // With a single login, row 0 is a holder with inline actions, unlike the arrow rows in the
        // next test.
        val row = p.rv.row<AccountListAdapter.PasswordItemHolder>(0).binding
        for ((view, value) in listOf(row.tvAccountName to "ann", row.ivCopyPassword to "pw-1")) {
            view.performClick()
            assertEquals(value, clip())
            assertEquals("复制成功", toastText())
        }
        row.tv2faCode.performClick()
        assertTrue(isCodeOf(SECRET1, clip()))
        val hidden = row.tvPassword.transformationMethod is PasswordTransformationMethod
        row.ivSee.performClick()
        assertNotEquals(hidden, row.tvPassword.transformationMethod is PasswordTransformationMethod)
        row.tvUrl.performClick()
        assertEquals("https://a.example/login", shadowOf(main.webView()).lastLoadedUrl)
        assertFalse(latestPopup()!!.isShowing)
    }

    @Test
    fun job20_withMoreLoginsARowOpensItsCopyWindow() {
        login("Alpha", "ann", "pw-1")
        login("Bravo", "bob", "pw-2", "b.example")
        login("Charlie", "cat", "pw-3")
        val main = openMain()
        val p = main.openPopup()
        // Row 1 belongs to the second login, so its copy window copies pw-2.
        p.rv.row<AccountListAdapter.ArrowItemHolder>(1).itemView.performClick()
        tap("复制密码")
        assertEquals("pw-2", clip())
        // Opening the popup again must not add a second item decoration to the reused list.
        main.homeViews[0].findViewById<View>(R.id.iv_sdp_password).performClick()
        assertEquals(1, p.rv.itemDecorationCount)
    }

    @Test
    fun job21_theEmptyPopupImportsACsv() {
        val main = openMain()
        val p = main.openPopup()
        // The import action closes the popup before the document picker answers.
        p.includePasswordManagerEmpty.tvReduction.performClick()
        assertFalse(latestPopup()!!.isShowing)
        // Both CSV rows must import, including the second row with an empty URL.
        main.pickDocument(Intent.ACTION_OPEN_DOCUMENT, csvFile("Alpha,https://a.example,ann,pw1,,", "Bravo,,bob,pw2,note,"))
        waitFor { toastText() == "导入成功" }
        assertEquals(listOf("Alpha", "Bravo"), logins().map { it.Name })
        assertEquals(2, main.openPopup().rv.adapter!!.itemCount)
    }

    /**
     * The add action starts the template picker with PageSource 1. Once the form opened from the
     * picker returns OK, the picker finishes and starts the manager.
     */
    @Test
    fun job22_theEmptyPopupAddsThenOpensTheManager() {
        val main = openMain()
        main.openPopup().includePasswordManagerEmpty.tvAdd.performClick()
        val add = main.started()
        assertEquals(LoginInfoTemplateAppActivity::class.java.name to 1, add.component!!.className to add.getIntExtra("PageSource", 0))
        val t = Robolectric.buildActivity(LoginInfoTemplateAppActivity::class.java, add).setup().get()
        t.bind(SearchBinding::bind).rlAdd.performClick()
        val req = shadowOf(t).nextStartedActivityForResult
        shadowOf(t).receiveResult(req.intent, Activity.RESULT_OK, null)
        assertTrue(t.isFinishing)
        assertEquals(PasswordManagerActivity::class.java.name, t.started().component!!.className)
    }
}
