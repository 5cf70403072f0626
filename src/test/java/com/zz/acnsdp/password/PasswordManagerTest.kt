/*
 * Exercises the password manager screens end to end under Robolectric. It covers the tabbed list
 * with its letter index and search, the detail page, the add and edit form with its random
 * password generator, the scan flow, and the settings panel for auto-lock, clipboard clearing, the
 * autofill guide and CSV export and import. Tests seed data through the PasswordManagerApi and
 * AuthenticatorClient bridges or shared helpers, and start activities with Robolectric
 * controllers. Lists load off the main thread, so each test blocks with waitFor until a view or
 * bridge value settles before asserting. Screens hand off through startActivityForResult; the
 * tests follow by reading the shadow's next started intent and feeding a result back with
 * receiveResult.
 */
package com.zz.acnsdp.password

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AccountAdapter
import app.adapter.GroupedAdapter
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.ui.binding.AccountDetailBinding
import app.ui.binding.IndexListBinding
import app.ui.binding.ListPopupBinding
import app.ui.binding.LoginInfoEditBinding
import app.ui.binding.SearchBinding
import app.ui.binding.PasswordManagerBinding
import app.ui.binding.SettingsPanelBinding
import app.ui.popup.PasswordStrength
import app.viewmodel.PasswordViewModel
import com.zz.acnsdp.R
import com.zz.acnsdp.authenticator.SECRET1
import com.zz.acnsdp.authenticator.all
import com.zz.acnsdp.authenticator.bind
import com.zz.acnsdp.authenticator.clip
import com.zz.acnsdp.authenticator.codeOf
import com.zz.acnsdp.authenticator.isCodeOf
import com.zz.acnsdp.authenticator.later
import com.zz.acnsdp.authenticator.otpauth
import com.zz.acnsdp.authenticator.photograph
import com.zz.acnsdp.authenticator.row
import com.zz.acnsdp.authenticator.shown
import com.zz.acnsdp.authenticator.started
import com.zz.acnsdp.authenticator.tap
import com.zz.acnsdp.authenticator.toastText
import com.zz.acnsdp.authenticator.waitForNextPeriod
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.ScanActivity
import com.zz.acnsdp.ui.password.AddAndUpdateLoginInfoActivity
import com.zz.acnsdp.ui.password.LoginInfoDetailActivity
import com.zz.acnsdp.ui.password.LoginInfoTemplateAppActivity
import com.zz.acnsdp.ui.password.PasswordManagerActivity
import com.zz.acnsdp.ui.password.PasswordMangerSettingActivity
import com.zz.acnsdp.waitFor
import com.zz.acnsdp.ui.password.PasswordManagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PasswordManagerTest {
    /**
     * Waits until the activity-scoped view model's full list is non-null, because the activity
     * fills it asynchronously and the tabs and empty state depend on it.
     */
    private fun openManager() = Robolectric.buildActivity(PasswordManagerActivity::class.java).setup().get().also { a ->
        waitFor { ViewModelProvider(a)[PasswordViewModel::class.java].passwordAllList.value != null }
    }
    private fun PasswordManagerActivity.b() = bind(PasswordManagerBinding::bind)
    // The page once its view exists (the list is fetched on IO, then the pager makes the page).
    private fun PasswordManagerActivity.page(type: Int): IndexListBinding {
        // Pages are told apart by their "param" argument, 0 for the company tab and 1 for personal
        // as these tests use them. A page counts only once its view exists, so a detached fragment
        // is never returned.
        fun f() = supportFragmentManager.fragments.filterIsInstance<PasswordManagerFragment>().firstOrNull { it.requireArguments().getInt("param") == type && it.view != null }
        waitFor { f() != null }
        return IndexListBinding.bind(f()!!.requireView())
    }
    private fun IndexListBinding.rows(): List<String> {
        waitFor { rv.adapter!!.itemCount > 0 }
        // Group headers carry a letter and no data, while item rows carry an empty letter. Each
        // row therefore maps to its header letter or its login name, giving A, Alpha, B, Bravo and
        // so on.
        return (rv.adapter as GroupedAdapter).allData.map { it.letter.ifEmpty { it.data!!.Name } }
    }
    private fun detail(id: String) = Robolectric.buildActivity(LoginInfoDetailActivity::class.java, Intent().putExtra("ID", id)).setup()
    /**
     * The name text stays empty until the login has loaded into the detail page.
     */
    private fun AccountDetailBinding.loaded() = also { waitFor { tvName.text.isNotEmpty() } }
    private fun edit(intent: Intent) = Robolectric.buildActivity(AddAndUpdateLoginInfoActivity::class.java, intent).setup().get()
    private fun EditText.type(s: String) = setText(s)
    /**
     * For compound widgets that wrap an EditText, this writes into the first EditText found
     * inside.
     */
    private fun View.type(s: String) = all(EditText::class.java).first().setText(s)

    /**
     * The lock time is reset while auto-lock is 0, so the manager opens uncovered. The time is
     * then raised to 2 seconds. After a touch, the cover must stay away for 100 ms, must appear
     * within 5 seconds, and must go away when the PIN page returns OK.
     */
    @Test
    fun job49_autoLockCoversTheScreenAfterTheIdleTimeAndThePinRemovesIt() {
        AuthenticatorClient.SavePinPassword("123456")
        PasswordManagerApi.SavePinLockPasswordManager(true)
        PasswordManagerApi.SaveAutoLockTimeSecond(0)
        PasswordManagerApi.ResetNextPasswordManagerLockTime()
        val a = openManager()
        PasswordManagerApi.SaveAutoLockTimeSecond(2)
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        later(100)
        assertNull(a.findViewById(R.id.btnUnLock))
        waitFor(5000) { a.findViewById<View>(R.id.btnUnLock)?.isShown == true }
        a.findViewById<View>(R.id.btnUnLock).performClick()
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(PinSettingActivity::class.java.name, req.intent.component!!.className)
        // The Type extra and the request code are pinned here. receiveResult below is routed back
        // by matching this request.
        assertEquals(listOf(3, 29394), listOf(req.intent.getIntExtra("Type", 0), req.requestCode))
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null)
        assertNull(a.findViewById(R.id.btnUnLock))
    }

    @Test
    fun job50_companyAndPersonalTabsGroupedByLetterWithTheTabKeptByTheCore() {
        val names = listOf("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel", "India", "Juliet", "Kilo", "Lima")
        // Seeded in reverse order, so the ascending rows asserted below show that the list sorts
        // by name itself.
        names.reversed().forEach { login(it, "u") }
        companyLogin("Corp", "boss")
        val a = openManager()
        assertTrue(a.b().tvCompany.isShown && a.b().tvPersonal.isShown)
        // Page index 1, the personal tab, is the one shown first here.
        assertEquals(1, a.b().vp.currentItem)
        val personal = a.page(1)
        // Every name starts with a different letter, so rows alternate header and item: A, Alpha,
        // B, Bravo, and so on.
        assertEquals(names.flatMap { listOf(it.take(1), it) }, personal.rows())
        assertTrue(personal.fab.isShown)
        personal.indexBarView.itemSelect("D")
        // The headers sit at positions 0, 2, 4 and 6, so D, the fourth letter, is at position 6
        // and selecting it must scroll that row to the top.
        waitFor { (personal.rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 6 }
        a.b().tvCompany.performClick()
        // The chosen tab is stored through the bridge, so the test waits until the stored value
        // reads 0.
        waitFor { PasswordManagerApi.GetPasswordManagerSelectedTab() == 0L }
        assertEquals(0, a.b().vp.currentItem)
        assertEquals(listOf("C", "Corp"), a.page(0).rows())
        assertFalse(a.page(0).fab.isShown)
        // A new manager opens on the stored tab 0 rather than on the personal tab.
        assertEquals(0, openManager().b().vp.currentItem)
    }

    /**
     * Draws the bar onto a Canvas that records each letter's baseline, then touches 2 pixels above
     * D's baseline. With a 100-pixel top padding, the touch-to-letter mapping must include the
     * padding to land on D.
     */
    @Test
    fun job50_theIndexBarPicksTheLetterDrawnUnderTheFingerWithATopPadding() {
        login("Alpha", "ann")
        val bar = openManager().page(1).indexBarView
        bar.setPadding(0, 100, 0, 0)
        // UNSPECIFIED specs let the bar take its own preferred size before layout.
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        bar.layout(0, 0, bar.measuredWidth, bar.measuredHeight)
        val baselines = mutableMapOf<String, Float>()
        // Each letter's text maps to the y value it was last drawn at.
        bar.draw(object : Canvas() {
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { baselines[text.toString()] = y }
        })
        var picked = ""
        bar.itemSelect = { picked = it.toString() }
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, baselines["D"]!! - 2, 0))
        assertEquals("D", picked)
    }

    /**
     * Detaching the personal page must leave its list with no observers, and reattaching must show
     * its rows again. This checks that observation follows the page's view rather than the
     * fragment.
     */
    @Test
    fun job50_aRecreatedPageObservesItsListOnceAndOnlyWhileItsViewLives() {
        login("Alpha", "ann")
        val a = openManager()
        a.page(1)
        val f = a.supportFragmentManager.fragments.filterIsInstance<PasswordManagerFragment>().first { it.requireArguments().getInt("param") == 1 }
        // Reads the view model instance scoped to this fragment.
        val list = ViewModelProvider(f)[PasswordViewModel::class.java].personalPasswordList
        a.supportFragmentManager.beginTransaction().detach(f).commitNow()
        assertFalse(list.hasObservers())
        a.supportFragmentManager.beginTransaction().attach(f).commitNow()
        // Exactly one header and one row after reattaching, so the list was not duplicated.
        assertEquals(listOf("A", "Alpha"), a.page(1).rows())
    }

    /**
     * A partial query that matches only the second login's user name shows the results panel.
     * Clicking that result starts the detail page with the login's ID extra, and a query matching
     * nothing shows the empty panel.
     */
    @Test
    fun job51_searchOpensTheDetailOrShowsNothingFound() {
        login("Alpha", "ann")
        val beta = login("Beta", "bob")
        val a = openManager()
        a.b().etSearch.setText("bo")
        assertTrue(a.b().frSearch.isShown && !a.b().frSearchEmpty.isShown)
        // The first RecyclerView inside the search frame holds the results, and row 0 is the only
        // match.
        a.findViewById<ViewGroup>(R.id.fr_search).all(RecyclerView::class.java)[0].row<GroupedAdapter.ItemHolder>(0).itemView.performClick()
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(LoginInfoDetailActivity::class.java.name, req.intent.component!!.className)
        assertEquals(beta.ID, req.intent.getStringExtra("ID"))
        a.b().etSearch.setText("zzz")
        assertTrue(a.b().frSearchEmpty.isShown)
    }

    /**
     * With no logins the empty state is shown. Its add action opens the template picker, and its
     * import action reads a picked CSV whose row becomes a login and hides the empty state.
     */
    @Test
    fun job52_emptyStateImportsACsvOrAdds() {
        val a = openManager()
        val empty = a.b().includeEmpty
        assertTrue(empty.root.isShown)
        empty.tvAdd.performClick()
        assertEquals(LoginInfoTemplateAppActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
        empty.tvReduction.performClick()
        a.pickDocument(Intent.ACTION_OPEN_DOCUMENT, csvFile("Alpha,https://a.example,ann,pw1,,"))
        waitFor { !empty.root.isShown }
        assertEquals("导入成功", toastText())
        assertEquals(listOf("A", "Alpha"), a.page(1).rows())
    }

    @Test
    fun job53_detailCopiesShowsThePasswordTheLiveCodeAndOpensTheSite() {
        val id = login("Alpha", "ann", "pw-1", "a.example/login", SECRET1).ID
        val a = detail(id).get()
        val d = a.bind(AccountDetailBinding::bind).loaded()
        assertTrue(isCodeOf(SECRET1, d.tv2faCode.text.toString()))
        for ((copy, value) in listOf(d.ivNameCopy to "Alpha", d.ivAccountNameCopy to "ann", d.ivPasswordCopy to "pw-1", d.iv2faCopy to d.tv2faCode.text.toString())) {
            copy.performClick()
            assertEquals(value, clip())
        }
        // Compares against the starting state instead of assuming the password starts masked.
        val hidden = d.tvPassword.transformationMethod is PasswordTransformationMethod
        d.ivPasswordSee.performClick()
        assertNotEquals(hidden, d.tvPassword.transformationMethod is PasswordTransformationMethod)
        d.tvWebsite.performClick()
        val open = a.started()
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals(Intent.ACTION_VIEW to "https://a.example/login", open.action to open.dataString)
    }

    /**
     * Pausing across a code period boundary and then resuming must show the current period's code
     * right away.
     */
    @Test
    fun job53_theCodeIsNotStaleAfterAPause() {
        val ctl = detail(login("Alpha", "ann", "pw", "", SECRET1).ID)
        val d = ctl.get().bind(AccountDetailBinding::bind).loaded()
        ctl.pause()
        waitForNextPeriod()
        ctl.resume()
        assertEquals(codeOf(SECRET1), d.tv2faCode.text.toString())
    }

    /**
     * Renaming through the edit form must keep fields the form does not show, and the detail page
     * refreshes once it is handed the OK result. Deleting after confirmation finishes the detail
     * page and removes the login. A company login's detail page hides the settings icon entirely.
     */
    @Test
    fun job54_editKeepsWhatTheFormDoesNotShowThenDelete() {
        val id = login("Alpha", "ann", "pw", "https://a.example", pkg = "com.example.a").ID
        // Snapshot taken before editing, for the field-by-field comparison after the save.
        val before = named("Alpha")
        val ctl = detail(id)
        val d = ctl.get().bind(AccountDetailBinding::bind).loaded()
        d.ivSetting.performClick()
        tap("编辑")
        // The edit form is opened with the exact intent the detail page built, so it receives
        // whatever that page passes along.
        val req = shadowOf(ctl.get()).nextStartedActivityForResult
        val e = edit(req.intent)
        val f = e.bind(LoginInfoEditBinding::bind)
        // Waits until the form shows the existing name before changing it.
        waitFor { f.etName.text == "Alpha" }
        f.etName.type("Alpha Work")
        f.tvSubmit.performClick()
        waitFor { e.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(e).resultCode)
        val after = named("Alpha Work")
        assertEquals(listOf(before.UserName, before.AndroidPackageName, before.BackgroundColor, before.AccountType, before.AutoFillDomain),
            listOf(after.UserName, after.AndroidPackageName, after.BackgroundColor, after.AccountType, after.AutoFillDomain))
        // Robolectric does not deliver results on its own, so the detail page only sees the edit's
        // OK result once it is fed back here.
        shadowOf(ctl.get()).receiveResult(req.intent, Activity.RESULT_OK, null)
        waitFor { d.tvName.text == "Alpha Work" }
        d.ivSetting.performClick()
        tap("删除")
        shown("删除登录信息后，用户名和密码等数据将会消失。").tap("确认")
        waitFor { ctl.get().isFinishing }
        assertTrue(logins().isEmpty())
        val company = detail(companyLogin("Corp", "boss").ID).get().bind(AccountDetailBinding::bind).loaded()
        assertEquals(View.GONE, company.ivSetting.visibility)
    }

    @Test
    fun job55_addFromATemplateOrCustomAndAnEmptyEntryIsRefused() {
        val t = Robolectric.buildActivity(LoginInfoTemplateAppActivity::class.java).setup().get()
        val s = t.bind(SearchBinding::bind)
        // Before any search, the picker lists every template the bridge returns.
        assertEquals(PasswordManagerApi.GetAllAppTemplateData().size, s.rv.adapter!!.itemCount)
        val logos = s.rv.adapter as AccountAdapter
        // A row without icon data shows the text logo. Refreshing the same adapter with icon data
        // must switch that same holder to the image and hide the text, so a reused row does not
        // keep its old state.
        logos.refresh(listOf(PasswordManagerApi.UserPasswordInfo().apply { Name = "Plain"; BackgroundColor = "679FE6" }))
        val logo = s.rv.row<AccountAdapter.AccountHolder>(0).binding
        assertEquals(View.VISIBLE, logo.tvLogo.visibility)
        logos.refresh(listOf(PasswordManagerApi.UserPasswordInfo().apply { Name = "Inline"; IconData = byteArrayOf(1) }))
        assertEquals(logo, s.rv.row<AccountAdapter.AccountHolder>(0).binding)
        assertEquals(View.VISIBLE to View.GONE, logo.ivLogo.visibility to logo.tvLogo.visibility)
        // The query git matches a single template, whose name and login URL prefill the form.
        s.etSearch.setText("git")
        assertEquals(1, s.rv.adapter!!.itemCount)
        s.rv.row<AccountAdapter.AccountHolder>(0).itemView.performClick()
        val req = shadowOf(t).nextStartedActivityForResult
        val e = edit(req.intent)
        val f = e.bind(LoginInfoEditBinding::bind)
        assertEquals("GitHub" to "https://github.com/login", f.etName.text to f.etUrl.text)
        f.etAccountName.type("ann")
        f.etAccountPassword.type("pw-1")
        f.et2fa.type(SECRET1)
        f.tvSubmit.performClick()
        waitFor { e.isFinishing }
        // No package name is typed, so this value comes from the template.
        assertEquals(listOf("ann", "pw-1", SECRET1, "com.github.android"), named("GitHub").run { listOf(UserName, PlaintextPassword, AuthInfo.Secret, AndroidPackageName) })
        // Once the form reports OK, the picker must finish with OK as well.
        shadowOf(t).receiveResult(req.intent, Activity.RESULT_OK, null)
        assertTrue(t.isFinishing && shadowOf(t).resultCode == Activity.RESULT_OK)
        // An empty intent opens a custom entry. Submitting with no name shows the name tip and
        // keeps the form open, while a name alone is enough to save, for two logins in all.
        val custom = edit(Intent())
        val c = custom.bind(LoginInfoEditBinding::bind)
        c.tvSubmit.performClick()
        waitFor { c.llNameTips.isShown }
        assertFalse(custom.isFinishing)
        c.etName.type("Home NAS")
        c.tvSubmit.performClick()
        waitFor { custom.isFinishing }
        assertEquals(2, logins().size)
    }

    /**
     * The first tap on the random icon opens the generator settings. After setting length 20 and
     * changing the switches, the second tap must produce a password 20 characters long, drawn only
     * from lowercase letters and digits, with at least one digit.
     */
    @Test
    fun job56_randomPasswordWithItsLengthAndCharactersAndItsStrength() {
        val f = edit(Intent()).bind(LoginInfoEditBinding::bind)
        assertFalse(f.psv.isShown)
        f.ivPasswordRandom.performClick()
        assertTrue(f.clPasswordSetting.isShown)
        f.slider.value = 20f
        f.scAz.isChecked = false
        f.scChar.isChecked = false
        f.sc09.isChecked = true
        f.ivPasswordRandom.performClick()
        val p = f.etAccountPassword.text.toString()
        assertEquals("20", f.tvLengthNum.text.toString())
        assertTrue(p, p.length == 20 && p.all { it in 'a'..'z' || it in '0'..'9' } && p.any { it.isDigit() })
        // The strength view is checked after a pause. The 20-character password rates Normal here,
        // and "abc" rates Bad.
        later(500)
        assertTrue(f.psv.isShown)
        assertEquals(PasswordStrength.Normal.color, f.psv.curColor)
        f.etAccountPassword.setText("abc")
        later(500)
        assertEquals(PasswordStrength.Bad.color, f.psv.curColor)
    }

    /**
     * The scan button in the 2FA input bar starts ScanActivity for a result. Scanning an otpauth
     * code must return the secret to the form without adding an authenticator entry.
     */
    @Test
    fun job57_scanA2faSecretIntoALogin() {
        val e = edit(Intent())
        val f = e.bind(LoginInfoEditBinding::bind)
        // The first child of the input bar's function area is the button that starts the scan.
        app.ui.binding.InputBarBinding.bind(f.et2fa.getChildAt(0)).llFunc.getChildAt(0).performClick()
        val req = shadowOf(e).nextStartedActivityForResult
        assertEquals(ScanActivity::class.java.name to 11, req.intent.component!!.className to req.intent.getIntExtra("ResultType", 0))
        val scan = Robolectric.buildActivity(ScanActivity::class.java, req.intent).setup().get()
        // In this mode the manual-entry link is hidden.
        assertFalse(scan.findViewById<View>(R.id.tv_manual).isShown)
        scan.photograph(otpauth("GitHub", "ann", SECRET1))
        assertTrue(AuthenticatorClient.GetAuthenticateInfoList().isEmpty())
        shadowOf(e).receiveResult(req.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals(SECRET1, f.et2fa.text)
    }

    /**
     * With no autofill service set, the row shows the off label. Tapping it marks the guide as
     * shown, and the dialog's positive button starts the system screen for choosing an autofill
     * service.
     */
    @Test
    fun job58_theAutofillServiceGuide() {
        val a = Robolectric.buildActivity(PasswordMangerSettingActivity::class.java).setup().get()
        val s = a.bind(SettingsPanelBinding::bind)
        assertEquals("未开启", s.tvAutoFill.text.toString())
        s.rlAutoFill.performClick()
        assertTrue(PasswordManagerApi.CheckAndSetIsAutoFillGuideViewShown())
        app.ui.binding.DialogAutofillSettingBinding.bind(latestPopup()!!.contentView).tvPositive.performClick()
        assertEquals(android.provider.Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE, a.started().action)
    }

    /**
     * Opens a settings screen and picks the popup row whose text equals row. It then builds a
     * second, new settings screen and requires the same tip text there, which proves the choice
     * was stored and not only displayed. Returns the tip for the caller to check.
     */
    private fun chooseTime(row: String, tips: (SettingsPanelBinding) -> String, open: (SettingsPanelBinding) -> View): String {
        val s = Robolectric.buildActivity(PasswordMangerSettingActivity::class.java).setup().get().bind(SettingsPanelBinding::bind)
        open(s).performClick()
        val list = ListPopupBinding.bind(latestPopup()!!.contentView)
        val titles = (0 until list.rv.adapter!!.itemCount).map { list.rv.row<app.adapter.SelectableListAdapter.SelectableItemHolder>(it) }
        titles.first { it.binding.tv.text == row }.itemView.performClick()
        assertEquals(tips(s), tips(Robolectric.buildActivity(PasswordMangerSettingActivity::class.java).setup().get().bind(SettingsPanelBinding::bind)))
        return tips(s)
    }

    @Test
    fun job59_autoLockTimeChosenFromTheCoresListAndKept() {
        assertEquals("处于非活动状态10分钟", chooseTime("10分钟", { it.tvLockTimeTips.text.toString() }, { it.rlLockTime }))
        // Ten minutes is stored as 600 seconds.
        assertEquals(600L, PasswordManagerApi.GetAutoLockTimeSecond())
        assertEquals("永不", chooseTime("永不", { it.tvLockTimeTips.text.toString() }, { it.rlLockTime }))
    }

    @Test
    fun job60_clipboardClearTimeChosenAndKeptAndTheClipboardCleared() {
        assertEquals("每2分钟清空一次", chooseTime("2分钟", { it.tvClearClipboardTips.text.toString() }, { it.rlClearClipboard }))
        // Two minutes is stored as 120 seconds.
        assertEquals(120L, PasswordManagerApi.GetClearPasteboardTimeSecond())
        val d = detail(login("Alpha", "ann").ID).get().bind(AccountDetailBinding::bind).loaded()
        d.ivAccountNameCopy.performClick()
        assertEquals("ann", clip())
        // Shortening the clear time to 1 second after the copy must still blank the clipboard
        // within 4 seconds.
        PasswordManagerApi.SaveClearPasteboardTimeSecond(1)
        waitFor(4000) { clip().isBlank() }
    }

    /**
     * A password that contains a comma must survive export and re-import without being split. The
     * login is deleted between the two steps, so only the import can bring it back.
     */
    @Test
    fun job61_62_exportThenImportTheExport() {
        login("Alpha", "ann", "pw,1", "https://a.example", SECRET1)
        val a = Robolectric.buildActivity(PasswordMangerSettingActivity::class.java).setup().get()
        val s = a.bind(SettingsPanelBinding::bind)
        val out = File(a.cacheDir, "export.csv")
        s.rlExport.performClick()
        a.pickDocument(Intent.ACTION_CREATE_DOCUMENT, out)
        waitFor { out.length() > 0 && toastText() == "导出成功" }
        // Deletes the only login, leaving the import as the only way for logins() to become
        // non-empty.
        PasswordManagerApi.DeleteAccountList__NotAllowedInMainThread(arrayOf(named("Alpha").ID))
        s.rlReduction.performClick()
        a.pickDocument(Intent.ACTION_OPEN_DOCUMENT, out)
        waitFor { logins().isNotEmpty() }
        assertEquals(listOf("ann", "pw,1", "https://a.example", SECRET1), named("Alpha").run { listOf(UserName, PlaintextPassword, Url, AuthInfo.Secret) })
        waitFor { toastText() == "导入成功" }
    }
}
