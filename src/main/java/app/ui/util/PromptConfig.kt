/*
 * Holds the mutable settings that PromptUtils.createPromptWindow reads when it builds a prompt.
 * Callers set fields directly or through the setter extensions below before creating the window.
 */
package app.ui.util

import androidx.annotation.DrawableRes
import com.zz.acnsdp.R

class PromptConfig {
    var isFocusable = false
    var showInput = false//是否显示输入框
    var iconRes = R.drawable.caveat
    var titleText = "Title"
    var contentText: String? = ""
    var negativeText = "取消"
    var positiveText = "确定"
    @DrawableRes
    var positiveTextBg = R.drawable.square_blue_fill
    var showIvClose = true
    /**
     * When true, the prompt closes after the positive action and after negativeClickFunc.
     */
    var closeWindow = true
    /**
     * When true, the negative button only closes the prompt and negativeClickFunc is never called.
     * Set it to false for a custom negative action.
     */
    var execDefaultNegativeFunc = true
    var negativeClickFunc = { }
    var positiveClickFunc = { }
    var dismissFunc = { }
    /**
     * Runs just before the prompt closes when ivClose is tapped.
     */
    var ivCloseFunc = {}
}

fun PromptConfig.setTitleText(text: String) { titleText = text }
fun PromptConfig.setContentText(text: String?) { contentText = text }
fun PromptConfig.setIconRes(res: Int) { iconRes = res }
fun PromptConfig.setPositiveTextBg(res: Int) { positiveTextBg = res }
fun PromptConfig.setPositiveText(text: String) { positiveText = text }
fun PromptConfig.setNegativeText(text: String) { negativeText = text }
fun PromptConfig.setExecDefaultNegativeFunc(exec: Boolean) { execDefaultNegativeFunc = exec }
fun PromptConfig.setIvCloseFunc(func: () -> Unit) { ivCloseFunc = func }
fun PromptConfig.setNegativeClickFunc(func: () -> Unit) { negativeClickFunc = func }
fun PromptConfig.setPositiveClickFunc(func: () -> Unit) { positiveClickFunc = func }
