package com.zz.acnsdp.ui

import com.drake.debugkit.DevFunction as ActionDialog
import kotlin.jvm.internal.Lambda

class AutoFillTestAction(private val activity: MainActivity) : Lambda<Unit>(1),
    Function1<ActionDialog, Unit> {
    /**
     * Opens the bundled autofill test page in the current tab.
     */
    override fun invoke(dialog: ActionDialog) {
        val homeView1 = activity.homeViews[activity.curTabPos]
        homeView1.loadUrl("file:///android_asset/testAutoFill.html")
    }
}
