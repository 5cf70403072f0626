package com.zz.acnsdp.ui.noLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO so callers may invoke it from the main thread.
 */
suspend fun resetPinUserInfo() = withContext(Dispatchers.IO) {
    b.l.GetUserInfo__NotAllowedInMainThread()
}
