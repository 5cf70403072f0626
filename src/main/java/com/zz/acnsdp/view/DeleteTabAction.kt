/*
 * Deletes the tab bound to the given HomeView by its Id, and logs the Id before the call.
 */
package com.zz.acnsdp.view

import app.bridge.PasswordManagerApi
import app.ui.util.ViewUtils

/**
 * 删除当前标签。
 */
class DeleteTabAction(private val view: HomeView) {
    fun run() {
        ViewUtils.log("mpwb58admq,delete:" + view.tabInfo.Id)
        PasswordManagerApi.DeleteTab(view.tabInfo.Id)
    }
}
