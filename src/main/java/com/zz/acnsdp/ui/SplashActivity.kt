/*
 * Decides where the app goes at launch. Once the splash view is attached, a coroutine checks
 * stored privacy consent. Without consent, a popup asks for it, and declining opens a second
 * popup. Accepting in either popup saves the consent and opens MainActivity. With consent already
 * stored, the proxy is initialised if a network is up, then LockActivity or MainActivity opens
 * depending on two lock settings.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.sdp.bridge.initProxy
import app.ui.binding.CaveatDialogBinding
import app.ui.binding.PrivacyDialogBinding
import app.ui.binding.SplashLogoBinding
import app.ui.util.ActivityUtils
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {
    private val binding: SplashLogoBinding by lazy {
        SplashLogoBinding.inflate(layoutInflater)
    }

    /**
     * Runs the stored-consent check on the IO dispatcher and hands its Boolean back to the calling
     * coroutine, keeping the main thread free.
     */
    private suspend fun getPrivacyPolicyShownInfo() = withContext(Dispatchers.IO) {
        AuthenticatorClient.CheckIsPrivacyPolicyShown()
    }

    private fun showPrivacyPolicyWindow() {
        val dialogBinding = PrivacyDialogBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(dialogBinding.root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogBinding.tvPrivacyContent1.text = Html.fromHtml(
            "欢迎使用“端隐安全浏览器”！我们非常重视您的个人信息和隐私保护。在使用“端隐安全浏览器”服务之前，请仔细阅读"
                    + "<font color = '#006BF2'>《隐私政策》</font>。"
        )
        // Accepting saves consent and goes straight to startMain, so this path skips the proxy and
        // lock steps in onAttachedToWindow.
        dialogBinding.tvPositive.setOnClickListener {
            popupWindow.dismiss()
            AuthenticatorClient.SavePrivacyPolicyShown()
            startMain()
        }
        // Declining saves nothing and replaces this popup with the second one.
        dialogBinding.tvNegative.setOnClickListener {
            popupWindow.dismiss()
            showPrivacyPolicyWindowAgain()
        }
        dialogBinding.tvPrivacyContent1.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java))
        }
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun showPrivacyPolicyWindowAgain() {
        val dialogBinding = CaveatDialogBinding.inflate(layoutInflater)
        val window = PopupWindow(dialogBinding.root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogBinding.tvPositive.setOnClickListener {
            window.dismiss()
            AuthenticatorClient.SavePrivacyPolicyShown()
            startMain()
        }
        dialogBinding.tvNegative.setOnClickListener {
            window.dismiss()
            // Refusing again closes the splash without saving, so the next launch asks again.
            finish()
        }
        window.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        // Called right after finish so the exit uses these two animations instead of the defaults.
        overridePendingTransition(R.anim.sticky_in, R.anim.sticky_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(false)
        setContentView(binding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Started here rather than in onCreate because both popups use binding.root as their
        // anchor, and that view must already be attached to a window.
        lifecycleScope.launch {
            if (!getPrivacyPolicyShownInfo()) {
                showPrivacyPolicyWindow()
                return@launch
            }
            if (ActivityUtils.isNetworkConnected(this@SplashActivity)) {
                initProxy()
            }
            // Either lock setting routes through LockActivity, and the splash finishes in both
            // branches.
            if (AuthenticatorClient.CheckIsPinLockOpenApp() || PasswordManagerApi.CheckIsLALockOpenApp()) {
                startActivity(Intent(this@SplashActivity, LockActivity::class.java))
                finish()
            } else {
                startMain()
            }
        }
    }
}
