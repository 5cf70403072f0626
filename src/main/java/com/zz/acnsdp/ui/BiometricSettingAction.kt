package com.zz.acnsdp.ui

import com.drake.debugkit.DevFunction as ActionDialog
import app.autofill.UnlockHelper
import kotlin.jvm.internal.Lambda

class BiometricSettingAction(private val activity: MainActivity) : Lambda<Unit>(1),
    Function1<ActionDialog, Unit> {
    /**
     * The dialog argument is ignored; only opens biometric settings for this activity.
     */
    override fun invoke(dialog: ActionDialog) {
        UnlockHelper.startBiometricSetting(activity)
    }
}
