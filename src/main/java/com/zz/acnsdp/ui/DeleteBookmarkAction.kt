/*
 * Callback with no arguments that deletes the bookmark with the given id, then closes the bottom
 * popup.
 */
package com.zz.acnsdp.ui

import app.bridge.PasswordManagerApi
import kotlin.jvm.internal.Lambda

class DeleteBookmarkAction(private val id: String, private val activity: MainActivity) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        PasswordManagerApi.DeleteBookMark(id)
        activity.showOrHideBottomPop(false)
    }

}
