/*
 * Wraps the blocking bridge call that returns the current user's info, so it must run off the main
 * thread.
 */
package com.zz.acnsdp.view

import app.bridge.PasswordManagerApi
import app.bridge.PasswordManagerApi.UserInfoResp

/**
 * 用户信息拉取（不可在主线程调用）。
 */
class UserInfoFetch {
    fun fetch(): UserInfoResp = PasswordManagerApi.GetUserInfo__NotAllowedInMainThread()
}
