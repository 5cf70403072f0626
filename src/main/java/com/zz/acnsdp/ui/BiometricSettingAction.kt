package com.zz.acnsdp.ui

import com.drake.debugkit.DevFunction
import app.autofill.UnlockHelper
import kotlin.jvm.internal.Lambda

class BiometricSettingAction(private val activity: MainActivity) : Lambda<Unit>(1),
    Function1<DevFunction, Unit> {
    /**
     * The DevFunction argument is ignored; only opens biometric settings for this activity.
     */
    override fun invoke(devFunction: DevFunction) {
        UnlockHelper.startBiometricSetting(activity)
    }
}
