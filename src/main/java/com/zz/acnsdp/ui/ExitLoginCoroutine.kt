/*
 * Suspend block that logs the user out; the scope argument is unused.
 */
package com.zz.acnsdp.ui

import app.bridge.PasswordManagerApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExitLoginCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Moves to the IO dispatcher, so the logout call runs off the caller's thread whatever
        // dispatcher launched this block.
        withContext(Dispatchers.IO) {
            PasswordManagerApi.UserLogout__NotAllowedInMainThread()
        }
    }

}
