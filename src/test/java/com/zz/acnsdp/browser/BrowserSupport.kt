package com.zz.acnsdp.browser

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.sdp.bridge.JsBridge
import com.zz.acnsdp.latestPopup
import com.zz.acnsdp.texts
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.view.HomeView
import com.zz.acnsdp.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun <T : View> View.find(cls: Class<T>): T? {
    if (cls.isInstance(this)) return cls.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(cls)?.let { return it }
    return null
}

// The first shown view whose text is t (or a view holding it), clicked as a user would.
fun View.click(t: String) {
    fun look(v: View): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == t) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) look(v.getChildAt(i))?.let { return it }
        return null
    }
    var v = checkNotNull(look(this)) { "no '$t' shown" }
    while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
    v.performClick()
    waitFor { true }
}

fun popupClick(t: String) = latestPopup()!!.contentView.click(t)

fun startMain(intent: Intent? = null): MainActivity {
    val a = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()
    waitFor { true }
    return a
}

val MainActivity.tab: HomeView get() = homeViews[curTabPos]
val HomeView.web: WebView get() = find(WebView::class.java)!!
val HomeView.url: String? get() = getCurrentUrl()

// What the page does through window.android.
fun HomeView.js(name: String, data: String = "", cb: String = ""): String =
    (shadowOf(web).getJavascriptInterface("android") as JsBridge).jsBridgeAction(arrayOf(name, data, cb))
        .also { waitFor { true } }

// The WebView reports the page as loaded.
fun HomeView.pageLoaded() {
    val client = shadowOf(web).webViewClient
    client.onPageStarted(web, web.url, null)
    client.onPageFinished(web, web.url)
    waitFor { true }
}

fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

// The digits the tab counter shows.
fun MainActivity.counter(): String {
    val ll = binding.hpnView.getChildAt(0) as ViewGroup
    return (0 until ll.childCount).map { ll.getChildAt(it) as android.widget.ImageView }
        .filter { it.visibility == View.VISIBLE }
        .joinToString("") { resources.getResourceEntryName(shadowOf(it.drawable).createdFromResId).last().toString() }
}

// Opens the tab grid and returns row i, laid out.
fun MainActivity.tabRow(i: Int): View {
    if (binding.rlTab.visibility != View.VISIBLE) {
        binding.ivTab.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }
    val rv = binding.rv
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 5000)
    return rv.findViewHolderForAdapterPosition(i)!!.itemView
}

// The windows shown now (activities and popups), newest last.
fun shownWindows(): List<View> {
    val g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    return org.robolectric.util.ReflectionHelpers.getField<List<View>>(g, "mViews").filter { it.isShown }
}

fun windowWith(text: String): View? = shownWindows().lastOrNull { it.texts().contains(text) }

// The text of the latest toast, plain or drawn in its own view.
fun toastText(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.let { t ->
    org.robolectric.shadows.ShadowToast.getTextOfLatestToast() ?: t.view?.let { it.texts().joinToString(" ") }
}

// The platform's media store for one test: Robolectric's own refuses the MIME type image/* and
// can't open its files on this JVM. Keeps each inserted row and the bytes written to it.
class TestMediaStore : android.content.ContentProvider() {
    val saved = mutableListOf<Pair<android.content.ContentValues, java.io.ByteArrayOutputStream>>()
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        val row = android.content.ContentUris.withAppendedId(uri, saved.size + 1L)
        val out = java.io.ByteArrayOutputStream()
        saved += android.content.ContentValues(values) to out
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(row, out)
        return row
    }
    override fun onCreate() = true
    override fun query(u: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: android.net.Uri): String? = null
    override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        fun install() = TestMediaStore().also {
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, it)
        }
    }
}

fun Activity.typePin(pin: String) = pin.forEach { window.decorView.click(it.toString()) }
