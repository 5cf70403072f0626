/*
 * Tests the main screen's tabs: adding, selecting, closing, the cap on tab count, restoring tabs
 * on the next start, and opening links that come in through view intents. Each test taps real
 * views, then checks the same state in three places: the activity's homeViews list and curTabPos,
 * the counter text, and the tab list the bridge keeps, read fresh through saved(). Tab state is
 * kept across starts, so a second startMain call shows what a new activity rebuilds from the saved
 * list.
 */
package com.zz.acnsdp.browser

import android.view.View
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * Address that a new or unvisited tab loads; it is compared both with tab.url and with the
     * WebView shadow's last loaded URL.
     */
    private val home = "file:///android_asset/index.html"
    /**
     * Reads the bridge's tab list again on each call, so every assertion sees the state as it is
     * at that moment.
     */
    private fun saved() = PasswordManagerApi.GetTabList().toList()

    @Test
    fun job7_newSelectAndRestoreTabs() {
        val a = startMain()
        assertEquals(1, a.homeViews.size)
        assertEquals("1", a.counter())
        // Reporting the page as loaded is what lets the first tab's address later show up in the
        // saved list and on restore.
        a.tab.loadUrl("https://a.example/")
        a.tab.pageLoaded()
        // Opens the tab overview, where the add button and the per-tab rows used below are shown.
        a.binding.ivTab.performClick()
        a.binding.ivAddTab.performClick()
        // the core keeps the new tab's title and an empty address until the page reports
        assertEquals("首页", saved().last().Title)
        assertEquals("", saved().last().Url)
        waitFor { true }
        assertEquals(2, a.homeViews.size)
        assertEquals(1, a.curTabPos)
        assertEquals("2", a.counter())
        assertEquals(home, a.tab.url)
        // Tapping row 0 selects the first tab; the test waits until the saved list marks it as
        // selected.
        a.tabRow(0).performClick()
        waitFor { saved()[0].IsSelected }
        assertEquals(0, a.curTabPos)
        assertEquals(View.VISIBLE, a.binding.rlHome.visibility)
        // Exactly one saved tab is selected, and it is the one at index 0.
        assertEquals(listOf(true, false), saved().map { it.IsSelected })
        assertEquals("https://a.example/", saved()[0].Url)
        // the next start restores both tabs and loads the selected one
        val next = startMain()
        assertEquals(2, next.homeViews.size)
        assertEquals(0, next.curTabPos)
        // Only the selected tab is loaded on restore; tab 1 stays unloaded until it is chosen.
        assertEquals("https://a.example/", shadowOf(next.tab.web).lastLoadedUrl)
        assertFalse(next.homeViews[1].isLoaded)
        next.tabRow(1).performClick()
        waitFor { true }
        // Tab 1 never reported an address (its saved Url was empty), so loading it on selection
        // gives the home page.
        assertEquals(home, shadowOf(next.homeViews[1].web).lastLoadedUrl)
    }

    @Test
    fun job7_closeOneCloseAllAndTheLimit() {
        val a = startMain()
        a.binding.ivAddTab.performClick()
        a.binding.ivAddTab.performClick()
        waitFor { true }
        assertEquals(3, saved().size)
        // With three tabs the current one is at index 2; closing row 0 shifts it to index 1 while
        // it stays the same object.
        val third = a.homeViews[2]
        a.tabRow(0).findViewById<View>(R.id.ivClose).performClick()
        waitFor { saved().size == 2 }
        assertEquals(2, a.homeViews.size)
        assertEquals(1, a.curTabPos)
        assertTrue(a.tab === third)
        assertEquals("2", a.counter())
        // Close-all asks for confirmation first; only the popup's positive button clears the tabs,
        // and one tab is left.
        a.binding.tvCloseAllTab.performClick()
        latestPopup()!!.contentView.findViewById<View>(R.id.tv_positive).performClick()
        waitFor { saved().size == 1 }
        assertEquals(1, a.homeViews.size)
        assertEquals("1", a.counter())
        // Fills up to MaxPageNum; the extra click after that must add nothing, so the view count,
        // the counter text and the saved list all stay at 99.
        while (a.homeViews.size < MainActivity.MaxPageNum) a.binding.ivAddTab.performClick()
        waitFor { true }
        a.binding.ivAddTab.performClick()
        assertEquals(99, a.homeViews.size)
        assertEquals("99", a.counter())
        assertEquals(99, saved().size)
    }

    @Test
    fun job7_closingTheLastTabLeavesAFreshHomeTab() {
        val a = startMain()
        val first = a.tab
        a.tabRow(0).findViewById<View>(R.id.ivClose).performClick()
        waitFor { true }
        assertEquals(1, a.homeViews.size)
        assertFalse(a.tab === first)
        assertEquals(home, a.tab.url)
        assertEquals(View.VISIBLE, a.binding.rlHome.visibility)
        assertEquals(1, saved().size)
    }

    @Test
    fun job7_aLinkFromAnotherAppOpensInANewLastTab() {
        // Built directly instead of through startMain, so that newIntent can deliver a link to an
        // activity that is already running.
        val c = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        c.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://b.example/x")))
        waitFor { true }
        // A view intent adds a tab at the end and makes it current, which brings the one saved tab
        // up to two.
        assertEquals(2, a.homeViews.size)
        assertEquals("https://b.example/x", a.tab.url)
        // A fresh start with a view intent restores the two saved tabs and then adds the link as a
        // third tab, at index 2.
        val next = startMain(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://c.example/")))
        assertEquals(3, next.homeViews.size)
        assertEquals(2, next.curTabPos)
        assertEquals("https://c.example/", next.tab.url)
    }
}
