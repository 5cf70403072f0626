/*
 * A debug screen that edits three system values (work token, email and password) and a
 * debug-window flag through AuthenticatorClient.GetSysInfo and SaveSysInfo. The text fields are
 * saved only when Save is tapped. The switch saves at every change and sets DevTool.enabled, so
 * Cancel discards text edits but not switch changes.
 */
package com.zz.acnsdp.ui

import android.os.Bundle
import app.ui.binding.DebugSettingsBinding
import app.ui.util.toastSuccess
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import com.drake.debugkit.DevTool
import com.zz.acnsdp.base.BaseActivity

class DebugActivity : BaseActivity() {
    private val binding by lazy { DebugSettingsBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        fillView()
        // fillView runs before initEvent. Setting the switch's initial state therefore fires no
        // listener and saves nothing.
        initEvent()
    }

    /**
     * Each key both reads and writes one SysInfo entry.
     */
    companion object {
        const val Key_WorkToken = "Key_WorkToken"
        const val Key_Email = "Key_Email"
        const val Key_Password = "Key_Password"
        const val Key_Debug_Window = "Key_Debug_Window"
    }

    override fun finish() {
        finishWithTranslateOut()
    }

    private fun fillView() {
        binding.etWorkToken.setText(AuthenticatorClient.GetSysInfo(Key_WorkToken))
        binding.etEmail.setText(AuthenticatorClient.GetSysInfo(Key_Email))
        binding.etPassword.setText(AuthenticatorClient.GetSysInfo(Key_Password))
        // The flag is stored as "T" or "F", and any value other than "T", including a missing one,
        // reads as off.
        binding.scDebugWindow.isChecked = AuthenticatorClient.GetSysInfo(Key_Debug_Window) == "T"
    }

    private fun initEvent() {
        binding.tvCancel.setOnClickListener { finishWithTranslateOut() }
        binding.tvSave.setOnClickListener {
            save()
            finishWithTranslateOut()
        }
        binding.scDebugWindow.setOnCheckedChangeListener { _, isChecked ->
            AuthenticatorClient.SaveSysInfo(Key_Debug_Window, if (isChecked) "T" else "F")
            DevTool.enabled = isChecked
        }
        binding.tvClearWorkToken.setOnClickListener {
            // This clears only the stored controller URL; the work token field and its SysInfo
            // entry keep their values.
            PasswordManagerApi.SaveWorkTokenControllerUrl("")
        }
    }

    private fun save() {
        AuthenticatorClient.SaveSysInfo(Key_WorkToken, binding.etWorkToken.text.toString())
        AuthenticatorClient.SaveSysInfo(Key_Email, binding.etEmail.text.toString())
        AuthenticatorClient.SaveSysInfo(Key_Password, binding.etPassword.text.toString())

        toastSuccess("保存成功")
    }
}
