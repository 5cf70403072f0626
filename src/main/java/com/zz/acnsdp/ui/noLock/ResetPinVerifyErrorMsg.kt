package com.zz.acnsdp.ui.noLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes code through unchanged; the call itself runs on Dispatchers.IO.
 */
suspend fun resetPinVerifyErrorMsg(code: String) = withContext(Dispatchers.IO) {
    b.l.PinCodeResetVerify__NotAllowedInMainThread(code)
}
