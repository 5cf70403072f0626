package app.sdp.bridge

import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import java.util.concurrent.Executor

object ProxyUtils {
    // 端口为0时WebView直连，否则走本地代理
    fun setWebViewProxy(port: Long) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) return
        val executor = Executor { it.run() }
        // Negative ports also clear the override; for example, -1 takes the else branch.
        if (port > 0) {
            val config = ProxyConfig.Builder().addProxyRule("127.0.0.1:$port").build()
            ProxyController.getInstance().setProxyOverride(config, executor) {}
        } else {
            ProxyController.getInstance().clearProxyOverride(executor) {}
        }
    }
}
