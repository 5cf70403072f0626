/*
 * Renames one stored authenticator entry. The screen opens with the entry's ID and current Title,
 * and the Title is prefilled in the field. On submit, the entry is looked up by ID, given the new
 * title and saved through UpdateAuthInfo.
 */
package com.zz.acnsdp.ui

import android.os.Bundle
import android.view.View
import app.bridge.AuthenticatorClient
import app.ui.binding.AccountNameBinding
import com.zz.acnsdp.base.BaseActivity

class UpdateSdpAuthenticatorAccountActivity : BaseActivity() {
    private val binding: AccountNameBinding by lazy {
        AccountNameBinding.inflate(layoutInflater)
    }

    /**
     * Takes the first entry whose Id equals the given ID. If none matches, nothing happens and the
     * screen stays open.
     */
    private fun submit(id: String) {
        val authList = AuthenticatorClient.GetAuthenticateInfoList()
        var info: AuthenticatorClient.AuthenticateInfo? = null
        for (item in authList) {
            if (item.Id.equals(id)) {
                info = item
                break
            }
        }
        info?.let {
            it.Title = binding.etAccountName.text.toString()

            val error = AuthenticatorClient.UpdateAuthInfo(it)
            // A null or empty error counts as success. Otherwise the message shows in the tip row
            // under the name field.
            if (error.isNullOrEmpty()) {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            } else {
                binding.llNameTips.visibility = View.VISIBLE
                binding.tvNameTips.text = error
            }
        }
    }

    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val id = intent.getStringExtra("ID") ?: ""
        val title = intent.getStringExtra("Title") ?: ""
        binding.etAccountName.setText(title)
        binding.tvSubmit.setOnClickListener {
            submit(id)
        }
        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }
    }
}
