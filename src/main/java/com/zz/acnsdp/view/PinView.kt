/*
 * Six-digit PIN pad. Each digit or delete tap updates the text field and curText, whose
 * PinTextObserver shows the delete or fingerprint button and, at six digits, checks the value and
 * calls correctFunc or showError. Callers set the check and the handlers with
 * setCorrectTextAndFunc, setBottomTextAndFunc and setNeedFingerprint. Typed text is kept across
 * recreation in a Bundle.
 */
package com.zz.acnsdp.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.zz.acnsdp.R

import app.ui.binding.PinViewBinding
import app.ui.util.ActivityUtils
import app.ui.util.BiometricPromptUtils
import app.ui.util.ViewUtils

/**
 * 密码输入框
 */
class PinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding = PinViewBinding.inflate(LayoutInflater.from(context))

    //正确密码的验证
    internal var correctText = "8gz6csyqcj"

    //密码长度
    internal val maxLength = 6

    //正确时的执行动作
    internal var correctFunc: (String) -> Unit = EmptyCorrectAction

    //底部文字和事件
    private var bottomFunc: () -> Unit = EmptyBottomAction

    /**
     * Kotlin runs initializers in declaration order. This block therefore runs before
     * needFingerprint's initializer, which resets it to false, and before curText's delegate
     * exists, so code here must not touch curText.
     */
    init {
        addView(binding.root)
        initEvent()
    }

    /**
     * Taps are ignored once six digits are in. Otherwise "12345" plus a tap on 6 becomes "123456",
     * and the curText assignment makes the observer verify it.
     */
    private fun clickNum(num: Int) {
        if (binding.et.text.toString().length < maxLength) {
            binding.et.append(num.toString())
            curText = binding.et.text.toString()
        }
    }

    private fun initEvent() {
        binding.tv0.setOnClickListener {
            clickNum(0)
        }
        binding.tv1.setOnClickListener {
            clickNum(1)
        }

        binding.tv2.setOnClickListener {
            clickNum(2)
        }
        binding.tv3.setOnClickListener {
            clickNum(3)
        }
        binding.tv4.setOnClickListener {
            clickNum(4)
        }
        binding.tv5.setOnClickListener {
            clickNum(5)
        }
        binding.tv6.setOnClickListener {
            clickNum(6)
        }
        binding.tv7.setOnClickListener {
            clickNum(7)
        }
        binding.tv8.setOnClickListener {
            clickNum(8)
        }
        binding.tv9.setOnClickListener {
            clickNum(9)
        }
        // Assigns the shortened value to curText first so the observer sees it, then mirrors it
        // into the field. An empty field is left alone.
        binding.tvDelete.setOnClickListener {
            val text = binding.et.text.toString()
            if (text.isNotBlank()) {
                curText = text.dropLast(1)
                binding.et.setText(curText)
            }
        }
        // Sets the result code and finishes only when the view's context is an Activity.
        binding.tvCancel.setOnClickListener {
            val activity = context as? Activity
            activity?.setResult(10294)
            activity?.finish()
        }
        binding.tvBottom.setOnClickListener {
            bottomFunc()
        }
        binding.frFingerprint.setOnClickListener {
            BiometricPromptUtils.showAuthenticate(
                context as AppCompatActivity, BiometricSuccessCallback(this)
            )
        }
        setNeedFingerprint(false)
    }

    internal fun showError(errDesc: String) {
        // Runs 50 ms later on the field's handler. It clears the field, restores the delete or
        // fingerprint button, shows the tips row with errDesc when non-empty, and turns the
        // underline red.
        binding.et.postDelayed({
            binding.et.setText("")
            showFingerprintOrDelete()
            binding.llTips.visibility = VISIBLE
            if (errDesc.isNotEmpty()) {
                binding.tvTips.text = errDesc
            }
            binding.et.setUnderlineNormalColor(ActivityUtils.getColorByID(context, R.color.red_bright_shadow))
        }, 50)
    }

    /**
     * With fingerprint enabled, the fingerprint button replaces delete. Otherwise delete is hidden
     * but keeps its space.
     */
    internal fun showFingerprintOrDelete() {
        if (needFingerprint) {
            binding.tvDelete.visibility = GONE
            binding.frFingerprint.visibility = VISIBLE
        } else {
            binding.tvDelete.visibility = INVISIBLE
        }
    }

    private var needFingerprint: Boolean = false

    fun setNeedFingerprint(need: Boolean) {
        // Fingerprint is on only if requested and BiometricPromptUtils.canAuthenticate allows it.
        needFingerprint = need && BiometricPromptUtils.canAuthenticate(context as AppCompatActivity)
        if (needFingerprint) {
            binding.frFingerprint.visibility = VISIBLE
            binding.tvDelete.visibility = GONE
        } else {
            binding.frFingerprint.visibility = GONE
            binding.tvDelete.visibility = INVISIBLE
        }
    }

    fun clearEtText() {
        binding.et.setText("")
        curText = ""
    }

    /**
     * An empty text accepts any six digits. PinView's initial literal hands the check to
     * AuthenticatorClient.
     */
    fun setCorrectTextAndFunc(text: String, func: (String) -> Unit) {
        correctText = text
        correctFunc = func
    }

    /**
     * Every assignment, even of an unchanged value, runs PinTextObserver.afterChange. The field's
     * text is kept in step by each caller.
     */
    private var curText by PinTextObserver("",this)

    val text: String get() = binding.et.text.toString()

    fun setEtText(text: String) {
        binding.et.setText(text)
        curText = binding.et.text.toString()
    }

    /**
     * state must be the Bundle built by onSaveInstanceState. Restoring a six-character value
     * through curText runs the check again.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        ViewUtils.log("PinView onRestoreInstanceState:$curText")
        val bundle = state as Bundle
        val superState = bundle.getParcelable<Parcelable>("origin")
        bundle.getString("Text")?.let {
            curText = it
        }
        super.onRestoreInstanceState(superState)
    }

    /**
     * Wraps the parent state under "origin" and the typed digits under "Text". Android saves this
     * only for a view that has an id.
     */
    override fun onSaveInstanceState(): Parcelable {
        ViewUtils.log("PinView onSaveInstanceState")
        val superState = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("origin", superState)
        bundle.putString("Text", curText)
        return bundle
    }

    fun setErrorTips(errDesc: String) {
        binding.tvTips.text = errDesc
    }

    fun setBottomTextAndFunc(text: String, func: () -> Unit) {
        binding.tvBottom.text = text
        bottomFunc = func
    }

}
