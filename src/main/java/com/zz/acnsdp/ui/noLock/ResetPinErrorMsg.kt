package com.zz.acnsdp.ui.noLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO so callers may invoke it from the main thread.
 */
suspend fun resetPinErrorMsg() = withContext(Dispatchers.IO) {
    b.l.PinCodeResetSendEmail__NotAllowedInMainThread()
}
