/*
 * Shows one saved login entry and lets the user copy each field, open its website, edit the entry
 * or delete it. The entry is fetched through PasswordViewModel by an ID taken from the launching
 * intent. The observed detail LiveData fills each row through showContent, which hides rows whose
 * value is null or empty. A main-looper Handler ticks once a second while the screen is resumed
 * and regenerates the 2FA code at each 30-second boundary, and onPause stops it. An OK result from
 * the edit screen triggers a refetch and sets needRefresh, so system back then reports RESULT_OK
 * to the caller.
 */
package com.zz.acnsdp.ui.password

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import app.bridge.PasswordManagerApi

import com.zz.acnsdp.R
import com.zz.acnsdp.ui.MainActivity

import app.ui.binding.AccountDetailBinding
import app.ui.binding.PopupEditDeleteBinding
import app.ui.util.ActivityUtils
import app.ui.util.PromptConfig
import app.ui.util.setTitleText
import app.ui.util.setIconRes
import app.ui.util.setPositiveTextBg
import app.ui.util.setPositiveText
import app.ui.util.setPositiveClickFunc
import app.ui.util.PromptUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewHelper
import app.ui.util.ViewUtils
import app.viewmodel.PasswordViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Calendar

class LoginInfoDetailActivity : PasswordMangerBaseActivity() {
    companion object {
        /**
         * Intent extra key under which the caller passes the entry ID that initData reads.
         */
        const val ID = "ID"
    }

    /**
     * Set only when the edit screen returns RESULT_OK; onBackPressed reads it to decide whether to
     * report RESULT_OK.
     */
    private var needRefresh = false
    /**
     * Assigned in initData during onCreate, so it exists before the settings popup can launch the
     * edit screen.
     */
    private lateinit var startUpdateActivity: ActivityResultLauncher<Intent>
    private val binding by lazy { AccountDetailBinding.inflate(layoutInflater) }
    /**
     * Becomes null when the intent has no ID extra; it is passed unchanged to the fetch, edit and
     * delete calls.
     */
    private var id: String? = ""
    private val viewModel by viewModels<PasswordViewModel>()

    // Ticks every second and regenerates the 2FA code at the start of each 30-second window.
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val second = Calendar.getInstance().get(Calendar.SECOND)
            // Seconds left in the 30-second window: second 45 gives 15, and it equals 30 only at
            // seconds 0 and 30, when a new code is generated.
            val secondsLeft = (30 - (second % 30)).toLong()
            if (secondsLeft == 30L) {
                val secret = viewModel.passwordDetailInfo.value?.AuthInfo?.Secret
                if (!secret.isNullOrEmpty()) {
                    binding.tv2faCode.text = PasswordManagerApi.Generate2FaCodeBySecret(secret)
                }
            }
            // Reschedules itself, so the loop runs until onPause removes all messages;
            // handleMessage never reads the message code 1.
            sendEmptyMessageDelayed(1, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(true)
        setContentView(binding.root)
        initData()
        initEvent()
    }

