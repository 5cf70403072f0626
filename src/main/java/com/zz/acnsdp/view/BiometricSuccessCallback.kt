/*
 * Calls the PinView's correctFunc with an empty string, not a PIN, once biometric authentication
 * succeeds.
 */
package com.zz.acnsdp.view

import androidx.biometric.BiometricPrompt

/**
 * 指纹验证通过的回调
 */
internal class BiometricSuccessCallback(private val view: PinView) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        view.correctFunc("")
    }
}
