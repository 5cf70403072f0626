/*
 * Walks the in-app authenticator through its screens under Robolectric, using the
 * AuthenticatorSupport helpers. Accounts are added directly through AuthenticatorClient, and
 * popups are found by the text they show. Robolectric only records a start, so each test builds
 * the next screen from the recorded intent and returns its result with receiveResult. The tests
 * cover the guide and PIN setup before first open, the code list and its per-period refresh, copy,
 * search, rename and delete. They also cover adding by QR photo or typed secret, the quick 2FA
 * popup on the main screen, and codes and accounts exchanged with web pages.
 */
package com.zz.acnsdp.authenticator

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.adapter.CodeListAdapter.CodeItemHolder
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.ui.binding.AccountEditBinding
import app.ui.binding.AccountNameBinding
import app.ui.binding.TwoFaPopupBinding
import app.ui.binding.SdpAuthenticatorBinding
import com.zz.acnsdp.R
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.ui.AddSdpAuthenticatorAccountActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.ScanActivity
import com.zz.acnsdp.ui.SdpAuthenticatorActivity
import com.zz.acnsdp.ui.UpdateSdpAuthenticatorAccountActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AuthenticatorTest {
    /**
     * Adds an account and fails the test at once if the core reports any error message.
     */
    private fun add(title: String, secret: String) = assertEquals("", AuthenticatorClient.NewAuthenticateInfo(title, secret).ErrMsg)
    /**
     * Titles are read straight from the store, independent of what any list shows.
     */
    private fun titles() = AuthenticatorClient.GetAuthenticateInfoList().map { it.Title }
    private fun open(): ActivityController<SdpAuthenticatorActivity> = Robolectric.buildActivity(SdpAuthenticatorActivity::class.java).setup()
    private fun SdpAuthenticatorActivity.b() = bind(SdpAuthenticatorBinding::bind)
    /**
     * Spaces are stripped so the displayed code can be compared with codeOf; for example, 123 456
     * becomes 123456.
     */
    private fun CodeItemHolder.code() = binding.tvNum.text.toString().replace(" ", "")
    /**
     * A null intent gives a scan screen with no extras.
     */
    private fun scan(intent: android.content.Intent? = null) =
        Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()

    @Test
    fun job16_guideThenPinSetupOnceBeforeTheAuthenticatorOpens() {
        val main = openMain()
        // While the guide is unseen, tapping 以后设置 starts PinSettingActivity with Type 1 and
        // ResultType 8, and marks both the guide and the PIN page as seen.
        main.page("App_AuthAppOpen")
        tap("以后设置")
        val pin = main.started()
        assertEquals(PinSettingActivity::class.java.name, pin.component!!.className)
        assertEquals(listOf(1, 8), listOf(pin.getIntExtra("Type", 0), pin.getIntExtra("ResultType", 0)))
        assertTrue(PasswordManagerApi.CheckIsLAGuideViewShownByAuth() && AuthenticatorClient.CheckIsSetPinPageShown())
        // The second open finds both flags set and starts SdpAuthenticatorActivity directly.
        main.page("App_AuthAppOpen")
        assertEquals(SdpAuthenticatorActivity::class.java.name, main.started().component!!.className)
    }

    @Test
    fun job41_codesListedWithDividerAndRefreshedEachPeriod() {
        add("GitHub (ann)", SECRET1)
        val b = open().get().b()
        assertFalse(b.frEmpty.isShown)
        // The one item decoration is the divider between rows.
        assertEquals(1, b.rv.itemDecorationCount)
        val row = b.rv.row<CodeItemHolder>(0)
        assertEquals("GitHub (ann)", row.binding.tvName.text.toString())
        assertTrue(row.binding.tfcd.isShown)
        val before = row.code()
        // isCodeOf also accepts the previous period's code, since a boundary may pass between
        // rendering and reading.
        assertTrue(isCodeOf(SECRET1, before))
        // After the next 30 second boundary the same row must show the current code, and it must
        // differ from the one read before.
        waitForNextPeriod()
        assertEquals(codeOf(SECRET1), b.rv.row<CodeItemHolder>(0).code())
        assertNotEquals(before, b.rv.row<CodeItemHolder>(0).code())
    }

    @Test
    fun job42_copyACode() {
        add("GitHub (ann)", SECRET1)
        val row = open().get().b().rv.row<CodeItemHolder>(0)
        row.binding.ivCopy.performClick()
        assertEquals(row.code(), clip())
        // Copying also shows a toast with the success text.
        assertEquals("复制成功", toastText())
    }

    @Test
    fun job43_searchFiltersAndCancelReturnsHome() {
        add("GitHub (ann)", SECRET1)
        add("Mail (bob)", SECRET2)
        val b = open().get().b()
        b.tvAccount.performClick()
        // later(150) lets posted main-looper work up to 150 ms ahead run before visibility is
        // checked.
        later(150)
        assertTrue(b.rlSearch.isShown && !b.rlHome.isShown)
        // mai matches only the second account, whose title starts with an uppercase M, so the
        // filter ignores case.
        b.etAccount.setText("mai")
        assertEquals(1, b.rvSearch.adapter!!.itemCount)
        assertEquals("Mail (bob)", b.rvSearch.row<CodeItemHolder>(0).binding.tvName.text.toString())
        b.tvCancel.performClick()
        later(150)
        assertTrue(b.rlHome.isShown && !b.rlSearch.isShown)
    }

    @Test
    fun job44_renameWithItsErrors() {
        add("GitHub (ann)", SECRET1)
        add("Mail (bob)", SECRET2)
        val ctl = open()
        val b = ctl.get().b()
        // The rows' order isn't fixed, so the row to rename is picked by its name.
        val row = (0..1).map { b.rv.row<CodeItemHolder>(it) }.first { it.binding.tvName.text == "GitHub (ann)" }
        row.binding.ivSelect.performClick()
        tap("编辑")
        // The edit screen is started for a result; building it from that intent hands it the
        // account being renamed.
        val req = shadowOf(ctl.get()).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(UpdateSdpAuthenticatorAccountActivity::class.java, req.intent).setup().get()
        val e = edit.bind(AccountNameBinding::bind)
        assertEquals("GitHub (ann)", e.etAccountName.text.toString())
        // An empty name and a name equal to the other account's title each show their own tip and
        // keep the screen open.
        for ((name, error) in listOf("" to "请输入账号名称。", "Mail (bob)" to "该名称与已有账号名称重复，请重命名以便区分。")) {
            e.etAccountName.setText(name)
            e.tvSubmit.performClick()
            assertEquals(error, e.tvNameTips.text.toString())
            assertFalse(edit.isFinishing)
        }
        e.etAccountName.setText("GitHub (work)")
        e.tvSubmit.performClick()
        assertTrue(edit.isFinishing && shadowOf(edit).resultCode == Activity.RESULT_OK)
        // Pause, result and resume mirror a return from the edit screen, after which the list
        // shows the new name.
        ctl.pause()
        shadowOf(ctl.get()).receiveResult(req.intent, Activity.RESULT_OK, null)
        ctl.resume()
        assertEquals(setOf("GitHub (work)", "Mail (bob)"), (0..1).map { b.rv.row<CodeItemHolder>(it).binding.tvName.text.toString() }.toSet())
    }

    @Test
    fun job45_deleteAfterThePromptThenTheEmptyState() {
        add("GitHub (ann)", SECRET1)
        val b = open().get().b()
        b.rv.row<CodeItemHolder>(0).binding.ivSelect.performClick()
        tap("删除")
        // shown fails unless a window showing this prompt is on screen before 确认 is tapped.
        shown("删除账户后，将无法使用此设备验证自己的身份。")
        tap("确认")
        // After confirming, the store, the adapter and the empty-state view all agree that nothing
        // is left.
        assertTrue(titles().isEmpty())
        assertEquals(0, b.rv.adapter!!.itemCount)
        assertTrue(b.frEmpty.isShown)
    }

    @Test
    fun job46_scanAQrPictureFromTheEmptyState() {
        val ctl = open()
        val b = ctl.get().b()
        assertTrue(b.frEmpty.isShown)
        // All four add entries on the empty state start ScanActivity; the last recorded intent
        // builds the scan screen.
        val starts = listOf(b.llSdp, b.llMicrosoft, b.fab, b.llGoogle).map { it.performClick(); ctl.get().started() }
        assertEquals(List(4) { ScanActivity::class.java.name }, starts.map { it.component!!.className })
        val scan = scan(starts.last())
        scan.photograph(otpauth("GitHub", "ann", SECRET1))
        assertTrue(scan.isFinishing && shadowOf(scan).resultCode == Activity.RESULT_OK)
        // No result is delivered here; the list is expected to show the new account after the
        // pause and resume.
        ctl.pause().resume()
        assertFalse(b.frEmpty.isShown)
        assertEquals("GitHub (ann)", b.rv.row<CodeItemHolder>(0).binding.tvName.text.toString())
    }

    @Test
    fun job46_scanShowsTheDuplicateWindowsAndOtherCodes() {
        add("GitHub (ann)", SECRET1)
        scan().apply {
            // A QR code that isn't an otpauth URI shows an inline tip and keeps the screen
            // scanning.
            photograph("https://example.com/")
            assertEquals("不是有效的二次验证二维码。", findViewById<TextView>(R.id.tv_tips).text.toString())
            // The same title and secret as a stored account bring a notice with only 确定, and the
            // scan finishes without adding anything.
            photograph(otpauth("GitHub", "ann", SECRET1))
            shown("该账号已存在，您无需重复添加。").tap("确定")
            assertTrue(isFinishing)
        }
        scan().apply {
            // A different title with the same secret asks whether to overwrite; confirming
            // replaces the stored entry, so only the new title remains.
            photograph(otpauth("Git", "ann", SECRET1))
            shown("该账号已存在，请确定是否覆盖。").tap("确定")
            assertTrue(isFinishing)
        }
        assertEquals(listOf("Git (ann)"), titles())
        scan().apply {
            // The same title with a new secret opens a rename window; typing a new title into
            // et_title and confirming keeps both accounts.
            photograph(otpauth("Git", "ann", SECRET2))
            val window = shown("该名称与已有账号名称重复，请重命名以便区分。")
            window.findViewById<TextView>(R.id.et_title).text = "Git (work)"
            window.tap("确认")
            assertTrue(isFinishing && shadowOf(this).resultCode == Activity.RESULT_OK)
        }
        assertEquals(setOf("Git (ann)", "Git (work)"), titles().toSet())
    }

    @Test
    fun job47_typeANameAndSecretFromTheScanScreen() {
        val scan = scan()
        scan.findViewById<View>(R.id.tv_manual).performClick()
        val req = shadowOf(scan).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddSdpAuthenticatorAccountActivity::class.java, req.intent).setup().get()
        val e = add.bind(AccountEditBinding::bind)
        // An empty submit shows both required-field tips at once.
        e.tvSubmit.performClick()
        assertEquals(listOf("请输入账号。", "请输入密钥。"), listOf(e.tvNameTips.text.toString(), e.tvPasswordTips.text.toString()))
        e.etAccountName.setText("Bank")
        e.etAccountPassword.setText("not base32!")
        e.tvSubmit.performClick()
        assertEquals("密钥无效，请检查后重新输入。", e.tvPasswordTips.text.toString())
        // Lowercase Base32 with spaces is accepted and stored uppercase without spaces, equal to
        // SECRET2.
        e.etAccountPassword.setText("gezd gnbv gy3t qojq")
        e.tvSubmit.performClick()
        assertTrue(add.isFinishing && shadowOf(add).resultCode == Activity.RESULT_OK)
        assertEquals(SECRET2, AuthenticatorClient.GetAuthenticateInfoList().single { it.Title == "Bank" }.Secret)
        // Passing the add screen's OK back to the scan screen finishes that screen with OK as
        // well.
        shadowOf(scan).receiveResult(req.intent, Activity.RESULT_OK, null)
        assertTrue(scan.isFinishing && shadowOf(scan).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun job19_quick2faPopupAfterThePinUnlockCopiesACode() {
        add("GitHub (ann)", SECRET1)
        PasswordManagerApi.SaveLAGuideViewShownByAuth()
        AuthenticatorClient.SaveSetPinPageShown()
        AuthenticatorClient.SavePinPassword("123456")
        // With the authenticator PIN lock on, the 2FA icon first asks for the PIN, started with
        // Type 3, ResultType 14 and request code 29395.
        AuthenticatorClient.SavePinLockAuthenticator(true)
        val main = openMain()
        main.homeViews[0].findViewById<View>(R.id.iv_sdp_2fa).performClick()
        val req = shadowOf(main).nextStartedActivityForResult
        assertEquals(PinSettingActivity::class.java.name, req.intent.component!!.className)
        assertEquals(listOf(3, 14, 29395), listOf(req.intent.getIntExtra("Type", 0), req.intent.getIntExtra("ResultType", 0), req.requestCode))
        val pin = Robolectric.buildActivity(PinSettingActivity::class.java, req.intent).setup().get()
        "123456".forEach { pin.findViewById<View>(pin.resources.getIdentifier("tv_$it", "id", pin.packageName)).performClick() }
        waitFor { pin.isFinishing }
        // Relays the result code the PIN screen set, as the system would on return, which leads to
        // the popup opening.
        shadowOf(main).receiveResult(req.intent, shadowOf(pin).resultCode, null)
        waitFor { latestPopup()?.isShowing == true }
        val p = TwoFaPopupBinding.bind(latestPopup()!!.contentView)
        val row = p.rv.row<CodeItemHolder>(0)
        assertEquals("GitHub (ann)", row.binding.tvName.text.toString())
        // In the popup each row hides its select menu and still offers copy.
        assertEquals(View.GONE, row.binding.ivSelect.visibility)
        assertTrue(isCodeOf(SECRET1, row.code()))
        row.binding.ivCopy.performClick()
        assertEquals(row.code(), clip())
    }

    @Test
    fun job23_scanFromTheEmptyPopupThenItListsTheAccount() {
        // The guide and PIN page are marked seen and no PIN lock is set, so the icon opens the
        // popup directly, and it is empty.
        PasswordManagerApi.SaveLAGuideViewShownByAuth()
        AuthenticatorClient.SaveSetPinPageShown()
        val main = openMain()
        main.homeViews[0].findViewById<View>(R.id.iv_sdp_2fa).performClick()
        val p = TwoFaPopupBinding.bind(latestPopup()!!.contentView)
        assertTrue(p.llEmpty.isShown)
        p.llSdp.performClick()
        val req = shadowOf(main).nextStartedActivityForResult
        // A scan started from the popup carries ResultType 9.
        assertEquals(9, req.intent.getIntExtra("ResultType", 0))
        val scan = scan(req.intent)
        scan.photograph(otpauth("GitHub", "ann", SECRET1))
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        // Handing OK back to the main screen switches the popup from empty to its data view
        // listing the account.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, null)
        assertTrue(p.rlData.isShown)
        assertEquals("GitHub (ann)", p.rv.row<CodeItemHolder>(0).binding.tvName.text.toString())
    }

    @Test
    fun job19_theCodeOfTheAccountsOwnSecretHandedToThePage() {
        add("GitHub (ann)", SECRET1)
        add("Work (ann)", SECRET2)
        PasswordManagerApi.SaveLoginStatus(true)
        // Key_TwoFaKey is set to SECRET2, so both page actions must return the second account's
        // code, not the first one added.
        AuthenticatorClient.SaveSysInfo("Key_TwoFaKey", SECRET2)
        val main = openMain()
        for (action in listOf("App_GetAppAuthCode", "App_GetLoginAuthCode")) {
            main.page(action, "", "onCode")
            // The code comes back as a call of the page's callback, onCode('…'); the wrapper is
            // stripped before the check.
            waitFor { shadowOf(main.webView()).lastEvaluatedJavascript?.startsWith("onCode(") == true }
            assertTrue(isCodeOf(SECRET2, shadowOf(main.webView()).lastEvaluatedJavascript.removeSurrounding("onCode('", "')")))
            // Evaluating an empty script overwrites lastEvaluatedJavascript, so the next loop's
            // wait cannot match this call.
            main.webView().evaluateJavascript("", null)
        }
    }

    @Test
    fun job48_anAccountFromThePageWithItsDuplicateWindow() {
        val main = openMain()
        // The page adds an account from an otpauth URI, and the app answers by calling
        // SaveQrCodeUrlCallback.
        main.page("App_Open2FaAuth", otpauth("GitHub", "ann", SECRET1))
        assertEquals(listOf("GitHub (ann)"), titles())
        assertEquals("javascript:SaveQrCodeUrlCallback()", shadowOf(main.webView()).lastEvaluatedJavascript)
        // The same secret under a new issuer and user prompts to overwrite; confirming leaves only
        // the new title.
        main.page("App_Open2FaAuth", otpauth("Git", "bob", SECRET1))
        shown("该账号已存在，请确定是否覆盖。").tap("确定")
        assertEquals(listOf("Git (bob)"), titles())
    }
}
