/*
 * Asks the bridge API whether the host of the failing page's URL is trusted. A null error or URL
 * passes null.
 */
package com.zz.acnsdp.view

import android.net.http.SslError
import app.bridge.PasswordManagerApi
import app.ui.util.ViewUtils

/**
 * SSL 信任检查：取出错页面 URL 的主机并查询是否受信任。
 */
class SslTrustCheck(private val error: SslError?) {
    fun check(): Boolean = PasswordManagerApi.CheckHostIsTrusted(error?.url?.let(ViewUtils::getHostByUrl))
}
