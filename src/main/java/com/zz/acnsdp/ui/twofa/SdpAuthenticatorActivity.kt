/*
 * Lists authenticator entries from AuthenticatorClient in a home list and a separate search list,
 * each backed by its own CodeListAdapter. While the activity is resumed, a main-thread Handler
 * ticks every second and reloads the home list at each 30-second boundary, rerunning the current
 * query when the search panel is visible. Each row's overflow popup offers rename, which opens
 * UpdateSdpAuthenticatorAccountActivity for a result, and delete, which asks for confirmation
 * first. The back key and the cancel button swap the search panel back to home.
 */
package com.zz.acnsdp.ui.twofa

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import com.zz.acnsdp.ui.ScanActivity
import app.adapter.CodeListAdapter
import app.ui.binding.PopupActionsBinding
import app.ui.binding.SdpAuthenticatorBinding
import app.ui.util.ActivityUtils
import app.ui.util.KeyboardUtils
import app.ui.util.PromptConfig
import app.ui.util.PromptUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.bridge.AuthenticatorClient
import app.bridge.AuthenticatorClient.AuthenticateInfo
import java.util.Calendar

/**
 * 验证账号的列表界面。
 */
class SdpAuthenticatorActivity : BaseActivity() {
    private val binding by lazy { SdpAuthenticatorBinding.inflate(layoutInflater) }
    /**
     * Row callbacks pass positions into this adapter's own allData; a position from one adapter is
     * never valid for the other.
     */
    private val adapter = CodeListAdapter(CodeListAdapter.MODE_HOME_PAGE)
    private val searchAdapter = CodeListAdapter(CodeListAdapter.MODE_SEARCH_PAGE)

