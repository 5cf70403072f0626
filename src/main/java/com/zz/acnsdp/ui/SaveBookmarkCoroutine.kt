/*
 * Suspend block that saves the given title and URL as a bookmark, on whatever dispatcher the
 * caller uses.
 */
package com.zz.acnsdp.ui

import app.bridge.PasswordManagerApi
import kotlinx.coroutines.CoroutineScope

class SaveBookmarkCoroutine(private val title: String, private val url: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PasswordManagerApi.SaveBookMark(title, url)
    }

}
