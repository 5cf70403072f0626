/*
 * Edits the Title of one authenticator entry, identified by the ID and Title extras sent from the
 * list screen. On submit it reloads the full list, finds the entry whose Id matches and overwrites
 * its Title with the edited text. It then passes the entry to UpdateAuthInfo. A null or empty
 * returned message means success: the screen sets RESULT_OK and closes; any other message is shown
 * under the name field.
 */
package com.zz.acnsdp.ui.twofa

import android.os.Bundle
import android.view.View
import com.zz.acnsdp.base.BaseActivity
import app.ui.binding.AccountNameBinding
import app.bridge.AuthenticatorClient

/**
 * 修改验证账号名称。
 * @see com.zz.acnsdp.ui.twofa.SdpAuthenticatorActivity
 */
class UpdateSdpAuthenticatorAccountActivity : BaseActivity() {
    private val binding by lazy { AccountNameBinding.inflate(layoutInflater) }

    override fun finish() {
        finishWithTranslateOut()
    }

    private fun submit(id: String) {
        // 获取所有账户信息，然后根据id查找对应的info，进行更改
        val info = AuthenticatorClient.GetAuthenticateInfoList().firstOrNull { it.Id == id }
        if (info != null) {
            // The text is stored as typed, even if empty; only the message from UpdateAuthInfo
            // decides whether the change is accepted.
            info.Title = binding.etAccountName.text.toString()
            // 更新指定id的账号信息
            val msg = AuthenticatorClient.UpdateAuthInfo(info)
            if (!msg.isNullOrEmpty()) {
                // 显示错误提示
                binding.llNameTips.visibility = View.VISIBLE
                binding.tvNameTips.text = msg
            } else {
                // 设置响应，回到上一个页面进行刷新
                setResult(RESULT_OK)
                finishWithTranslateOut()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val id = intent.getStringExtra("ID") ?: ""
        val title = intent.getStringExtra("Title") ?: ""
        // 显示账号名称
        binding.etAccountName.setText(title)
        binding.tvSubmit.setOnClickListener { submit(id) }

        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }
    }
}
