/*
 * Runs the browser's main screen: a list of HomeView tabs in homeViews, with curTabPos indexing
 * the one shown in frWebHome, plus a bottom sheet menu, a tab grid, guide overlays and popups for
 * the password manager and the authenticator. Tabs are restored from PasswordManagerApi.GetTabList
 * in initPage or created by addTabLastPos, and every switch goes through changeTab, which swaps
 * the frame's single child and refreshes the back and forward buttons. onCreate runs initData
 * before initEvent and initPage, because initData creates tabAdapter and the result launchers that
 * addTabLastPos and the click handlers use. Opening the authenticator or password manager passes
 * through showLockGuide, which picks a fingerprint prompt, PIN setup or unLock from stored flags.
 */
package com.zz.acnsdp.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AccountListAdapter
import app.adapter.HomeAdapter
import app.autofill.ImportExportPassword
import app.autofill.UnlockHelper
import app.autofill.UnlockHelper.unLock
import app.autofill.WindowKind
import app.ui.binding.HomeBrowserBinding
import app.ui.binding.PasswordItemBinding
import app.ui.binding.PasswordListBinding
import app.ui.util.ActivityUtils
import app.ui.util.BiometricPromptUtils
import app.ui.util.PromptConfig
import app.ui.util.setTitleText
import app.ui.util.setContentText
import app.ui.util.setIconRes
import app.ui.util.setPositiveTextBg
import app.ui.util.setPositiveText
import app.ui.util.setNegativeText
import app.ui.util.setExecDefaultNegativeFunc
import app.ui.util.setIvCloseFunc
import app.ui.util.setNegativeClickFunc
import app.ui.util.setPositiveClickFunc
import app.ui.util.PromptUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewHelper
import app.ui.util.ViewUtils
import app.shared.core.util.network.NetworkStateTracker
import app.auth.verify.SecondaryVerificationManager
import app.viewmodel.PasswordViewModel
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import com.blankj.utilcode.util.ScreenUtils
import com.drake.debugkit.dev
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import com.zz.acnsdp.ui.password.LoginInfoTemplateAppActivity
import com.zz.acnsdp.view.HomeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Many handlers read homeViews[curTabPos] without a bounds check, so the code that closes tabs
 * always adds a fresh tab when the list becomes empty, keeping index 0 valid.
 */
class MainActivity : BaseActivity() {
    companion object {
        /**
         * The add-tab button and the bookmark result check this cap before they add a tab;
         * addTabLastPos itself does not check it.
         */
        const val MaxPageNum = 99
        /**
         * Extra key under which the bookmark screen's result carries the page address to open.
         */
        const val URL = "Url"
    }

    /**
     * Index into homeViews of the tab whose view sits in frWebHome; it is moved by tab selection,
     * creation and closing.
     */
    internal var curTabPos: Int = 0
    internal val binding: HomeBrowserBinding by lazy {  HomeBrowserBinding.inflate(layoutInflater) }
    private lateinit var tabAdapter: HomeAdapter
    /**
     * Time of the last back press that only showed the exit toast; a second press within 2000 ms
     * of it leaves the activity.
     */
    private var firstPressedTime = 0L
    internal val homeViews: MutableList<HomeView> = ArrayList()
    private lateinit var startPersonalActivity: ActivityResultLauncher<Intent>
    private lateinit var startBookmarkActivity: ActivityResultLauncher<Intent>
    private lateinit var startScanActivity: ActivityResultLauncher<Intent>
    private lateinit var networkStateTracker: NetworkStateTracker
    internal val netWorkMutex = Mutex()

