/*
 * Reacts to every assignment of PinView's curText. It swaps the delete and fingerprint buttons
 * and, once the length reaches maxLength, checks the value and calls the owner's correctFunc or
 * showError.
 */
package com.zz.acnsdp.view

import app.bridge.AuthenticatorClient
import app.ui.util.ActivityUtils
import app.ui.util.ViewUtils

import android.view.View
import com.zz.acnsdp.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PinTextObserver(initialValue: String, private val owner: PinView) :
    ObservableProperty<String>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        if (newValue.isBlank()) {
            owner.showFingerprintOrDelete()
        } else {
            owner.binding.tvDelete.visibility = View.VISIBLE
            owner.binding.frFingerprint.visibility = View.GONE
        }
        // At six characters, if correctText still equals PinView's initial literal,
        // AuthenticatorClient.VerifyPinPassword decides, and a null or empty reply means success.
        // Otherwise an empty correctText accepts any value. showError("") keeps the earlier tip
        // text.
        if (newValue.length == owner.maxLength) {
            if (owner.correctText == "8gz6csyqcj") {
                val errText = AuthenticatorClient.VerifyPinPassword(newValue)
                if (errText.isNullOrEmpty()) {
                    owner.correctFunc(newValue)
                } else {
                    owner.showError(errText)
                }
            } else if (newValue == owner.correctText || owner.correctText.isEmpty()) {
                ViewUtils.log("PinView:Success")
                owner.correctFunc(newValue)
            } else {
                owner.showError("")
            }
        } else {
            // Below six characters, any earlier error is cleared: the tips are hidden (their space
            // is kept) and the underline goes back to black.
            owner.binding.llTips.visibility = View.INVISIBLE
            owner.binding.et.setUnderlineNormalColor(
                ActivityUtils.getColorByID(
                    owner.context, R.color.black
                )
            )
        }
    }
}
