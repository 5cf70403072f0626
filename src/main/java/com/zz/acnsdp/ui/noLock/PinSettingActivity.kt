/*
 * Shows a PIN dialog that, depending on the Type extra, verifies the existing PIN, checks the old
 * PIN before a change, or sets a new PIN in two entries. Setting a PIN is a chain of instances of
 * this activity, each started for result: the old-PIN check starts the first entry, and the first
 * entry starts the confirmation, passing the typed PIN as CorrectText. The confirmation saves the
 * PIN, and each level then finishes with RESULT_OK back up the chain. ResultType decides where a
 * success leads: finishing with a result, or opening the main, password manager, authenticator or
 * change-password screen.
 */
package com.zz.acnsdp.ui.noLock

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity

import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi

import androidx.lifecycle.lifecycleScope

import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.password.PasswordManagerActivity
import com.zz.acnsdp.ui.ResetPinActivity
import com.zz.acnsdp.ui.UpdatePasswordActivity
import com.zz.acnsdp.ui.twofa.SdpAuthenticatorActivity

import app.ui.binding.PinDialogBinding
import app.ui.util.PromptConfig
import app.ui.util.setIconRes
import app.ui.util.setNegativeText
import app.ui.util.setPositiveText
import app.ui.util.setTitleText
import app.ui.util.PromptUtils
import app.ui.util.ViewUtils
import app.ui.util.toastSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinSettingActivity : BaseActivity() {

    /**
     * Null until initView inflates it; a rotation replaces it with a fresh binding.
     */
    private var binding: PinDialogBinding? = null

    /**
     * Which mode the dialog runs in, one of FirstSetType, AgainSetType, UnLockType or
     * UpdateUnLockType; any other value leaves the view with no PIN handling.
     */
    private var type = 0
    /**
     * The destination after success, forwarded unchanged to every nested instance so the last step
     * of the chain acts on the caller's choice.
     */
    var resultType = 0

    private var email = ""
    /**
     * The PIN typed in the first entry; only the AgainSetType mode compares against it.
     */
    private var correctText = ""
    /**
     * When true, a newly saved PIN also turns on PIN locking for changing the password, for the
     * authenticator and for the password manager.
     */
    var defaultSetting = false

    companion object {
        const val Type = "Type"
        const val UnLockType = 3
        const val UpdateUnLockType = 4

        const val ResultType = "ResultType"
        const val ResultFinish = 5
        const val ResultMain = 6
        const val ResultUpdatePassword = 7
        const val ResultAuth = 8

        const val DefaultSetting = "DefaultSetting"

        const val FirstSetType = 1
        const val AgainSetType = 2

        const val CorrectText = "CorrectText"
        const val EmailKey = "Email"

        /**
         * Request codes passed to startActivityForResult and matched again in onActivityResult,
         * together with the literals 1 and 4 used for the nested PIN steps.
         */
        const val Request_Reset = 9
        const val Request_Update_Password = 10

        const val ResultPasswordManger = 11
        const val ResultUnLockViewPasswordManger = 12
        const val ResultUnLockViewPasswordMangerWindow = 13
        const val ResultUnLockViewAuthenticatorWindow = 14
        const val ResultUnLockViewAuthenticator = 15
        const val ResultUnLockViewApp = 16
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras the activity runs as a PIN change (UpdateUnLockType), finishes on success
        // (ResultFinish) and applies the default lock settings.
        type = intent.getIntExtra(Type, UpdateUnLockType)
        resultType = intent.getIntExtra(ResultType, ResultFinish)
        correctText = intent.getStringExtra(CorrectText) ?: ""
        email = intent.getStringExtra(EmailKey) ?: ""
        defaultSetting = intent.getBooleanExtra(DefaultSetting, true)
        initView()
    }

    private fun initView() {
        // initView runs again on configuration change, so it rebuilds the binding and every
        // listener from scratch.
        binding = PinDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.ivClose?.setOnClickListener { finishWithTranslateOut() }

        // First entry: any PIN is accepted here, and the real check happens in the confirmation
        // step.
        if (type == FirstSetType) {
            binding?.tvTitle?.text = "设置PIN码"
            binding?.tvContent?.text = "请设置PIN码开启安全锁定来保护您的应用和账号安全。"
            // The callback receives the typed PIN and hands it to a new AgainSetType instance,
            // forwarding the destination, email and default-setting flag.
            binding?.pinV?.setCorrectTextAndFunc("") {
                startActivityForResult(
                    Intent(
                        this@PinSettingActivity, PinSettingActivity::class.java
                    ).apply {
                        putExtra(Type, AgainSetType)
                        putExtra(CorrectText, it)
                        putExtra(ResultType, resultType)
                        putExtra(EmailKey, email)
                        putExtra(DefaultSetting, defaultSetting)
                    }, 1
                )
                // Clears the field so the PIN is not still shown when the user comes back from the
                // confirmation.
                binding?.pinV?.clearEtText()
            }
            // Skipping passes false, so jumpPageByType returns 10294 or no explicit result instead
            // of RESULT_OK.
            binding?.pinV?.setBottomTextAndFunc("以后设置 >") {
                // 打开下一级界面
                jumpPageByType(resultType, false)
            }
        } else if (type == AgainSetType) {
            binding?.tvTitle?.text = "再次确认PIN码"
            binding?.tvContent?.text = "请设置PIN码开启安全锁定来保护您的应用和账号安全。"
            binding?.pinV?.setErrorTips("与第一次输入的PIN码不一致。")
            // The entry must match the PIN from the first step; otherwise the error tip about the
            // mismatch is shown.
            binding?.pinV?.setCorrectTextAndFunc(correctText) { pinText ->
                lifecycleScope.launch {
                    this@PinSettingActivity.toastSuccess("设置成功")
                    withContext(Dispatchers.IO) {
                        AuthenticatorClient.SavePinPassword(pinText)
                        if (defaultSetting) {
                            AuthenticatorClient.SavePinLockModifyPassword(true)
                            AuthenticatorClient.SavePinLockAuthenticator(true)
                            PasswordManagerApi.SavePinLockPasswordManager(true)
                        }
                    }
                    // True marks a completed setup, so the finishing destinations return
                    // RESULT_OK.
                    jumpPageByType(resultType, true)
                }
            }
            binding?.pinV?.setBottomTextAndFunc("以后设置 >") {
                // 打开下一级界面
                jumpPageByType(resultType, false)

            }
        } else if (type == UnLockType) {
            // Unlock mode: the user verifies the stored PIN before continuing to the destination.
            binding?.tvTitle?.text = "请输入PIN码"
            binding?.tvContent?.text = "请输入您设置的PIN码，以便确认是您本人操作。"
            binding?.pinV?.setErrorTips("PIN码错误，请重新输入。")
            // 是否需要指纹解锁
            var resetAutoLockType = "sdp"
            // Each destination group checks its own lock flag to decide whether fingerprint unlock
            // is offered. ResultFinish matches no branch, so the fingerprint setting is left
            // unchanged for it.
            when (resultType) {
                ResultMain, ResultUnLockViewApp -> {
                    binding?.pinV?.setNeedFingerprint(PasswordManagerApi.CheckIsLALockOpenApp())
                    resetAutoLockType = "sdp"
                }

                ResultUpdatePassword -> {
                    binding?.pinV?.setNeedFingerprint(PasswordManagerApi.CheckIsLALockModifyPassword())
                    resetAutoLockType = "sdp"
                }

                ResultAuth, ResultUnLockViewAuthenticator, ResultUnLockViewAuthenticatorWindow -> {
                    binding?.pinV?.setNeedFingerprint(PasswordManagerApi.CheckIsLALockAuthenticator())
                    resetAutoLockType = "auth"
                }

                ResultPasswordManger, ResultUnLockViewPasswordManger, ResultUnLockViewPasswordMangerWindow -> {
                    binding?.pinV?.setNeedFingerprint(PasswordManagerApi.CheckIsLALockPasswordManager())
                    resetAutoLockType = "pm"
                }
            }
            // Runs only after a correct entry. The destinations that reopen the caller just return
            // RESULT_OK, while the others start the next screen and close this one.
            binding?.pinV?.setCorrectTextAndFunc("8gz6csyqcj") {
                when (resultType) {
                    // 直接结束当前界面
                    ResultFinish -> {
                        setResult(RESULT_OK)
                        finishWithTranslateOut()
                    }
                    // 解锁Pm界面
                    ResultUnLockViewPasswordManger -> {
                        setResult(RESULT_OK)
                        finishWithTranslateOut()
                    }
                    // 解锁Pm窗口
                    ResultUnLockViewPasswordMangerWindow -> {
                        setResult(RESULT_OK)
                        finishWithTranslateOut()
                    }
                    // 解锁Authenticator弹窗
                    ResultUnLockViewAuthenticatorWindow -> {
                        setResult(RESULT_OK)
                        finishWithTranslateOut()
                    }
                    // 解锁Authenticator界面
                    ResultUnLockViewAuthenticator -> {
                        setResult(RESULT_OK)
                        finishWithTranslateOut()
                    }
                    // 解锁APP界面
                    ResultUnLockViewApp -> {
                        setResult(RESULT_OK)
                        finishWithTranslateOut()
                    }
                    // 打开主界面
                    ResultMain -> {
                        startActivity(
                            Intent(
                                this@PinSettingActivity,
                                MainActivity::class.java
                            ).apply {
                                // Clears the existing task so MainActivity becomes its root and
                                // the lock screen cannot be reached with Back.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                        finish()
                        overridePendingTransition(
                            R.anim.sheet_background_fade_in,
                            R.anim.sheet_background_fade_out
                        )
                    }
                    // 打开密码管理器界面
                    ResultPasswordManger -> {
                        startActivity(Intent(this@PinSettingActivity, PasswordManagerActivity::class.java))
                        overridePendingTransition(
                            2130772003,
                            2130771980
                        )
                        finish()
                    }
                    // 打开两步验证界面
                    ResultAuth -> {
                        startActivity(
                            Intent(
                                this@PinSettingActivity,
                                SdpAuthenticatorActivity::class.java
                            )
                        )
                        overridePendingTransition(
                            2130772003,
                            2130771980
                        )
                        finish()
                    }
                    // 打开修改密码界面
                    ResultUpdatePassword -> {
                        // The change-password screen receives the email given to this dialog.
                        startActivityForResult(
                            Intent(
                                this@PinSettingActivity, UpdatePasswordActivity::class.java
                            ).apply {
                                putExtra(EmailKey, email)
                            },
                            Request_Update_Password
                        )
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                // Runs after every successful unlock, whatever the destination, so the password
                // manager's next lock time is reset.
                PasswordManagerApi.ResetNextPasswordManagerLockTime()
            }
            // The forgotten-PIN path depends on login state; see forgetPassword.
            binding?.pinV?.setBottomTextAndFunc("忘记PIN码?") {
                // 去忘记PIN码界面
                forgetPassword(type)
            }
        } else if (type == UpdateUnLockType) {
            // Change mode: the old PIN must be verified before a new one can be set.
            binding?.tvTitle?.text = "输入旧的PIN码"
            binding?.tvContent?.text = "修改PIN码之前需要输入旧的PIN码。"
            binding?.pinV?.setErrorTips("PIN码错误，请重新输入。")
            // After a correct old PIN this starts the two-step setup with request code 4. A
            // RESULT_OK from that chain closes this instance with RESULT_OK as well.
            binding?.pinV?.setCorrectTextAndFunc("8gz6csyqcj") {
                binding?.pinV?.clearEtText()
                startActivityForResult(Intent(
                    this@PinSettingActivity, PinSettingActivity::class.java
                ).apply {
                    putExtra(Type, FirstSetType)
                    putExtra(ResultType, resultType)
                    putExtra(DefaultSetting, defaultSetting)
                }, 4)
            }
            binding?.pinV?.setBottomTextAndFunc("忘记PIN码?") {
                // 去忘记PIN码界面
                forgetPassword(type)
            }
        }
    }

    /**
     * 忘记密码
     */
    private fun forgetPassword(type: Int) {
        // Logged-in users can reset the PIN through ResetPinActivity; otherwise only the tips
        // window is shown.
        if (App.isLogin()) {
            val intent = Intent(this@PinSettingActivity, ResetPinActivity::class.java)
            // 修改需要返回结果，直接修改新的密码
            if (type == UpdateUnLockType) {
                // Only the change mode waits for the reset result, so that a successful reset
                // closes it as Request_Reset with RESULT_OK.
                startActivityForResult(intent, Request_Reset)
            } else {
                startActivity(intent)
            }
            overridePendingTransition(2130772003, 2130771980)
        } else {
            // 未登录时提示找回PIN码的方式
            showTipsWindow()
        }
    }

    /**
     * 直接设置PIN码或者修改PIN码后的翻页逻辑
     */
     fun jumpPageByType(resultType: Int, isResetPassword: Boolean) {
        // 直接结束当前界面
        when (resultType) {
            // These destinations just return to the caller. Success returns RESULT_OK, and a skip
            // returns 10294, which makes a waiting instance of this class close without a result.
            ResultFinish, ResultUnLockViewPasswordMangerWindow, ResultUnLockViewAuthenticatorWindow -> {
                if (isResetPassword) {
                    setResult(RESULT_OK)
                } else {
                    setResult(10294)
                }
                finishWithTranslateOut()
            }
            // 直接跳到下一级界面（打开密码管理器界面）
            ResultPasswordManger -> {
                // Resets the password manager's lock time before opening it, so it does not ask
                // for the PIN again right away.
                PasswordManagerApi.ResetNextPasswordManagerLockTime()
                startActivity(Intent(this@PinSettingActivity, PasswordManagerActivity::class.java))
                overridePendingTransition(
                    2130772003,
                    2130771980
                )
                // On a skip no result is set here, so the caller gets the activity's default
                // result and its onActivityResult ignores it, because it is not RESULT_OK.
                if (isResetPassword) {
                    setResult(RESULT_OK)
                }
                finish()
            }
            // 直接跳到下一级界面（打开两步验证界面）
            ResultAuth -> {
                startActivity(
                    Intent(this@PinSettingActivity, SdpAuthenticatorActivity::class.java)
                )
                overridePendingTransition(
                    2130772003,
                    2130771980
                )
                if (isResetPassword) {
                    setResult(RESULT_OK)
                }
                finish()
            }
            // 直接跳到下一级界面（打开修改密码界面）
            ResultUpdatePassword -> {
                // The change-password screen is opened with the email, and this activity then
                // finishes instead of waiting for the result.
                startActivityForResult(
                    Intent(
                        this@PinSettingActivity, UpdatePasswordActivity::class.java
                    ).apply { putExtra(EmailKey, email) },
                    Request_Update_Password
                )
                if (isResetPassword) {
                    setResult(RESULT_OK)
                }
                finish()
            }
        }
    }

    /**
     * 弹窗
     */
    private fun showTipsWindow() {
        // Shown when the user is not logged in: it explains how to recover the PIN and that
        // uninstalling to reset it loses all 2FA accounts.
        val tips = PromptConfig().apply {
            setTitleText("您可以登录SDP账号之后通过邮件找回PIN码，或者卸载端隐安全浏览器重置PIN码，但是需要注意卸载后会丢失所有的2FA账号。")
            setIconRes(R.drawable.ic_prompt_hint_now)
            setNegativeText("取消")
            setPositiveText("确定")
        }
        val window = PromptUtils.createPromptWindow(this, tips)
        // Centered over the dialog's root view.
        window.showAtLocation(binding?.root, Gravity.CENTER, 0, 0)
    }

    /**
     * Every finish call in this class, including those in the navigation branches, goes through
     * finishWithTranslateOut.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A nested step that was skipped returns 10294; this level then closes too, without
        // setting its own result.
        if (resultCode == 10294) {
            finishWithTranslateOut()
            return
        }
        // Cancels and other codes leave this dialog open so the user can try again.
        if (resultCode != RESULT_OK) return
        // All four handled requests do the same thing: pass RESULT_OK upward and close, which
        // unwinds the whole setup chain one level at a time.
        when (requestCode) {
            1 -> {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            }
            4 -> {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            }
            Request_Update_Password -> {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            }
            Request_Reset -> {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            }
        }
    }

    /**
     * Rebuilds the layout for the new configuration and restores the typed text.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Read before initView replaces the binding, since the new view starts empty.
        val text = binding?.pinV?.text
        ViewUtils.log("onConfigurationChanged:${text}")
        initView()
        binding?.pinV?.setEtText(text ?: "")
    }
}
