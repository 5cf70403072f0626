/*
 * Singleton three-argument callback that toggles password visibility for the given text view and
 * icon through ViewHelper; the position argument is ignored.
 */
package com.zz.acnsdp.ui

import android.widget.ImageView
import android.widget.TextView
import app.ui.util.ViewHelper
import kotlin.jvm.internal.Lambda

object PasswordVisibilityToggle : Lambda<Unit>(3),
    Function3<Int, TextView, ImageView, Unit> {
    override fun invoke(position: Int, editText: TextView, imageView: ImageView) {
        ViewHelper.changePasswordVisible(editText, imageView)
    }
}
