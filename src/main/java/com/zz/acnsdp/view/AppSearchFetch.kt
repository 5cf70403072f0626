/*
 * Searches apps by the given text through the bridge API and returns the results as an array.
 */
package com.zz.acnsdp.view

import app.bridge.PasswordManagerApi
import app.bridge.PasswordManagerApi.AppSearchResult

/**
 * 应用搜索（不可在主线程调用）。
 */
class AppSearchFetch(private val text: String?) {
    fun fetch(): Array<AppSearchResult> = PasswordManagerApi.SearchApp__NotAllowedInMainThread(text)
}
