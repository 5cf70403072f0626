/*
 * Hosts one browser tab: a pull-to-refresh layout around a WebView, a search overlay listing
 * matching apps, an error panel for network, HTTP and SSL failures, and popups for 2FA codes, app
 * details and HTTP authentication. Construction runs initEvent, which wires the search box and
 * refresh callbacks and ends by creating the WebView in addWebView, then initData attaches the
 * search adapter. WebView callbacks drive the progress bar, the address label, the error panel,
 * history clearing and the activity's back and forward buttons, and finished pages and new windows
 * push a tab snapshot through updateTabInfo. Home navigation branches on App.isLogin(): logged-in
 * users go to App.homeUrl, others to the bundled index.html asset. The visibility of
 * rlWebContainer is shared state that getCurrentUrl and getTitle read to decide whether a page
 * counts as showing.
 */
package com.zz.acnsdp.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CodeListAdapter
import app.adapter.SearchAdapter
import app.autofill.AutoFillInfo
import app.autofill.downloadFile
import app.autofill.errTypeAllDup
import app.autofill.errTypeCodeDup
import app.autofill.errTypeTitleDup
import app.autofill.globalAutoFillInfo
import app.autofill.showAllDupWindow
import app.autofill.showCodeDupWindow
import app.autofill.showTitleDupWindow
import app.ui.binding.AppDetailBinding
import app.ui.binding.LoginDialogBinding
import app.ui.binding.TwoFaPopupBinding
import app.ui.binding.RefreshBinding
import app.ui.binding.WebSearchBinding
import app.sdp.bridge.JsBridge
import app.sdp.bridge.SdpWebChromeClient
import app.sdp.bridge.SdpWebViewClient
import app.sdp.bridge.callJSFunction
import app.ui.util.ActivityUtils
import app.ui.util.HexUtils
import app.ui.util.KeyboardUtils
import app.ui.util.ViewHelper
import app.ui.util.ViewUtils
import app.ui.util.toastError
import app.ui.util.toastSuccess
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.zz.acnsdp.App
import com.zz.acnsdp.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import java.util.Calendar

/**
 * Must be built with a MainActivity context, because the activity getter casts context and
 * initData already uses it during construction.
 */
@SuppressLint("ViewConstructor")
class HomeView(context: Context, var tabInfo: PasswordManagerApi.TabInfo) : FrameLayout(context) {

    companion object {
        /**
         * App id that marks a result built locally by nativeSearchResult; itemClick loads such
         * results in this tab instead of opening a new window.
         */
        const val BaiduSearchAppID = "Baidu_Search_AppId_e6ytpmzcp7"
        /**
         * URL the WebView reports for its own error page; doUpdateVisitedHistory skips it so the
         * address label keeps showing the address that failed.
         */
        const val ErrorUrl = "chrome-error://chromewebdata/"
        /**
         * Response header whose presence on an HTTP error for the current URL carries a
         * hex-encoded message for the error panel.
         */
        const val ErrorHeader = "Rw96552wmr"
        /**
         * App id that showAppDetailWindow maps to the bundled sdp_auth_detail.html asset instead
         * of a detail URL from PasswordManagerApi.
         */
        const val SdpAuthDetailID = "sdp_auth_detail_vg6bk9sc7x"
    }

    private val binding = WebSearchBinding.inflate(LayoutInflater.from(context))

    /**
     * Header for the pull-to-refresh layout; its tvRefresh label is set while pulling and reset by
     * the page-finished and page-error callbacks.
     */
    private val refreshHeaderBinding = RefreshBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned in initEvent before addWebView runs, which relies on it with a non-null assertion.
     */
    private var swr: SuperSwipeRefreshLayout? = null
    private var webView: WebView? = null
    /**
     * Set in initData; afterTextChanged and searchApp use it, which only happens on user input
     * after construction.
     */
    internal lateinit var searchAdapter: SearchAdapter

    /**
     * Becomes true on the first loadUrl or loadView call and is never reset by this class.
     */
    var isLoaded = false
        private set
    var isFinishedLoadingHomePage = false
    /**
     * Incremented by every loadUrl call, including calls with an empty URL, and exposed through
     * getCount and setCount.
     */
    private var count = 0

    private var rlParent: RelativeLayout? = null
    private var rlWebContainer: RelativeLayout? = null
    private var frNetworkError: FrameLayout? = null

