/*
 * Runs an app search off the main thread and builds the merged result list, then hands it to the
 * search adapter.
 */
package com.zz.acnsdp.view

import app.bridge.PasswordManagerApi.AppSearchResult
import app.ui.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 搜索应用：在 IO 线程查询，非空输入时把本地搜索项放在最前，再刷新搜索列表。
 */
class SearchAppAction(private val text: String?, private val view: HomeView) {
    suspend fun run() {
        val appList = withContext(Dispatchers.IO) { AppSearchFetch(text).fetch() }
        val merged = mutableListOf<AppSearchResult>()
        if (!text.isNullOrEmpty()) {
            // The HomeView builds this entry from the raw text. It is added only for non-empty
            // input, so a null or empty query shows just the app results.
            merged.add(view.nativeSearchResult(text))
        }
        merged.addAll(appList)
        ViewUtils.log("text:" + text + ",:" + merged.joinToString())
        view.searchAdapter.refresh(merged.toList())
    }
}
