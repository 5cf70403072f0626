/*
 * Collects an account name and a secret, checks that both are filled in, and adds them through
 * AuthenticatorClient.NewAuthenticateInfo. An empty ErrMsg means success: the screen sets
 * RESULT_OK and closes. A duplicate-code error opens the duplicate window instead. Title,
 * full-duplicate and invalid-secret errors are shown in the password tip row. Every exit goes
 * through finishWithTranslateOut.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.autofill.errTypeAllDup
import app.autofill.errTypeCodeDup
import app.autofill.errTypeSecretInvalid
import app.autofill.errTypeTitleDup
import app.autofill.showCodeDupWindow
import app.ui.binding.AccountEditBinding
import app.ui.util.log
import app.bridge.AuthenticatorClient
import com.zz.acnsdp.base.BaseActivity

class AddSdpAuthenticatorAccountActivity : BaseActivity() {
    private val binding by lazy { AccountEditBinding.inflate(layoutInflater) }
    /**
     * Errors from the add call reuse the password tip row, so they appear under the secret field
     * rather than the name field.
     */
    private fun showErrorTips(error: String) {
        binding.let {
            it.llPasswordTips.visibility = View.VISIBLE
            it.tvPasswordTips.text = error
        }
    }

    private fun submit() {
        val account = binding.etAccountName.text.toString()
        val password = binding.etAccountPassword.text.toString()
        // The two fields are checked separately, so both tips can show at once; the add call runs
        // only when neither field is empty.
        if (account.isEmpty()) {
            binding.llNameTips.visibility = View.VISIBLE
            binding.tvNameTips.text = "请输入账号。"
        } else {
            binding.llNameTips.visibility = View.GONE
        }

        if (password.isEmpty()) {
            binding.llPasswordTips.visibility = View.VISIBLE
            binding.tvPasswordTips.text = "请输入密钥。"
        } else {
            binding.llPasswordTips.visibility = View.GONE
        }

        if (account.isNotEmpty() && password.isNotEmpty()) {
            val addResult = AuthenticatorClient.NewAuthenticateInfo(account, password)
            log("AddSdpAuthenticatorAccountActivity:$addResult")
            // Success depends only on ErrMsg being null or empty; ErrType is read only when ErrMsg
            // has text.
            if (addResult.ErrMsg.isNullOrEmpty()) {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            } else when (addResult.ErrType.toInt()) {
                errTypeCodeDup -> {
                    // DupId from the result goes to the window, and the lambda closes with
                    // RESULT_OK, the same as the success path.
                    showCodeDupWindow(addResult.DupId, account, {
                        setResult(RESULT_OK)
                        finishWithTranslateOut()
                    })
                }

                errTypeTitleDup,
                errTypeAllDup,
                errTypeSecretInvalid -> {
                    showErrorTips(addResult.ErrMsg)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.tvSubmit.setOnClickListener { submit() }
        binding.ivClose.setOnClickListener { finishWithTranslateOut() }
        binding.llScan.setOnClickListener {
            startActivity(Intent(this, ScanActivity::class.java))
        }
    }

    /**
     * Sends every finish() call, including back navigation, through finishWithTranslateOut.
     */
    override fun finish() {
        finishWithTranslateOut()
    }
}
