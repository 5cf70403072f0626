/*
 * Robolectric tests of the splash, PIN, lock and debug screens in the noLock package, and of the
 * authenticator add, rename and list screens in twofa. Each test builds a screen directly, often
 * from a hand-made intent, and drives it with view clicks and typed text. It then checks the
 * started intent, the activity result, or what AuthenticatorClient now reports from the core. The
 * PIN test chains screens: the intent one screen starts becomes the input of the next.
 */
package com.zz.acnsdp.versions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.AuthenticatorClient
import com.zz.acnsdp.R
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.noLock.DebugActivity
import com.zz.acnsdp.ui.noLock.LockActivity
import com.zz.acnsdp.ui.noLock.PinSettingActivity
import com.zz.acnsdp.ui.noLock.SplashActivity
import com.zz.acnsdp.ui.twofa.AddSdpAuthenticatorAccountActivity
import com.zz.acnsdp.ui.twofa.SdpAuthenticatorActivity
import com.zz.acnsdp.ui.twofa.UpdateSdpAuthenticatorAccountActivity
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The screens of another version: each does what its twin in com.zz.acnsdp.ui does, or what it adds.
@RunWith(RobolectricTestRunner::class)
class OtherVersionScreensTest {
    /**
     * Types a PIN by clicking, for each character, the key view whose id name is "tv_" plus that
     * character. The id is looked up by name at run time, so a PIN can only contain characters
     * that have such a key.
     */
    private fun typePin(activity: Activity, pin: String) = pin.forEach {
        activity.findViewById<View>(activity.resources.getIdentifier("tv_$it", "id", activity.packageName)).performClick()
    }

    @Test
    fun splashGoesToMainWithoutTheLockGate() {
        AuthenticatorClient.SavePrivacyPolicyShown()
        AuthenticatorClient.SavePinPassword("123456")
        AuthenticatorClient.SavePinLockOpenApp(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next inside
        // the poll. Reading it a second time afterwards would give null.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun lockAndPinScreensSetAndAskForThePin() {
        // Type 1 starts setting a PIN. Six digits start a repeat screen whose intent carries the
        // first entry as CorrectText, and that intent is built into the second screen that
        // confirms it.
        val first = Robolectric.buildActivity(PinSettingActivity::class.java, Intent().putExtra("Type", 1)).setup().get()
        typePin(first, "135790")
        val again = shadowOf(first).nextStartedActivity
        assertEquals("135790", again.getStringExtra("CorrectText"))
        typePin(Robolectric.buildActivity(PinSettingActivity::class.java, again).setup().get(), "135790")
        // Polls until the core reports a non-empty PIN, since the confirm step need not have saved
        // it by the time typePin returns.
        waitFor { AuthenticatorClient.GetPinPassword().isNotEmpty() }
        // Type 3 with ResultType 6 asks for the PIN just set. A match starts main with NEW_TASK
        // plus CLEAR_TASK, which replaces the whole task with main.
        val unlock = Robolectric.buildActivity(PinSettingActivity::class.java, Intent().putExtra("Type", 3).putExtra("ResultType", 6)).setup().get()
        typePin(unlock, "135790")
        val main = shadowOf(unlock).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)

        // The noLock lock screen's unlock button is expected to start the PIN screen of
        // com.zz.acnsdp.ui, not the noLock one, with the same Type 3 and ResultType 6.
        AuthenticatorClient.SavePinLockOpenApp(true)
        val lock = Robolectric.buildActivity(LockActivity::class.java).setup().get()
        lock.findViewById<View>(R.id.tv_un_lock).performClick()
        val pin = shadowOf(lock).nextStartedActivity
        assertEquals(com.zz.acnsdp.ui.PinSettingActivity::class.java.name, pin.component!!.className)
        assertEquals(3, pin.getIntExtra("Type", 0))
        assertEquals(6, pin.getIntExtra("ResultType", 0))
    }

    @Test
    fun debugScreenSavesTheWorkToken() {
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        // The token typed into the field and saved must be readable from the core's system info
        // under DebugActivity's key.
        debug.findViewById<EditText>(R.id.et_work_token).setText("token-1")
        debug.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("token-1", AuthenticatorClient.GetSysInfo(DebugActivity.Key_WorkToken))
    }

    @Test
    fun authenticatorScreensAddListAndRename() {
        val add = Robolectric.buildActivity(AddSdpAuthenticatorAccountActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.et_account_name).setText("Mail")
        add.findViewById<EditText>(R.id.et_account_password).setText("JBFHX9CSUMMI2IFV")
        // Submitting a name and a secret must end with RESULT_OK. single() then requires the core
        // to hold exactly one authenticator entry, whose Id is passed to the rename screen as the
        // ID extra.
        add.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        val id = AuthenticatorClient.GetAuthenticateInfoList().single().Id
        val update = Robolectric.buildActivity(UpdateSdpAuthenticatorAccountActivity::class.java,
            Intent().putExtra("ID", id).putExtra("Title", "Mail")).setup().get()
        update.findViewById<EditText>(R.id.et_account_name).setText("Work mail")
        update.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(update).resultCode)

        val list = Robolectric.buildActivity(SdpAuthenticatorActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // A RecyclerView has no child rows until it is measured and laid out, so it is given a
        // 1000 by 2000 box first. childCount then counts the rows on screen, and they must show
        // only the renamed entry, with one item decoration on the list.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        assertEquals(1, rv.itemDecorationCount)
        assertEquals(listOf("Work mail"), (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
    }
}
