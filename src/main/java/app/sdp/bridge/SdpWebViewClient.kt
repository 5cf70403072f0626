/*
 * Supplies open WebView client bases and a helper that calls a page JavaScript function with
 * quoted string arguments.
 */
package app.sdp.bridge

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zz.acnsdp.ui.escapeJsString

open class SdpWebViewClient : WebViewClient()

open class SdpWebChromeClient : WebChromeClient()

// 调用页面的JS函数，参数作为字符串传入
fun WebView.callJSFunction(name: String, vararg args: String) {
    /**
     * With no args this evaluates name(); the result is discarded because the callback is null.
     */
    evaluateJavascript("$name(${args.joinToString(",") { "'${escapeJsString(it)}'" }})", null)
}
