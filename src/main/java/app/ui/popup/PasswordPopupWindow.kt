/*
 * Covers the activity with one reusable full-screen PopupWindow whose FrameLayout centers a
 * ProgressBar; show and dismiss toggle that same popup.
 */
package app.ui.popup

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.ProgressBar

// 加载中的遮罩
class PasswordPopupWindow(private val activity: Activity) {
    private val popupWindow = PopupWindow(
        FrameLayout(activity).apply {
            addView(ProgressBar(activity), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        },
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    fun show() {
        // The isShowing check keeps repeated show calls from reshowing it, and dismiss on a hidden
        // popup does nothing.
        if (!popupWindow.isShowing) popupWindow.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }
}
