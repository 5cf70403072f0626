package com.zz.acnsdp.ui.noLock

import android.os.Bundle
import app.bridge.PasswordManagerApi as l
import com.drake.debugkit.DevTool
import com.zz.acnsdp.base.BaseActivity
import app.ui.binding.DebugSettingsBinding as e_2
import app.ui.util.ToastUtils as u
import app.bridge.AuthenticatorClient as c_2

class DebugActivity : BaseActivity() {

    companion object {
        const val Key_WorkToken = "Key_WorkToken"
        const val Key_Email = "Key_Email"
        const val Key_Password = "Key_Password"

        const val Key_Debug_Window = "Key_Debug_Window"
    }

    private val binding by lazy {
        e_2.inflate(
            layoutInflater
        )
    }

    private fun fillView() {
        binding.etWorkToken.setText(c_2.GetSysInfo(Key_WorkToken))
        binding.etEmail.setText(c_2.GetSysInfo(Key_Email))
        binding.etPassword.setText(c_2.GetSysInfo(Key_Password))
        // Only an exact "T" turns the switch on; unset or other values show it off.
        binding.scDebugWindow.isChecked = c_2.GetSysInfo(Key_Debug_Window) == "T"
    }

    private fun initEvent() {

        binding.tvCancel.setOnClickListener { finishWithTranslateOut() }

        binding.tvSave.setOnClickListener {
            save()
            finishWithTranslateOut()
        }
        // Applied at once, so Cancel does not undo it; "T"/"F" mirrors the check in fillView.
        binding.scDebugWindow.setOnCheckedChangeListener { compoundButton, checked ->
            c_2.SaveSysInfo(Key_Debug_Window, if (checked) "T" else "F")
            DevTool.enabled = checked
        }

        // Immediate, and etWorkToken is left as is, so a later Save still stores it.
        binding.tvClearWorkToken.setOnClickListener {
            l.SaveWorkTokenControllerUrl("")
        }
    }

    private fun save() {
        c_2.SaveSysInfo(Key_WorkToken, binding.etWorkToken.text.toString())
        c_2.SaveSysInfo(Key_Email, binding.etEmail.text.toString())
        c_2.SaveSysInfo(Key_Password, binding.etPassword.text.toString())
        u.toastSuccess(this, "保存成功")
    }

    /**
     * Routes every finish call through the translate-out exit.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        fillView()
        initEvent()
    }
}