    /**
     * userID, userName and userEmail cache the result of getUserInfo and are cleared by
     * showNoLoginStatus; a non-empty userID is what lets the login row open PersonalInfoActivity.
     */
    private var userID = ""
    private var userName = ""
    private var userEmail = ""
    private val passwordMangerViewModel: PasswordViewModel by viewModels()
    private val popPasswordManagerAdapter = AccountListAdapter()
    private val passwordManagerPopViewBinding: PasswordListBinding by lazy { PasswordListBinding.inflate(layoutInflater) }
    /**
     * The full-screen popup is built once, on first use, and the same instance is shown again on
     * each showPasswordMangerWindow call.
     */
    private val passwordManagerPopWindow: PopupWindow by lazy { PopupWindow(passwordManagerPopViewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    private lateinit var importAndExportPassword: ImportExportPassword
    private var secondaryVerificationManager: SecondaryVerificationManager? = null

    private fun addNetWorkListener() {
        //注册网络监听器
        networkStateTracker = NetworkStateTracker(this) { ContextCompat.getMainExecutor(this) }
        // Each network state change launches InitProxyCoroutine in lifecycleScope, so unfinished
        // work is cancelled with the activity; onDestroy removes the listeners.
        networkStateTracker.addListener { networkState ->
            lifecycleScope.launch(block = InitProxyCoroutine(this@MainActivity, networkState))
        }
    }

    private fun showGuide() {
        // The guide is shown only until hideGuide stores the shown flag.
        if (!PasswordManagerApi.CheckIsGuidePageShown()) {
            binding.includeGuide.guideParent.visibility = View.VISIBLE

            // 当布局完成后调整小箭头的位置
            binding.includeGuide.guideIvPersonal.let { personalIcon ->
                val guidTriangle = binding.includeGuide.guideIvTriangle
                // Posting defers the measurement until after layout, when the icon and the arrow
                // have real widths and a window position.
                personalIcon.post {
                    val iconWidth = personalIcon.width
                    val triangleWidth = guidTriangle.width

                    // 计算三角形箭头的水平中心位置
                    val location = IntArray(2)
                    personalIcon.getLocationInWindow(location)
                    guidTriangle.apply {
                        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                            // The left margin puts the arrow's centre under the icon's centre: an
                            // icon at x 900 with width 80 and an arrow of width 20 give 900 + 40 -
                            // 10 = 930.
                            setMargins(location[0] + (iconWidth / 2) - (triangleWidth / 2), 0, 0, 0)
                        }
                    }
                }
            }

            binding.includeGuide.guideTvLogin.setOnClickListener {
                homeViews[curTabPos].loadUrl("https://portal.example/WorkToken")
                hideGuide()
            }
            binding.includeGuide.guideParent.setOnClickListener {
                // 空的点击监听器，用于阻止事件传递
            }
            binding.includeGuide.tvKnown.setOnClickListener {
                hideGuide()
            }

            // 添加 personalIcon 的点击事件
            binding.includeGuide.guideIvPersonal.setOnClickListener {
                // 关闭新手引导
                hideGuide()
                // 执行个人图标的点击事件逻辑
                showOrHideBottomPop(true)
            }
        }
    }

    // 隐藏引导
    private fun hideGuide() {
        binding.includeGuide.guideParent.visibility = View.GONE
        // Storing the flag here keeps the guide from reappearing on later launches, whichever
        // button closed it.
        PasswordManagerApi.SaveGuidePageShown()
    }

    private fun share(url: String?) {
        // Null or blank addresses open no chooser.
        if (url.isNullOrBlank()) {
            return
        }
        val share_intent = Intent()
        share_intent.action = Intent.ACTION_SEND//设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT, url)//添加分享内容
        share_intent.type = "text/plain"//设置分享内容的类型
        startActivity(
            Intent.createChooser(
                share_intent,
                null
            )
        )
    }

    internal suspend fun saveBookmark(url: String?, title: String?) {
        // Runs the save on the IO dispatcher so the main-thread coroutine that calls it is not
        // blocked.
        withContext(Dispatchers.IO) {
            PasswordManagerApi.SaveBookMark(title, url)
        }
    }

    private fun showNoLoginStatus() {
        // 用户没有登录，更新用户信息
        userID = ""
        // Clearing userID also sends the next tap on the login row to the sign-in page instead of
        // the personal page.
        userName = ""
        userEmail = ""
        binding.includeBottomLabel.tvUserName.text = "立即登录"
        binding.includeBottomLabel.tvUserName.setTextColor(
            ActivityUtils.getColorByID(
                this,
                R.color.theme_color
            )
        )
    }

    /**
     * Runs ExitLoginCoroutine to completion before touching the tab. It then signs the current tab
     * out and clears isFinishedLoadingHomePage so the home page counts as not yet loaded. A tab on
     * the logged-out home page gets the login label and a reload; any other tab refreshes its user
     * info through getUserInfo, which shows the logged-out state itself when App.isLogin is false.
     */
    fun exitLogin() {
        lifecycleScope.launch {
            ExitLoginCoroutine().invoke(this)
            homeViews[curTabPos].signOut()
            homeViews[curTabPos].isFinishedLoadingHomePage = false
            if (homeViews[curTabPos].isHomePageInNotLogin()) {
                showNoLoginStatus()
                homeViews[curTabPos].reload()
            } else {
                getUserInfo()
            }
        }
    }

    /**
     * Returns at once when not logged in. Otherwise the fetch runs on IO and the result is handled
     * back on the main thread. No error with a non-empty UserId stores the user and shows the
     * name; no error with an empty UserId changes nothing; an error while still logged in shows a
     * toast; an error after logout resets the label and reloads the current tab.
     */
    fun getUserInfo() {
        if (!App.isLogin()) {
            showNoLoginStatus()
            return
        }
        lifecycleScope.launch {
            ViewUtils.log("getUserInfo")
            val userInfoResp = withContext(Dispatchers.IO) {
               FetchUserInfoCoroutine().invoke(this)
            }

            ViewUtils.log("userid:" + userInfoResp.User.UserId)
            ViewUtils.log("userid:" + userInfoResp.User)
            ViewUtils.log("userErrMsg:" + userInfoResp.ErrMsg)
            if (userInfoResp.ErrMsg.isNullOrEmpty()) {
                if (!userInfoResp.User.UserId.isNullOrEmpty()) {
                    // 用户已经登录，更新用户信息
                    userID = userInfoResp.User.UserId
                    userName = userInfoResp.User.UserName
                    userEmail = userInfoResp.User.Email
                    binding.includeBottomLabel.tvUserName.text = userInfoResp.User.UserName
                    binding.includeBottomLabel.tvUserName.setTextColor(
                        ActivityUtils.getColorByID(
                            this@MainActivity,
                            R.color.theme_color_2
                        )
                    )
                }
            } else {
                // Login state is checked again because it can change while the fetch is running.
                if (App.isLogin()) {
                    // Error messages containing this marker produce no toast.
                    if (!userInfoResp.ErrMsg.contains("q9sunnawfh")) {
                        ToastUtils.toastError(
                            this@MainActivity,
                            "获取用户信息失败，请稍后重试。"
                        )
                    }
                } else {
                    showNoLoginStatus()
                    reload()
                }
            }
        }
    }

    internal fun containBookmark(url: String?): String? {
        // Returns the bookmark's ID, or null when the address is not bookmarked; callers treat any
        // non-null value as bookmarked.
        val bookmark = PasswordManagerApi.CheckUrlIsCollect(url)
        return bookmark?.ID
    }

    /**
     * true refreshes the user info and shows the sheet with its buttons set for the current tab;
     * false only hides it. getUserInfo runs asynchronously, so the name label can change after the
     * sheet is already visible.
     */
    internal fun showOrHideBottomPop(isFromUser: Boolean) {
        if (isFromUser) {
            getUserInfo()
            binding.includeBottomLabel.clPop.visibility = View.VISIBLE

            val curView = homeViews[curTabPos]

            val containBookmark = containBookmark(curView.getCurrentUrl()) != null

            // Three states: a bookmarked page shows an enabled bookmark icon, whose tap offers
            // deletion. A logged-out user on the logged-out home page gets a disabled icon. Any
            // other page gets an enabled add icon.
            if (containBookmark) {
                binding.includeBottomLabel.ivAddBookmark.setImageResource(R.drawable.bookmark_icon)
                binding.includeBottomLabel.llAddBookmark.isEnabled = true
            } else {
                if (!App.isLogin() && curView.isHomePageInNotLogin()) {
                    binding.includeBottomLabel.ivAddBookmark.setImageResource(R.drawable.bookmark_unable_icon)
                    binding.includeBottomLabel.llAddBookmark.isEnabled = false
                } else {
                    binding.includeBottomLabel.ivAddBookmark.setImageResource(R.drawable.add_bookmark_icon)
                    binding.includeBottomLabel.llAddBookmark.isEnabled = true
                }
            }

            // The same logged-out home page condition disables refresh and share, since that page
            // offers nothing to reload or share.
            if (!App.isLogin() && curView.isHomePageInNotLogin()) {
                binding.includeBottomLabel.ivRefresh.setImageResource(R.drawable.refresh_unable_icon)
                binding.includeBottomLabel.llRefresh.isEnabled = false
                binding.includeBottomLabel.ivShare.setImageResource(R.drawable.share_unable_icon)
                binding.includeBottomLabel.llShare.isEnabled = false
            } else {
                binding.includeBottomLabel.ivRefresh.setImageResource(R.drawable.refresh_icon)
                binding.includeBottomLabel.llRefresh.isEnabled = true
                binding.includeBottomLabel.ivShare.setImageResource(R.drawable.share_icon)
                binding.includeBottomLabel.llShare.isEnabled = true
            }
        } else {
            binding.includeBottomLabel.clPop.visibility = View.GONE
        }
    }

    /**
     * Both forward buttons are set together so they always agree.
     */
    fun setForwardEnable(enable: Boolean) {
        binding.ivHomeForward.isEnabled = enable
        binding.ivGoAhead.isEnabled = enable
    }

    /**
     * Both back buttons are set together so they always agree.
     */
    fun setBackEnable(enable: Boolean) {
        binding.ivHomeBack.isEnabled = enable
        binding.ivBack.isEnabled = enable
    }

    fun showLoading(show: Boolean) {
        if (show) {
            loadingWindow.show()
        } else {
            loadingWindow.dismiss()
        }
    }

    /**
     * Returns the intent's data string, or null for a missing intent.
     */
    private fun handleUrl(intent: Intent?): String? {
        if (intent != null) {
            return intent.dataString
        }
        return null
    }

    private fun buildDebugPage() {
        // Registers debug actions that each call back into this activity.
        dev {
            function("Load AutoFillHtml", AutoFillTestAction(this@MainActivity))
            function("Open Password", BiometricSettingAction(this@MainActivity))
            function("Fill Token", FillWorkTokenAction(this@MainActivity))
            function("Fill Password", FillUserInfoAction(this@MainActivity))
            function("download", DownloadQqAction(this@MainActivity))
        }
    }

    /**
     * These four entry points differ only in the WindowKind they pass to showLockGuide; the Window
     * kinds end by opening a popup on this screen.
     */
    fun openSdpAuth() {
        showLockGuide(WindowKind.Authenticator)
    }

     fun openPasswordManager() {
        showLockGuide(WindowKind.PasswordManger)
    }

    fun openSdpAuthWindow() {
        showLockGuide(WindowKind.AuthenticatorWindow)
    }

    fun openPasswordManagerWindow() {
        showLockGuide(WindowKind.PasswordMangerWindow)
    }

    /**
     * Authenticator kinds and password manager kinds each keep their own guide flag; any other
     * kind counts as already shown. An unseen guide opens the fingerprint prompt. Otherwise, if
     * the PIN setup page was never shown, PIN setup starts; else unLock runs with a
     * WindowTypeAction for the kind.
     */
    private fun showLockGuide(type: WindowKind) {
        val isShown = when (type) {
            WindowKind.Authenticator, WindowKind.AuthenticatorWindow -> PasswordManagerApi.CheckIsLAGuideViewShownByAuth()
            WindowKind.PasswordManger, WindowKind.PasswordMangerWindow -> PasswordManagerApi.CheckIsLAGuideViewShownByPM()
            else -> true
        }

        if (!isShown) {
            showFingerprintGuideWindow(type)
        } else {
            if (!AuthenticatorClient.CheckIsSetPinPageShown()) {
                showPinLock(type)
            } else {
                unLock(type, null, WindowTypeAction(type,this))
            }
        }
    }

    /**
     * The guide flag is stored before the prompt appears, so the prompt is shown once per feature
     * group even when it is dismissed.
     */
    private fun showFingerprintGuideWindow(type: WindowKind) {
        when (type) {
            WindowKind.Authenticator, WindowKind.AuthenticatorWindow -> {
                PasswordManagerApi.SaveLAGuideViewShownByAuth()
            }

            WindowKind.PasswordManger, WindowKind.PasswordMangerWindow -> {
                PasswordManagerApi.SaveLAGuideViewShownByPM()
            }

            else -> {

            }
        }

        val config = PromptConfig()
        config.setTitleText("使用指纹ID解锁")
        config.setContentText("在端隐安全浏览器使用指纹ID来保护您的应用和账号安全，快速打开身份验证器和密码管理器。")
        config.setIconRes(R.drawable.security_icon)
        config.setPositiveTextBg(R.drawable.red_bg)
        config.setPositiveText("确定")
        config.setNegativeText("以后设置")
        config.setExecDefaultNegativeFunc(false)
        // Closing and "以后设置" share this path: set up a PIN if that page was never shown, otherwise
        // unlock.
        val closeAction: () -> Unit = {
            if (!AuthenticatorClient.CheckIsSetPinPageShown()) {
                showPinLock(type)
            }else{
                unLock(type, null, OpenWindowAction(type,this))
            }
        }
        config.setIvCloseFunc(closeAction)
        config.setNegativeClickFunc(closeAction)
        // With usable biometrics, the lock is turned on for both features, both guide flags are
        // stored and PIN setup follows; without them the system biometric settings open and
        // nothing is stored.
        config.setPositiveClickFunc  {
            if (BiometricPromptUtils.canAuthenticate(this)) {
                //开启锁屏强制要求
                PasswordManagerApi.SaveLALockPasswordManager(true)
                PasswordManagerApi.SaveLALockAuthenticator(true)
                PasswordManagerApi.SaveLAGuideViewShownByPM()
                PasswordManagerApi.SaveLAGuideViewShownByAuth()

                showPinLock(type)

            } else {
                UnlockHelper.startBiometricSetting(this)
            }
        }

        PromptUtils.createPromptWindow(this, config).showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun showPinLock(type: WindowKind) {
        // When the PIN page has been shown before, the else branch goes straight to unLock.
        if (!AuthenticatorClient.CheckIsSetPinPageShown()) {
            val intent = Intent(this, PinSettingActivity::class.java)
            intent.putExtra(
                "Type",
                PinSettingActivity.FirstSetType
            )
            // ResultType tells PinSettingActivity where to go once the PIN is set; kinds not
            // listed map to ResultFinish.
            val resultType = when (type) {
                WindowKind.Authenticator -> {
                    PinSettingActivity.ResultAuth
                }
                WindowKind.AuthenticatorWindow -> {
                    PinSettingActivity.ResultUnLockViewAuthenticatorWindow
                }
                WindowKind.PasswordManger -> {
                    PinSettingActivity.ResultPasswordManger
                }
                WindowKind.PasswordMangerWindow -> {
                    PinSettingActivity.ResultUnLockViewPasswordMangerWindow
                }
                else -> {
                    PinSettingActivity.ResultFinish
                }
            }
            intent.putExtra("ResultType", resultType)

            // The window kinds wait for the result, which onActivityResult turns into the popup.
            when (type) {
                WindowKind.AuthenticatorWindow -> startActivityForResult(intent, UnlockHelper.UnLockAuthWindowRequestCode)
                WindowKind.PasswordMangerWindow -> startActivityForResult(intent, UnlockHelper.UnLockPMWindowRequestCode)
                else -> startActivity(intent)
            }
            overridePendingTransition(
                R.anim.right_in,
                R.anim.left_out
            )
            // Stored right after launch, so every later call skips PIN setup and goes to unLock.
            AuthenticatorClient.SaveSetPinPageShown()
        } else {
            unLock(type, null, WindowTypeAction(type, this))
        }
    }

    private fun initBottomPopEvent() {
        val sheetBehavior =
            BottomSheetBehavior.from(binding.includeBottomLabel.bottomSheet)
        // The sheet is kept expanded at all times; showing and hiding are done through clPop's
        // visibility.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag to hidden hides the overlay and puts the sheet back to expanded, so it is
                // not still hidden the next time clPop is shown.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    showOrHideBottomPop(false)
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        binding.includeBottomLabel.clPop.setOnClickListener {
            showOrHideBottomPop(false)
        }

        binding.includeBottomLabel.llRefresh.setOnClickListener {
            // Refresh, bookmark, bookmark list and settings each hide the sheet after acting.
            homeViews[curTabPos].reload()
            showOrHideBottomPop(false)
        }

        binding.includeBottomLabel.llAddBookmark.setOnClickListener {
            lifecycleScope.launch {
                val homeView = homeViews[curTabPos]
                val bookmarkId = containBookmark(homeView.getCurrentUrl())
                // An existing bookmark is offered for deletion; otherwise the page is saved with
                // the page title. The lookup runs on the main thread and the save on IO.
                if (bookmarkId != null) {
                    showDeleteBookmarkWindow(bookmarkId)
                } else {
                    saveBookmark(homeView.getCurrentUrl(), homeView.getTitle())
                }
                showOrHideBottomPop(false)
            }
        }

        binding.includeBottomLabel.llBookmark.setOnClickListener {
            startBookmarkActivity.launch(
                Intent(
                    this@MainActivity,
                    BookmarkActivity::class.java
                )
            )
            overridePendingTransition(
                R.anim.right_in,
                R.anim.left_out
            )
            showOrHideBottomPop(false)
        }

        binding.includeBottomLabel.llShare.setOnClickListener {
            // Share leaves the sheet open.
            share(homeViews[curTabPos].getCurrentUrl())
        }

        binding.includeBottomLabel.llSetting.setOnClickListener {
            startActivity(
                Intent(
                    this@MainActivity,
                    SettingsActivity::class.java
                )
            )
            overridePendingTransition(
                R.anim.right_in,
                R.anim.left_out
            )
            showOrHideBottomPop(false)
        }

        binding.includeBottomLabel.llLogin.setOnClickListener {
            showOrHideBottomPop(false)
            val controllerUrl = App.controllerUrl
            // Without a controller URL the tap opens the token portal page instead of the personal
            // or sign-in page.
            if (controllerUrl.isNullOrEmpty()) {
                homeViews[curTabPos].loadUrl("https://portal.example/WorkToken")
                return@setOnClickListener
            }

            // Needs both the login flag and a cached userID; a logged-in user whose info has not
            // loaded yet is sent to the sign-in URL.
            if (App.isLogin() && userID.isNotEmpty()) {
                val intent = Intent(this, PersonalInfoActivity::class.java)
                intent.putExtra("Name", userName)
                intent.putExtra("Email", userEmail)
                startPersonalActivity.launch(intent)
                overridePendingTransition(
                    R.anim.right_in,
                    R.anim.left_out
                )
            } else {
                homeViews[curTabPos].loadUrl(App.signInUrl)
            }
        }
    }

    private fun initData() {
        // Back and forward start disabled until a tab reports it can move.
        setBackEnable(false)
        setForwardEnable(false)

        // The tab overview grid shows two tabs per row.
        binding.rv.layoutManager = GridLayoutManager(this,2)

        // The adapter and the launchers must exist before initPage creates tabs and before any
        // click handler runs.
        initTabAdapter()
        initResultLauncher()

        showGuide()
        showDefaultAppSetting()
        importAndExportPassword = ImportExportPassword(this)

        // Each error message from the view model is shown as a toast.
        passwordMangerViewModel.errorMsg.observe(this) {
            ToastUtils.toastError(this, it)
        }

        passwordMangerViewModel.passwordAllList.observe(this) {
            // An empty list shows the empty state view with its import and add buttons.
            if (it.isEmpty()) {
                passwordManagerPopViewBinding.includePasswordManagerEmpty.clParent.visibility =
                    View.VISIBLE
            } else {
                passwordManagerPopViewBinding.includePasswordManagerEmpty.clParent.visibility =
                    View.GONE
            }
            popPasswordManagerAdapter.refresh(it)
        }
    }

    private fun initPage(){
        // Every stored tab gets a HomeView. Without a URL from the intent, only the selected tab
        // is put in the frame and loaded; the others wait until selectTab loads their stored URL.
        // With a URL, no stored tab is put in the frame, and a new tab opened at the end becomes
        // current. Three tabs with the second selected and no URL give curTabPos 1. If no tab is
        // marked selected, curTabPos stays 0 and the frame stays empty.
        val tabs = PasswordManagerApi.GetTabList()
        ViewUtils.log("initPage:" + tabs.size)
        val url = handleUrl(intent)
        if (tabs.isEmpty()) {
            addTabLastPos(url)
        }else{
            var i = 0
            for (tab in tabs) {
                ViewUtils.log("mpwb58admq,id:" + tab.Id + "，" + tab.Url)
                val homeView = HomeView(this, tab)
                homeViews.add(homeView)
                //没有外部传入的url时，恢复选中的标签页
                if (url.isNullOrEmpty()) {
                    if (tab.IsSelected) {
                        curTabPos = i
                        addHomeViewToScreen(homeView)
                        if(!tab.Url.isNullOrEmpty()) {
                            homeView.loadUrl(tab.Url)
                        }
                    }
                }
                i++
            }
            //有外部传入的url，加入新标签页到尾部打开
            if (!url.isNullOrEmpty()) {
                addTabLastPos(url)
            }
            // Scrolls the tab grid so the current tab is in view.
            binding.rv.scrollToPosition(curTabPos)
        }
        setPageNum()
    }

    private fun initEvent() {
        initBottomPopEvent()
        initTabEvent()

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.ivGoAhead.setOnClickListener {
            homeViews[curTabPos].goForward()
        }

        binding.ivHome.setOnClickListener {
            homeViews[curTabPos].goHome()
        }

        binding.ivTab.setOnClickListener {
            // Marks the current tab in the grid and updates its info, then shows the grid after
            // 100 ms.
            tabAdapter.setCurPos(curTabPos)
            binding.rv.postDelayed({
                showLabel(true)
            }, 100)
            homeViews[curTabPos].updateTabInfo()
        }

        binding.ivPersonal.setOnClickListener {
            showOrHideBottomPop(true)
        }
    }

    /**
     * Creates a stored tab, puts its view in the frame and makes it current at the last index.
     * With isLoadPage, a given URL is loaded; otherwise the home URL is loaded when logged in and
     * the bundled asset page when not. With isLoadPage false the tab is left blank.
     */
    private fun addTabLastPos(url: String?, isLoadPage:Boolean = true):HomeView {
        val tab = PasswordManagerApi.NewTab("首页", "", null)
        val homeView = HomeView(this, tab)
        homeViews.add(homeView)
        addHomeViewToScreen(homeView)
        setPageNum()
        curTabPos = homeViews.size -1
        // The adapter shares homeViews, so each insert must be reported for the grid to match the
        // list.
        tabAdapter.notifyItemInserted(curTabPos)
        if (isLoadPage) {
            if(!url.isNullOrEmpty()) {
                homeView.loadUrl(url)
            }else {
                if (App.isLogin()) {
                    homeView.loadUrl(App.homeUrl)
                } else {
                    homeView.loadUrl("file:///android_asset/index.html")
                }
            }
        }
        return homeView
    }

    private fun addHomeViewToScreen(homeView: HomeView) {
        changeTab(homeView)
        homeView.loadView()
    }

    fun openNewWindow(url: String = ""): HomeView {
        // An empty URL creates the tab without loading anything, and the new view is returned to
        // the caller.
        return addTabLastPos(url, url.isNotEmpty())
    }

    private fun setPageNum(){
        // Shows the number of open tabs.
        binding.hpnView.setText("${homeViews.size}")
    }

    private fun showDefaultAppSetting() {
        // The tip is shown on one launch only: the flag is saved when it is displayed, not when it
        // is closed.
        if (PasswordManagerApi.CheckIsDefaultAppSettingShown()) return

        binding.includeGuideAppSetting.rlSettingDefaultApp.visibility = View.VISIBLE
        binding.includeGuideAppSetting.tvSetting.setOnClickListener {
            hideDefaultAppTips()
            startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
        }

        binding.includeGuideAppSetting.ivClose.setOnClickListener {
            hideDefaultAppTips()
        }

        PasswordManagerApi.SaveDefaultAppSettingShown()
    }

    private fun hideDefaultAppTips() {
        binding.includeGuideAppSetting.rlSettingDefaultApp.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    private fun initTabEvent() {
        binding.tvCloseAllTab.setOnClickListener {
            showCloseAllTabWindow()
        }

        binding.ivAddTab.setOnClickListener {
            // At 99 tabs the button does nothing.
            if (homeViews.size >= MaxPageNum) {
                return@setOnClickListener
            }
            // The new tab loads the home URL when logged in and the bundled page when not, and the
            // screen returns from the grid to the page.
            if (App.isLogin()) {
                addTabLastPos(App.homeUrl)
            }else {
                addTabLastPos("file:///android_asset/index.html")
            }
            showLabel(false)
            tabAdapter.setCurPos(curTabPos)
            binding.rv.scrollToPosition(curTabPos)
        }

        binding.tvTabFinish.setOnClickListener {

            // Restores a tab when all were closed, so homeViews[curTabPos] below has an element.
            if (homeViews.size == 0) {
                addTabLastPos("")
            }

            selectTab(homeViews[curTabPos])
        }
    }

    /**
     * Puts the tab in the frame and leaves the grid. A tab not yet loaded, such as a restored one,
     * loads its stored URL on first display. saveSelectTabInfo stores it as the selected tab.
     */
    private fun selectTab(homeView: HomeView) {
        changeTab(homeView)
        showLabel(false)
        binding.rv.scrollToPosition(curTabPos)
        if (!homeView.isLoaded) {
            homeView.loadUrl(homeView.tabInfo.Url)
        }
        homeView.saveSelectTabInfo()
    }

    private fun initTabAdapter() {
        // The adapter reads homeViews itself, so every change to the list needs a matching notify
        // call.
        tabAdapter = HomeAdapter(homeViews)
        binding.rv.adapter = tabAdapter
        tabAdapter.itemClick = fun(pos, view) {
            val homeView = homeViews[pos]
            curTabPos = pos
            tabAdapter.setCurPos(curTabPos)
            selectTab(homeView)
        }

        // Removes the tab and its stored info. Closing a tab at or before the current one moves
        // curTabPos one left: with tabs A B C D and C current (2), closing A leaves C current at
        // 1, and closing C makes B current at 1. Closing a later tab leaves curTabPos unchanged.
        // The frame keeps its view until a tab is picked or tvTabFinish calls selectTab.
        tabAdapter.closeClick = fun(pos, view) {
            val homeView = homeViews.removeAt(pos)
            homeView.deleteTabInfo()
            ViewUtils.log(homeViews.size)
            setPageNum()
            tabAdapter.notifyItemRemoved(pos)
            if (pos <= curTabPos) {
                curTabPos -= 1
                if (curTabPos < 0) {
                    curTabPos = 0
                }else{
                    //中间页被关闭，当前页的tabId修改
                    homeViews[curTabPos].saveSelectTabInfo()
                }
                tabAdapter.setCurPos(curTabPos)
            }

            // When the last tab closes, the grid is left and a fresh tab is created in its place.
            if (homeViews.size == 0) {
                //全部标签页被关闭，则回首页
                showLabel(false)
                addTabLastPos("")
            }
        }
    }

    private fun showCloseAllTabWindow() {
        val config = PromptConfig()
        config.setTitleText("关闭所有标签页？")
        config.setIconRes(R.drawable.warning_icon)
        // Deletes every stored tab, then creates one fresh tab. The full refresh follows because
        // the whole list was replaced after addTabLastPos reported its single insert.
        config.setPositiveClickFunc {
            for (homeView in homeViews) {
                homeView.deleteTabInfo()
            }
            homeViews.clear()
            addTabLastPos("")
            tabAdapter.notifyDataSetChanged()
            showLabel(false)
            setPageNum()
        }
        PromptUtils.createPromptWindow(this, config).showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun showLabel(isShow: Boolean) {
        // INVISIBLE rather than GONE keeps both layouts measured while only one of them shows.
        if (isShow) {
            binding.rlTab.visibility = View.VISIBLE
            binding.rlHome.visibility = View.INVISIBLE
        }else{
            binding.rlTab.visibility = View.INVISIBLE
            binding.rlHome.visibility = View.VISIBLE
        }
    }

    private fun changeTab(homeView: HomeView) {
        // The frame holds only one tab's view; removing first keeps it that way.
        binding.frWebHome.removeAllViews()
        binding.frWebHome.addView(homeView)
        setForwardEnable(homeView.canGoForward())
        setBackEnable(homeView.canGoBack())
    }

    internal fun showDeleteBookmarkWindow(id: String) {
        val config = PromptConfig()
        config.setTitleText("从书签删除该网页？")
        config.setIconRes(R.drawable.warning_icon)
        // Deletion runs only when the prompt is confirmed.
        config.setPositiveClickFunc(DeleteBookmarkAction(id, this))
        PromptUtils.createPromptWindow(this, config).showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun initResultLauncher() {
        // A returned bookmark opens in a new tab unless the cap of 99 is reached; a blank address
        // is ignored.
        startBookmarkActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data = it.data
                val url = data?.getStringExtra(URL)
                if (!url.isNullOrBlank()) {
                    //增加一个新标签页打开
                    if (homeViews.size >= MaxPageNum) {
                        return@registerForActivityResult
                    }
                    addTabLastPos(url)
                }
            }
        }

        startPersonalActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RESULT_OK from the personal page means the user logged out. The current tab goes
            // home and signs out, and the label resets; the cached user fields are left until
            // getUserInfo runs again.
            if (it.resultCode == RESULT_OK) {
                // 用户已退出登录，更新显示
                homeViews[curTabPos].goHome()
                homeViews[curTabPos].signOut()
                binding.includeBottomLabel.tvUserName.text = "立即登录"
                binding.includeBottomLabel.tvUserName.setTextColor(
                    ActivityUtils.getColorByID(
                        this,
                        R.color.theme_color
                    )
                )
            }
        }

        startScanActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A successful scan opens the 2FA window of the current tab.
            if (it.resultCode == RESULT_OK) {
                show2faAuthWindow()
            }
        }
    }

    /**
     * Handles only the two request codes used by showPinLock for the window kinds. The popup is
     * posted to the root view so it opens on a later main-thread pass instead of inside the result
     * callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == UnlockHelper.UnLockAuthWindowRequestCode) {
                ActivityUtils.getRootView(this).post {
                    show2faAuthWindow()
                }
            } else if (requestCode == UnlockHelper.UnLockPMWindowRequestCode) {
                ActivityUtils.getRootView(this).post {
                    showPasswordMangerWindow()
                }
            }
        }
    }

    internal fun showPasswordMangerWindow() {
        // Clears the old entries until the fetch result arrives; the passwordAllList observer in
        // initData then fills the list. The fetch starts after the clearing, as a quick result can
        // reach the observer before the fetch call returns.
        popPasswordManagerAdapter.refresh(mutableListOf())

        //加载数据
        passwordMangerViewModel.fetchAllPasswordList()

        // Handlers and the layout manager are set again on each open and replace the previous
        // ones; all of them index allData by adapter position.
        passwordManagerPopViewBinding.rv.layoutManager = LinearLayoutManager(this)
        passwordManagerPopViewBinding.rv.adapter = popPasswordManagerAdapter

        // The popup opens again and again; its rows take one divider only.
        if (passwordManagerPopViewBinding.rv.itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
            passwordManagerPopViewBinding.rv.addItemDecoration(itemDecoration)
            itemDecoration.setDrawable(ActivityUtils.getDrawable(R.drawable.divider_light_gray)!!)
        }

        // A row tap opens the copy menu anchored to that row.
        popPasswordManagerAdapter.itemClick = { pos, view ->
            val item =
                popPasswordManagerAdapter.allData[pos]
            showPMCopyWindow(item, view)
        }

        popPasswordManagerAdapter.passwordCopyClick = {
            val data = popPasswordManagerAdapter.allData[it]
            ActivityUtils.copyData(this, data.PlaintextPassword)
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }

        popPasswordManagerAdapter.usernameCopyClick = {
            val data = popPasswordManagerAdapter.allData[it]
            ActivityUtils.copyData(this, data.UserName)
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }

        popPasswordManagerAdapter.urlClick = {
            val data = popPasswordManagerAdapter.allData[it]
            homeViews[curTabPos].loadUrl(PasswordManagerApi.HandleUrlString(data.Url))
            passwordManagerPopWindow.dismiss()
        }

        // The 2FA code is generated from the secret at copy time, so the copied code is the one
        // valid at that moment.
        popPasswordManagerAdapter.twoFaCopyClick = {
            val data = popPasswordManagerAdapter.allData[it]
            ActivityUtils.copyData(
                this,
                PasswordManagerApi.Generate2FaCodeBySecret(data.AuthInfo.Secret)
            )
            ToastUtils.toastSuccessGreen(this, "复制成功")
        }

        // 设置密码可见性切换点击事件
        popPasswordManagerAdapter.changerPasswordVisibleClick = PasswordVisibilityToggle

        passwordManagerPopViewBinding.ivClose.setOnClickListener {
            passwordManagerPopWindow.dismiss()
        }

        // Restore imports a password file and closes the popup.
        passwordManagerPopViewBinding.includePasswordManagerEmpty.tvReduction.setOnClickListener {
            importAndExportPassword.importPasswordFile()
            passwordManagerPopWindow.dismiss()
        }

        passwordManagerPopViewBinding.includePasswordManagerEmpty.tvAdd.setOnClickListener {
            val intent = Intent(this, LoginInfoTemplateAppActivity::class.java)
            intent.putExtra("PageSource", 1)
            startActivity(intent)
            passwordManagerPopWindow.dismiss()
        }

        passwordManagerPopViewBinding.includePasswordManagerEmpty.fab.setOnClickListener {
            val intent = Intent(this, LoginInfoTemplateAppActivity::class.java)
            intent.putExtra("PageSource", 1)
            startActivity(intent)
            passwordManagerPopWindow.dismiss()
        }

        // Taps on the dimmed area close the popup; the empty listener on clParent takes taps on
        // the content so they do not reach flParent.
        passwordManagerPopViewBinding.flParent.setOnClickListener {
            passwordManagerPopWindow.dismiss()
        }

        passwordManagerPopViewBinding.clParent.setOnClickListener {}

        passwordManagerPopWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun showPMCopyWindow(data: PasswordManagerApi.UserPasswordInfo, view: View) {
        // Invalid data opens no menu.
        if (ViewUtils.isInvalid(data)) {
            return
        }

        // A new popup is built on each call; rows whose text is empty are hidden by
        // setVisibilityByText.
        val popViewBinding = PasswordItemBinding.inflate(layoutInflater)
        val popWindow =
            PopupWindow(popViewBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 设置复制项
        ViewHelper.setVisibilityByText(popViewBinding.tvUsername, data.UserName)
        ViewHelper.setVisibilityByText(popViewBinding.tvPassword, data.PlaintextPassword)
        ViewHelper.setVisibilityByText(popViewBinding.tvUrl, data.Url)
        ViewHelper.setVisibilityByText(popViewBinding.tv2faCode, data.AuthInfo.Secret)

        // 设置点击事件
        popViewBinding.tvUsername.setOnClickListener {
            ActivityUtils.copyData(this, data.UserName)
            ToastUtils.toastSuccessGreen(this, "复制成功")
            popWindow.dismiss()
        }
        popViewBinding.tvPassword.setOnClickListener {
            ActivityUtils.copyData(this, data.PlaintextPassword)
            ToastUtils.toastSuccessGreen(this, "复制成功")
            popWindow.dismiss()
        }
        popViewBinding.tvUrl.setOnClickListener {
            ActivityUtils.copyData(this, data.Url)
            ToastUtils.toastSuccessGreen(this, "复制成功")
            popWindow.dismiss()
        }
        popViewBinding.tv2faCode.setOnClickListener {
            ActivityUtils.copyData(
                this,
                PasswordManagerApi.Generate2FaCodeBySecret(data.AuthInfo.Secret)
            )
            ToastUtils.toastSuccessGreen(this, "复制成功")
            popWindow.dismiss()
        }

        // The content is measured first because the popup is WRAP_CONTENT and the offsets below
        // need its real size before it is shown.
        popWindow.isFocusable = true
        // 先将弹出的菜单测量出来
        popWindow.contentView.measure(
            ViewUtils.makeDropDownMeasureSpec(popWindow.width),
            ViewUtils.makeDropDownMeasureSpec(popWindow.height)
        )

        val arrayValues = IntArray(2)
        view.getLocationOnScreen(arrayValues)
        val y = arrayValues[1] //view顶部距离屏幕顶部的间距

        val height = ScreenUtils.getScreenHeight()

        val padding = ViewUtils.dp2px(20F).toInt()

        ViewUtils.log(
            "ViewLocation:y:" + y + ",screenTotalH:" + height +
                    ",windowH:" + popWindow.contentView.measuredHeight + "，padding:" + padding +
                    ",viewH:" + view.height
        )

        // The popup's right edge sits 20 dp left of the anchor's end: a width of 300 px and a
        // padding of 60 px give -360.
        val xOffset = -(popWindow.contentView.measuredWidth + padding)
        var yOffset = 0

        // Three placements, traced with a screen height of 2400, padding 60, a row height of 100
        // and a popup height of 500. At y 2300, 2300 + 60 + 100 reaches 2390, so the arrow is
        // removed and yOffset is -500 + 60 = -440. At y 1000, 500 + 1000 fits, so yOffset is -160.
        // At y 2000, 2500 overflows, so the popup is lifted by 440 and its arrow moved down to
        // point at the row.
        if (y + padding + view.height >= height - 10) {
            // 当 item 图标距离屏幕底部很近时，使用 0 弧度
            popViewBinding.blParent.setArrowHeight(0F)
            yOffset = -popWindow.contentView.measuredHeight + padding
        } else if (popWindow.contentView.measuredHeight + y < height) {
            // 当 popWindow 不会超出屏幕，则 y 偏移 view 的高度显示在上方
            yOffset = -view.height - padding
        } else {
            // 否则 y 偏移为弹窗高度，然后微调弧度的位置
            popViewBinding.blParent.setArrowPosition(
                popWindow.contentView.measuredHeight - (view.height + popViewBinding.blParent.getArrowHeight()) / 2 - padding
            )
            yOffset = -popWindow.contentView.measuredHeight + padding
        }

        popWindow.showAsDropDown(view, xOffset, yOffset, Gravity.END)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only an intent carrying data opens a new tab, which is added without checking the 99-tab
        // cap.
        val url = handleUrl(intent)
        if (!url.isNullOrEmpty()) {
            addTabLastPos(url)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Builds a new adapter on the same list and marks the current tab in it again.
        initTabAdapter()
        tabAdapter.setCurPos(curTabPos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(true)
        // The lazy binding is inflated here, before any init step reads its views.
        setContentView(binding.root)

        // 初始化 SecondaryVerificationManager
        secondaryVerificationManager = SecondaryVerificationManager(this)

        addNetWorkListener()
        initData()
        initEvent()
        // initPage runs after initData because addTabLastPos calls tabAdapter.notifyItemInserted.
        initPage()
        buildDebugPage()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs once the window exists, so the no-network tip has a window to show in.
        ActivityUtils.showNoNetworkTips(this)
    }

    override fun onBackPressed() {
        ViewUtils.log("onBackPressed")
        // Each back press undoes one layer, in order: the bottom menu, the password popup, an open
        // search page, then page history. Only after that does the exit check run.
        if (binding.includeBottomLabel.clPop.visibility == View.VISIBLE) {
            binding.includeBottomLabel.clPop.visibility = View.GONE
            return
        }else if (passwordManagerPopWindow.isShowing) {
            passwordManagerPopWindow.dismiss()
            return
        } else if (homeViews.isNotEmpty() && homeViews[curTabPos].canCloseSearchPage()) {
            homeViews[curTabPos].searchBackHome()
            return
        } else if (homeViews.isNotEmpty() && homeViews[curTabPos].canGoBack()) {
            homeViews[curTabPos].back()
            return
        }else if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed()
        } else {
            ToastUtils.toast("再按一次退出")
            firstPressedTime = System.currentTimeMillis()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Closing the search page on key release and returning true keeps the event from going on
        // to the normal back handling.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP) {
                if (homeViews.isNotEmpty() && homeViews[curTabPos].canCloseSearchPage()) {
                    homeViews[curTabPos].searchBackHome()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun reload() {
        ViewUtils.log("main reload")
        // Reloads the current tab only.
        homeViews[curTabPos].reload()
    }

    fun showNav(isShow: Boolean) {
        if (isShow) {
            // Showing the bar also resyncs the buttons with the current tab's history, which may
            // have changed while the bar was hidden.
            binding.llBtn.visibility = View.VISIBLE
            setBackEnable(homeViews[curTabPos].canGoBack())
            setForwardEnable(homeViews[curTabPos].canGoForward())
        }else{
            binding.llBtn.visibility = View.GONE
        }
    }

    fun startScan() {
        val intent = Intent(this, ScanActivity::class.java)
        intent.putExtra("ResultType", 9)
        // The result arrives in the startScanActivity launcher, which opens the 2FA window on
        // success.
        startScanActivity.launch(intent)
    }

    fun show2faAuthWindow() {
        // Delegates to the current tab.
        homeViews[curTabPos].show2faAuthWindow()
    }

    fun showOpenAppFailureWindow(appName: String) {
        val config = PromptConfig()
        config.setTitleText("未找到该应用")
        config.setContentText("系统未找到该应用，请联系管理员检查应用名称、路径、拓展名或URL scheme是否正确。")
        config.setPositiveText("重新尝试")
        config.setIconRes(R.drawable.error_small)
        // Retry tries to open the app again and shows a toast if it fails.
        config.setPositiveClickFunc {
            val opened = ActivityUtils.openAppByName(this, appName)
            if (!opened) {
                ToastUtils.toastError(this, "请联系管理员")
            }
        }
        PromptUtils.createPromptWindow(this, config).showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    fun startNetworkActivity() {
        val intent = Intent(this, NetworkAnomalySolutionsActivity::class.java)
        startActivity(intent)
        overridePendingTransition(
            R.anim.right_in,
            R.anim.left_out
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners stops network callbacks after the activity is gone.
        networkStateTracker.removeAllListener()
    }
}
