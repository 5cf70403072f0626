/*
 * Settings screen layered on the lock overlay of PasswordMangerBaseActivity: it shows autofill
 * status, opens the autofill setup, imports and exports passwords, and edits two intervals. One
 * popup serves both intervals: type 0 is auto-lock and any other value is clipboard clearing.
 * Choosing an entry saves its seconds through PasswordManagerApi, refreshes the matching summary
 * line and dismisses the popup. onCreate must set the content, then run initData, then initEvent,
 * so that the import/export helper exists before its click handlers can fire.
 */
package com.zz.acnsdp.ui.password

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SelectableListAdapter
import app.autofill.ImportExportPassword
import app.ui.binding.ListPopupBinding
import app.ui.binding.SettingsPanelBinding
import app.ui.util.ActivityUtils.hasEnabledAutofillServices
import app.ui.util.ActivityUtils.showAutoFillWindow
import app.bridge.PasswordManagerApi.CheckAndSetIsAutoFillGuideViewShown
import app.bridge.PasswordManagerApi.GetAutoLockTimeData
import app.bridge.PasswordManagerApi.GetAutoLockTimeSecond
import app.bridge.PasswordManagerApi.GetClearPasteboardTimeData
import app.bridge.PasswordManagerApi.GetClearPasteboardTimeSecond
import app.bridge.PasswordManagerApi.SaveAutoLockTimeSecond
import app.bridge.PasswordManagerApi.SaveClearPasteboardTimeSecond
import com.zz.acnsdp.R

class PasswordMangerSettingActivity : PasswordMangerBaseActivity() {
    /**
     * Created in initData; the restore and export clicks would fail with an uninitialized-property
     * error if initEvent ran first.
     */
    private lateinit var importAndExportPassword: ImportExportPassword
    /**
     * Lazy, so the layout is inflated only on first use, after the activity's layoutInflater is
     * available.
     */
    private val binding: SettingsPanelBinding by lazy {
        SettingsPanelBinding.inflate(
            layoutInflater
        )
    }

    private fun initData() {
        importAndExportPassword = ImportExportPassword(this)
        setLockTimeTips()
        setClearPasteboardTimeTips()
    }

    private fun initEvent() {
        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }
        binding.rlAutoFill.setOnClickListener {
            // Only acts when no autofill service is enabled; once one is enabled, the row does
            // nothing on click.
            if (!hasEnabledAutofillServices(this)) {
                CheckAndSetIsAutoFillGuideViewShown()
                showAutoFillWindow(this)
            }
        }
        binding.rlLockTime.setOnClickListener {
            showTimeSettingWindow(0)
        }
        binding.rlClearClipboard.setOnClickListener {
            showTimeSettingWindow(1)
        }
        binding.rlReduction.setOnClickListener {
            importAndExportPassword.importPasswordFile()
        }
        binding.rlExport.setOnClickListener {
            importAndExportPassword.exportPasswordFile()
        }
    }

    internal fun setClearPasteboardTimeTips() {
        // A stored value of 0 seconds means never. Otherwise the label uses the Title of the first
        // selected entry, and first throws NoSuchElementException if no entry is marked
        // IsSelected.
        if (GetClearPasteboardTimeSecond().toInt() == 0) {
            binding.tvClearClipboardTips.text = "永不"
        } else {
            binding.tvClearClipboardTips.text =
                "每${GetClearPasteboardTimeData().first { it.IsSelected }.Title}清空一次"
        }
    }

    internal fun setLockTimeTips() {
        // Same rule as the clipboard label: 0 seconds gives the fixed label, and any other value
        // needs one entry with IsSelected set.
        if (GetAutoLockTimeSecond().toInt() == 0) {
            binding.tvLockTimeTips.text = "永不"
        } else {
            binding.tvLockTimeTips.text =
                "处于非活动状态${GetAutoLockTimeData().first { it.IsSelected }.Title}"
        }
    }

    private fun showTimeSettingWindow(type: Int) {
        val popupBinding = ListPopupBinding.inflate(layoutInflater)
        // MATCH_PARENT for both width and height, so the popup covers the whole window.
        val popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupBinding.ivClose.setOnClickListener {
            popupWindow.dismiss()
        }
        popupBinding.tvTitle.text = if (type == 0) "以下时间后锁定" else "以下时间后清除"
        // Both lists come from the API layer, with the same item shape (Second, Title), which lets
        // one adapter serve both modes.
        val adapter = SelectableListAdapter(if (type == 0) {
            GetAutoLockTimeData().toList()
        } else {
            GetClearPasteboardTimeData().toList()
        })
        popupBinding.rv.layoutManager = LinearLayoutManager(this)
        popupBinding.rv.adapter = adapter
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        popupBinding.rv.addItemDecoration(itemDecoration)
        val drawable = getDrawable(R.drawable.divideritemdecoration)
        // The non-null assertion throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(drawable!!)
        // The lambda receives the clicked position. For example, clicking an entry whose Second is
        // 300 while type is 0 saves 300 as the auto-lock time and rewrites the lock-time summary.
        adapter.itemClick = {
            val second = adapter.allData[it].Second
            adapter.selectedTime = second
            if (type == 0) {
                SaveAutoLockTimeSecond(second)
                setLockTimeTips()
            } else {
                SaveClearPasteboardTimeSecond(second)
                setClearPasteboardTimeTips()
            }
            popupWindow.dismiss()
        }
        // The anchor view only supplies the window token.
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before initData writes the summary labels into the binding.
        setContentView(binding.root)
        initData()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // This is refreshed on every resume, because autofill may have been enabled in system
        // settings while this screen was in the background.
        if (hasEnabledAutofillServices(this)) {
            binding.tvAutoFill.text = "已开启"
            binding.tvAutoFill.setTextColor(0xFF006BF2.toInt())
        } else {
            binding.tvAutoFill.text = "未开启"
            binding.tvAutoFill.setTextColor(0xFFC2C2C2.toInt())
        }
    }
}
