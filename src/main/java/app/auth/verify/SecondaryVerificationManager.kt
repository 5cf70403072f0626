/*
 * Shows and manages two full-screen, focusable popups for secondary verification, one for an SMS
 * code and one for a 2FA code. They are driven by callbacks from PopupWindowController, which this
 * object registers with when constructed. Each controller callback moves to the UI thread before
 * touching views, and user actions (send, close and code input) flow back through
 * PopupWindowNatives. Each popup's binding is inflated again on every show and kept in a field, so
 * the error and close methods reach the current views. A single 60-second CountDownTimer limits
 * how often the get-code button can be used and is cancelled whenever the SMS popup is dismissed.
 */
package app.auth.verify

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.bridge.PopupWindowController
import app.bridge.natives.PopupWindowNatives
import app.ui.binding.InputDialogBinding
import app.ui.binding.VerifyCodeBinding
import app.ui.util.ActivityUtils
import app.ui.util.log
import com.zz.acnsdp.R
import com.zz.acnsdp.ui.MainActivity

/**
 * Registering in init means the most recently constructed instance replaces any earlier listener
 * on PopupWindowController.
 */
class SecondaryVerificationManager(var activity: MainActivity) : PopupWindowController.PopupListener {
    /**
     * Null until the first SMS popup is built; afterwards it keeps the last inflated binding, even
     * after that popup is dismissed.
     */
    private var popSmsWindowBinding: VerifyCodeBinding? = null
    private var smsPopWindow: PopupWindow? = null
    private var twoFaPopWindowBinding: InputDialogBinding? = null
    private var twoFaPopWindow: PopupWindow? = null

    init {
        PopupWindowController.listener = this
    }

    override fun ShowSmsPopupWindow(phoneNumber: String?) {
        log("ShowSmsPopupWindow")
        activity.runOnUiThread {
            // A second request while the SMS popup is visible is ignored, so the typed code and
            // the running countdown are not reset.
            if (smsPopWindow?.isShowing == true) {
                return@runOnUiThread
            }
            // A fresh binding per show means a button left disabled by a cancelled countdown does
            // not carry over to the next popup.
            popSmsWindowBinding = VerifyCodeBinding.inflate(activity.layoutInflater)
            smsPopWindow = PopupWindow(
                popSmsWindowBinding?.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                isFocusable = true
            }

            popSmsWindowBinding?.apply {
                tvPhone.text = phoneNumber
                ivClose.setOnClickListener {
                    smsPopWindow?.dismiss()
                    PopupWindowNatives.HandleSmsCloseCallback()
                }
                // rlParent is the full-screen backdrop, so a tap outside the card closes the popup
                // and notifies the native side the same way the close icon does.
                rlParent.setOnClickListener {
                    smsPopWindow?.dismiss()
                    PopupWindowNatives.HandleSmsCloseCallback()
                }
                card.setOnClickListener {
                    // 拦截卡片上的所有点击区域，不允许向上传递
                }
                tvGetCode.setOnClickListener {
                    PopupWindowNatives.HandleSmsSendingCallback()
                    // The button stays disabled until the timer's onFinish restores its text,
                    // colour and background.
                    popSmsWindowBinding?.tvGetCode?.isEnabled = false
                    popSmsWindowBinding?.tvGetCode?.setTextColor(ActivityUtils.getColorByID(activity, R.color.theme_color))
                    popSmsWindowBinding?.tvGetCode?.background = null
                    countDownTimer.start()
                }
                et.addTextChangedListener(SmsCodeWatcher(this@SecondaryVerificationManager))
            }

            // If the activity is not active the popup is built but not shown; isShowing then stays
            // false, so the next request rebuilds it.
            if (activity.active) {
                smsPopWindow?.showAtLocation(
                    ActivityUtils.getRootView(activity),
                    Gravity.CENTER,
                    0, 0
                )
            }

            smsPopWindow?.apply {
                // Dismissal by the close icon, the backdrop or CloseSmsPopupWindow all pass
                // through here and stop the countdown.
                setOnDismissListener {
                    log("smsPopWindow OnDismissListener")
                    countDownTimer.cancel()
                }
            }
        }
    }

    override fun HideSmsPopupWindowError() {
        activity.runOnUiThread { popSmsWindowBinding?.llTips?.visibility = View.INVISIBLE }
    }

    override fun ShowSmsPopupWindowError(error: String?) {
        activity.runOnUiThread {
            popSmsWindowBinding?.llTips?.visibility = View.VISIBLE
            popSmsWindowBinding?.tvTips?.text = error
            // Clearing the field fires the watcher with empty text, which is shorter than six
            // characters, so nothing is submitted.
            popSmsWindowBinding?.et?.setText("")
        }
    }

