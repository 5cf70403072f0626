/*
 * Marks the tab of the given HomeView as selected through the bridge API, by its Id.
 */
package com.zz.acnsdp.view

import app.bridge.PasswordManagerApi
import app.ui.util.ViewUtils

/**
 * 选中当前标签。
 */
class SelectTabAction(private val view: HomeView) {
    fun run() {
        ViewUtils.log("mpwb58admq,select:" + view.tabInfo.Id)
        PasswordManagerApi.SelectTab(view.tabInfo.Id)
    }
}
