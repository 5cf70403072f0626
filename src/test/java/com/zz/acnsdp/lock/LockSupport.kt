/*
 * Helpers shared by the lock tests, all built on Robolectric shadows. They follow started screens,
 * hand results back, type PINs, read tips and the clipboard, run the main looper and set up the
 * biometric sensor. Navigation builds up in steps: started takes the next started-for-result
 * record, opened builds and sets up that class with the same intent, and open checks the type.
 * returnTo closes the loop by delivering the child's result to the parent by hand, so chains of
 * screens are unwound child first.
 */
package com.zz.acnsdp.lock

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.zz.acnsdp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.Duration

// The next screen started, created with its intent; Started.code is its request code (-1: none).
class Started(val intent: Intent, val code: Int)

/**
 * Returns null when nothing has been started since the last call.
 */
fun Activity.started(): Started? = shadowOf(this).nextStartedActivityForResult?.let {
    /**
     * Also takes the matching entry from the plain started-activity queue, so both queues stay in
     * step and the next call sees the next start.
     */
    shadowOf(this).nextStartedActivity
    Started(it.intent, it.requestCode)
}

/**
 * Needs an explicit component in the intent (component!! throws otherwise); setup() runs the new
 * screen through create, start and resume.
 */
fun Activity.opened(): Pair<Started, Activity> {
    val f = started()!!
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(f.intent.component!!.className) as Class<Activity>
    return f to Robolectric.buildActivity(cls, f.intent).setup().get()
}

inline fun <reified T : Activity> Activity.open(): Pair<Started, T> {
    val (s, a) = opened()
    // On failure the message names the class that was actually opened.
    assertTrue("opened ${a.javaClass.name}", a is T)
    return s to (a as T)
}

// A finished child hands its result to the screen that started it.
fun Activity.returnTo(parent: Activity, s: Started) {
    // The child must finish first; its stored result code and intent are then passed with the
    // request code saved in Started.
    assertTrue("${javaClass.simpleName} finished", isFinishing)
    shadowOf(parent).callOnActivityResult(s.code, shadowOf(this).resultCode, shadowOf(this).resultIntent)
}

/**
 * Advances the paused main looper by 100 ms of virtual time by default, running the tasks that
 * fall due; anything posted later stays queued.
 */
fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Indexed by digit value: for the character '7', it - '0' is 7, which picks tv_7.
 */
private val digits = intArrayOf(R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4,
    R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9)

// Taps a PIN on the screen's keypad, then lets a shown error settle.
fun Activity.pin(p: String) {
    p.forEach { findViewById<View>(digits[it - '0']).performClick() }
    idle()
}

/**
 * Null when the tips row is hidden; otherwise the text currently shown in it.
 */
fun Activity.pinError(): String? = findViewById<View>(R.id.ll_tips).takeIf { it.visibility == View.VISIBLE }
    ?.let { findViewById<android.widget.TextView>(R.id.tv_tips).text.toString() }

/**
 * Text of the first clipboard item; it throws when the clipboard holds no clip.
 */
fun clip(): String = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)
    as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

fun assertOk(a: Activity) {
    assertTrue(a.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
}

fun Activity.text(id: Int): String = findViewById<android.widget.TextView>(id).text.toString()

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

// Robolectric's biometric shadows stand in for the sensor: a strong biometric enrolled, or none.
fun sensor(enrolled: Boolean) = Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication()
    .getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(enrolled)
