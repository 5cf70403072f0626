/*
 * Toggles view visibility and flips a text field between masked and plain display, swapping its
 * icon to match.
 */
package app.ui.util

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zz.acnsdp.R

object ViewHelper {
    fun setVisibilityStatus(view: View, show: Boolean) {
        // GONE, not INVISIBLE, so a hidden view gives up its layout space.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    // 没有内容的复制项不显示
    fun setVisibilityByText(view: TextView, text: String?) {
        setVisibilityStatus(view, !text.isNullOrEmpty())
    }

    // 切换密码的显示与隐藏
    fun changePasswordVisible(tv: TextView, iv: ImageView) {
        // The current mask is read from the TextView itself, so no separate flag can drift out of
        // step.
        if (tv.transformationMethod is PasswordTransformationMethod) {
            tv.transformationMethod = null
            iv.setImageResource(R.drawable.account_see_2)
        } else {
            tv.transformationMethod = PasswordTransformationMethod.getInstance()
            iv.setImageResource(R.drawable.account_see)
        }
    }
}
