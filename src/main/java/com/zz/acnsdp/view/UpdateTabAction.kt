/*
 * Saves the tab's title, URL and a compressed snapshot image through the bridge API, under the tab
 * Id.
 */
package com.zz.acnsdp.view

import android.graphics.Bitmap
import app.bridge.PasswordManagerApi
import com.blankj.utilcode.util.ImageUtils
import app.ui.util.ViewUtils

/**
 * 更新标签信息：压缩截图后连同地址和标题一起保存。
 */
class UpdateTabAction(
    private val view: HomeView,
    private val bitmap: Bitmap,
    private val url: String,
    private val title: String,
) {
    fun run() {
        ViewUtils.log("mpwb58admq,update:" + view.tabInfo.Id)
        // ImageUtils compresses to JPEG at quality 60. The true argument recycles the source
        // bitmap, so the caller must not use it afterwards.
        val bs = ImageUtils.compressByQuality(bitmap, 60, true)
        PasswordManagerApi.UpdateTabInfo(view.tabInfo.Id, title, url, bs)
    }
}
