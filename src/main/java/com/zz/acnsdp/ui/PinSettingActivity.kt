/*
 * Runs a PIN screen whose mode comes from the launching intent: it sets a new PIN in two steps,
 * unlocks with a PIN, or checks the old PIN before a change. onCreate reads the mode, the
 * destination code, the PIN to confirm, the email and a default-setting flag from extras, then
 * initView inflates the layout and wires the input view's completion and bottom-link callbacks for
 * that mode. Setting a PIN starts a second instance of this activity to confirm it, and unlocking
 * moves on to a screen chosen by the destination code. onActivityResult closes this screen when a
 * child reports success or the close code 10294, so a chain of these screens unwinds together.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.ui.binding.PinDialogBinding
import app.ui.util.PromptConfig
import app.ui.util.PromptUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import com.zz.acnsdp.ui.password.PasswordManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinSettingActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys, shared by outside callers and by the instances this screen starts of
         * itself. Type selects the screen mode, and ResultType says where to go after success.
         */
        const val Type = "Type";
        const val ResultType = "ResultType"
        const val CorrectText = "CorrectText";
        const val DefaultSetting = "DefaultSetting";
        const val EmailKey = "Email";
        //第一次设置密码
        const val FirstSetType = 1;
        //再次输入密码
        const val AgainSetType = 2;
        //解锁密码
        const val UnLockType = 3;
        //修改密码前需要先解锁
        const val UpdateUnLockType = 4;

        /**
         * Destination codes carried in ResultType. initView and jumpPageByType branch on them
         * after a PIN is accepted, or after setup is finished or skipped.
         */
        const val ResultFinish = 5;
        const val ResultMain = 6;
        const val ResultUpdatePassword = 7;
        const val ResultAuth = 8;
        const val ResultPasswordManger = 11;

        /**
         * After a correct PIN, each of these unlock destinations sets RESULT_OK and closes instead
         * of opening another screen.
         */
        const val ResultUnLockViewPasswordManger = 12;
        const val ResultUnLockViewPasswordMangerWindow = 13;
        const val ResultUnLockViewAuthenticatorWindow = 14;

        /**
         * Request codes matched in onActivityResult. The chained PIN screens use the literal codes
         * 1 and 4 instead.
         */
        const val Request_Reset = 9;
        const val Request_Update_Password = 10;
    }

    private lateinit var binding: PinDialogBinding;
    /**
     * Holds 0 only until onCreate runs, which falls back to UpdateUnLockType when the extra is
     * missing.
     */
    private var type = 0;
    private var resultType = 0;
    private var email = "";
    /**
     * PIN typed on the first setup screen, passed on so the confirmation screen can compare
     * against it. It is empty when the extra is absent.
     */
    private var correctText = "";
    /**
     * When true, a confirmed new PIN also turns on the PIN lock for password change, authenticator
     * and password manager. onCreate defaults it to true.
     */
    private var defaultSetting = false;

    /**
     * Offers a reset only to a logged-in user and otherwise shows an explanatory prompt. In
     * UpdateUnLockType the reset screen is started for a result, so its success (Request_Reset)
     * also closes this screen. In other modes it is started plainly and this screen stays open.
     */
    private fun forgetPassword(type: Int) {
        if (App.isLogin()) {
            val intent = Intent(this, ResetPinActivity::class.java)
            if (type == UpdateUnLockType) {
                startActivityForResult(intent, Request_Reset)
            } else
                startActivity(intent)
            overridePendingTransition(
                R.anim.right_in_translate_aniamtion,
                R.anim.translate_anim_none
            );
        } else {
            showTipsWindow();
        }
    }

    private fun initView() {
        // Each call creates a new binding, which lets onConfigurationChanged call this again to
        // reinflate the layout for the new configuration.
        binding = PinDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener {
            // Code 10294 is the close signal: a parent PIN screen that started this one for a
            // result sees it in onActivityResult and closes as well.
            setResult(10294)
            finishWithTranslateOut();
        };
        when (type) {
            FirstSetType -> {
                binding.tvTitle.text = "设置PIN码"
                binding.tvContent.text = "请设置PIN码开启安全锁定来保护您的应用和账号安全。"
                // The callback gets the entered PIN as it and opens a confirmation instance with
                // request code 1. The field is cleared afterward, so coming back from an
                // unfinished confirmation shows an empty entry.
                binding.pinV.setCorrectTextAndFunc("") {
                    val intent = Intent(this, PinSettingActivity::class.java);
                    intent.putExtra(Type, AgainSetType);
                    intent.putExtra(CorrectText, it);
                    intent.putExtra(ResultType, resultType);
                    intent.putExtra(EmailKey, email);
                    intent.putExtra(DefaultSetting, defaultSetting);
                    startActivityForResult(intent, 1);
                    binding.pinV.clearEtText();
                }
                // Skipping passes false, so the destination opens without RESULT_OK being set for
                // the caller.
                binding.pinV.setBottomTextAndFunc("以后设置 >") {
                    jumpPageByType(resultType, false);
                }
            }
            AgainSetType -> {
                binding.tvTitle.text = "再次确认PIN码";
                binding.tvContent.text = "请设置PIN码开启安全锁定来保护您的应用和账号安全。"
                binding.pinV.setErrorTips("与第一次输入的PIN码不一致。");
                // The PIN from the first screen is the expected value, and the error tip above is
                // shown on a mismatch.
                binding.pinV.setCorrectTextAndFunc(correctText) {
                    // The toast shows on the main thread first. The saves then run on the IO
                    // dispatcher, and jumpPageByType runs only after they finish, back on the main
                    // context. The coroutine belongs to lifecycleScope, so it is cancelled if the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        ToastUtils.toastSuccess(this@PinSettingActivity, "设置成功");
                        withContext(Dispatchers.IO) {
                            AuthenticatorClient.SavePinPassword(it);
                            if (defaultSetting == true) {
                                AuthenticatorClient.SavePinLockModifyPassword(true);
                                AuthenticatorClient.SavePinLockAuthenticator(true);
                                PasswordManagerApi.SavePinLockPasswordManager(true);
                            }
                        }
                        // Passing true makes the destinations set RESULT_OK, which the first-setup
                        // screen's onActivityResult (request 1) turns into its own success and
                        // close.
                        jumpPageByType(resultType, true);
                    }
                };
                binding.pinV.setBottomTextAndFunc("以后设置 >") {
                    jumpPageByType(resultType, false);
                }
            }
            UnLockType -> {
                binding.tvTitle.text = "请输入PIN码";
                binding.tvContent.text = "请输入您设置的PIN码，以便确认是您本人操作。"
                binding.pinV.setErrorTips("PIN码错误，请重新输入。");
                // Whether fingerprint is offered depends on the lock check for the matching
                // destination. ResultFinish has no branch here, so setNeedFingerprint is not
                // called for it.
                when (resultType) {
                    ResultAuth -> binding.pinV.setNeedFingerprint(
                        PasswordManagerApi.CheckIsLALockAuthenticator());
                    ResultUpdatePassword -> binding.pinV.setNeedFingerprint(
                        PasswordManagerApi.CheckIsLALockModifyPassword());
                    ResultMain -> binding.pinV.setNeedFingerprint(
                        PasswordManagerApi.CheckIsLALockOpenApp());
                    ResultPasswordManger -> binding.pinV.setNeedFingerprint(
                        PasswordManagerApi.CheckIsLALockPasswordManager());
                    ResultUnLockViewPasswordManger -> binding.pinV.setNeedFingerprint(
                        PasswordManagerApi.CheckIsLALockPasswordManager());
                    ResultUnLockViewPasswordMangerWindow -> binding.pinV.setNeedFingerprint(
                        PasswordManagerApi.CheckIsLALockPasswordManager());
                    ResultUnLockViewAuthenticatorWindow -> binding.pinV.setNeedFingerprint(
                        PasswordManagerApi.CheckIsLALockAuthenticator());
                }
                binding.pinV.setCorrectTextAndFunc("8gz6csyqcj") {
                    // Each branch calls ResetNextPasswordManagerLockTime after a correct unlock.
                    // ResultUpdatePassword is the only branch that leaves this screen open,
                    // waiting for Request_Update_Password.
                    when (resultType) {
                        ResultMain -> {
                            val intent = Intent(this, MainActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, this one included, so MainActivity becomes the root.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent)
                            finish();
                            overridePendingTransition(
                                R.anim.main_fade_in_translate_aniamtion,
                                R.anim.main_fade_out_translate_aniamtion
                            );
                            PasswordManagerApi.ResetNextPasswordManagerLockTime();
                        }
                        ResultUpdatePassword -> {
                            val intent = Intent(this, UpdatePasswordActivity::class.java)
                            intent.putExtra(EmailKey, email)
                            // This screen stays under the password change, and onActivityResult
                            // closes it whether the change succeeds or is cancelled.
                            startActivityForResult(intent, Request_Update_Password);
                            PasswordManagerApi.ResetNextPasswordManagerLockTime();
                        }
                        ResultAuth -> {
                            startActivity(
                                Intent(
                                    this,
                                    SdpAuthenticatorActivity::class.java
                                )
                            );
                            overridePendingTransition(
                                R.anim.right_in_translate_aniamtion,
                                R.anim.translate_anim_none
                            );
                            finish();
                            PasswordManagerApi.ResetNextPasswordManagerLockTime();
                        }
                        ResultPasswordManger -> {
                            startActivity(
                                Intent(
                                    this,
                                    PasswordManagerActivity::class.java
                                )
                            );
                            overridePendingTransition(
                                R.anim.right_in_translate_aniamtion,
                                R.anim.translate_anim_none
                            );
                            finish();
                            PasswordManagerApi.ResetNextPasswordManagerLockTime();
                        }
                        ResultUnLockViewPasswordManger -> {
                            setResult(RESULT_OK);
                            finishWithTranslateOut();
                            PasswordManagerApi.ResetNextPasswordManagerLockTime();
                        }
                        ResultUnLockViewPasswordMangerWindow -> {
                            setResult(RESULT_OK);
                            finishWithTranslateOut();
                            PasswordManagerApi.ResetNextPasswordManagerLockTime();
                        }
                        ResultUnLockViewAuthenticatorWindow -> {
                            setResult(RESULT_OK);
                            finishWithTranslateOut();
                            PasswordManagerApi.ResetNextPasswordManagerLockTime();
                        }
                        ResultFinish -> {
                            setResult(RESULT_OK);
                            finishWithTranslateOut();
                            PasswordManagerApi.ResetNextPasswordManagerLockTime();
                        }
                    }
                }
                binding.pinV.setBottomTextAndFunc("忘记PIN码?") {
                    forgetPassword(type);
                }
            }
            UpdateUnLockType -> {
                binding.tvTitle.text = "输入旧的PIN码";
                binding.tvContent.text = "修改PIN码之前需要输入旧的PIN码。"
                binding.pinV.setErrorTips("PIN码错误，请重新输入。")
                // After the old PIN is checked, a fresh FirstSetType instance starts with request
                // code 4, and email is not passed to it. When that setup chain ends with
                // RESULT_OK, the handler for code 4 closes this screen too.
                binding.pinV.setCorrectTextAndFunc("8gz6csyqcj") {
                    val intent = Intent(this, PinSettingActivity::class.java);
                    intent.putExtra(Type, FirstSetType);
                    intent.putExtra(ResultType, resultType);
                    intent.putExtra(DefaultSetting, defaultSetting);
                    startActivityForResult(intent, 4);
                }
                binding.pinV.setBottomTextAndFunc("忘记PIN码?") {
                    forgetPassword(type);
                }
            }
        }
    }

    /**
     * ResultMain does nothing, and ResultUnLockViewPasswordManger has no branch, so in both cases
     * this screen stays open. ResultUpdatePassword starts the change screen for a result instead
     * of finishing. The result flag only decides whether RESULT_OK is set before closing.
     */
    private fun jumpPageByType(pageType: Int, result: Boolean) {
        when (pageType) {
            ResultMain -> {
            }
            ResultAuth -> {
                startActivity(Intent(this, SdpAuthenticatorActivity::class.java));
                overridePendingTransition(
                    R.anim.right_in_translate_aniamtion,
                    R.anim.translate_anim_none
                );
                if (result)
                    setResult(RESULT_OK)
                finish();
            }
            ResultPasswordManger -> {
                // This is the only destination in this method that resets the password-manager
                // lock time before opening its screen.
                PasswordManagerApi.ResetNextPasswordManagerLockTime();
                startActivity(Intent(this, PasswordManagerActivity::class.java));
                overridePendingTransition(
                    R.anim.right_in_translate_aniamtion,
                    R.anim.translate_anim_none
                );
                if (result)
                    setResult(RESULT_OK)
                finish();
            }
            ResultUpdatePassword -> {
                val intent = Intent(this, UpdatePasswordActivity::class.java)
                intent.putExtra(EmailKey, email)
                startActivityForResult(intent, Request_Update_Password);
            }
            ResultUnLockViewPasswordMangerWindow -> {
                if (result)
                    setResult(RESULT_OK)
                finishWithTranslateOut();
            }
            ResultUnLockViewAuthenticatorWindow -> {
                if (result)
                    setResult(RESULT_OK)
                finishWithTranslateOut();
            }
            ResultFinish -> {
                if (result)
                    setResult(RESULT_OK)
                finishWithTranslateOut();
            }
        }
    }

    /**
     * No button callbacks are set here, and the prompt is centred over the layout root.
     */
    private fun showTipsWindow() {
        val config = PromptConfig();
        var content =
            "您可以登录SDP账号之后通过邮件找回PIN码，或者卸载端隐安全浏览器重置PIN码，但是需要注意卸载后会丢失所有的2FA账号。"
        config.titleText = content;
        config.iconRes = R.drawable.common_info_error;
        config.negativeText = "取消";
        config.positiveText = "确定"
        val popupWindow = PromptUtils.createPromptWindow(this, config);
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0);
    }

    /**
     * Every finish call, including those in the unlock and jump branches, goes through the
     * translate-out close.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    /**
     * The order of checks matters: the close signal comes first, then non-OK results, then success
     * for each request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10294) {
            finishWithTranslateOut();
            return;
        }
        // Any other non-OK result, such as backing out of the confirmation screen, leaves this
        // screen open for another try.
        if (resultCode != RESULT_OK) {
            // A cancelled password change closes this PIN screen, and a first-setup one below it, too.
            if (requestCode == Request_Update_Password) {
                setResult(10294)
                finishWithTranslateOut()
            }
            return;
        }
        // Every listed request code closes this screen with RESULT_OK, so success climbs the
        // chain. For example, confirmation (1) closes the first-setup screen, which then closes
        // the old-PIN screen through code 4.
        when (requestCode) {
            1 -> {
                setResult(RESULT_OK)
                finishWithTranslateOut();
            }
            4 -> {
                setResult(RESULT_OK)
                finishWithTranslateOut();
            }
            Request_Reset -> {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            }
            Request_Update_Password -> {
                setResult(RESULT_OK)
                finishWithTranslateOut()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Saves the typed digits before reinflating and restores them afterward, because initView
        // replaces the binding and the input view.
        var currentPin = binding.pinV.text;
        ViewUtils.log("onConfigurationChanged:" + currentPin);
        initView()
        binding.pinV.setEtText(currentPin);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Form other page
        type = intent.getIntExtra(Type, UpdateUnLockType);
        resultType = intent.getIntExtra(ResultType, ResultFinish);
        correctText = intent.getStringExtra(CorrectText) ?: "";
        email = intent.getStringExtra(EmailKey) ?: "";
        defaultSetting = intent.getBooleanExtra(DefaultSetting, true);
        initView();
    }
}
