package com.zz.acnsdp.ui.noLock

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import app.bridge.AuthenticatorClient
import app.sdp.bridge.initProxy
import app.ui.binding.SplashLogoBinding
import androidx.core.view.updateMargins
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.WebActivity

import app.ui.binding.CaveatDialogBinding
import app.ui.binding.PrivacyDialogBinding
import app.ui.util.ActivityUtils
import app.ui.util.ViewUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {

    private val binding: SplashLogoBinding by lazy { SplashLogoBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(false)
        setContentView(buildCopyRightTextView()) // 设置版权声明
    }

    /**
     * The flow starts here rather than in onCreate because PopupWindow.showAtLocation needs an
     * anchor view that already belongs to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // lifecycleScope cancels this coroutine if the activity is destroyed before the flag read
        // returns.
        lifecycleScope.launch {
            val privacyPolicyShown = getPrivacyPolicyShownInfo()
            if(!privacyPolicyShown){
                showPrivacyPolicyWindow()
            }else{
                if(ActivityUtils.isNetworkConnected(this@SplashActivity)){
                    // Without a network the proxy is never started here, but startMain below still
                    // runs.
                    initProxy()
                }
                startMain()
            }
        }
    }

    private fun buildCopyRightTextView(): TextView {
        return TextView(this).apply {
            text = getString(R.string.copyright_lable)
            setTextColor(Color.WHITE)
            textSize = 12f
            setBackgroundColor(Color.TRANSPARENT)
            // Gravity on FrameLayout params pins the view to the bottom centre of the content
            // frame. The separate view gravity below centres wrapped lines of text.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            gravity = Gravity.CENTER_HORIZONTAL
            (layoutParams as ViewGroup.MarginLayoutParams).updateMargins(
                left = ViewUtils.dp2px(40f).toInt(),
                right = ViewUtils.dp2px(40f).toInt(),
                bottom = ViewUtils.dp2px(20f).toInt()
            )
        }
    }

    /**
     * Runs the flag check off the main thread, and onAttachedToWindow negates its result as a
     * Boolean.
     */
    private suspend fun getPrivacyPolicyShownInfo() = withContext(Dispatchers.IO) {
        AuthenticatorClient.CheckIsPrivacyPolicyShown()
    }

    private fun showPrivacyPolicyWindow() {
        val privacyBinding = PrivacyDialogBinding.inflate(layoutInflater)
        val popupWindow =
            PopupWindow(privacyBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        privacyBinding.tvPrivacyContent1.text =
            Html.fromHtml("\u6b22\u8fce\u4f7f\u7528\u201c\u7aef\u9690\u5b89\u5168\u6d4f\u89c8\u5668\u201d\uff01\u6211\u4eec\u975e\u5e38\u91cd\u89c6\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u548c\u9690\u79c1\u4fdd\u62a4\u3002\u5728\u4f7f\u7528\u201c\u7aef\u9690\u5b89\u5168\u6d4f\u89c8\u5668\u201d\u670d\u52a1\u4e4b\u524d\uff0c\u8bf7\u4ed4\u7ec6\u9605\u8bfb<font color = '#006BF2'>\u300a\u9690\u79c1\u653f\u7b56\u300b</font>\u3002")
        privacyBinding.tvPositive.setOnClickListener {
            popupWindow.dismiss()
            // 隐私政策已显示
            AuthenticatorClient.SavePrivacyPolicyShown()
            startMain()
        }
        privacyBinding.tvNegative.setOnClickListener {
            popupWindow.dismiss()
            showPrivacyPolicyWindowAgain()
        }
        // The whole text body is clickable, not only the highlighted title. The popup stays open
        // while WebActivity shows the policy page.
        privacyBinding.tvPrivacyContent1.setOnClickListener {
            WebActivity.startWebActivity(this, "https://vendor.example/MobilePrivacyPolicy")
        }
        popupWindow.showAtLocation(ActivityUtils.getContentView(this), Gravity.CENTER, 0, 0)
    }

    private fun showPrivacyPolicyWindowAgain() {
        val privacyBindingAgain = CaveatDialogBinding.inflate(layoutInflater)
        val popupWindowAgain = PopupWindow(
            privacyBindingAgain.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        privacyBindingAgain.tvPositive.setOnClickListener {
            popupWindowAgain.dismiss()
            // 隐私政策已显示
            AuthenticatorClient.SavePrivacyPolicyShown()
            startMain()
        }
        // A second decline finishes the activity without saving the flag, so the consent popup
        // returns on the next launch.
        privacyBindingAgain.tvNegative.setOnClickListener {
            popupWindowAgain.dismiss()
            finish()
        }
        popupWindowAgain.showAtLocation(ActivityUtils.getContentView(this), Gravity.CENTER, 0, 0)
    }

    private fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        // Called right after finish so these animations replace the default transition into
        // MainActivity.
        overridePendingTransition(R.anim.slide_up_a, R.anim.slide_down_b)
    }

}
