/*
 * Decides what to do with a WebView SSL error. The host trust lookup runs on the IO dispatcher,
 * and the code resumes on the caller's context to act on the handler and view.
 */
package com.zz.acnsdp.view

import android.net.http.SslError
import android.webkit.SslErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SSL 错误处理：在 IO 线程检查主机是否受信任，受信任则继续加载，否则显示错误并更新标签信息。
 */
class SslErrorContinuation(
    private val handler: SslErrorHandler?,
    private val view: HomeView,
    private val error: SslError?,
) {
    suspend fun run() {
        val trusted = withContext(Dispatchers.IO) { SslTrustCheck(error).check() }
        if (trusted) {
            // If the handler is null, a trusted host does nothing here.
            handler?.proceed()
        } else {
            view.showSSLError(error?.url, handler)
            view.updateTabInfo()
        }
    }
}
