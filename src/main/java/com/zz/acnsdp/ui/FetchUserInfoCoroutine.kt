/*
 * Suspend block that returns the user info response; it does not switch dispatcher, so the call
 * runs wherever the caller launched it.
 */
package com.zz.acnsdp.ui

import app.bridge.PasswordManagerApi
import kotlinx.coroutines.CoroutineScope

class FetchUserInfoCoroutine : suspend (CoroutineScope) -> PasswordManagerApi.UserInfoResp {

    override suspend fun invoke(scope: CoroutineScope): PasswordManagerApi.UserInfoResp =
        PasswordManagerApi.GetUserInfo__NotAllowedInMainThread()

}
