/*
 * Displays the signed-in account's controller URL, name and email, and tapping a row copies its
 * value. It also offers password change and logout. Name and email arrive as intent extras, while
 * the URL comes from App. Changing the password opens PinSettingActivity for a result the first
 * time, and later goes through unLock. Logout asks for confirmation, calls the logout API on the
 * IO dispatcher and shows any error. A successful logout, or any OK result from a launched
 * activity, sets RESULT_OK and closes this screen so the caller can react.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.autofill.WindowKind
import app.autofill.UnlockHelper.unLock
import app.ui.binding.AccountInfoBinding
import app.ui.util.PromptConfig
import app.ui.util.ActivityUtils.copyData
import app.ui.util.PromptUtils.createPromptWindow
import app.ui.util.ActivityUtils.isNetworkConnected
import app.ui.util.log
import app.ui.util.ActivityUtils.showNoNetworkTips
import app.ui.util.ToastUtils.toastError
import app.ui.util.toastSuccess
import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalInfoActivity : BaseActivity() {

    private val binding by lazy { AccountInfoBinding.inflate(layoutInflater) }

    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(false)

        setContentView(binding.root)

        // Either extra may be missing; the null is then set as the text at the end of onCreate and
        // the row shows empty.
        val email = intent?.getStringExtra("Email")
        val name = intent?.getStringExtra("Name")

        binding.rlWorkUrl.setOnClickListener {
            copyData(this, binding.tvWorkUrl.text.toString())
            toastSuccess("复制成功")
        }

        binding.rlName.setOnClickListener {
            copyData(this, binding.tvName.text.toString())
            toastSuccess("复制成功")
        }

        binding.rlEmail.setOnClickListener {
            copyData(this, binding.tvEmail.text.toString())
            toastSuccess("复制成功")
        }

        binding.rlUpdatePassword.setOnClickListener {
            // The shown-flag is saved after launching, so only the first tap ever opens
            // PinSettingActivity directly; later taps use unLock with the email in the bundle.
            if (!AuthenticatorClient.CheckIsSetPinPageShown()) {
                val intent = Intent(this, PinSettingActivity::class.java)
                intent.putExtra("Email", binding.tvEmail.text.toString())
                intent.putExtra("Type", PinSettingActivity.FirstSetType)
                intent.putExtra("ResultType", PinSettingActivity.ResultUpdatePassword)
                startActivityForResult(intent, RequestCodeUpdatePassword)
                overridePendingTransition(R.anim.trans_settings_pin_in, R.anim.trans_settings_pin_out)

                AuthenticatorClient.SaveSetPinPageShown()
            } else {
                unLock(
                    WindowKind.ModifyPassword,
                    bundleOf(
                        Pair("Email", binding.tvEmail.text.toString())
                    )
                )
            }
        }

        binding.tvExit.setOnClickListener {
            showExitWindow()
        }

        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }

        binding.tvWorkUrl.text = App.controllerUrl
        binding.tvName.text = name
        binding.tvEmail.text = email
    }

    private fun exitLogin() {
        if (!isNetworkConnected(this)) {
            showNoNetworkTips(this)
            return
        }

        lifecycleScope.launch {
            // The loading window is dismissed after the call whether it fails or succeeds.
            loadingWindow.show()

            val err = withContext(Dispatchers.IO) {
                PasswordManagerApi.UserLogout__NotAllowedInMainThread()
            }

            loadingWindow.dismiss()

            // A null or blank error string counts as success.
            if (!err.isNullOrBlank()) {
                toastError(this@PersonalInfoActivity, err)
                log(err)
            } else {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            }
        }
    }

    private fun showExitWindow() {
        val config = PromptConfig()
        config.titleText = "确定注销登录？"
        config.iconRes = R.mipmap.ic_cancel
        // Logout runs only when the user confirms; the network check happens at that point, not
        // when the prompt opens.
        config.positiveClickFunc = {
            exitLogin()
        }

        val window = createPromptWindow(this, config)
        window.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is not checked; any RESULT_OK, such as from the password page, is
        // passed on and closes this screen too.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finishWithTranslateOut()
        }
    }

    companion object {
        const val RequestCodeUpdatePassword = 1
    }
}
