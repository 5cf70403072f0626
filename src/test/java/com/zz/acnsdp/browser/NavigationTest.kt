/*
 * Robolectric tests of the toolbar's back, forward, home and refresh buttons and of the tab's
 * address and search page. History is pushed onto the shadow WebView so back and forward act on
 * known entries. later() moves the main looper's clock ahead so work that the search page posts
 * with a delay gets to run. The last test binds the search adapter directly to check how it loads
 * icons.
 */
package com.zz.acnsdp.browser

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * The bundled page a tab starts on and returns to on home.
     */
    private val home = "file:///android_asset/index.html"
    /**
     * Runs main-thread work posted up to 200 ms ahead by advancing the looper's clock rather than
     * waiting.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * After pushing a and b, the history is home, a, b. Back gives a, forward gives b, and two
     * backs reach home. Refresh reloads once and closes the menu.
     */
    @Test
    fun job8_backForwardHomeRefreshAndDoubleBackToLeave() {
        val a = startMain()
        val web = shadowOf(a.tab.web)
        web.pushEntryToHistory("https://a.example/")
        web.pushEntryToHistory("https://b.example/")
        a.binding.ivBack.performClick()
        assertEquals("https://a.example/", a.tab.url)
        a.binding.ivGoAhead.performClick()
        assertEquals("https://b.example/", a.tab.url)
        a.binding.ivBack.performClick()
        a.binding.ivBack.performClick()
        assertEquals(home, a.tab.url)
        a.tab.loadUrl("https://a.example/")
        a.binding.ivHome.performClick()
        assertEquals(home, a.tab.url)
        a.tab.loadUrl("https://a.example/")
        a.binding.ivPersonal.performClick()
        a.binding.includeBottomLabel.llRefresh.performClick()
        assertEquals(1, web.reloadInvocations)
        assertEquals(View.GONE, a.binding.includeBottomLabel.clPop.visibility)
        a.tab.goHome()
        // on the home page back asks once, and a second back within 2 s leaves
        a.binding.ivBack.performClick()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.binding.ivBack.performClick()
        assertTrue(a.isFinishing)
    }

    /**
     * With the menu open, back only closes it: the activity stays and no exit toast is shown.
     */
    @Test
    fun job8_backClosesTheMenuFirst() {
        val a = startMain()
        a.binding.ivPersonal.performClick()
        a.binding.ivBack.performClick()
        assertEquals(View.GONE, a.binding.includeBottomLabel.clPop.visibility)
        assertFalse(a.isFinishing)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addressBarLoadsAnAddressOrASearchInTheTab() {
        val a = startMain()
        val tab = a.tab
        val et = tab.findViewById<EditText>(R.id.et_url)
        tab.findViewById<View>(R.id.tv_web_site).performClick()
        later()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.rl_search).visibility)
        et.setText("example.com/a")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        later()
        assertEquals("https://example.com/a", tab.url)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.rl_search).visibility)
        tab.findViewById<View>(R.id.tv_web_site).performClick()
        later()
        assertEquals("https://example.com/a", et.text.toString())
        et.setText("hello world")
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(tab.url!!.endsWith("hello+world"))
    }

    /**
     * The first row for typed text opens it in the same tab, so the tab count stays at one.
     */
    @Test
    fun theSearchRowOpensTheTypedAddress() {
        val a = startMain()
        val tab = a.tab
        tab.findViewById<View>(R.id.tv_web_site).performClick()
        later()
        tab.findViewById<EditText>(R.id.et_url).setText("example.org")
        val rv = tab.findViewById<RecyclerView>(R.id.rv_search)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        later()
        waitFor { true }
        assertEquals("https://example.org", tab.url)
        assertEquals(1, a.homeViews.size)
        // back closes the search page before anything else
        tab.findViewById<View>(R.id.tv_web_site).performClick()
        later()
        a.binding.ivBack.performClick()
        later()
        assertEquals(View.GONE, tab.findViewById<View>(R.id.rl_search).visibility)
        assertEquals("https://example.org", tab.url)
    }

    /**
     * The holder is bound to a row with an icon id, then rebound to a row without one before that
     * icon can arrive. The loop gives any background load real time and main-looper turns to
     * deliver, and the drawable set by the second binding must survive it.
     */
    @Test
    fun aSearchRowReboundBeforeItsIconArrivesKeepsItsOwnImage() {
        val tab = startMain().tab
        val adapter = tab.searchAdapter
        val holder = adapter.onCreateViewHolder(tab.findViewById<RecyclerView>(R.id.rv_search), 0)
        adapter.refresh(listOf(PasswordManagerApi.AppSearchResult().apply { AppName = "App"; AppIconImgId = "icon-1" }))
        adapter.onBindViewHolder(holder, 0)
        adapter.refresh(listOf(PasswordManagerApi.AppSearchResult().apply { AppName = "Site" }))
        adapter.onBindViewHolder(holder, 0)
        val own = holder.binding.ivSearch.drawable
        repeat(20) { Thread.sleep(10); later() }
        assertSame(own, holder.binding.ivSearch.drawable)
    }
}
