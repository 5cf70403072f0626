/*
 * Robolectric tests of the bottom menu that the personal icon opens. They cover bookmarking, the
 * bookmark list, sharing, work-token binding, sign-in and sign-out, plus the first-run guide and
 * the default-browser tip. The menu's views are reached through binding.includeBottomLabel, and
 * bookmarkIcon reads the resource a drawable was created from to tell whether the page is
 * bookmarked. Screens the menu starts for a result are built with Robolectric and their results
 * are handed back to MainActivity through receiveResult, so each test drives both sides.
 */
package com.zz.acnsdp.browser

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.texts
import com.zz.acnsdp.ui.BookmarkActivity
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PersonalInfoActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * initProxySuccess and controllerUrl are set on App itself, not on an activity. They are
     * cleared before each test so one test's proxy binding does not carry into the next.
     */
    @Before
    fun freshProcess() {
        App.initProxySuccess = false
        App.controllerUrl = ""
    }

    private val MainActivity.menu get() = binding.includeBottomLabel
    /**
     * Returns the entry name of the resource the icon's drawable came from: add_bookmark_icon
     * before saving and bookmark_icon after.
     */
    private fun MainActivity.bookmarkIcon() =
        resources.getResourceEntryName(shadowOf(menu.ivAddBookmark.drawable).createdFromResId)

    /**
     * Bookmark and share stay disabled until a page is loaded. The test waits after adding because
     * the bookmark lookup only turns non-null once the save has run. Removal asks for confirmation
     * first, and both adding and removing close the menu.
     */
    @Test
    fun job9_bookmarkAndUnbookmarkThePage() {
        val a = startMain()
        a.binding.ivPersonal.performClick()
        assertFalse(a.menu.llAddBookmark.isEnabled)
        assertFalse(a.menu.llShare.isEnabled)
        a.tab.loadUrl("https://a.example/")
        a.binding.ivPersonal.performClick()
        assertEquals("add_bookmark_icon", a.bookmarkIcon())
        a.menu.llAddBookmark.performClick()
        waitFor { PasswordManagerApi.CheckUrlIsCollect("https://a.example/") != null }
        // the page's title (Robolectric's WebView titles a page with its address), not the home tab's
        assertEquals(listOf("https://a.example/", "https://a.example/"), listOf(a.tab.getTitle(), PasswordManagerApi.GetBookMarkList().single().Title))
        assertEquals(View.GONE, a.menu.clPop.visibility)
        a.binding.ivPersonal.performClick()
        assertEquals("bookmark_icon", a.bookmarkIcon())
        a.menu.llAddBookmark.performClick()
        waitFor { latestPopup()?.isShowing == true }
        assertTrue(latestPopup()!!.contentView.texts().contains("从书签删除该网页？"))
        popupClick("确定")
        assertNull(PasswordManagerApi.CheckUrlIsCollect("https://a.example/"))
        assertEquals(View.GONE, a.menu.clPop.visibility)
    }

    /**
     * A is saved before B, so the list shows B first, each row as title then address. Deleting row
     * 0 after confirming leaves only A. Clicking the new row 0 then finishes the list with a
     * result that opens A in a second tab.
     */
    @Test
    fun job10_theBookmarkListOpensOneInANewTabAndDeletesOne() {
        PasswordManagerApi.SaveBookMark("A", "https://a.example/")
        PasswordManagerApi.SaveBookMark("B", "https://b.example/")
        val a = startMain()
        a.binding.ivPersonal.performClick()
        a.menu.llBookmark.performClick()
        val forList = shadowOf(a).nextStartedActivityForResult
        assertEquals(BookmarkActivity::class.java.name, forList.intent.component!!.className)
        val list = Robolectric.buildActivity(BookmarkActivity::class.java, forList.intent).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // The RecyclerView is measured and laid out by hand, or it binds no view holders to look
        // up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 2000)
        assertEquals(listOf("B", "https://b.example/", "A", "https://a.example/"), rv.texts())
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        popupClick("确定")
        assertEquals(listOf("A"), PasswordManagerApi.GetBookMarkList().map { it.Title })
        // Laid out again so position 0 is rebound to A after the deletion.
        rv.layout(0, 0, 1080, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(list.isFinishing)
        val result = shadowOf(list).resultIntent
        // The result is delivered against the original intent, which is how the activity finds the
        // request it started.
        shadowOf(a).receiveResult(forList.intent, shadowOf(list).resultCode, result)
        waitFor { true }
        assertEquals(2, a.homeViews.size)
        assertEquals("https://a.example/", a.tab.url)
    }

    /**
     * Share starts a chooser wrapping an ACTION_SEND intent whose text is the current page's
     * address.
     */
    @Test
    fun job11_shareSendsThePageAddress() {
        val a = startMain()
        a.tab.loadUrl("https://a.example/p")
        a.binding.ivPersonal.performClick()
        a.menu.llShare.performClick()
        val chooser = a.started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://a.example/p", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * With no controller bound, the menu's login opens the work-token page.
     */
    @Test
    fun job12_13_bindTheWorkTokenSignInAndSeeTheName() {
        val a = startMain()
        a.binding.ivPersonal.performClick()
        a.menu.llLogin.performClick()
        assertEquals("https://portal.example/WorkToken", a.tab.url)
        // Text that is not an address is refused with a message and leaves the proxy off.
        assertEquals("请输入正确的工作区地址。", a.tab.js("App_SendWorkToken", "abc"))
        assertFalse(App.initProxySuccess)
        // A valid address returns an empty reply, starts the proxy, stores the controller and
        // moves the tab to sign-in.
        assertEquals("", a.tab.js("App_SendWorkToken", "http://localhost/ct"))
        assertTrue(App.initProxySuccess)
        assertEquals("http://localhost/ct", PasswordManagerApi.GetDbWorkTokenControllerUrl())
        assertEquals(App.signInUrl, a.tab.url)
        // Once a token is bound, any further token is refused.
        assertEquals("您已绑定工作区Token，请勿重复操作。", a.tab.js("App_SendWorkToken", "http://localhost/x"))
        // with a controller but no sign-in, the menu's login opens the sign-in page
        a.tab.loadUrl("https://a.example/")
        a.binding.ivPersonal.performClick()
        assertEquals("立即登录", a.menu.tvUserName.text.toString())
        a.menu.llLogin.performClick()
        assertEquals(App.signInUrl, a.tab.url)
        val login = PasswordManagerApi.UserLoginRequest().apply { Email = "ann@example.com"; Password = "pw" }
        assertEquals("", PasswordManagerApi.UserLogin_NotAllowedInMainThread(login))
        // After the login call, App_LoginSuccess marks the user as logged in and sends the tab
        // home. The menu's name updates later, hence the wait.
        a.tab.js("App_LoginSuccess")
        assertTrue(App.isLogin())
        assertEquals(App.homeUrl, a.tab.url)
        waitFor { a.menu.tvUserName.text.toString() == "ann" }
        a.binding.ivPersonal.performClick()
        waitFor { true }
        assertEquals("ann", a.menu.tvUserName.text.toString())
        a.menu.llLogin.performClick()
        // When signed in, the login row opens the personal page for a result, carrying the email.
        val personal = shadowOf(a).nextStartedActivityForResult
        assertEquals(PersonalInfoActivity::class.java.name, personal.intent.component!!.className)
        assertEquals("ann@example.com", personal.intent.getStringExtra("Email"))
        // the personal page's sign-out comes back as RESULT_OK
        PasswordManagerApi.SaveLoginStatus(false)
        shadowOf(a).receiveResult(personal.intent, Activity.RESULT_OK, null)
        assertEquals("立即登录", a.menu.tvUserName.text.toString())
        assertEquals("file:///android_asset/index.html", a.tab.url)
        assertEquals("App_SignOutAction()", shadowOf(a.tab.web).lastEvaluatedJavascript)
    }

    /**
     * Whether the guide has been shown is kept, so a second MainActivity starts without it.
     */
    @Test
    fun job14_theGuideShowsOnceAndItsLoginOpensTheWorkTokenPage() {
        val a = startMain()
        val guide = a.binding.includeGuide
        assertEquals(View.VISIBLE, guide.guideParent.visibility)
        guide.guideTvLogin.performClick()
        assertEquals(View.GONE, guide.guideParent.visibility)
        assertEquals("https://portal.example/WorkToken", a.tab.url)
        assertEquals(View.GONE, startMain().binding.includeGuide.guideParent.visibility)
    }

    /**
     * The guide's own personal icon closes the guide, opens the menu and records the guide as
     * shown.
     */
    @Test
    fun job14_theGuidesMyIconOpensTheMenu() {
        val a = startMain()
        a.binding.includeGuide.guideIvPersonal.performClick()
        assertEquals(View.GONE, a.binding.includeGuide.guideParent.visibility)
        assertEquals(View.VISIBLE, a.menu.clPop.visibility)
        assertTrue(PasswordManagerApi.CheckIsGuidePageShown())
    }

    /**
     * The default-browser tip works the same way: its button hides it and opens the default-apps
     * settings, and a new activity does not show it again.
     */
    @Test
    fun job15_theDefaultBrowserTipShowsOnceAndOpensTheSettings() {
        val a = startMain()
        val tip = a.binding.includeGuideAppSetting
        assertEquals(View.VISIBLE, tip.rlSettingDefaultApp.visibility)
        tip.tvSetting.performClick()
        assertEquals(View.GONE, tip.rlSettingDefaultApp.visibility)
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, a.started()!!.action)
        assertEquals(View.GONE, startMain().binding.includeGuideAppSetting.rlSettingDefaultApp.visibility)
    }
}
