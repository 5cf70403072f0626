/*
 * Edits stored debug settings. On create it loads the work token, email and password into text
 * fields, and the debug-window switch, from AuthenticatorClient, then wires the buttons. Text
 * fields are written back only when Save is tapped, while the switch saves its "T"/"F" flag and
 * toggles DevTool at once.
 */
package com.zz.acnsdp.ui.noLock

import android.os.Bundle
import app.bridge.PasswordManagerApi
import com.drake.debugkit.DevTool
import com.zz.acnsdp.base.BaseActivity
import app.ui.binding.DebugSettingsBinding
import app.ui.util.ToastUtils
import app.bridge.AuthenticatorClient

class DebugActivity : BaseActivity() {

    companion object {
        const val Key_WorkToken = "Key_WorkToken"
        const val Key_Email = "Key_Email"
        const val Key_Password = "Key_Password"

        const val Key_Debug_Window = "Key_Debug_Window"
    }

    private val binding by lazy {
        DebugSettingsBinding.inflate(
            layoutInflater
        )
    }

    private fun fillView() {
        binding.etWorkToken.setText(AuthenticatorClient.GetSysInfo(Key_WorkToken))
        binding.etEmail.setText(AuthenticatorClient.GetSysInfo(Key_Email))
        binding.etPassword.setText(AuthenticatorClient.GetSysInfo(Key_Password))
        // Any stored value other than exactly "T", including none, leaves the switch off.
        binding.scDebugWindow.isChecked = AuthenticatorClient.GetSysInfo(Key_Debug_Window) == "T"
    }

    private fun initEvent() {

        binding.tvCancel.setOnClickListener { finishWithTranslateOut() }

        binding.tvSave.setOnClickListener {
            save()
            finishWithTranslateOut()
        }
        // This takes effect immediately, so Cancel does not undo it.
        binding.scDebugWindow.setOnCheckedChangeListener { compoundButton, checked ->
            AuthenticatorClient.SaveSysInfo(Key_Debug_Window, if (checked) "T" else "F")
            DevTool.enabled = checked
        }

        binding.tvClearWorkToken.setOnClickListener {
            PasswordManagerApi.SaveWorkTokenControllerUrl("")
        }
    }

    private fun save() {
        AuthenticatorClient.SaveSysInfo(Key_WorkToken, binding.etWorkToken.text.toString())
        AuthenticatorClient.SaveSysInfo(Key_Email, binding.etEmail.text.toString())
        AuthenticatorClient.SaveSysInfo(Key_Password, binding.etPassword.text.toString())
        ToastUtils.toastSuccess(this, "保存成功")
    }

    /**
     * Routes every call to finish through finishWithTranslateOut.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Fields are filled before listeners are attached, so setting isChecked here does not
        // re-save the flag or change DevTool.
        fillView()
        initEvent()
    }
}
