/*
 * Shows a searchable list of history records, returns a tapped record's Url to the caller, and
 * lets the user select and delete records. Data flows from HistoryViewModel's groupData into
 * HistoryAdapter, and the view model's selectMode drives the select bar, the delete bar and the
 * adapter's checkboxes. Selection is stored on each record's IsSelected field in adapter.allData.
 * The header label, the header icon and the delete bar are recomputed from that list after each
 * change. onCreate sets the content view first, then wires the list, the listeners and the
 * observers in that order.
 */
package com.zz.acnsdp.ui.history

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity

import d.h.a.a.HistoryAdapter
import d.h.a.c.ActivityHistoryBinding
import d.h.a.c.PopupHistoryMenuBinding
import d.h.a.e.u2.HistoryViewModel
import d.h.a.f.KeyboardUtils
import d.h.a.f.PromptParams
import d.h.a.f.ScreenUtils
import d.h.a.f.ViewUtils
import d.h.a.f.WindowUtils

/**
 * 历史界面
 */
class HistoryActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityHistoryBinding by lazy { ActivityHistoryBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<HistoryViewModel>()

    private val adapter = HistoryAdapter()

    /**
     * Set by every text change, even one that clears the field, and reset only by cancelSearch; it
     * decides which empty placeholder appears.
     */
    private var searching = false