    /**
     * Lets only the first loadUrl call check connectivity and switch to the error panel when
     * offline.
     */
    private var firstLoadUrl = true
    private val popAppDetailBinding = AppDetailBinding.inflate(LayoutInflater.from(context))
    private val popAppDetailWindow = PopupWindow(popAppDetailBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * Scroll distances accumulated by the WebView subclass from newWebView; each reaching 200
     * toggles the navigation bar and resets both.
     */
    private var scrollUpHeight = 0
    private var scrollDownHeight = 0
    private val pop2faBinding = TwoFaPopupBinding.inflate(LayoutInflater.from(context))
    private val pop2faWindow = PopupWindow(pop2faBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Shared by every showing of the 2FA popup; the ticker in handler refreshes it while the popup
     * is open.
     */
    private val sdp2FaAdapter = CodeListAdapter(3)

    /**
     * Set when history reaches a login or home URL, so the next history update clears the back
     * stack.
     */
    private var needClearHistory = false
    /**
     * Set by the error callbacks and read in onPageFinished, so a failed load keeps the error
     * panel instead of revealing the WebView; reset after each finished page.
     */
    private var currentPageError = false

    /**
     * Credentials parsed in saveUserPasswordInfo, held until the next history update commits them
     * to autofill and clears this field.
     */
    private var autoFillInfo: AutoFillInfo? = null

    /**
     * One-second ticker for the 2FA popup: show2faAuthWindow sends the first message, and the
     * popup's dismiss listener removes all pending messages to stop it.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // % binds tighter than -, so this is 30 - (second % 30): at second 0 or 30 it gives 30
            // - 0 = 30 and the codes reload, while at second 17 it gives 13 and nothing happens,
            // so the list refreshes when each 30-second window rolls over.
            if (30 - (Calendar.getInstance().get(Calendar.SECOND)) % 30 == 30) {
                val codeList = AuthenticatorClient.GetAuthenticateInfoList()
                sdp2FaAdapter.refresh(codeList.asList())
            }
            // Reschedules itself every time, so the loop only stops when the dismiss listener
            // clears the handler's queue.
            sendEmptyMessageDelayed(1, 1000)

        }
    }

    /**
     * initEvent must run first: it assigns swr and creates the WebView, and initData then binds
     * the adapter and click handlers.
     */
    init {
        addView(binding.root)
        initEvent()
        initData()
    }


    /**
     * Creates the WebView, attaches it to the refresh layout, applies settings and installs the
     * page and chrome clients, the script bridge and the download handler.
     */
    private fun addWebView() {
        webView = newWebView()
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.layoutParams = params
        swr!!.addView(webView)
        initSetting()

        webView?.webViewClient = object : SdpWebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                ViewUtils.log("shouldOverrideUrlLoading：${request?.url}")
                // URLs that URLUtil rejects, such as custom app schemes, are handed to another
                // app; FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes startActivity throw
                // ActivityNotFoundException when only browsers could handle them, which is caught
                // and logged.
                if (!URLUtil.isValidUrl(request?.url.toString())) {
                    //为当前应用程序找出所有可以打开该URI的Activity
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(request?.url.toString())
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        ViewUtils.log("e:$e")
                    }
                    // Returning true stops the WebView from loading the URL itself even when no
                    // app accepted it; valid URLs return false and load normally.
                    return true
                }
                return false
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                ViewUtils.log("onReceivedSslError：${error?.url}")
                // The SSL decision is handed to SslErrorContinuation in the activity's lifecycle
                // scope, which receives the handler so the load can be continued or stopped later.
                activity.lifecycleScope.launch { SslErrorContinuation(handler, this@HomeView, error).run() }
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?
            ) {
                ViewUtils.log("onReceivedHttpAuthRequest:${host}")
                showHttpAuthWindow(handler)
            }

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
            ) {
                ViewUtils.log("onReceivedHttpError:${request?.url}")
                // Only errors for the page's own URL that carry ErrorHeader are shown; subresource
                // errors differ from getCurrentUrl, and getCurrentUrl gives "" while the container
                // is hidden, so neither case matches.
                if (errorResponse?.responseHeaders != null) {
                    if (errorResponse.responseHeaders.containsKey(ErrorHeader) == true
                        && request?.url.toString() == getCurrentUrl()
                    ) {
                        val errorMsg = errorResponse.responseHeaders[ErrorHeader]
                        ViewUtils.log("onReceivedHttpError.$ErrorHeader,${errorMsg}")
                        currentPageError = true
                        // The header value is hex-decoded before display, and currentPageError
                        // keeps the panel visible through the following onPageFinished.
                        showNetWorkError(HexUtils.fromHex(errorMsg as String))
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?, errorCode: Int, description: String?, failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                currentPageError = true
                // Stops the spinner and resets the label here too, because an error may arrive
                // before or instead of the usual finished-page reset.
                swr?.isRefreshing = false
                refreshHeaderBinding.tvRefresh.text = "下拉刷新"
                ViewUtils.log("onReceivedError:$description,errorcode:$errorCode")
                showNetWorkError(description)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                ViewUtils.log("onPageStarted:$url")
                binding.pgView.visibility = View.VISIBLE
                // Each navigation restarts the progress bar at zero, and onProgressChanged
                // advances it until onPageFinished hides it.
                binding.pgView.progress = 0
                setWebSite(url)
                // The password-manager and authenticator container is hidden at every page start.
                showPMAndAuth(false)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                ViewUtils.log("onPageFinished:$url")
                binding.pgView.visibility = View.GONE
                swr?.isRefreshing = false
                refreshHeaderBinding.tvRefresh.text = "下拉刷新"
                // Only a load without an error reveals the WebView and hides the error panel; the
                // flag is then reset for the next load.
                if (!currentPageError) {
                    frNetworkError?.visibility = View.GONE
                    rlWebContainer?.visibility = View.VISIBLE
                    webView?.visibility = View.VISIBLE
                }
                currentPageError = false
                ViewUtils.log("mpwb58admq,onPageFinished:${tabInfo.Id}")
                // Pushes a new snapshot, URL and title for this tab after every finished page.
                updateTabInfo()
                // Writes cookies to persistent storage so they outlive the process.
                CookieManager.getInstance().flush()
                // Injects the form-listener script from PasswordManagerApi into every finished
                // page.
                callJs(PasswordManagerApi.GetFormListenerJs())
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                ViewUtils.log("doUpdateVisitedHistory:$url,canGoBack:${canGoBack()},canGoForward:${canGoForward()},needClearHistory:${needClearHistory}")
                if (url != ErrorUrl) {
                    setWebSite(url)
                }

                // 清除进入登录页的历史记录
                if (needClearHistory) {
                    view?.clearHistory()
                    needClearHistory = false
                }
                if (
                    url == "https://workspace.example/WorkToken"
                    || url == App.signInUrl
                    || url == App.homeUrl
                    || url == "file:///android_asset/index.html"
                ) {
                    ViewUtils.log("needClearHistory:$url")
                    needClearHistory = true
                }
                // Back and forward buttons follow the current state, but on a home page both are
                // forced off below.
                activity.setBackEnable(canGoBack())
                activity.setForwardEnable(canGoForward())

                if (isHomePage()) {
                    activity.setBackEnable(false)
                    activity.setForwardEnable(false)
                    binding.llWebUrl.post {
                        binding.llWebUrl.visibility = View.GONE
                    }
                } else {
                    binding.llWebUrl.visibility = View.VISIBLE
                }
                // AutofillManager exists from API 26; pending credentials are copied to
                // globalAutoFillInfo and committed once, then the field is cleared on every update
                // whether committed or not.
                if (autoFillInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    globalAutoFillInfo = autoFillInfo?.copy()
                    activity.getSystemService(AutofillManager::class.java).commit()
                }
                autoFillInfo = null
            }
        }

        webView?.webChromeClient = object : SdpWebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.pgView.progress = newProgress
            }

