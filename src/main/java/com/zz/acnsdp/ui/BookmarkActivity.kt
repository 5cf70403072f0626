/*
 * Lists the saved bookmarks from PasswordManagerApi in a divided RecyclerView. Tapping a row
 * returns that bookmark's Url as the "Url" extra with RESULT_OK. The delete action opens a
 * confirmation prompt. Confirming deletes the bookmark from storage by ID, then removes its row.
 * showEmpty switches between the list and the empty view after loading and after each deletion.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LinkAdapter
import app.ui.binding.ListDialogBinding
import app.ui.util.PromptConfig
import app.ui.util.PromptUtils.createPromptWindow
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity

class BookmarkActivity : BaseActivity() {
    private val binding by lazy { ListDialogBinding.inflate(layoutInflater) }
    private var adapter = LinkAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(false)
        setContentView(binding.root)

        binding.rv.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        binding.rv.addItemDecoration(dividerItemDecoration)

        // The drawable is set on the decoration object that is already attached; the !! throws if
        // the resource resolves to null.
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.vertical_divider)!!)
        binding.rv.adapter = adapter
        val bookmarks = PasswordManagerApi.GetBookMarkList()
        // The adapter holds only BookMarkInfo items.
        adapter.addAll(bookmarks.asList())
        // it is the adapter position; the Url is read from the adapter's current data at tap time.
        adapter.itemClick = {
            val intent = Intent()
            intent.putExtra("Url", adapter.getAllData()[it].Url)
            setResult(RESULT_OK, intent)
            finishWithTranslateOut()
        }
        adapter.deleteClick = {
            showDeleteWindow(it)
        }
        binding.ivClose.setOnClickListener { finishWithTranslateOut() }
        showEmpty()
    }

    override fun finish() {
        finishWithTranslateOut()
    }

    private fun showDeleteWindow(index: Int) {
        val config = PromptConfig().apply {
            titleText = "从书签删除该网页？"
            iconRes = R.drawable.warning
            // index is captured when the prompt is built. The stored ID is read before
            // adapter.remove, because removing the row first would shift the positions.
            positiveClickFunc = {
                PasswordManagerApi.DeleteBookMark(adapter.getAllData()[index].ID)
                adapter.remove(index)
                showEmpty()
            }
        }
        createPromptWindow(this, config).showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    /**
     * An empty adapter hides the list and shows llEmpty; any item reverses that.
     */
    private fun showEmpty() {
        if (adapter.getAllData().size == 0) {
            binding.rv.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        } else {
            binding.rv.visibility = View.VISIBLE
            binding.llEmpty.visibility = View.GONE
        }
    }
}
