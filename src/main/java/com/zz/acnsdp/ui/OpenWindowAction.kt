/*
 * Callback with no arguments that opens the window matching its WindowKind, either the password
 * manager or the 2FA authenticator; any other kind does nothing.
 */
package com.zz.acnsdp.ui

import app.autofill.WindowKind
import kotlin.jvm.internal.Lambda

class
OpenWindowAction(
    private val type: WindowKind,
    private val activity: MainActivity
) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        when (type) {
            WindowKind.PasswordMangerWindow -> {
                activity.showPasswordMangerWindow()
            }
            WindowKind.AuthenticatorWindow -> {
                activity.show2faAuthWindow()
            }
            else -> {
            }
        }
    }

}