    override fun CloseSmsPopupWindow() {
        activity.runOnUiThread {
            // dismiss fires the dismiss listener, so the countdown is cancelled before the
            // activity reloads.
            smsPopWindow?.dismiss()
            activity.reload()
        }
    }

    
    override fun reload() {
        log("SecondaryVerificationManager-reload")
        // 在主线程中重新加载
        activity.runOnUiThread {
            activity.reload()
        }
    }

    override fun Show2faPopupWindow() {
        log("Show2faPopupWindow")
        activity.runOnUiThread {
            // The 2FA popup has no countdown, so it sets no dismiss listener.
            if (twoFaPopWindow?.isShowing == true) {
                return@runOnUiThread
            }
            twoFaPopWindowBinding = InputDialogBinding.inflate(activity.layoutInflater)

            twoFaPopWindow = PopupWindow(
                twoFaPopWindowBinding?.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { isFocusable = true }


            // 设置点击事件
            twoFaPopWindowBinding?.apply {
                ivClose.setOnClickListener {
                    twoFaPopWindow?.dismiss()
                    PopupWindowNatives.Handle2faCloseCallback()
                }
                rlParent.setOnClickListener {
                    twoFaPopWindow?.dismiss()
                    PopupWindowNatives.Handle2faCloseCallback()
                }
                et.addTextChangedListener(TwoFaCodeWatcher(this@SecondaryVerificationManager))
            }

            // 显示弹窗
            if (activity.active) {
                twoFaPopWindow?.showAtLocation(
                    ActivityUtils.getRootView(activity),
                    Gravity.CENTER,
                    0, 0
                )
                // The activity is told about the 2FA window only when the popup was actually
                // shown.
                activity.show2faAuthWindow()
            }
        }
    }

    override fun Hide2faPopupWindowError() {
        activity.runOnUiThread { twoFaPopWindowBinding?.llTips?.visibility = View.INVISIBLE }
    }

    override fun Show2faPopupWindowError(error: String?) {
        activity.runOnUiThread {
            twoFaPopWindowBinding?.llTips?.visibility = View.VISIBLE
            twoFaPopWindowBinding?.tvTips?.text = error
            twoFaPopWindowBinding?.et?.setText("")
        }
    }

    override fun Close2faPopupWindow() {
        activity.runOnUiThread {
            twoFaPopWindow?.dismiss()
            activity.reload()
        }
    }

    //region 短信验证倒计时
    private val countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        // Runs after the full 60 seconds but not after cancel(), and re-enables the button on
        // whichever SMS binding is current.
        override fun onFinish() {
            popSmsWindowBinding?.tvGetCode?.text = "获取验证码"
            popSmsWindowBinding?.tvGetCode?.isEnabled = true
            popSmsWindowBinding?.tvGetCode?.setTextColor(ActivityUtils.getColorByID(activity, R.color.white))
            popSmsWindowBinding?.tvGetCode?.background = activity.resources.getDrawable(R.drawable.bg_get_code_enabled)

        }

        override fun onTick(millisUntilFinished: Long) {
            // millisUntilFinished is milliseconds left, truncated, so 59,980 ms shows as 59.
            popSmsWindowBinding?.tvGetCode?.text = "${millisUntilFinished / 1000}秒后重试"
        }
    }
    //endregion

    //region 弹窗输入framework回传
    class SmsCodeWatcher(private val manager: SecondaryVerificationManager) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Submits each time the text becomes exactly six characters long: typing a sixth digit
         * submits, deleting one and retyping it submits again, and longer text submits nothing.
         */
        override fun afterTextChanged(s: Editable?) {
            val number = s.toString()
            if (number.length == 6) {
                // postDelayed runs the submission on the UI thread 10 ms later, after this
                // callback returns; the string is captured now, so later edits do not change what
                // is sent.
                manager.popSmsWindowBinding?.et?.postDelayed(SubmitSmsCodeTask(number), 10)
            }
        }
    }

    class SubmitSmsCodeTask(private val number: String) : Runnable {
        override fun run() {
            PopupWindowNatives.HandleSmsInputtingCallback(number)
        }
    }

    class TwoFaCodeWatcher(private val manager: SecondaryVerificationManager) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val number = s.toString()
            if (number.length == 6) {
                // Follows the same six-character rule and 10 ms delay as the SMS watcher, posted
                // through the 2FA binding's input field.
                manager.twoFaPopWindowBinding?.et?.postDelayed(Submit2faCodeTask(number), 10)
            }
        }
    }

    class Submit2faCodeTask(private val number: String) : Runnable {
        override fun run() {
            PopupWindowNatives.Handle2faInputtingCallback(number)
        }
    }
    //endregion
}
