/*
 * Builds a full-window PopupWindow prompt from a PromptConfig. It inflates the layout, copies
 * texts, icon and visibility flags from the config, then wires each button to the config callbacks
 * and to dismissal. Plain values are copied at build time, but each callback property is read when
 * its click happens. The caller shows the returned window, as showNoNetworkTips does with
 * showAtLocation.
 */
package app.ui.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.DialogInputBinding

object PromptUtils {

fun createPromptWindow(activity: Activity, config: PromptConfig): PopupWindow {
    val binding = DialogInputBinding.inflate(activity.layoutInflater)

    // 设置基本文本内容
    binding.tvTitle.text = config.titleText

    // 处理内容文本的显示
    if (config.contentText.isNullOrBlank()) binding.tvContent.visibility = View.GONE
    else {
        binding.tvContent.visibility = View.VISIBLE
        binding.tvContent.text = config.contentText
    }

    // 设置按钮文本和样式
    binding.tvNegative.text = config.negativeText
    binding.tvPositive.text = config.positiveText
    binding.tvPositive.setBackgroundResource(config.positiveTextBg)

    // 设置图标
    binding.ivCaveat.setImageResource(config.iconRes)

    // 设置关闭按钮可见性
    if (config.showIvClose) binding.ivClose.visibility = View.VISIBLE

    // 创建并配置PopupWindow
    val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
        isOutsideTouchable = false
        isFocusable = config.isFocusable
    }

    //设置是否显示输入框
    if (config.showInput) binding.llInput.visibility = View.VISIBLE
    else binding.llInput.visibility = View.GONE

    // 统一关闭方法
    val dismissWindow = { popupWindow.dismiss() }

    // 设置事件监听器
    binding.ivClose.setOnClickListener {
        config.ivCloseFunc()
        dismissWindow()
    }

    // A tap on the surrounding area closes the prompt without running any button callback. The
    // card's empty listener consumes taps on the card, so they never reach rlParent.
    binding.rlParent.setOnClickListener { dismissWindow() }
    binding.card.setOnClickListener { }
    binding.tvNegative.setOnClickListener {
        if (config.execDefaultNegativeFunc) dismissWindow()
        else {
            config.negativeClickFunc()
            if (config.closeWindow) dismissWindow()
        }
    }

    binding.tvPositive.setOnClickListener {
        config.positiveClickFunc()
        if (config.closeWindow) dismissWindow()
    }

    // 设置消失监听器
    popupWindow.setOnDismissListener { config.dismissFunc() }

    return popupWindow
}
}
