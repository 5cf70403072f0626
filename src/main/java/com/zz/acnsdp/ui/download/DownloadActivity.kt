/*
 * Shows the download list, lets the user search, open, retry, cancel, rename, share, save and
 * delete entries, and reflects live progress reported through DownloadHelper.Listener.
 * DownloadViewModel supplies the list through groupData and the select-mode flag through
 * selectMode, and both observers push changes into the adapter. The adapter's allData is the
 * shared state: click handlers, the select-all logic and progress callbacks all read and change
 * its item data in place, then ask the adapter to redraw. The selectedAll and searching flags
 * track the header checkbox and whether the list currently shows search results.
 */
package com.zz.acnsdp.ui.download

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import b.DownloadHelper
import b.DownloadUtils
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import d.a.a.b.FileUtils
import d.a.a.b.IntentUtils
import d.h.a.a.DownloadAdapter
import d.h.a.c.DownloadBinding
import d.h.a.c.PopupDeleteBinding
import d.h.a.c.PopupSettingBinding
import d.h.a.d.openDownloadFile
import d.h.a.d.saveFileToDownloadFolder
import d.h.a.d.showDownloadRenameWindow
import d.h.a.e.t2.DownloadViewModel
import d.h.a.f.PromptWindowConfig
import d.h.a.f.closeKeyboard
import d.h.a.f.createPromptWindow
import d.h.a.f.dp2px
import d.h.a.f.getMimeTypeByFileName
import d.h.a.f.log
import d.h.a.f.setVisibilityStatus
import d.h.a.f.showBubbleWindow
import d.h.a.f.toastSuccess
import d.h.a.f.updateMargin
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadActivity : BaseActivity(), DownloadHelper.Listener {

    private val binding: DownloadBinding by lazy { DownloadBinding.inflate(layoutInflater) }

    private val viewModel: DownloadViewModel by viewModels()

    /**
     * Mirrors the header select-all checkbox; changeSelectAllItem is the only place that writes
     * it.
     */
    private var selectedAll = false

    /**
     * Set by every text change through search() and cleared only by cancelSearch, so an empty
     * result shows the no-search-match view rather than the empty-list view.
     */
    private var searching = false

    val adapter = DownloadAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered before the first load so progress reports reach this activity as soon as the
        // list exists; onDestroy undoes this assignment.
        DownloadHelper.listener = this
        initData()
        initEvent()
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadHelper.listener = null
    }

    private fun cancelSearch() {
        // Setting empty text fires afterTextChanged, which calls search("") and sets searching to
        // true, so the reset to false must come last.
        binding.etSearch.setText("")
        binding.etSearch.clearFocus()
        closeKeyboard(this)
        searching = false
    }

    /**
     * With updateItems false only the header text, icon and flag change; changeSelectSingleItem
     * uses this to sync the header without overwriting the per-item choices.
     */
    private fun changeSelectAllItem(selectAll: Boolean, updateItems: Boolean = true) {
        selectedAll = selectAll
        if(selectAll) {
            binding.tvSelectAll.setText("取消全选")
            binding.ivCheckbox.setImageResource(R.drawable.ic_select)
        } else {
            binding.tvSelectAll.setText("全选")
            binding.ivCheckbox.setImageResource(R.drawable.ic_unselect)
        }
        if(updateItems) {
            adapter.allData.forEach { it.data?.IsSelected = selectedAll }
            adapter.notifyDataSetChanged()
            showDeleteStatus()
        }
    }

    private fun changeSelectSingleItem(position: Int) {
        val data = adapter.allData[position].data
        // Toggles the tapped item; null data counts as unselected, so it becomes selected.
        adapter.selectItem(position, data?.IsSelected != true)
        showDeleteStatus()
        // Items whose data is null count as neither selected nor unselected. With three items
        // where two are selected, selecting the third leaves none unselected, so the header flips
        // to select-all without touching items.
        val hasUnSelected = adapter.allData.filter {
            var unselected = false
            it.data?.let { data ->
                if(!data.IsSelected) {
                    unselected = true
                }
            }
            unselected
        }.isNotEmpty()
        if(hasUnSelected) {
            if(selectedAll) {
                changeSelectAllItem(false, false)
            }
        } else {
            if(!selectedAll) {
                changeSelectAllItem(true, false)
            }
        }
    }

    private fun initData() {
        binding.rv.layoutManager = LinearLayoutManager(this)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The double-bang throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(getDrawable(R.drawable.item_divider_dark_drawable)!!)

        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(itemDecoration)

        viewModel.getAllGroupData()
    }

    private fun initEvent() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit, including the programmatic clears in cancelSearch and the clear
            // button, so each of those also triggers a search.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                search(text)
                //显示删除按钮
                if(text.isEmpty()) {
                    binding.ivDelete.visibility = View.INVISIBLE
                } else {
                    binding.ivDelete.visibility = View.VISIBLE
                }
            }
        })

        // Returning true consumes the keyboard action; the search has already run on each
        // keystroke, so only the keyboard is closed.
        binding.etSearch.setOnEditorActionListener { textView, i, keyEvent ->
            closeKeyboard(this)
            true
        }

        binding.etSearch.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus) {
                binding.tvCancel.visibility = View.INVISIBLE
            } else {
                binding.tvCancel.visibility = View.VISIBLE
            }
        }

        binding.ivDelete.setOnClickListener {
            binding.etSearch.setText("")
        }

        // cancelSearch has already searched with empty text through the watcher; the full list is
        // then reloaded from the view model.
        binding.tvCancel.setOnClickListener {
            cancelSearch()
            viewModel.getAllGroupData()
        }

        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }

        // Outside select mode a tap opens a finished file or retries a failed one; other statuses
        // do nothing. In select mode it toggles the item.
        adapter.itemClick = { position ->
            if(viewModel.selectMode.value != true) {
                //点击后直接打开文件
                adapter.allData[position].data?.let { data ->
                    if(data.Status == "done") {
                        openDownloadFile(this,
                            DownloadUtils.GetDownloadInfoFilePath(data))
                    } else if(data.Status == "fail") {
                        viewModel.retryDownload(data.TaskID)
                    }
                }
            } else {
                changeSelectSingleItem(position)
            }
        }

        // Uses the adapter's own selecting flag rather than viewModel.selectMode. The double-bang
        // on view means the adapter must pass the tapped view whenever the setting popup is shown.
        adapter.dotClick = { position, view ->
            val data = adapter.allData[position].data
            if(adapter.selecting) {
                changeSelectSingleItem(position)
            } else {
                if(data?.Status == "downloading") {
                    viewModel.deleteDownloadingTask(data?.TaskID)
                } else if(data?.Status == "fail") {
                    viewModel.retryDownload(data?.TaskID)
                } else {
                    showSettingWindow(position, view!!)
                }
            }
        }

        binding.tvCancelSelect.setOnClickListener {
            changeSelectAllItem(false)
            viewModel.changeSelectMode(false)
        }

        binding.tvSelectAll.setOnClickListener {
            changeSelectAllItem(!selectedAll)
        }
        binding.ivCheckbox.setOnClickListener {
            changeSelectAllItem(!selectedAll)
        }

        binding.llDelete.setOnClickListener {
            // The filter guarantees non-null data, but an item's ID can still be null, hence the
            // array of nullable strings.
            val selectIDs = adapter.allData.filter { it.data?.IsSelected == true }
                .map { it.data?.ID }
                .toTypedArray()
            showDeleteWindow(selectIDs)
        }
    }

    private fun observe() {
        viewModel.groupData.observe(this) { list ->
            if(list.isEmpty()) {
                if(searching) {
                    binding.frSearch.visibility = View.VISIBLE
                } else {
                    binding.frEmpty.visibility = View.VISIBLE
                }
            } else {
                binding.frSearch.visibility = View.GONE
                binding.frEmpty.visibility = View.GONE
            }
            adapter.refresh(list)
            // Each reload hides the delete bar; it is shown again only when selectMode changes.
            binding.llDelete.visibility = View.GONE
        }

        viewModel.selectMode.observe(this) { value ->
            setVisibilityStatus(binding.rlSelect, value)
            setVisibilityStatus(binding.llDelete, value)
            adapter.updateSelectStatus(value)
            if(value) {
                // Reserves 50dp at the bottom of the list so the delete bar does not cover the
                // last rows.
                updateMargin(binding.rv, 0, 0, 0, dp2px(50f).toInt())
            } else {
                updateMargin(binding.rv, 0, 0, 0, 0)
            }
        }

    }

    private fun search(content: String) {
        // Selections refer to the list about to be replaced, so select mode is cleared before
        // searching.
        if(viewModel.selectMode.value == true) {
            changeSelectAllItem(false)
            viewModel.changeSelectMode(false)
        }
        searching = true
        viewModel.search(content)
    }

    /**
     * Routes every finish call, including the close button, through the translate-out exit.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    private fun showDeleteStatus() {
        // With two selected items the bar is enabled and the label shows the count 2; with none it
        // is disabled and shows the plain label.
        val selectCount = adapter.allData.filter { it.data?.IsSelected == true }.size
        if(selectCount > 0) {
            binding.llDelete.isEnabled = true
            binding.tvDeleteHistory.setTextColor(0xFFF56C6C.toInt())
            binding.tvDeleteHistory.text = "删除（$selectCount）"
            binding.ivDeleteHistory.setImageResource(R.drawable.trash_red)
        } else {
            binding.llDelete.isEnabled = false
            binding.tvDeleteHistory.setTextColor(0xFFC2C2C2.toInt())
            binding.tvDeleteHistory.text = "删除"
            binding.ivDeleteHistory.setImageResource(R.drawable.trash_gray)
        }
    }

    private fun showDeleteWindow(ids: Array<String?>) {
        val config = PromptWindowConfig()
        config.titleSpanText = Html.fromHtml("确定要删除 <big><u>${ids.size}</u></big> 条历史记录吗?")
        val deleteBinding = PopupDeleteBinding.inflate(layoutInflater)
        config.specialView = deleteBinding.root
        config.iconRes = R.drawable.dialog_trash_red
        config.positiveText = "确定"
        // Captured by both lambdas: the checkbox row toggles it, and the positive action reads its
        // value at the moment of confirmation.
        var deleteFile = false
        // After deletion the search is cleared if active, and selection and select mode are reset
        // so no stale IDs remain selected.
        config.positiveClickFunc = {
            viewModel.deleteHistory(ids, deleteFile)
            if(searching) {
                cancelSearch()
            }
            changeSelectAllItem(false)
            viewModel.changeSelectMode(false)
        }
        deleteBinding.llDeleteFile.setOnClickListener {
            deleteFile = !deleteFile
            if(deleteFile) {
                deleteBinding.ivDeleteFile.setImageResource(R.drawable.checkbox_select)
            } else {
                deleteBinding.ivDeleteFile.setImageResource(R.drawable.checkbox_unselect)
            }
        }
        val popup = createPromptWindow(this, config)
        popup.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun showSettingWindow(position: Int, anchorView: View) {
        val settingBinding = PopupSettingBinding.inflate(layoutInflater)
        val popup = PopupWindow(settingBinding.root, WRAP_CONTENT, WRAP_CONTENT)
        val data = adapter.allData[position].data
        // For entries whose file no longer exists only select and delete stay available.
        if(data?.Status == "notExist") {
            setVisibilityStatus(settingBinding.tvRename, false)
            setVisibilityStatus(settingBinding.tvShare, false)
            setVisibilityStatus(settingBinding.tvSave, false)
        }

        settingBinding.tvSelect.setOnClickListener {
            // Enters select mode first so the adapter shows checkboxes, then marks this item as
            // the first selection.
            viewModel.changeSelectMode(true)
            changeSelectSingleItem(position)
            popup.dismiss()
        }
        settingBinding.tvRename.setOnClickListener {
            popup.dismiss()
            // On a new name the item's data is changed in place and only that row is redrawn; the
            // list is not reloaded.
            showDownloadRenameWindow(this, data?.FileName, data?.ID, false) { name ->
                data?.FileName = name
                data?.IconData = DownloadUtils.GetDownloadIconByFileName(name)
                adapter.refreshItem(position)
            }
        }
        settingBinding.tvDelete.setOnClickListener {
            showDeleteWindow(arrayOf(data?.ID))
            popup.dismiss()
        }
        settingBinding.tvShare.setOnClickListener {
            startActivity(IntentUtils.getShareTextIntent(data?.Url))
            popup.dismiss()
        }
        settingBinding.tvSave.setOnClickListener {
            val filePath = DownloadUtils.GetDownloadInfoFilePath(data)
            // When the file is missing the popup is simply dismissed without feedback.
            var exist = FileUtils.isFile(filePath)
            if(exist) {
                lifecycleScope.launch {
                    // The copy runs on the IO dispatcher; the toast runs after withContext
                    // returns, back on the coroutine's main context. The double-bang on FileName
                    // throws if the name is null.
                    withContext(Dispatchers.IO) {
                        val mimeType = getMimeTypeByFileName(filePath)
                        val file = File(filePath)
                        val inputStream = FileInputStream(file)
                        saveFileToDownloadFolder(this@DownloadActivity, inputStream, data?.FileName!!, mimeType)
                    }
                    toastSuccess(this@DownloadActivity, "已保存到下载目录")
                }
            }
            popup.dismiss()
        }
        showBubbleWindow(popup, anchorView, settingBinding.blParent)
    }

    /**
     * May be called from outside the main thread, so all adapter access is moved to a main-thread
     * coroutine.
     */
    override fun triggerDownloadProgress(
        taskID: String?,
        totalWriteBytes: Long,
        currentWriteBytes: Long, errMsg: String?
    ) {
        log("DownloadActivity triggerDownloadProgress taskID:$taskID, totalWriteBytes:$totalWriteBytes," +
                "currentWriteBytes:$currentWriteBytes")
        lifecycleScope.launch(Dispatchers.Main) {
            val allData = adapter.allData
            // Reports for task IDs not in the current list, for example entries filtered out by a
            // search, are ignored.
            val index = allData.indexOfFirst { it.data?.TaskID == taskID }
            if(index >= 0) {
                val data = allData[index].data
                data?.CurrentFileBytes = currentWriteBytes
                data?.TotalFileBytes = totalWriteBytes
                data?.ErrMsg = errMsg
                // Equal byte counts with no error mark the task done; a report with an error, even
                // 0 of 0 bytes, ends as "fail".
                if(currentWriteBytes == totalWriteBytes && errMsg.isNullOrEmpty()) {
                    data?.Status = "done"
                    adapter.refreshItem(index)
                } else {
                    if(errMsg.isNullOrEmpty()) {
                        adapter.updateItemProgress(index)
                    } else {
                        data?.Status = "fail"
                        adapter.refreshItem(index)
                    }
                }
            }
        }
    }

}
