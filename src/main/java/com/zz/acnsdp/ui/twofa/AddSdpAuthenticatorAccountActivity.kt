/*
 * Collects an account name and secret and registers them through
 * AuthenticatorClient.NewAuthenticateInfo. Empty fields are flagged locally before any call is
 * made. A result with an empty ErrMsg counts as success: the screen sets RESULT_OK and closes.
 * Otherwise ErrType picks the response: a duplicate dialog keyed by DupId, or the error text shown
 * under the secret field. The scan row opens ScanActivity instead of typing the secret.
 */
package com.zz.acnsdp.ui.twofa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zz.acnsdp.base.BaseActivity
import com.zz.acnsdp.ui.ScanActivity
import app.ui.binding.AccountEditBinding
import app.autofill.showCodeDupWindow
import app.ui.util.ViewUtils
import app.bridge.AuthenticatorClient

/**
 * 添加验证账号。
 */
class AddSdpAuthenticatorAccountActivity : BaseActivity() {
    /**
     * Inflated lazily on first access, which happens in setContentView in onCreate, so every
     * listener that reads binding runs after inflation.
     */
    private val binding by lazy { AccountEditBinding.inflate(layoutInflater) }

    /**
     * Every finish() call, including the system back path, is routed to finishWithTranslateOut.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    private fun showErrorTips(msg: String) {
        // 显示密钥错误提示
        binding.llPasswordTips.visibility = View.VISIBLE
        binding.tvPasswordTips.text = msg
    }

    /**
     * Both fields are checked separately, so both tips can show at once. For example, with both
     * fields empty, both tips appear and no call is made; filling one field hides only its own
     * tip.
     */
    private fun submit() {
        val name = binding.etAccountName.text.toString()
        val password = binding.etAccountPassword.text.toString()
        // 显示名称
        if (name.isEmpty()) {
            binding.llNameTips.visibility = View.VISIBLE
            binding.tvNameTips.text = "请输入账号。"
        } else {
            binding.llNameTips.visibility = View.GONE
        }
        // 显示密钥
        if (password.isEmpty()) {
            binding.llPasswordTips.visibility = View.VISIBLE
            binding.tvPasswordTips.text = "请输入密钥。"
        } else {
            binding.llPasswordTips.visibility = View.GONE
        }
        // 添加账户
        if (name.isNotEmpty() && password.isNotEmpty()) {
            val result = AuthenticatorClient.NewAuthenticateInfo(name, password)
            ViewUtils.log("AddSdpAuthenticatorAccountActivity:$result")
            // Success is judged only by ErrMsg being null or empty; ErrType is read only on the
            // failure path.
            if (result.ErrMsg.isNullOrEmpty()) {
                setResult(Activity.RESULT_OK)
                finishWithTranslateOut()
            } else {
                when (result.ErrType.toInt()) {
                    1 -> {
                        // DupId is passed to the duplicate window. Confirming there also finishes
                        // with RESULT_OK.
                        // 显示重复弹窗
                        showCodeDupWindow(result.DupId, name, {
                            setResult(Activity.RESULT_OK)
                            finishWithTranslateOut()
                        })
                    }

                    2 -> {
                        // 显示密钥错误提示
                        showErrorTips(result.ErrMsg)
                    }

                    3 -> {
                        // 显示密钥错误提示
                        showErrorTips(result.ErrMsg)
                    }

                    12 -> {
                        // 显示密钥错误提示
                        showErrorTips(result.ErrMsg)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvSubmit.setOnClickListener { submit() }

        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }

        binding.llScan.setOnClickListener {
            startActivity(Intent(this, ScanActivity::class.java))
        }
    }
}
