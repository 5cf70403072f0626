/*
 * Shows one page in the WebView of WebViewBinding; startWebActivity puts the address under the Url
 * key that onCreate reads back.
 */
package com.zz.acnsdp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import app.bridge.PasswordManagerApi
import app.ui.binding.WebViewBinding
import com.zz.acnsdp.base.BaseActivity

/**
 * 网页：显示传入的地址，没有传入时显示隐私政策。
 */
class WebActivity : BaseActivity() {
    companion object {
        const val Url = "Url"

        fun startWebActivity(context: Context, url: String) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra(Url, url))
        }
    }

    private val binding by lazy { WebViewBinding.inflate(layoutInflater) }

    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl(intent.getStringExtra(Url) ?: PasswordManagerApi.GetPrivacyPolicyUrl())
        // The back control takes the same exit path as the finish override.
        binding.frBack.setOnClickListener { finishWithTranslateOut() }
    }
}
