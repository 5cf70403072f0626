/*
 * Lets the user reset their PIN by email verification. On creation it fetches the user's email off
 * the main thread and shows it. The get-code button asks the backend to send a code, and submit
 * verifies the code the user typed. When verification succeeds, it opens PinSettingActivity as a
 * first-time PIN setup; when that screen returns RESULT_OK, this one passes RESULT_OK back and
 * closes.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ResetPinBinding
import app.ui.util.ViewUtils
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetPinActivity : BaseActivity() {

    val binding by lazy { ResetPinBinding.inflate(layoutInflater) }

    fun showTips(msg: String) {
        binding.llTips.visibility = View.VISIBLE
        binding.tvTips.text = msg
    }

    /**
     * An empty code is rejected locally with no backend call; otherwise the loading window stays
     * up for the whole IO-dispatched verification.
     */
    private fun submit() {
        val code = binding.etCode.text.toString()
        if (code.isEmpty()) {
            showTips("请输入验证码。")
            return
        }
        lifecycleScope.launch {
            loadingWindow.show()
            val error = withContext(Dispatchers.IO) {
                PasswordManagerApi.PinCodeResetVerify__NotAllowedInMainThread(code)
            }
            loadingWindow.dismiss()
            // An empty result means the code was accepted
            if (error.isNullOrEmpty()) {
                val intent = Intent(this@ResetPinActivity, PinSettingActivity::class.java)
                intent.putExtra("Type", PinSettingActivity.FirstSetType)
                intent.putExtra("ResultType", PinSettingActivity.ResultFinish)
                // onActivityResult checks only resultCode, so the request code 1 has no effect on
                // what happens afterwards.
                startActivityForResult(intent, 1)
            } else {
                showTips(error)
            }
        }
    }

    /**
     * Sends every finish() call through the translate-out exit, including calls made by
     * BaseActivity or the system.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the PIN setup closes this screen; any other result leaves it open
        // so the user can try again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finishWithTranslateOut()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycleScope.launch {
            val userInfoResp = withContext(Dispatchers.IO) {
                PasswordManagerApi.GetUserInfo__NotAllowedInMainThread()
            }
            // The email is filled in only when ErrMsg is null or empty; otherwise tvEmail keeps
            // its layout text.
            if (userInfoResp.ErrMsg.isNullOrEmpty()) {
                binding.tvEmail.text = userInfoResp.User.Email
            }
        }
        binding.tvGetCode.setOnClickListener {
            // Disabling the button while the request runs prevents duplicate sends; it is
            // re-enabled whether or not the send fails.
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.text = "发送中..."
            lifecycleScope.launch {
                val error = withContext(Dispatchers.IO) {
                    PasswordManagerApi.PinCodeResetSendEmail__NotAllowedInMainThread()
                }
                binding.tvGetCode.isEnabled = true
                binding.tvGetCode.text = "获取验证码"
                if (!error.isNullOrEmpty()) {
                    showTips(error)
                    ViewUtils.log(error)
                }
            }
        }
        binding.tvSubmit.setOnClickListener {
            submit()
        }
        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }
    }

}
