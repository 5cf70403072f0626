/*
 * Handles the add-bookmark tap for the current tab. It reads the tab's title and URL, then does
 * one of three things: closes the bottom popup, offers to delete an existing bookmark, or saves a
 * new one.
 */
package com.zz.acnsdp.ui

import app.ui.util.toastSuccess
import com.zz.acnsdp.R
import kotlinx.coroutines.CoroutineScope

class AddBookmarkCoroutine(private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val homeView = activity.homeViews[activity.curTabPos]
        val title = homeView.getTitle()
        val url = homeView.getCurrentUrl()
        val bookmarkId = activity.containBookmark(url)

        // Branch order matters: a blank URL wins even if containBookmark returned an id for it,
        // and a found id wins over saving a duplicate.
        when {
            url.isNullOrBlank() -> activity.showOrHideBottomPop(false)
            bookmarkId != null -> activity.showDeleteBookmarkWindow(bookmarkId)
            else -> {
                activity.binding.includeBottomLabel.ivAddBookmark.setImageResource(R.drawable.ic_label_added)
                activity.saveBookmark(title, url)
                activity.toastSuccess("已收藏至书签")
                activity.showOrHideBottomPop(false)
            }
        }

    }


}