    companion object {
        // Request code passed to startActivityForResult from the rename action and matched in
        // onActivityResult.
        const val Request_Update = 1
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Seconds left in the current 30-second window. At second 45, 45 % 30 = 15, so
            // countDown is 15; at second 0 or 30 the remainder is 0, giving 30, which triggers the
            // refresh below.
            val countDown = (30 - Calendar.getInstance().get(Calendar.SECOND) % 30)

            if (countDown == 30) {
                // 更新所有数据
                adapter.refresh(AuthenticatorClient.GetAuthenticateInfoList().toList())
                // 如果搜索页面可见， 更新搜索列表数据
                if (binding.rlSearch.visibility == View.VISIBLE) {
                    searchAccount(binding.etAccount.text.toString())
                }
            }
            // The handler re-posts itself each second, so the loop runs until onPause removes all
            // messages; handleMessage never reads the what value.
            sendEmptyMessageDelayed(1, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initData()
        initEvent()
        initEmpty()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            // Only the ACTION_UP of back is consumed, and only while searching; in every other
            // case the event goes to the default handling.
            if ((event.keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP) && binding.rlSearch.visibility == View.VISIBLE) {
                // 返回按键
                showHome()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun finish() {
        finishWithTranslateOut()
    }

    private fun initData() {
        binding.rv.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(getDrawable(R.drawable.divider_line)!!)
        binding.rv.addItemDecoration(divider)

        binding.rv.adapter = adapter

        binding.rvSearch.layoutManager = LinearLayoutManager(this)
        binding.rvSearch.adapter = searchAdapter
    }

    override fun onResume() {
        super.onResume()
        // The tick loop starts only when the list is non-empty; an empty list shows the empty page
        // and no timer runs. Because onPause clears pending messages, each resume starts exactly
        // one loop.
        val data = AuthenticatorClient.GetAuthenticateInfoList()
        if (data.isNotEmpty()) {
            handler.sendEmptyMessage(1)
            adapter.refresh(data.toList())
            binding.frEmpty.visibility = View.GONE
        } else {
            // 显示空白页
            binding.frEmpty.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // 移除定时器
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * All three entry buttons on the empty page open the same ScanActivity.
     */
    private fun initEmpty() {
        // 关闭
        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }

        // 扫码添加 SDP
        binding.llSdp.setOnClickListener {
            startScan()
        }
        // 扫码添加 Google
        binding.llGoogle.setOnClickListener {
            startScan()
        }
        // 扫码添加 Microsoft
        binding.llMicrosoft.setOnClickListener {
            startScan()
        }
    }

    private fun initEvent() {
        // 返回
        binding.ivBack.setOnClickListener { finish() }
        // 添加账号
        binding.fab.setOnClickListener {
            startActivity(Intent(this, ScanActivity::class.java))
        }
        // 显示搜索
        binding.tvAccount.setOnClickListener {
            showSearch()
        }
        // 取消搜索
        binding.tvCancel.setOnClickListener {
            showHome()
        }
        // 搜索
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, including programmatic setText("") calls from showHome, ivDelete
            // and onActivityResult, so each of those also re-queries the search list.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                searchAccount(str)
                if (str.isEmpty()) {
                    binding.ivDelete.visibility = View.INVISIBLE
                } else {
                    binding.ivDelete.visibility = View.VISIBLE
                }
            }
        })
        // 删除输入框内所有数据
        binding.ivDelete.setOnClickListener {
            binding.etAccount.setText("")
        }

        // 拦截空白页的点击
        binding.frEmpty.setOnClickListener { }

        // it is the tapped row position in the home adapter.
        adapter.copyClick = {
            val code = adapter.allData[it].Code
            ActivityUtils.copyData(this, code)
            ToastUtils.toastSuccess(this, "复制成功")
            // 复制
        }

        adapter.dotClick = { pos, view ->
            // 更多
            val info = adapter.allData[pos]
            showUpdateWindow(pos, view, info, false)
        }

        searchAdapter.copyClick = {
            val code = searchAdapter.allData[it].Code
            ActivityUtils.copyData(this, code)
            ToastUtils.toastSuccess(this, "复制成功")
        }

        searchAdapter.dotClick = { pos, view ->
            // 更多
            val info = searchAdapter.allData[pos]
            showUpdateWindow(pos, view, info, true)
        }
    }

    // 搜索账号
    private fun searchAccount(account: String) {
        // 清空所有数据,重新装入数据
        val infoList = AuthenticatorClient.GetAuthenticateInfoListBySearchString(account)
        searchAdapter.refresh(infoList.toList())
    }

    // 显示删除弹窗
    private fun showDeleteWindow(pos: Int, isSearch: Boolean) {
        val config = PromptConfig()
        config.titleText = "删除账户后，将无法使用此设备验证自己的身份。"
        config.iconRes = R.drawable.warn
        config.positiveText = "确认"
        // Runs on confirmation using the pos captured when the popup opened. The search branch
        // removes the row from the search list and then reloads the whole home list, since
        // positions differ between the lists. The home branch removes the row in place and shows
        // the empty page if that row was the last one.
        config.positiveClickFunc = {
            if (isSearch) {
                val info = searchAdapter.allData[pos]
                // 删除账号
                AuthenticatorClient.DeleteAuthInfo(info.Id)
                searchAdapter.remove(pos)
                // 刷新主页数据
                val infoList = AuthenticatorClient.GetAuthenticateInfoList()
                adapter.refresh(infoList.toList())
            } else {
                val info = adapter.allData[pos]
                // 删除账号
                AuthenticatorClient.DeleteAuthInfo(info.Id)
                adapter.remove(pos)
                showEmpty()
            }

        }
        PromptUtils.createPromptWindow(this@SdpAuthenticatorActivity, config)
            .showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    // 显示/隐藏空白页
    private fun showEmpty() {
        // Only ever shows the empty page; it is hidden again in onResume.
        if (adapter.allData.isEmpty()) {
            binding.frEmpty.visibility = View.VISIBLE
        }
    }

    // 显示首页
    private fun showHome() {
        // The keyboard is closed at once, while the text clearing and panel swap run 100 ms later
        // on the UI thread.
        binding.rlSearch.postDelayed({
            binding.etAccount.setText("")
            // 清空所有数据
            searchAdapter.clear()
            binding.rlSearch.visibility = View.GONE
            binding.rlHome.visibility = View.VISIBLE
            // 显示空白页
            showEmpty()
        }, 100)
        KeyboardUtils.closeKeyboard(this)
    }

    // 显示搜索
    private fun showSearch() {
        binding.rlHome.postDelayed({
            binding.rlSearch.visibility = View.VISIBLE
            binding.rlHome.visibility = View.GONE
            // Fills the search list with whatever an empty query returns, so the panel opens
            // already populated.
            searchAccount("")
        }, 100)
        KeyboardUtils.showSoftInput(this, binding.etAccount)
    }

    // 显示更新布局
    private fun showUpdateWindow(pos: Int, view: View, info: AuthenticateInfo, isSearch: Boolean) {
        val popupBinding = PopupActionsBinding.inflate(layoutInflater)

        // 更多
        val popup = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 修改
        popupBinding.tvUpdate.setOnClickListener {
            popup.dismiss()
            val intent =
                Intent(this@SdpAuthenticatorActivity, UpdateSdpAuthenticatorAccountActivity::class.java)
            intent.putExtra("ID", info.Id)
            intent.putExtra("Title", info.Title)
            startActivityForResult(intent, Request_Update)
        }
        // 删除
        popupBinding.tvDelete.setOnClickListener {
            popup.dismiss()
            showDeleteWindow(pos, isSearch)
        }
        popup.isFocusable = true
        // Measured before showing so that contentView.measuredWidth is known for the x offset
        // below.
        popupBinding.root.measure(ViewUtils.makeDropDownMeasureSpec(popup.width), ViewUtils.makeDropDownMeasureSpec(popup.height))
        // With Gravity.START the popup's left edge starts at the anchor's left edge. The x offset
        // moves it left by its own width minus 10 dp, so its right edge sits 10 dp right of the
        // anchor's left edge. The y offset lifts it from below the anchor to 10 dp above the
        // anchor's top. At density 3 with a 300 px popup, the left edge lands 270 px left of the
        // anchor.
        popup.showAsDropDown(view, -popup.contentView.measuredWidth + ViewUtils.dp2px(10f).toInt(), -view.height - ViewUtils.dp2px(10f).toInt(), Gravity.START)
    }

    private fun startScan() {
        val intent = Intent(this, ScanActivity::class.java)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clearing the text re-runs the search through the TextWatcher; the home list is reloaded
        // by onResume when this screen returns.
        if (requestCode == Request_Update && resultCode == RESULT_OK) {
            // 更新数据，清空搜索数据
            binding.etAccount.setText("")
        }
    }
}
