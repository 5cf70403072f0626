/*
 * Shows the authenticator codes held by AuthenticatorClient in three views: a home list, a search
 * list and an empty-state panel, switched by toggling their visibility. onResume loads the list
 * and starts a main-thread handler that ticks once a second and reloads the codes whenever the
 * clock enters a new 30-second window; onPause removes its messages. Row callbacks from the two
 * CodeListAdapter instances copy a code or open a popup menu. That menu either launches the edit
 * screen for a result or confirms and deletes the account. Each callback position indexes the
 * allData of the adapter that raised it, so every action reads from that same adapter.
 */
package com.zz.acnsdp.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CodeListAdapter
import app.bridge.AuthenticatorClient
import app.ui.binding.PopupActionsBinding
import app.ui.binding.SdpAuthenticatorBinding
import app.ui.util.ActivityUtils
import app.ui.util.KeyboardUtils
import app.ui.util.PromptConfig
import app.ui.util.setIconRes
import app.ui.util.setPositiveClickFunc
import app.ui.util.setPositiveText
import app.ui.util.setTitleText
import app.ui.util.PromptUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import java.util.Calendar

class SdpAuthenticatorActivity : BaseActivity() {
    private val binding by lazy { SdpAuthenticatorBinding.inflate(layoutInflater) }
    private val adapter = CodeListAdapter(CodeListAdapter.MODE_HOME_PAGE)
    private val searchAdapter = CodeListAdapter(CodeListAdapter.MODE_SEARCH_PAGE)
    /**
     * Re-posts itself every 1000 ms whatever the message, so one sendEmptyMessage keeps it ticking
     * until onPause clears the queue. At second 17, remainSeconds = 30 - 17 = 13, so nothing
     * refreshes. At second 0 or 30 it is 30, so both lists reload.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val seconds = Calendar.getInstance().get(Calendar.SECOND)
            val remainSeconds = 30 - (seconds % 30)
            // 每个 30 秒周期开始时刷新验证码
            if (remainSeconds == 30) {
                val showList = AuthenticatorClient.GetAuthenticateInfoList()
                adapter.refresh(showList.asList())
                // Reruns the current query so the visible search results show the new codes too.
                if (binding.rlSearch.isVisible) searchAccount(binding.etAccount.text.toString())
            }
            sendEmptyMessageDelayed(1, 1000)
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise a return from the account edit screen.
         */
        const val Request_Update = 0x01
    }

    /**
     * Both lists use vertical linear layouts; only the home list gets the divider decoration.
     */
    private fun initData() {
        binding.rv.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(this.getDrawable(R.drawable.shape_divider_line)!!)
        binding.rv.addItemDecoration(divider)
        binding.rv.adapter = adapter

        binding.rvSearch.layoutManager = LinearLayoutManager(this)
        binding.rvSearch.adapter = searchAdapter
    }

    /**
     * Wires the empty-state panel: every entry opens the scanner, and the close icon leaves with
     * the translate-out animation.
     */
    private fun initEmpty() {
        binding.ivClose.setOnClickListener { finishWithTranslateOut() }
        binding.llSdp.setOnClickListener { startScan() }
        binding.llGoogle .setOnClickListener { startScan() }
        binding.llMicrosoft .setOnClickListener { startScan() }
    }

    private fun initEvent() {
        binding.ivBack.setOnClickListener { finish() }
        binding.fab.setOnClickListener { startActivity(Intent(this, ScanActivity::class.java)) }
        binding.tvAccount.setOnClickListener { showSearch() }
        binding.tvCancel.setOnClickListener { showHome() }
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit reruns the search, including the empty string. INVISIBLE hides the delete
            // icon but keeps its layout space.
            override fun afterTextChanged(s: Editable?) {
                val prefix = s.toString()
                searchAccount(prefix)
                binding.ivDelete.visibility = if (prefix.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.ivDelete.setOnClickListener { binding.etAccount.setText("") }
        // it is the tapped row's position in the home adapter's allData.
        adapter.copyClick = {
            val code = adapter.allData[it].Code
            ActivityUtils.copyData(this, code)
            ToastUtils.toastSuccess(this, "复制成功")
        }
        adapter.dotClick = { position, view ->
            val info = adapter.allData[position]
            showUpdateWindow(position, view, info, false)
        }

        searchAdapter.copyClick = {
            val code = searchAdapter.allData[it].Code
            ActivityUtils.copyData(this, code)
            ToastUtils.toastSuccess(this, "复制成功")
        }
        searchAdapter.dotClick = { position, view ->
            val info = searchAdapter.allData[position]
            showUpdateWindow(position, view, info, true)
        }
    }

    /**
     * Queries the client on every call, so the results always reflect the stored accounts rather
     * than filtering the adapter's current rows.
     */
    private fun searchAccount(searchString: String) {
        val result = AuthenticatorClient.GetAuthenticateInfoListBySearchString(searchString).asList()
        searchAdapter.refresh(result)
    }

    /**
     * 显示删除账户确认对话框
     */
    private fun showDeleteWindow(position: Int, isSearchPage: Boolean) {
        val promptConfig = PromptConfig().apply {
            setTitleText("删除账户后，将无法使用此设备验证自己的身份。")
            setIconRes(R.drawable.icon_bright_yellow_warning)
            setPositiveText("确认")
            // On the search page the position only fits the search list, so the home list is
            // reloaded whole from the client. The home path removes its own row and shows the
            // empty panel if none remain. For the search path, showHome does that later.
            setPositiveClickFunc {
                if (isSearchPage) {
                    val id = searchAdapter.allData[position].Id
                    AuthenticatorClient.DeleteAuthInfo(id)
                    searchAdapter.remove(position)
                    adapter.refresh(AuthenticatorClient.GetAuthenticateInfoList().asList())
                } else {
                    val id = adapter.allData[position].Id
                    AuthenticatorClient.DeleteAuthInfo(id)
                    adapter.remove(position)
                    showEmpty()
                }
            }
        }
        PromptUtils.createPromptWindow(this, promptConfig).run {
            showAtLocation(binding.root, Gravity.CENTER, 0, 0)
        }
    }

    private fun showEmpty() {
        // Only ever reveals the empty panel; hiding it happens in onResume.
        if (adapter.allData.isEmpty()) binding.frEmpty.isVisible = true
    }

    private fun showHome() {
        // The view swap runs 100 ms later, while the keyboard closes at once. setText("") fires
        // afterTextChanged, which refills the search adapter, so clear() must come after it to
        // leave the list empty.
        binding.rlSearch.postDelayed(100) {
            binding.etAccount.setText("")
            searchAdapter.clear()
            binding.rlSearch.isVisible = false
            binding.rlHome.isVisible = true
            showEmpty()
        }
        KeyboardUtils.closeKeyboard(this)
    }

    private fun showSearch() {
        // The swap is delayed 100 ms like showHome. searchAccount("") fills the search list before
        // the user types.
        binding.rlHome.postDelayed(100) {
            binding.rlSearch.isVisible = true
            binding.rlHome.isVisible = false
            searchAccount("")
        }
        KeyboardUtils.showSoftInput(this, binding.etAccount)
    }

    private fun showUpdateWindow(
        position: Int,
        view: View,
        info: AuthenticatorClient.AuthenticateInfo,
        isSearchPage: Boolean
    ) {
        val menuBinding = PopupActionsBinding.inflate(layoutInflater)
        val menu = PopupWindow(menuBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        menuBinding.tvUpdate.setOnClickListener {
            menu.dismiss()
            val intent = Intent(this, UpdateSdpAuthenticatorAccountActivity::class.java)
            intent.putExtra("ID", info.Id)
            intent.putExtra("Title", info.Title)
            // The result comes back through onActivityResult under Request_Update.
            startActivityForResult(intent, Request_Update)
        }
        menuBinding.tvDelete.setOnClickListener {
            menu.dismiss()
            showDeleteWindow(position, isSearchPage)
        }
        menu.isFocusable = true
        // Measuring first gives a measuredWidth before showing. With Gravity.START, x = -width +
        // 10dp asks for the popup's right edge 10dp past the anchor's left edge. y = -view.height
        // - 10dp lifts it from below the anchor to 10dp above the anchor's top.
        menuBinding.root.measure(
            ViewUtils.makeDropDownMeasureSpec(menu.width),
            ViewUtils.makeDropDownMeasureSpec(menu.height)
        )
        val x = -menu.contentView.measuredWidth + ViewUtils.dp2px(10f).toInt()
        val y = -view.height - ViewUtils.dp2px(10f).toInt()
        menu.showAsDropDown(view, x, y, Gravity.START)
    }

    private fun startScan() {
        startActivity(Intent(this, ScanActivity::class.java))
    }

    /**
     * Acts only on key release while the search view is visible: it returns to home and consumes
     * the event so the activity stays open.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK
            && event?.action == KeyEvent.ACTION_UP
            && binding.rlSearch.isVisible
        ) {
            showHome()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Sends every finish, including ivBack and the system back key, through
     * finishWithTranslateOut.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode != Activity.RESULT_OK -> {}
            // Clearing the query fires afterTextChanged, so the search list reloads with the
            // edited account. The home list reloads in onResume.
            requestCode == Request_Update -> binding.etAccount.setText("")
        }
    }

    override fun onCreate(saveInstance: Bundle?) {
        super.onCreate(saveInstance)
        setContentView(binding.root)
        initData()
        initEvent()
        initEmpty()
    }

    override fun onPause() {
        super.onPause()
        // Stops the per-second tick while the screen is not in the foreground.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        val showList = AuthenticatorClient.GetAuthenticateInfoList()
        // The tick starts only when accounts exist. With an empty list nothing refreshes, and the
        // panel is shown instead.
        if (showList.isNotEmpty()) {
            handler.sendEmptyMessage(0x01)
            adapter.refresh(showList.asList())
            binding.frEmpty.isGone = true
        } else {
            binding.frEmpty.isVisible = true
        }
    }
}
