/*
 * Shows four switches that put the PIN lock on authenticator access, opening the app, password
 * changes and the password manager, and keeps them in step with the values stored through
 * AuthenticatorClient and PasswordManagerApi. A click never just flips a setting. Turning a lock
 * on saves it at once when a PIN exists, or first sends the user to PIN setup. Turning a lock off
 * first requires unlocking with the PIN. Both detours start PinSettingActivity with a request
 * code, and onActivityResult maps each code to the switch and store to update, then drops the PIN
 * if every switch ended up off.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.os.Bundle
import app.ui.binding.SecurityLockBinding
import app.ui.util.log
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity

class SecurityLockActivity : BaseActivity() {
    /**
     * Lazy, so the view tree is inflated on first use in onCreate and the same instance is shared
     * by every listener and by onActivityResult.
     */
    val binding: SecurityLockBinding by lazy {
        SecurityLockBinding.inflate(layoutInflater)
    }

    /**
     * Routes every finish, including system back, through the same exit as the close button.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    // Drops the stored PIN once no feature is protected by it anymore.
    private fun clearPinPassword() {
        // Each flag is true when its switch is off, so the check below reads switch state, not
        // stored state, and must run after onActivityResult has updated the switches.
        val isAuthenticator = !binding.scAuthenticator.isChecked
        val isOpenApp = !binding.scOpenApp.isChecked
        val isModifyPassword = !binding.scModifyPassword.isChecked
        val isPasswordManager = !binding.scPasswordManager.isChecked
        if (isAuthenticator && isOpenApp && isModifyPassword && isPasswordManager) {
            log("clearData")
            AuthenticatorClient.ClearPinPassword()
        }
    }

    // Without a PIN the switch is reset and the PIN setup page is opened; otherwise the lock is saved directly.
    private fun setPinOrSave(unselectedFun: () -> Unit, selectedFun: () -> Unit, reqCode: Int) {
        // An empty string counts the same as null, so either one means no PIN has been set yet.
        val pinPwd = AuthenticatorClient.GetPinPassword()
        log("setPinOrSave:" + !pinPwd.isNullOrEmpty())
        if (pinPwd.isNullOrEmpty()) {
            // The click already turned the switch on, so it is turned back off here; only a
            // successful setup result later turns it on and saves the lock.
            unselectedFun()
            AuthenticatorClient.SaveSetPinPageShown()
            val i = Intent(this, PinSettingActivity::class.java)
            i.putExtra("Type", PinSettingActivity.FirstSetType)
            i.putExtra("ResultType", PinSettingActivity.ResultFinish)
            i.putExtra("DefaultSetting", false)
            // reqCode is one of the setup codes 5 to 8, which onActivityResult turns into saving
            // the lock as on.
            startActivityForResult(i, reqCode)
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.none)
        } else {
            selectedFun()
        }
    }

    private fun unLock(reqCode: Int) {
        val i = Intent(this, PinSettingActivity::class.java)
        i.putExtra("Type", PinSettingActivity.UnLockType)
        i.putExtra("ResultType", PinSettingActivity.ResultFinish)
        // reqCode is one of the codes 1 to 4, so the lock is saved as off only if the unlock
        // returns RESULT_OK.
        startActivityForResult(i, reqCode)
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.none)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On cancel the switch keeps the state set before launching, so the UI and the stored
        // value stay as they were and the PIN is not checked for clearing.
        if (resultCode != RESULT_OK) return
        // Codes 1 to 4 disable a lock after a successful unlock, and codes 5 to 8 enable one after
        // first PIN setup. Example: with only the authenticator lock on, Request_Auth (3) with
        // RESULT_OK saves false and unchecks it, so clearPinPassword below finds all four switches
        // off and clears the PIN; the next enable then has to go through setup again.
        when (requestCode) {
            Request_Auth -> {
                AuthenticatorClient.SavePinLockAuthenticator(false)
                binding.scAuthenticator.isChecked = false
            }
            Request_App -> {
                binding.scOpenApp.isChecked = false
                AuthenticatorClient.SavePinLockOpenApp(false)
            }
            Request_PasswordManager -> {
                binding.scPasswordManager.isChecked = false
                PasswordManagerApi.SavePinLockPasswordManager(false)
            }
            Request_Password -> {
                binding.scModifyPassword.isChecked = false
                AuthenticatorClient.SavePinLockModifyPassword(false)
            }
            Request_SettingAuth -> {
                AuthenticatorClient.SavePinLockAuthenticator(true)
                binding.scAuthenticator.isChecked = true
            }
            Request_SettingApp -> {
                AuthenticatorClient.SavePinLockOpenApp(true)
                binding.scOpenApp.isChecked = true
            }
            Request_SettingPasswordManager -> {
                PasswordManagerApi.SavePinLockPasswordManager(true)
                binding.scPasswordManager.isChecked = true
            }
            Request_SettingPsd -> {
                AuthenticatorClient.SavePinLockModifyPassword(true)
                binding.scModifyPassword.isChecked = true
            }
        }
        clearPinPassword()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }
        // Switch states are loaded from storage each time the screen is created.
        binding.scAuthenticator.isChecked = AuthenticatorClient.CheckIsPinLockAuthenticator()
        binding.scModifyPassword.isChecked = AuthenticatorClient.CheckIsPinLockModifyPassword()
        binding.scOpenApp.isChecked = AuthenticatorClient.CheckIsPinLockOpenApp()
        binding.scPasswordManager.isChecked = PasswordManagerApi.CheckIsPinLockPasswordManager()
        // The switch has already toggled when the click listener runs, so isChecked being true
        // means the user is turning the lock on.
        binding.scAuthenticator.setOnClickListener {
            if (binding.scAuthenticator.isChecked) {
                setPinOrSave(
                    { binding.scAuthenticator.isChecked = false },
                    { AuthenticatorClient.SavePinLockAuthenticator(true) },
                    Request_SettingAuth
                )
            } else {
                // Turning the lock off is undone at once and only applied after the PIN unlock
                // succeeds.
                binding.scAuthenticator.isChecked = true
                unLock(Request_Auth)
            }
        }
        binding.scModifyPassword.setOnClickListener {
            if (binding.scModifyPassword.isChecked) {
                setPinOrSave(
                    { binding.scModifyPassword.isChecked = false },
                    { AuthenticatorClient.SavePinLockModifyPassword(true) },
                    Request_SettingPsd
                )
            } else {
                binding.scModifyPassword.isChecked = true
                unLock(Request_Password)
            }
        }
        binding.scOpenApp.setOnClickListener {
            if (binding.scOpenApp.isChecked) {
                setPinOrSave(
                    { binding.scOpenApp.isChecked = false },
                    { AuthenticatorClient.SavePinLockOpenApp(true) },
                    Request_SettingApp
                )
            } else {
                binding.scOpenApp.isChecked = true
                unLock(Request_App)
            }
        }
        binding.scPasswordManager.setOnClickListener {
            if (binding.scPasswordManager.isChecked) {
                setPinOrSave(
                    { binding.scPasswordManager.isChecked = false },
                    { PasswordManagerApi.SavePinLockPasswordManager(true) },
                    Request_SettingPasswordManager
                )
            } else {
                binding.scPasswordManager.isChecked = true
                unLock(Request_PasswordManager)
            }
        }
    }

    /**
     * Request codes for PinSettingActivity results; they must stay distinct because
     * onActivityResult tells the eight cases apart by this value alone.
     */
    companion object {
        const val Request_App = 1
        const val Request_Password = 2
        const val Request_Auth = 3
        const val Request_PasswordManager = 4
        const val Request_SettingAuth = 5
        const val Request_SettingPsd = 6
        const val Request_SettingApp = 7
        const val Request_SettingPasswordManager = 8
    }
}
