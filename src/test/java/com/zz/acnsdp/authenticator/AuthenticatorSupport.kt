package com.zz.acnsdp.authenticator

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.AuthenticatorClient
import app.sdp.bridge.JsBridge
import com.zz.acnsdp.texts
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.ScanActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

const val SECRET1 = "JBSWY3DPEHPK3PXP"
const val SECRET2 = "GEZDGNBVGY3TQOJQ"

val app: Context get() = RuntimeEnvironment.getApplication()

fun <T : View> View.all(c: Class<T>): List<T> =
    (if (c.isInstance(this)) listOf(c.cast(this)!!) else emptyList()) +
        (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(c) } else emptyList())

// The window roots on screen (activities and popups), newest last.
fun windows(): List<View> = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").toList()

// The newest window showing text, and a click on the view that shows it.
fun shown(text: String): View = windows().last { text in it.texts() }
fun View.tap(text: String) = all(TextView::class.java).first { it.text.toString() == text && it.isShown }.performClick().also { waitFor { true } }
fun tap(text: String) = shown(text).tap(text)

fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun clip(): String = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
fun toastText(): String = ShadowToast.getLatestToast()?.view?.texts()?.joinToString() ?: ""

// The binding of an activity's content view.
fun <T> Activity.bind(bind: (View) -> T): T = bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

fun <T : RecyclerView.ViewHolder> RecyclerView.row(i: Int): T {
    waitFor { findViewHolderForAdapterPosition(i) != null }
    @Suppress("UNCHECKED_CAST")
    return findViewHolderForAdapterPosition(i) as T
}

fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitFor { true } }

// A page's call of the app, through the tab's own bridge.
fun MainActivity.page(name: String, data: String = "", callback: String = "") {
    val webView = homeViews[curTabPos].all(WebView::class.java).first()
    (shadowOf(webView).getJavascriptInterface("android") as JsBridge).jsBridgeAction(arrayOf(name, data, callback))
    waitFor { true }
}

fun MainActivity.webView(): WebView = homeViews[curTabPos].all(WebView::class.java).first()

fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

fun codeOf(secret: String): String = AuthenticatorClient.Get2FaCodeBySecret(secret)

// The code of now, or of the period that just ended (when a boundary passed after it was shown).
fun isCodeOf(secret: String, code: String) = code == codeOf(secret) || code == nativecore.Totp.code(secret, System.currentTimeMillis() / 1000 - 30)

// Plays the camera app: writes a photo of the QR code of uri to the output Uri it is handed (none
// without one), then answers.
fun ScanActivity.photograph(uri: String) {
    findViewById<View>(com.zz.acnsdp.R.id.tv_take_picture).performClick()
    val request = shadowOf(this).nextStartedActivityForResult
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
    @Suppress("DEPRECATION")
    val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
    output?.let { contentResolver.openOutputStream(it)!!.use { s -> s.write(AuthenticatorClient.GetImageByteBy2FaUri(uri)) } }
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, null)
    waitFor { true }
}

fun otpauth(issuer: String, user: String, secret: String) = "otpauth://totp/$issuer:$user?secret=$secret&issuer=$issuer"

// Sleeps until just after the next 30 s boundary of the wall clock (the codes' period), then runs the second's tick.
fun waitForNextPeriod() {
    val now = System.currentTimeMillis()
    Thread.sleep(30_000 - now % 30_000 + 150)
    later(1000)
}
