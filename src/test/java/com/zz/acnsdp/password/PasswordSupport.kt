package com.zz.acnsdp.password

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.bridge.PasswordManagerApi
import app.bridge.PasswordManagerApi.UserPasswordInfo
import com.zz.acnsdp.authenticator.app
import com.zz.acnsdp.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.io.File

// A login saved in the core, as the add screen saves it.
fun login(name: String, user: String = "", password: String = "", url: String = "", secret: String = "", pkg: String = ""): UserPasswordInfo {
    val u = UserPasswordInfo().apply {
        Name = name; UserName = user; PlaintextPassword = password; Url = url; AndroidPackageName = pkg
        AuthInfo = PasswordManagerApi.AuthenticateInfo().apply { Secret = secret }
    }
    return PasswordManagerApi.CreateAccountList__NotAllowedInMainThread(arrayOf(u)).Accounts.single()
}

fun logins(): List<UserPasswordInfo> = PasswordManagerApi.GetAccountGroupList__NotAllowedInMainThread("QueryAccountTypeAll").Accounts.toList()
fun named(name: String) = logins().single { it.Name == name }

// A login of the company (the company's server puts these into the core).
fun companyLogin(name: String, user: String) = login(name, user, "pw").also {
    it.AccountType = "company"
    PasswordManagerApi.UpdateAccount__NotAllowedInMainThread(it)
}

fun csvFile(vararg rows: String): File = File(app.cacheDir, "picked.csv").apply {
    writeText((listOf("name,url,username,password,note,totp") + rows).joinToString("\n"))
}

// Plays the system document picker: answers the activity's last document request with file.
fun Activity.pickDocument(action: String, file: File) {
    waitFor { shadowOf(this).peekNextStartedActivityForResult() != null }
    val req = shadowOf(this).nextStartedActivityForResult
    assertEquals(action, req.intent.action)
    shadowOf(this).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
}
