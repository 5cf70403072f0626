/*
 * Developer-menu action that loads a bundled autofill test page into the current tab; the
 * DevFunction argument is unused.
 */
package com.zz.acnsdp.ui

import com.drake.debugkit.DevFunction
import kotlin.jvm.internal.Lambda

class AutoFillTestAction(private val activity: MainActivity) : Lambda<Unit>(1),
    Function1<DevFunction, Unit> {
    override fun invoke(devFunction: DevFunction) {
        activity.homeViews[activity.curTabPos].loadUrl("file:///android_asset/testAutoFill.html")
    }
}