            override fun onCreateWindow(
                view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
            ): Boolean {
                ViewUtils.log("onCreateWindow:isDialog:$isDialog,isUserGesture:$isUserGesture,resultMsg:${resultMsg?.toString()},tabID:${tabInfo.Id}")
                // Opens a new tab via the activity and passes its WebView into the transport;
                // sendToTarget completes the page's window.open so the new WebView loads the
                // target.
                val transport = resultMsg?.obj as WebView.WebViewTransport
                val home = activity.openNewWindow()
                transport.webView = home.webView as WebView
                home.showWeb()
                resultMsg.sendToTarget()
                showNav(true)
                // Posted so the new tab reads its URL for the address label after the transport
                // has started loading it.
                home.post {
                    home.showWebSite()
                }
                updateTabInfo()
                return true
            }
        }

        // Exposes a JsBridge wrapping this view to page scripts as window.android.
        webView?.addJavascriptInterface(JsBridge(this), "android")
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            ViewUtils.log("setDownloadListener:$url,$userAgent,$contentDisposition,$mimetype,$contentLength")
            // Downloads are passed to downloadFile with the activity, URL, disposition header and
            // MIME type.
            downloadFile(activity, url, contentDisposition, mimetype)
        }

    }

    /**
     * Runs a script with a javascript: prefix; evaluateJavascript passes the result as a string to
     * handCallBack, which does nothing by default. With no WebView the callback never runs.
     */
    fun callJs(jsfun: String, handCallBack: (String) -> Unit = {}) {
        webView?.evaluateJavascript("javascript:$jsfun") { s -> handCallBack(s) }
    }

    private val activity get() = context as MainActivity
    private fun initData() {
        searchAdapter = SearchAdapter(activity)
        // reverseLayout is true, so results stack from the bottom of the list upward.
        binding.rvSearch.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        binding.rvSearch.adapter = searchAdapter
        // Picks the URL for a tapped result: a supported result without access error opens its
        // AppUrl, except the fake detail URL when logged out maps to the bundled asset; any other
        // result opens its detail URL from GetAppDetailUrl(AppId).
        searchAdapter.itemClick = {
            val searchResult = searchAdapter.allData[it] as PasswordManagerApi.AppSearchResult
            ViewUtils.log("url:${searchResult.AppUrl}")
            searchBackHome()
            val targetUrl =
                if (searchResult.IsSupport && !searchResult.HasAccessErr) {
                    if (App.isLogin() || searchResult.AppUrl != App.sdpAuthFakeDetailUrl) {
                        searchResult.AppUrl
                    } else {
                        "file:///android_asset/sdp_auth_detail.html"
                    }
                } else {
                    PasswordManagerApi.GetAppDetailUrl(searchResult.AppId)
                }
            if (searchResult.AppId == BaiduSearchAppID) {
                loadUrl(targetUrl)
            } else {
                activity.openNewWindow(targetUrl)
            }
        }

        binding.tvWebSite.setOnClickListener {
            showSearch()
        }
        binding.ivSdp2fa.setOnClickListener {
            activity.openSdpAuthWindow()
        }

        binding.ivSdpPassword.setOnClickListener {
            activity.openPasswordManagerWindow()
        }

        // Sets the initial visibility of the password-manager icon from login state.
        showPasswordMangerLogo()
    }

    /**
     * Caches the layout views, wires the refresh, search and error-panel listeners, and finishes
     * with addWebView, which needs swr already assigned here.
     */
    private fun initEvent() {

        rlParent = binding.rlParent
        rlWebContainer = binding.rlWeb
        swr = binding.swr
        frNetworkError = binding.includeNetworkError.frNetworkError

        swr?.setHeaderView(refreshHeaderBinding.root)
        swr?.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onPullEnable(enable: Boolean) {
                if (enable) {
                    // Shown once the pull passes the threshold that triggers a refresh on release.
                    refreshHeaderBinding.tvRefresh.text = "松开刷新"
                }
            }

            override fun onRefresh() {
                // A logged-in user still on the bundled index page is taken to the home URL rather
                // than reloading the offline page.
                if (App.isLogin() && getCurrentUrl() == "file:///android_asset/index.html") {
                    loadUrl(App.homeUrl)
                } else {
                    reload()
                }
                refreshHeaderBinding.tvRefresh.text = "正在刷新"
                showNav(true)
            }
        })

        binding.rlSearch.setOnClickListener {
            // Tapping the search backdrop only closes the keyboard; tvCancel leaves the search.
            KeyboardUtils.closeKeyboard(context as Activity)
        }

        binding.tvCancel.setOnClickListener {
            searchBackHome()
        }

        binding.ivDelete.setOnClickListener {
            binding.etUrl.setText("")
            binding.ivDelete.visibility = View.INVISIBLE
        }

        binding.etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit runs searchApp, so clearing the text also clears the results when logged
            // out; the delete icon is shown only when there is text.
            override fun afterTextChanged(s: Editable?) {
                val url = s.toString()
                searchApp(url)
                if (url.isEmpty()) {
                    binding.ivDelete.visibility = View.INVISIBLE
                } else {
                    binding.ivDelete.visibility = View.VISIBLE
                }
            }

        })

        // Only the search action is acted on, yet the listener returns true for every action, so
        // the IME's default handling never runs.
        binding.etUrl.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    KeyboardUtils.closeKeyboard(context as Activity)
                    val url = binding.etUrl.text.toString()
                    searchApp(url)
                    if (url.isNotBlank()) {
                        // A blank query does nothing; otherwise the text is normalised to a URL by
                        // HandleUrlString, except that the fake detail URL while logged out maps
                        // to the bundled asset, and the box is cleared after.
                        showWeb(
                            if (!App.isLogin() && url == App.sdpAuthFakeDetailUrl) {
                                "file:///android_asset/sdp_auth_detail.html"
                            } else {
                                PasswordManagerApi.HandleUrlString(url)
                            }
                        )
                        binding.etUrl.setText("")
                    }
                }
            }
            true
        }
        // The error panel's retry reloads the current page; the solution button is rebound by
        // showSSLError and showNetWorkError.
        binding.includeNetworkError.tvRefresh.setOnClickListener {
            reload()
        }
        binding.includeNetworkError.tvSolution.setOnClickListener {
            activity.startNetworkActivity()
        }
        addWebView()
    }

    /**
     * Configures zoom, scripts, multi-window support, storage and file-access limits on the
     * WebView created in addWebView.
     */
    private fun initSetting() {
        val settings = webView!!.settings
        // 支持缩放
        settings.setSupportZoom(true)
        settings.displayZoomControls = false
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Scale 0 leaves the initial zoom to the WebView, which with wide viewport and overview
        // mode fits the page to the screen width.
        webView?.setInitialScale(0)
        // 设置是否支持javaScript执行
        settings.javaScriptEnabled = true
        // 设置是否允许站点向js弹窗
        settings.javaScriptCanOpenWindowsAutomatically = true
        // 设置是否支持多窗口，用对于js的window.open()方法
        settings.setSupportMultipleWindows(true)

        // Uses the HTTP cache according to the responses' own cache headers.
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        settings.allowFileAccess = false
        // 禁止JS可以在file:// URL
        settings.allowFileAccessFromFileURLs = false
        // 禁止js在任何源（包含“file:”计划）的内容的访问和存储
        settings.allowUniversalAccessFromFileURLs = false

        // 用于存储h5的内容
        settings.domStorageEnabled = true
        // 数据库缓存（存数据存储）
        settings.databaseEnabled = true
        // Compatibility mode lets the WebView decide which insecure subresources an HTTPS page may
        // load.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        settings.savePassword = false
    }

    /**
     * Resets the scroll accumulators and returns a WebView subclass that shows or hides the
     * navigation bar as the page scrolls.
     */
    private fun newWebView(): WebView {
        scrollUpHeight = 0
        scrollDownHeight = 0
        return object : WebView(context) {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                super.onScrollChanged(l, t, oldl, oldt)
                // Worked case: scrolling content from t=100 to 250 adds 150 to scrollUpHeight, a
                // further 60 brings it to 210 ≥ 200, so the bar hides and both totals reset; equal
                // t and oldt add 0 to scrollDownHeight.
                if (t - oldt > 0) {
                    scrollUpHeight += t - oldt
                } else {
                    scrollDownHeight += (oldt - t)
                }
                if (scrollUpHeight >= 200) {
                    showNav(false)
                    scrollUpHeight = 0
                    scrollDownHeight = 0
                }
                if (scrollDownHeight >= 200) {
                    showNav(true)
                    scrollUpHeight = 0
                    scrollDownHeight = 0
                }
            }
        }
    }

    /**
     * Tells the page script that the 2FA account was stored or its duplicate resolved.
     */
    private fun save2faAccountSuccess() {
        callJs("SaveQrCodeUrlCallback()")
    }

    /**
     * Decodes the image bytes for a 2FA URI into a bitmap and saves it as PNG to the album, with a
     * toast for success or failure.
     */
    fun save2FaImage(url: String) {
        ViewUtils.log("save2FaImage:$url")
        // From Android Q on the album is written through MediaStore, which needs no permission.
        val callback = PermissionUtils.SingleCallback { isAllGranted, granted, deniedForever, denied ->
                if (isAllGranted) {
                    val bitmap = ImageUtils.bytes2Bitmap(
                        AuthenticatorClient.GetImageByteBy2FaUri(url)
                    )
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, true)
                    activity.toastSuccess("保存成功")
                } else {
                    activity.toastError("保存失败")
                }
            }
        // Both branches end in the same callback: newer versions call it directly as granted,
        // older ones after the storage permission request returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) callback.callback(true, emptyList(), emptyList(), emptyList())
        else PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(callback).request()
    }

    /**
     * Decodes a 2FA QR code, builds a title as issuer and user, e.g. issuer Mail and user a@b give
     * "Mail (a@b)", creates the entry, and routes duplicate errors to the matching window; the
     * page is notified on success or when a duplicate window reports a result.
     */
    fun save2faAccount(qrCode: String) {
        val params = AuthenticatorClient.Decode2faQrCode(qrCode)
        val title = params.Issuer + " (${params.User})"
        if (params.ErrMsg.isNullOrEmpty()) {
            val resultInfo = AuthenticatorClient.NewAuthenticateInfo(title, params.Secret)
            ViewUtils.log("save2faAccountSuccess:error" + resultInfo.ErrType)
            if (!resultInfo.ErrMsg.isNullOrEmpty()) {
                // With an inactive activity no window opens and the page gets no callback.
                if (!activity.active) return
                // Error types other than the three duplicate kinds open nothing and notify
                // nothing.
                when (resultInfo.ErrType.toInt()) {
                    errTypeCodeDup -> {
                        activity.showCodeDupWindow(resultInfo.DupId, title, {
                            save2faAccountSuccess()
                        })
                    }

                    errTypeTitleDup -> {
                        activity.showTitleDupWindow(
                            title,
                            params.Secret,
                            {
                                save2faAccountSuccess()
                            },
                            {
                                // The keyboard close is delayed 100 ms so it runs after the
                                // window's own changes.
                                binding.root.postDelayed({
                                    KeyboardUtils.closeKeyboard(activity)
                                }, 100)

                            },
                            {}
                        )
                    }

                    errTypeAllDup -> {
                        activity.showAllDupWindow({
                            save2faAccountSuccess()
                        })
                    }

                }
            } else {
                save2faAccountSuccess()
            }
        } else {
            // QR decode errors are only logged; the page receives no callback.
            ViewUtils.log("save2faAccountSuccess:Decode2faQrCode Error")
        }
    }

    /**
     * Returns the page title while the web container is visible, otherwise the fixed home label.
     */
    fun getTitle(): String? {
        return if (rlWebContainer?.visibility == View.VISIBLE) {
            webView?.title
        } else "首页"
    }


    fun getUserInfo() {
        activity.getUserInfo()

    }

    /**
     * Stops, destroys and detaches the WebView before DeleteTabAction runs, so this view cannot
     * load pages afterwards.
     */
    fun deleteTabInfo() {
        stopLoad()
        activity.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                DeleteTabAction(this@HomeView).run()
            }
        }
    }

    /**
     * The bitmap, URL and title are read on the main thread where the view can be drawn, then
     * UpdateTabAction runs on the IO dispatcher with null URL or title replaced by "".
     */
    fun updateTabInfo() {
        activity.lifecycleScope.launch {
            val bitmap = ImageUtils.view2Bitmap(this@HomeView)
            val url = getCurrentUrl()
            val title = getTitle()
            withContext(Dispatchers.IO) {
                UpdateTabAction(this@HomeView, bitmap, url ?: "", title ?: "").run()
            }
        }
    }

    fun saveSelectTabInfo() {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SelectTabAction(this@HomeView).run()
            }
        }
    }

    /**
     * Logged-in users search through SearchAppAction; otherwise a non-empty query yields one local
     * result and an empty or null one clears the list.
     */
    private fun searchApp(query: String?) {
        if (App.isLogin()) {
            activity.lifecycleScope.launch {
                SearchAppAction(query, this@HomeView).run()
            }
        } else {
            if (!query.isNullOrEmpty()) {
                searchAdapter.refresh(listOf(nativeSearchResult(query)))
            } else {
                searchAdapter.clear()
            }
        }
    }

    /**
     * IsSupport is true so itemClick opens AppUrl directly, and the marker AppId makes it load in
     * this tab.
     */
    internal fun nativeSearchResult(query: String): PasswordManagerApi.AppSearchResult {
        val url = PasswordManagerApi.HandleUrlString(query)
        val appSearch = PasswordManagerApi.AppSearchResult()
        appSearch.AppId = BaiduSearchAppID
        appSearch.AppUrl = url
        appSearch.AppName = query
        appSearch.IsSupport = true
        return appSearch
    }

    /**
     * Shows the SSL error panel; the continue button adds the URL's host to the trust list and
     * then proceeds the pending handler, replacing the panel's solution action until
     * showNetWorkError rebinds it.
     */
    internal fun showSSLError(url: String?, handler: SslErrorHandler?) {
        frNetworkError?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
        binding.includeNetworkError.tvTitle.text = "SSL认证失败"
        binding.includeNetworkError.tvNetworkContent.text = url
        binding.includeNetworkError.tvSolution.text = "继续前往（不安全）"
        binding.includeNetworkError.tvSolution.setOnClickListener {
            PasswordManagerApi.AddHostToTrustList(ViewUtils.getHostByUrl(url))
            handler?.proceed()
        }
    }

    fun openSdpAuth() {
        activity.openSdpAuth()
    }

    fun openPasswordManager() {
        activity.openPasswordManager()
    }

    private fun stopLoad() {
        webView?.stopLoading()
        webView?.destroy()
        webView?.removeAllViews()
        (webView?.parent as ViewGroup).removeView(webView)
    }


    /**
     * Gives "" while the web container is hidden, so home checks fail then and searchBackHome
     * treats the tab as blank.
     */
    fun getCurrentUrl(): String? {
        return if (rlWebContainer?.visibility == View.VISIBLE) webView?.url else ""
    }


    /**
     * Fetches the user on the IO dispatcher, picks the stored code whose Secret equals the user's
     * TwoFaKey, and calls the page function callFun with that code or "" when none match; a fetch
     * error calls nothing.
     */
    fun get2faCode(callFun: String) {
        activity.lifecycleScope.launch {
            val userResult = withContext(Dispatchers.IO) {
                UserInfoFetch().fetch()
            }
            if (userResult.ErrMsg.isNullOrEmpty()) {
                val codeList = AuthenticatorClient.GetAuthenticateInfoList()
                val code = codeList.firstOrNull { it.Secret == userResult.User.TwoFaKey }
                ViewUtils.log("get2faCode:${code?.Code}")
                webView?.callJSFunction(callFun, code?.Code ?: "")
            }
        }
    }


    /**
     * Clearing the text at once triggers afterTextChanged, which runs searchApp with an empty
     * query; after 100 ms the overlay closes and a tab with no current URL loads the home page for
     * the login state.
     */
    fun searchBackHome() {
        KeyboardUtils.closeKeyboard(context as Activity)
        binding.rlSearch.postDelayed({
            showNav(true)
            if (App.isLogin()) {
                val url = getCurrentUrl()
                if (url.isNullOrBlank()) {
                    loadUrl(App.homeUrl)
                }
            } else {
                val url = getCurrentUrl()
                if (url.isNullOrBlank()) {
                    loadUrl("file:///android_asset/index.html")
                }
            }
            binding.rlSearch.visibility = View.GONE
            rlWebContainer?.visibility = View.VISIBLE
        }, 100)
        binding.etUrl.setText("")
    }

    fun showPMAndAuth(show: Boolean) {
        ViewHelper.setVisibilityStatus(binding.llPmOrAuthContainer, show)
    }


    /**
     * An empty URL only reveals the web container and navigation bar without loading anything.
     */
    fun showWeb(url: String = "") {
        if (url.isNotEmpty()) {
            loadUrl(url)
        }
        rlWebContainer?.visibility = View.VISIBLE
        binding.rlSearch.visibility = View.GONE
        showNav(true)
    }

    /**
     * Even an empty URL refreshes the icon, increments count, sets isLoaded and consumes the
     * first-load connectivity check; on that first call while offline the container is hidden and
     * the error panel shown.
     */
    fun loadUrl(url: String) {
        showPasswordMangerLogo()
        count++
        ViewUtils.log("loadUrl:$url,----count:$count")
        isLoaded = true
        if (url.isNotEmpty()) {
            rlWebContainer?.visibility = View.VISIBLE
            webView?.loadUrl(url)
            setWebSite(url)
        }
        if (firstLoadUrl) {
            firstLoadUrl = false
            if (!ActivityUtils.isNetworkConnected(context)) {
                rlWebContainer?.visibility = View.GONE
                frNetworkError?.visibility = View.VISIBLE
            }

        }
    }

    /**
     * A logged-in user reloads only once the proxy has initialised; otherwise the spinner and
     * label stay untouched and only the icon is refreshed.
     */
    fun reload() {
        ViewUtils.log("reload.App.isLogin()：${App.isLogin()},App.InitProxySuccess:${App.initProxySuccess}")
        if (!App.isLogin() || (App.isLogin() && App.initProxySuccess)) {
            ViewUtils.log("reload.")
            swr?.isRefreshing = true
            refreshHeaderBinding.tvRefresh.text = "正在刷新"
            webView?.reload()
        }
        showPasswordMangerLogo()
    }

    /**
     * Offline logged-in users get the bundled index page, and a tab already on the home URL loads
     * nothing; the address bar is hidden on every path except the offline early return.
     */
    fun goHome() {
        if (App.isLogin()) {
            ViewUtils.log("goHome:${getCurrentUrl()}")
            if (!ActivityUtils.isNetworkConnected(context)) {
                webView?.stopLoading()
                loadUrl("file:///android_asset/index.html")
                return
            }
            if (getCurrentUrl() != App.homeUrl) {
                loadUrl(App.homeUrl)
            } else {
                ViewUtils.log("goHome:equal")
            }
        } else {
            webView?.stopLoading()
            loadUrl("file:///android_asset/index.html")
        }
        binding.llWebUrl.visibility = View.GONE
    }

    fun signOut() {
        webView?.callJSFunction("App_SignOutAction")
    }

    /**
     * True only for the two home URLs, so it is false while the container is hidden and
     * getCurrentUrl gives "".
     */
    fun isHomePage(): Boolean {
        val url = getCurrentUrl()
        return url == "file:///android_asset/index.html" || url == App.homeUrl
    }

    fun isHomePageInNotLogin(): Boolean {
        return getCurrentUrl() == "file:///android_asset/index.html"
    }

    /**
     * Handles back in order: dismiss the 2FA popup, step back in WebView history, otherwise load
     * the home page for the login state; false means already home or container hidden, leaving
     * back to the caller.
     */
    fun back(): Boolean {
        if (pop2faWindow.isShowing) {
            pop2faWindow.dismiss()
            return true
        }
        if (rlWebContainer?.visibility == View.VISIBLE) {
            ViewUtils.log("back:${webView?.canGoBack()}")
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                return true
            } else {
                if (App.isLogin()) {
                    if (getCurrentUrl() != App.homeUrl) {
                        loadUrl(App.homeUrl)
                        return true
                    }
                } else {
                    ViewUtils.log("back：----111${getCurrentUrl()}")
                    if (getCurrentUrl() != "file:///android_asset/index.html") {
                        loadUrl("file:///android_asset/index.html")
                        return true
                    }
                }
            }
        }
        return false
    }

    //     是否可以关闭搜索页面
    fun canCloseSearchPage(): Boolean {
        // True while the search overlay is visible.
        return binding.rlSearch.visibility == View.VISIBLE
    }

    /**
     * Means "not on the home page" rather than WebView history, so it is also true when the
     * container is hidden and the URL is "".
     */
    fun canGoBack(): Boolean {
        return if (App.isLogin()) getCurrentUrl() != App.homeUrl else getCurrentUrl() != "file:///android_asset/index.html";
    }

    fun canGoForward(): Boolean {
        return webView?.canGoForward() == true;
    }

    fun goBack() {
        webView?.goBack()
    }

    /**
     * Stops any current load, then moves forward only while the web container is visible.
     */
    fun goForward() {
        webView?.stopLoading()
        if (rlWebContainer?.visibility == View.VISIBLE) {
            webView!!.goForward()
        }
    }

    fun showLoading(show: Boolean) {
        activity.showLoading(show)
    }

    /**
     * Posted so the snapshot is taken after the pending layout pass.
     */
    fun loadView() {
        isLoaded = true
        post {
            updateTabInfo()
        }

    }

    /**
     * The keyboard opens at once while the overlay appears after 100 ms; home URLs prefill an
     * empty box, the bundled detail asset shows the fake detail URL, any other URL is shown as is,
     * and the cursor goes to the end.
     */
    fun showSearch() {
        binding.rlSearch.postDelayed({
            showNav(false)
            binding.rlSearch.visibility = View.VISIBLE
            val url = getCurrentUrl()
            binding.etUrl.setText(
                if (url == App.homeUrl || url == "file:///android_asset/index.html")
                    "" else if (url == "file:///android_asset/sdp_auth_detail.html") App.sdpAuthFakeDetailUrl else url
            )
            binding.etUrl.setSelection(binding.etUrl.text.toString().length)
            if (App.isLogin()) {
                binding.etUrl.hint = "搜索应用或输入关键词在网上搜索"
            } else {
                binding.etUrl.hint = "在端隐安全浏览器搜索"
            }
        }, 100)
        KeyboardUtils.showSoftInput(context, binding.etUrl)
    }

    private fun showWebSite() {
        ViewUtils.log("showWebSite:${getCurrentUrl()}")
        binding.llWebUrl.visibility = View.VISIBLE
        setWebSite(getCurrentUrl())
    }

    /**
     * Null or empty URLs leave the label unchanged, and the bundled detail asset is shown as the
     * fake detail URL.
     */
    private fun setWebSite(url: String?) {
        if (!url.isNullOrEmpty()) {
            if (url == "file:///android_asset/sdp_auth_detail.html") {
                binding.tvWebSite.text = App.sdpAuthFakeDetailUrl
            } else {
                binding.tvWebSite.text = url
            }
        }
    }

    /**
     * Switches between the empty and list layouts, starts the one-second ticker and rebinds the
     * listeners on every showing; dismissing stops the ticker, and all three account buttons open
     * the same scanner.
     */
    fun show2faAuthWindow() {
        if (!activity.active) return
        val codeList = AuthenticatorClient.GetAuthenticateInfoList()
        if (codeList.asList().isEmpty()) {
            pop2faBinding.llEmpty.visibility = View.VISIBLE
            pop2faBinding.rlData.visibility = View.GONE
        } else {
            pop2faBinding.llEmpty.visibility = View.GONE
            pop2faBinding.rlData.visibility = View.VISIBLE
        }
        handler.sendEmptyMessage(1)
        pop2faWindow.isFocusable = true
        pop2faBinding.rv.layoutManager = LinearLayoutManager(context)
        pop2faBinding.rv.adapter = sdp2FaAdapter
        sdp2FaAdapter.refresh(codeList.asList())
        pop2faBinding.ivClose.setOnClickListener {
            pop2faWindow.dismiss()
        }
        pop2faWindow.setOnDismissListener { handler.removeCallbacksAndMessages(null) }
        sdp2FaAdapter.copyClick = {
            ActivityUtils.copyData(
                activity,
                (sdp2FaAdapter.allData[it] as AuthenticatorClient.AuthenticateInfo).Code
            )
            activity.toastSuccess("复制成功")
        }

        pop2faBinding.llSdp.setOnClickListener {
            activity.startScan()
        }

        pop2faBinding.llGoogle.setOnClickListener {
            activity.startScan()
        }

        pop2faBinding.llMicrosoft.setOnClickListener {
            activity.startScan()
        }

        pop2faWindow.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Dismisses any open detail popup before rebinding its buttons, so each showing loads the
     * detail page for the latest id.
     */
    fun showAppDetailWindow(id: String) {
        if (!activity.active) return
        popAppDetailWindow.dismiss()
        popAppDetailBinding.tvAppDetail.setOnClickListener {
            popAppDetailWindow.dismiss()
            loadUrl(
                if (id != SdpAuthDetailID) PasswordManagerApi.GetAppDetailUrl(
                    id
                ) else "file:///android_asset/sdp_auth_detail.html"
            )
        }
        popAppDetailBinding.tvCancel.setOnClickListener {
            popAppDetailWindow.dismiss()
        }
        popAppDetailBinding.rlParent.setOnClickListener {
            popAppDetailWindow.dismiss()
        }
        popAppDetailWindow.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Falls back to the activity's failure window when the package cannot be launched.
     */
    fun openApp(packageName: String) {
        if (!ActivityUtils.openAppByName(activity, packageName)) {
            activity.showOpenAppFailureWindow(packageName)
        }
    }

    /**
     * Parses JSON into AutoFillInfo; it stays pending until the next history update commits it.
     */
    fun saveUserPasswordInfo(autoFillStr: String) {
        autoFillInfo = GsonUtils.fromJson(autoFillStr, AutoFillInfo::class.java)
    }

    private fun showNav(show: Boolean) {
        activity.showNav(show)
    }

    fun getCount(): Int {
        return count
    }

    fun setCount(count: Int) {
        this.count = count
    }

    /**
     * Replaces the WebView with the network error panel and rebinds the solution button to the
     * activity's network screen.
     */
    private fun showNetWorkError(errorMsg: String?) {
        frNetworkError?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
        binding.includeNetworkError.tvTitle.text = "网络出现错误"
        binding.includeNetworkError.tvNetworkContent.text = errorMsg
        binding.includeNetworkError.tvSolution.text = "查看解决方案"
        binding.includeNetworkError.tvSolution.setOnClickListener {
            activity.startNetworkActivity()
        }
    }

    /**
     * The icon is visible only when logged in and the comparison with the fixed version string
     * returns zero or less; every other case hides it.
     */
    private fun showPasswordMangerLogo() {
        if (App.isLogin()) {
            if (PasswordManagerApi.CompareCurrentCtVersion("2.3.3.1") <= 0) {
                binding.ivSdpPassword.visibility = View.VISIBLE
                return
            }
        }
        binding.ivSdpPassword.visibility = View.GONE
    }


    /**
     * Builds a new credentials popup per request; close and cancel cancel the handler, login
     * proceeds with the typed name and password, and an inactive activity returns without
     * answering the handler.
     */
    private fun showHttpAuthWindow(handler: HttpAuthHandler?) {
        if (!activity.active) return
        ViewUtils.log("showHttpAuthWindow")
        val loginBinding = LoginDialogBinding.inflate(LayoutInflater.from(context))
        val popupWindow = PopupWindow(loginBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.isFocusable = true
        val currentUrl = getCurrentUrl()
        loginBinding.tvUrl.text = currentUrl
        // Plain http URLs show the tvHttpTips warning; any other URL, or none, hides it.
        if (currentUrl?.startsWith("http://") == true) {
            loginBinding.tvHttpTips.visibility = View.VISIBLE
        } else {
            loginBinding.tvHttpTips.visibility = View.GONE
        }
        loginBinding.ivClose.setOnClickListener {
            popupWindow.dismiss()
            handler?.cancel()
        }
        loginBinding.tvCancel.setOnClickListener {
            popupWindow.dismiss()
            handler?.cancel()
        }
        loginBinding.tvLogin.setOnClickListener {
            val userName = loginBinding.etUsername.text.toString()
            val password = loginBinding.etPassword.text.toString()
            handler?.proceed(userName, password)
            popupWindow.dismiss()
        }
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }
}