    private fun initData() {
        id = intent?.getStringExtra(ID)
        ViewUtils.log("LoginInfoDetailActivity:$id")
        // The fetch starts before the observer is attached, which loses nothing: LiveData hands
        // its latest value to an observer once it becomes active.
        viewModel.fetchPasswordInfoByID(id)
        viewModel.passwordDetailInfo.observe(this) { data ->
            data?.apply {
                showContent(Name, binding.tvName, binding.llName)
                showContent(UserName, binding.tvAccountName, binding.llUsername)
                showContent(PlaintextPassword, binding.tvPassword, binding.llPassword)
                showContent(Url, binding.tvWebsite, binding.llUrl)
                showContent(Desc, binding.tvDesc, binding.llDesc)
                // The code is computed here so it appears without waiting for the next 30-second
                // boundary; an empty string hides the 2FA row through showContent.
                val code = if (AuthInfo?.Secret.isNullOrEmpty()) "" else PasswordManagerApi.Generate2FaCodeBySecret(AuthInfo?.Secret)
                showContent(code, binding.tv2faCode, binding.ll2fa)
                // Entries of type "company" lose the settings icon, so the edit and delete popup
                // cannot be opened for them.
                if (AccountType == "company") {
                    binding.ivSetting.visibility = View.GONE
                } else {
                    binding.ivSetting.visibility = View.VISIBLE
                }
            }
        }
        // Any error from the view model shows a toast and closes the screen without setting a
        // result.
        viewModel.errorMsg.observe(this) { data ->
            ToastUtils.toastError(this, data)
            finishWithTranslateOut()

        }
        // Registered in onCreate, before the activity starts, as the Activity Result API requires;
        // a cancelled edit leaves the shown data and needRefresh unchanged.
        startUpdateActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                needRefresh = true
                viewModel.fetchPasswordInfoByID(id)
            }
        }
    }

    private fun initEvent() {
        binding.ivWebsiteShare.setOnClickListener {
            openUrl()
        }
        binding.tvWebsite.setOnClickListener {
            openUrl()
        }
        binding.ivBack.setOnClickListener {
            // The back icon always reports RESULT_OK, while system back in onBackPressed does so
            // only when needRefresh is set.
            setResult(RESULT_OK)
            finishWithTranslateOut()
        }
        binding.ivSetting.setOnClickListener {
            showSettingWindow(binding.ivSetting)
        }
        binding.ivNameCopy.setOnClickListener {
            // Each copy button copies the text its TextView currently shows rather than the model
            // value, then shows a success toast.
            ActivityUtils.copyData(this, binding.tvName.text.toString())
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }
        binding.ivAccountNameCopy.setOnClickListener {
            ActivityUtils.copyData(this, binding.tvAccountName.text.toString())
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }
        binding.ivPasswordCopy.setOnClickListener {
            ActivityUtils.copyData(this, binding.tvPassword.text.toString())
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }
        binding.ivWebsiteCopy.setOnClickListener {
            ActivityUtils.copyData(this, binding.tvWebsite.text.toString())
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }
        binding.iv2faCopy.setOnClickListener {
            ActivityUtils.copyData(this, binding.tv2faCode.text.toString())
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }
        binding.ivDescCopy.setOnClickListener {
            ActivityUtils.copyData(this, binding.tvDesc.text.toString())
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }
        binding.ivPasswordSee.setOnClickListener {
            ViewHelper.changePasswordVisible(binding.tvPassword, binding.ivPasswordSee)
        }
    }

    private fun openUrl() {
        // ACTION_VIEW is sent explicitly to MainActivity rather than resolved system-wide, and the
        // shown URL text goes through HandleUrlString before parsing.
        val intent = Intent(this, MainActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(PasswordManagerApi.HandleUrlString(binding.tvWebsite.text.toString()))
        startActivity(intent)
    }

    /**
     * Null and empty values both hide the row; otherwise the row is shown and gets the text. For
     * example, Desc "" hides llDesc, while Name "mail" shows llName with "mail".
     */
    private fun showContent(dataStr: String?, tv: TextView, ll: ViewGroup) {
        dataStr?.apply {
            if (isEmpty()) {
                ll.visibility = View.GONE
            } else {
                ll.visibility = View.VISIBLE
                tv.text = this
            }
        } ?: kotlin.run { ll.visibility = View.GONE }
    }

    private fun showDeleteWindow() {
        val promptConfig = PromptConfig()
        promptConfig.setTitleText("删除登录信息后，用户名和密码等数据将会消失。")
        promptConfig.setIconRes(R.drawable.ic_warning_red)
        promptConfig.setPositiveTextBg(R.drawable.ripple_round_blue)
        promptConfig.setPositiveText("确认")
        promptConfig.setPositiveClickFunc {
            lifecycleScope.launch {
                // The delete API must not run on the main thread, so it runs on Dispatchers.IO
                // with the single ID wrapped in an array; the result is handled back on the main
                // thread.
                val deleteRet = withContext(Dispatchers.IO) { PasswordManagerApi.DeleteAccountList__NotAllowedInMainThread(arrayOf(id)) }
                // A null or empty ErrMsg counts as success, which reports RESULT_OK and closes the
                // screen; any other message is shown as a toast and the screen stays open.
                if (deleteRet.ErrMsg.isNullOrEmpty()) {
                    setResult(RESULT_OK)
                    finishWithTranslateOut()
                } else {
                    ToastUtils.toastError(this@LoginInfoDetailActivity, deleteRet.ErrMsg)

                }
            }
        }
        PromptUtils.createPromptWindow(this, promptConfig).showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun showSettingWindow(selfView: View) {
        val popupEditDeleteBinding = PopupEditDeleteBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(popupEditDeleteBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupEditDeleteBinding.tvUpdate.setOnClickListener {
            popupWindow.dismiss()
            val intent = Intent(this, AddAndUpdateLoginInfoActivity::class.java)
            intent.putExtra("PasswordInfoID", id)
            startUpdateActivity.launch(intent)
        }

        popupEditDeleteBinding.tvDelete.setOnClickListener {
            popupWindow.dismiss()
            showDeleteWindow()
        }
        // Focusable, so a touch outside the popup or the back key dismisses it.
        popupWindow.setFocusable(true)
        // The content is measured before showing because the x offset needs its width while the
        // window is still WRAP_CONTENT.
        popupEditDeleteBinding.root.measure(ViewUtils.makeDropDownMeasureSpec(popupWindow.getWidth()), ViewUtils.makeDropDownMeasureSpec(popupWindow.getHeight()))
        // With Gravity.START the popup's left edge starts at the anchor's left edge. At 3x
        // density, where 10dp is 30px, a 120px popup gets xOffset -90, so its right edge lands
        // 30px right of the anchor's left edge. yOffset, minus the anchor height minus 30px,
        // places its top 30px above the anchor's top.
        val xOffset = -popupWindow.contentView.measuredWidth + ViewUtils.dp2px(10f).toInt()
        val yOffset = -selfView.height - ViewUtils.dp2px(10f).toInt()
        popupWindow.showAsDropDown(selfView, xOffset, yOffset, Gravity.START)
    }

    override fun onBackPressed() {
        // True only after a successful edit, so the caller refreshes only when the entry changed.
        if (needRefresh) {
            setResult(RESULT_OK)
        }
        finishWithTranslateOut()
    }

    override fun onPause() {
        super.onPause()
        // Clears every pending tick so no regeneration runs while the screen is not visible.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Back in the foreground (also after the edit screen): the code is regenerated at once and
        // the tick restarts, as SdpAuthenticatorActivity does. The tick skips generation while the
        // secret is null or empty.
        val secret = viewModel.passwordDetailInfo.value?.AuthInfo?.Secret
        if (!secret.isNullOrEmpty()) binding.tv2faCode.text = PasswordManagerApi.Generate2FaCodeBySecret(secret)
        // Starts the one-second loop at once; the first tick then waits for the next 30-second
        // boundary.
        handler.sendEmptyMessage(1)
    }
}
