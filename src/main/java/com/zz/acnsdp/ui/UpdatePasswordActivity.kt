/*
 * Changes the account password. Each of the two password fields has an eye icon that toggles
 * masking. A five-rule checklist is refreshed from PasswordVerify on every edit of the new
 * password. Submitting checks the network, then sends both texts to ModifyUserPassword on the IO
 * dispatcher while the base loading window shows. A returned error is routed by its ErrorType to
 * an inline field tip or a toast, and no error means success and closing.
 */
package com.zz.acnsdp.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.bridge.PasswordManagerApi
import app.ui.binding.ChangePasswordBinding
import app.ui.util.ActivityUtils
import app.ui.util.KeyboardUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdatePasswordActivity : BaseActivity() {
    private val binding: ChangePasswordBinding by lazy {
        ChangePasswordBinding.inflate(layoutInflater)
    }

    /**
     * Swaps between the masked and visible text-password types and sets the matching icon. Any
     * other inputType matches neither branch and is left unchanged. The caret is then put back at
     * the end of the text.
     */
    private fun changePasswordVisible(text: EditText, view: ImageView) {
        when (text.inputType) {
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) -> {
                text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                view.setImageResource(R.drawable.ic_see)
            }

            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) -> {
                text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                view.setImageResource(R.drawable.ic_not_see)
            }
        }
        text.setSelection(text.text.toString().length)
    }

    /**
     * Tips are made INVISIBLE rather than GONE, so their space stays reserved and the layout does
     * not jump when one appears.
     */
    fun hideNewPsdTips() {
        binding.llNewPsdTips.visibility = View.INVISIBLE
    }

    fun hideOldPsdTips() {
        binding.llOldPsdTips.visibility = View.INVISIBLE
    }

    fun showNewPsdTips(tips: String?) {
        binding.llNewPsdTips.visibility = View.VISIBLE
        binding.tvNewPsdTips.text = tips
    }

    fun showOldPsdTips(tips: String?) {
        binding.llOldPsdTips.visibility = View.VISIBLE
        binding.tvOldTips.text = tips
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(false)
        setContentView(binding.root)

        // A missing or empty Email extra leaves the label with its layout text.
        intent?.getStringExtra("Email")?.let {
            if (it.isNotEmpty()) {
                binding.tvEmail.text = it
            }
        }
        // Both fields start in the exact masked type that changePasswordVisible matches, so the
        // first tap on an eye icon reveals the text.
        binding.etOldPsd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.etNewPsd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        binding.ivSeeOldPsd.setOnClickListener {
            changePasswordVisible(binding.etOldPsd, binding.ivSeeOldPsd)
        }
        binding.ivSeeNewPsd.setOnClickListener {
            changePasswordVisible(binding.etNewPsd, binding.ivSeeNewPsd)
        }
        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }
        binding.etNewPsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Re-verifies the whole new password on the main thread after each change and copies
            // each of the five rule flags onto its indicator.
            override fun afterTextChanged(editable: Editable?) {
                val password = editable.toString()
                val item = PasswordManagerApi.PasswordVerify(password)
                binding.pvUpper.suffice = item.Upper
                binding.pvLower.suffice = item.Lower
                binding.pvNum.suffice = item.Number
                binding.pvOther.suffice = item.Special
                binding.pvLen.suffice = item.Length
            }
        })
        with(binding) {
            pvUpper.setContentText("A-Z", "大写字母")
            pvLower.setContentText("a-z", "小写字母")
            pvNum.setContentText("0-9", "数字")
            pvOther.setContentText("!-+", "特殊符号")
            pvLen.setContentText("8+", "密码位数")
        }
        binding.tvSubmit.setOnClickListener {
            KeyboardUtils.closeKeyboard(this)
            if (!ActivityUtils.isNetworkConnected(this)) {
                ActivityUtils.showNoNetworkTips(this)
                return@setOnClickListener
            }

            // Both texts are read before the coroutine starts, so edits made while the request
            // runs do not change what is sent.
            val oldPassword = binding.etOldPsd.text.toString()
            val newPassword = binding.etNewPsd.text.toString()

            lifecycleScope.launch {
                loadingWindow.show()
                val error = withContext(Dispatchers.IO) {
                    // The call must stay off the main thread.
                    PasswordManagerApi.ModifyUserPassword__NotAllowedInMainThread(oldPassword, newPassword)
                }
                loadingWindow.dismiss()
                error?.let {
                    // Only these three ErrorType values are handled, and any other shows nothing.
                    // A field error shows its own tip and hides the other field's tip. A toast
                    // error leaves both tips as they were.
                    when (it.ErrorType) {
                        "ErrorTypeNewField" -> {
                            showNewPsdTips(it.ErrorMsg)
                            hideOldPsdTips()
                        }

                        "ErrorTypeOriginField" -> {
                            showOldPsdTips(it.ErrorMsg)
                            hideNewPsdTips()
                        }

                        "ErrorTypeToast" -> {
                            ViewUtils.log(it.ErrorMsg)
                            ToastUtils.toastError(this@UpdatePasswordActivity, it.ErrorMsg)
                        }
                    }
                } ?: run {
                    // A null error means success, and RESULT_OK lets the caller react once this
                    // screen closes.
                    ToastUtils.toastSuccess(this@UpdatePasswordActivity, "修改密码成功")
                    setResult(RESULT_OK)
                    finishWithTranslateOut()
                }

            }

        }
        // Each touch on the new-password field asks the scroll view, after 100 ms, to scroll to an
        // offset equal to its own height. Returning false leaves the touch to the field, so it
        // still takes focus and places the caret.
        binding.etNewPsd.setOnTouchListener { view, event ->
            binding.sv.postDelayed({
                binding.sv.smoothScrollTo(0, binding.sv.height)
            }, 100)
            false
        }
    }
}
