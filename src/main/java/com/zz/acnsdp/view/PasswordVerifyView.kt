/*
 * Shows one password requirement as a pair of texts in a box that turns green when met and gray
 * when not. The binding is inflated without a parent and added as this frame's child.
 * setContentText fills the two labels, and assigning suffice restyles the box and both labels.
 */
package com.zz.acnsdp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zz.acnsdp.R

import app.ui.binding.PasswordVerifyBinding
import app.ui.util.ActivityUtils

/**
 * 密码验证状态显示
 */
class PasswordVerifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PasswordVerifyBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    /**
     * The setter runs only on assignment, not for the initial false, so the layout's own styling
     * shows until suffice is first set.
     */
    var suffice: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.ll.background = ActivityUtils.getDrawable(R.drawable.password_verify_ok)
                binding.tvChar.setTextColor(ActivityUtils.getColorByID(context, R.color.green))
                binding.tvChinese.setTextColor(ActivityUtils.getColorByID(context, R.color.green))
            } else {
                binding.ll.background = ActivityUtils.getDrawable(R.drawable.password_verify_bad)
                binding.tvChar.setTextColor(ActivityUtils.getColorByID(context, R.color.gray_unselect))
                binding.tvChinese.setTextColor(ActivityUtils.getColorByID(context, R.color.gray_text))
            }
        }

    fun setContentText(charText: String, chineseText: String) {
        binding.tvChar.text = charText
        binding.tvChinese.text = chineseText
    }
}
