/*
 * Callback with no arguments that shows the password manager window or the authenticator window,
 * depending on the given WindowKind; other kinds fall through to an empty branch.
 */
package com.zz.acnsdp.ui

import app.autofill.WindowKind
import kotlin.jvm.internal.Lambda

class WindowTypeAction(
    private val type: WindowKind,
    private val activity: MainActivity
) : Lambda<Unit>(0), Function0<Unit> {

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