    /**
     * Mirrors the header select-all state; tvSelectAll and ivCheckbox both toggle it.
     */
    private var selectedAll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        initEvent()
        observe()
    }

    private fun initData() {
        binding.rv.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = getDrawable(R.drawable.shape_divider_history)!!
        dividerItemDecoration.setDrawable(drawable)
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(dividerItemDecoration)
        // The result arrives through the groupData observer registered later in observe();
        // LiveData hands the latest value to an observer once it becomes active.
        viewModel.getAllGroupData()
    }

    private fun initEvent() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clearing via ivDelete or cancelSearch also lands here; cancelSearch's setText("")
            // runs search("") and sets searching to true, and cancelSearch then sets it back to
            // false.
            override fun afterTextChanged(editable: Editable?) {
                val keyword = editable.toString()
                search(keyword)
                if (keyword.isEmpty()) binding.ivDelete.visibility = View.INVISIBLE
                else binding.ivDelete.visibility = View.VISIBLE
            }
        })
        // Any editor action only hides the keyboard, and returning true consumes the action.
        binding.etSearch.setOnEditorActionListener { _, _, _ ->
            KeyboardUtils.closeKeyboard(this)
            true
        }
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) binding.tvCancel.visibility = View.INVISIBLE
            else binding.tvCancel.visibility = View.VISIBLE
        }
        binding.ivDelete.setOnClickListener {
            binding.etSearch.setText("")
        }
        binding.tvCancel.setOnClickListener {
            // Clears the search state and then reloads the unfiltered list.
            cancelSearch()
            viewModel.getAllGroupData()
        }
        binding.ivClose.setOnClickListener { finishWithTranslateOut() }
        adapter.setItemClick {
            // A null selectMode counts as not selecting, so a plain tap does nothing outside
            // select mode.
            val isSelectMode = viewModel.selectMode.value ?: false
            if (isSelectMode) changeSelectSingleItem(it)
        }
        adapter.setItemLongClick {
            // A long press enters select mode and toggles the pressed item in one step.
            viewModel.changeSelectMode(true)
            changeSelectSingleItem(it)
        }
        adapter.setUrlClick {
            val isSelectMode = viewModel.selectMode.value ?: false
            if (!isSelectMode) {
                val returnIntent = Intent().apply {
                    // If the row has no data, the "Url" extra is null.
                    putExtra("Url", adapter.allData[it].data?.Url)
                }
                setResult(RESULT_OK, returnIntent)
                finishWithTranslateOut()
            }
        }
        adapter.setDotClick { position, view ->
            // 显示设置对话框
            showSettingWindow(position, view!!)
        }
        adapter.setCheckBoxClick { position, _ ->
            changeSelectSingleItem(position)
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
            // 显示删除弹窗
            val selectData = adapter.allData.filter { it.data?.IsSelected == true }
            // Only records with non-null data can be selected, but their ID may still be null,
            // hence Array<String?>.
            val recordIdArray = selectData.map { it.data?.ID }.toTypedArray()
            showDeleteWindow(recordIdArray)
        }
    }

    private fun observe() {
        viewModel.groupData.observe(this) {
            when {
                // An empty result shows a placeholder and does not call adapter.refresh.
                it.isEmpty() -> {
                    // 显示空页面
                    if (searching) binding.frSearch.visibility = View.VISIBLE
                    else binding.frEmpty.visibility = View.VISIBLE
                }
                else -> {
                    binding.frSearch.visibility = View.GONE
                    adapter.refresh(it)
                }
            }
            // Hidden after every data update; the selectMode observer is the only place that shows
            // it again.
            binding.llDelete.visibility = View.GONE
        }

        viewModel.selectMode.observe(this) {
            ViewUtils.setVisibilityStatus(binding.rlSelect, it)
            ViewUtils.setVisibilityStatus(binding.llDelete, it)
            adapter.updateSelectStatus(it)
            if (it) {
                // Adds a 50dp bottom margin so the last rows stay clear of the delete bar while it
                // is visible.
                ViewUtils.updateMargin(binding.rv, 0, 0, 0, ScreenUtils.dp2px(50F).toInt())
            } else {
                ViewUtils.updateMargin(binding.rv, 0, 0, 0, 0)
            }
        }
    }

    override fun finish() {
        // Routes every finish() call through finishWithTranslateOut.
        finishWithTranslateOut()
    }

    private fun search(keyword: String) {
        // Typing while in select mode clears all selections and leaves select mode, so selections
        // do not carry over into new results.
        if (viewModel.selectMode.value == true) {
            changeSelectAllItem(false)
            viewModel.changeSelectMode(false)
        }
        searching = true
        viewModel.search(keyword)
    }

    private fun cancelSearch() {
        binding.etSearch.setText("")
        binding.etSearch.clearFocus()
        KeyboardUtils.closeKeyboard(this)
        searching = false
    }

    /**
     * updateItem=false only syncs the header text and icon; changeSelectSingleItem uses this
     * because the records already hold the new state.
     */
    private fun changeSelectAllItem(selectAll: Boolean, updateItem: Boolean = true) {
        selectedAll = selectAll
        if (selectAll) {
            binding.tvSelectAll.text = "取消全选"
            binding.ivCheckbox.setImageResource(R.drawable.ic_select)
        } else {
            binding.tvSelectAll.text = "全选"
            binding.ivCheckbox.setImageResource(R.drawable.ic_unselect)
        }
        if (updateItem) {
            // 更新每个 item 的选中状态
            adapter.allData.forEach {
                val record = it.data
                // Rows with null data are skipped and stay unselectable.
                if (record != null) record.IsSelected = selectedAll
            }
            adapter.notifyDataSetChanged()
            // 更新删除状态
            showDeleteStatus()
        }
    }

    private fun changeSelectSingleItem(position: Int) {
        val historyRecord = adapter.allData[position].data
        // A null record or a false IsSelected becomes selected, and true becomes unselected.
        val nextSelectState = historyRecord?.IsSelected != true
        adapter.selectItem(position, nextSelectState)
        showDeleteStatus()
        // Records with null data count as neither selected nor unselected. Example: with 3 records
        // and 2 selected, selecting the third leaves this list empty, so the header switches to
        // 取消全选.
        val unSelectRecordList = adapter.allData.filter { it.data?.IsSelected == false }
        if (unSelectRecordList.isEmpty()) {
            if (!selectedAll) {
                changeSelectAllItem(true, false)
            }
        } else {
            if (selectedAll) {
                changeSelectAllItem(false, false)
            }
        }
    }

    private fun showDeleteStatus() {
        // With 3 records selected, the bar is enabled and shows 删除（3）; with 0, it is disabled and
        // grey.
        val selectCount = adapter.allData.count { it.data?.IsSelected == true }
        if (selectCount > 0) {
            binding.llDelete.isEnabled = true
            binding.tvDeleteHistory.setTextColor(0xFFF56C6C.toInt())
            binding.tvDeleteHistory.text = "删除（$selectCount）"
            binding.ivDeleteHistory.setImageResource(R.drawable.ic_delete_enable)
        } else {
            binding.llDelete.isEnabled = false
            binding.tvDeleteHistory.setTextColor(0xFFC2C2C2.toInt())
            binding.tvDeleteHistory.text = "删除"
            binding.ivDeleteHistory.setImageResource(R.drawable.ic_delete_disable)
        }
    }

    /**
     * 显示删除窗口
     */
    private fun showDeleteWindow(recordIdArray: Array<String?>) {
        val promptParams = PromptParams()
        // The count is the array length, including any null IDs.
        val titleSpanText = Html.fromHtml(
            "确定要删除 <big><u>${recordIdArray.size}</u></big> 条历史记录吗?"
        )
        promptParams.setTitleSpanText(titleSpanText)
        promptParams.setIconRes(R.drawable.ic_warn)
        promptParams.setPositiveText("确定")
        promptParams.setPositiveClickFunc {
            // After deleting, the code leaves the search, clears selection and exits select mode,
            // in that order.
            viewModel.deleteHistory(recordIdArray)
            if (searching) {
                cancelSearch()
            }
            changeSelectAllItem(false)
            viewModel.changeSelectMode(false)
        }
        val window = WindowUtils.createPromptWindow(this, promptParams)
        window.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    /**
     * 显示 item 设置页面
     */
    private fun showSettingWindow(position: Int, view: View) {
        val layoutBinding = PopupHistoryMenuBinding.inflate(layoutInflater)
        // A new popup is built on each dot tap, and each of its actions dismisses it.
        val popupWindow = PopupWindow(layoutBinding.root, WRAP_CONTENT, WRAP_CONTENT)
        val selectTextView = layoutBinding.tvSelect
        selectTextView.setOnClickListener {
            viewModel.changeSelectMode(true)
            changeSelectSingleItem(position)
            popupWindow.dismiss()
        }
        val deleteTextView = layoutBinding.tvDelete
        deleteTextView.setOnClickListener {
            val historyRecord = adapter.allData[position].data
            // A single-row delete reuses the same confirmation with a one-element array, so the
            // title reads 1.
            showDeleteWindow(arrayOf(historyRecord?.ID))
            popupWindow.dismiss()
        }
        WindowUtils.showBubbleWindow(popupWindow, view, layoutBinding.blParent)
    }
}
