/*
 * Shows four switches that control whether the biometric lock guards the authenticator, password
 * change, app opening and the password manager. Each switch starts from the value stored in
 * PasswordManagerApi. A tap flips the switch at once. verify then flips it back and asks for
 * biometric authentication. Only when that succeeds is the requested value saved and shown again,
 * so a failed or skipped authentication leaves both the stored setting and the switch unchanged.
 */
package com.zz.acnsdp.ui

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import app.autofill.UnlockHelper.showNoFingerprintInfoWindow
import app.ui.binding.SecuritySettingsBinding
import app.ui.util.BiometricPromptUtils
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.base.BaseActivity

class BiometricLockSettingActivity : BaseActivity() {
    companion object {
        const val Request_App: Int = 1
        const val Request_Password: Int = 2
        const val Request_Auth: Int = 3
        const val Request_PasswordManager: Int = 4
    }

    internal val binding by lazy { SecuritySettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { finishWithTranslateOut() }

        // The initial states are set before the click listeners are attached.
        binding.scAuthenticator.isChecked = PasswordManagerApi.CheckIsLALockAuthenticator()
        binding.scModifyPassword.isChecked = PasswordManagerApi.CheckIsLALockModifyPassword()
        binding.scOpenApp.isChecked = PasswordManagerApi.CheckIsLALockOpenApp()
        binding.scPasswordManager.isChecked = PasswordManagerApi.CheckIsLALockPasswordManager()

        // The save runs after verify has reverted the switch, so isChecked.not() is the state the
        // user asked for.
        binding.scAuthenticator.setOnClickListener {
            verify(binding.scAuthenticator) {
                PasswordManagerApi.SaveLALockAuthenticator(binding.scAuthenticator.isChecked.not())
            }
        }
        binding.scModifyPassword.setOnClickListener {
            verify(binding.scModifyPassword) {
                PasswordManagerApi.SaveLALockModifyPassword(binding.scModifyPassword.isChecked.not())
            }
        }
        binding.scOpenApp.setOnClickListener {
            verify(binding.scOpenApp) {
                PasswordManagerApi.SaveLALockOpenApp(binding.scOpenApp.isChecked.not())
            }
        }
        binding.scPasswordManager.setOnClickListener {
            verify(binding.scPasswordManager) {
                PasswordManagerApi.SaveLALockPasswordManager(binding.scPasswordManager.isChecked.not())
            }
        }
    }
    /**
     * Called from a click listener, so the switch has already flipped. Example: the switch is off,
     * the user taps, isChecked becomes true and originalState is true. The switch is set back to
     * false. On success the save stores !false = true, and the switch is set to true again.
     */
    private fun verify(switchView: SwitchCompat, processSuccess: () -> Unit) {
        // Undo the click's toggle; it is applied again only after successful authentication
        val originalState = switchView.isChecked
        switchView.isChecked = !originalState
        // Without usable biometrics the switch stays reverted and only the info window appears.
        if (BiometricPromptUtils.canAuthenticate(this)) {
            BiometricPromptUtils.showAuthenticate(this, {
                processSuccess()
                switchView.isChecked = originalState
                // A successful authentication also records that the lock guide views for the
                // password manager and the authenticator have been shown.
                PasswordManagerApi.SaveLAGuideViewShownByPM()
                PasswordManagerApi.SaveLAGuideViewShownByAuth()
            })
        } else showNoFingerprintInfoWindow()
    }

    override fun finish() {
        finishWithTranslateOut()
    }
}
