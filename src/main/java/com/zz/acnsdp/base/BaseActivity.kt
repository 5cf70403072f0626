/*
 * Base activity that records whether it is started, clears the clipboard on pasteboard events
 * while resumed, and reapplies the header margin on configuration changes. The shared pasteboard
 * listener is set in onResume and cleared in onPause.
 */
package com.zz.acnsdp.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.auth.verify.NetworkErrorManager
import app.bridge.PasteboardHub
import app.ui.popup.PasswordPopupWindow
import app.ui.util.ActivityUtils
import app.ui.util.ViewUtils
import com.zz.acnsdp.R

open class BaseActivity : AppCompatActivity() {
    var active = false
    private var networkErrorManager: NetworkErrorManager? = null
    val loadingWindow by lazy { PasswordPopupWindow(this) }
    private var clearPasteboardListener =
        PasteboardHub.PasteboardListener {
            ViewUtils.log("ClearPasteboardListener")
            // runOnUiThread makes the clipboard clear happen on the UI thread, whichever thread
            // the hub calls from.
            runOnUiThread {
                ActivityUtils.clearClipboard(this)
            }
        }

    fun finishWithTranslateOut() {
        // Calling super.finish bypasses any finish override in subclasses; the exit slides out
        // right with no enter animation.
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapply the header's top margin from the current resources
        val header = findViewById<ViewGroup?>(R.id.header)
        header?.let {
            // The pixel value is truncated by toInt; the header's layout params must be
            // MarginLayoutParams or the cast throws.
            val statusBarHeight = resources.getDimension(R.dimen.header_margin_top).toInt()
            (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        PasteboardHub.listener = null
    }

    override fun onResume() {
        super.onResume()
        PasteboardHub.listener = clearPasteboardListener
    }

    override fun onStart() {
        super.onStart()
        // Each start builds a new NetworkErrorManager, replacing the previous one.
        networkErrorManager = NetworkErrorManager(this)
        active = true
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.log("BaseActivity,onStop")
        active = false
    }

    /**
     * 设置状态栏图标和字体颜色的模式
     *
     */
    fun setAppearanceLightStatusBars(isLightMode: Boolean) {
        // 使用ViewCompat设置状态栏模式
        val windowInsetsController =
            ViewCompat.getWindowInsetsController(window.decorView)
        windowInsetsController?.isAppearanceLightStatusBars = isLightMode

        // On API 23 and up, light mode overwrites systemUiVisibility with just this flag, clearing
        // any others; dark mode leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLightMode) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

}
