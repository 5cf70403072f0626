/*
 * Android autofill service that suggests saved credentials for login forms and stores credentials
 * the user submits. For both fill and save it walks every window's view tree, collecting EditText
 * and HTML input nodes in tree order and recording any web domain it passes in the shared `domain`
 * field. The first password-looking node, together with the node just before it, is taken as the
 * password and username pair. Fill requests load accounts from PasswordManagerApi on an IO
 * dispatcher and filter them by package or domain. Save requests either update the password of an
 * existing account with the same host and username or create a new account.
 */
package com.zz.acnsdp.service

import android.app.assist.AssistStructure
import android.app.assist.AssistStructure.ViewNode
import android.os.CancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.SaveCallback
import android.service.autofill.SaveInfo
import android.service.autofill.SaveRequest
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.autofill.AutofillValue
import android.widget.RemoteViews
import app.adapter.PasswordRandomColorList
import app.autofill.globalAutoFillInfo
import app.sdp.bridge.initProxy
import app.ui.util.ActivityUtils
import app.ui.util.ViewUtils
import app.bridge.PasswordManagerApi
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.zz.acnsdp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SdpAutoFillService : AutofillService() {

    /**
     * MainScope runs the launched bodies on the main thread, so the callbacks are answered there.
     * It is cancelled in onDestroy, so a request whose coroutine is still suspended then gets no
     * answer from it.
     */
    private val scope = MainScope()
    /**
     * Holds the last non-empty webDomain seen by traverseNode, so a later node overwrites an
     * earlier one. It stays empty for native screens, and both request handlers reset it before
     * traversing.
     */
    var domain=""
    /**
     * Returns the position in the list of the first password node, or 0 when there is none. A
     * password node at index 0 also gives 0, so callers only trust a pair when the result is above
     * 0. For example, [user, pass] gives 1, while [pass, user] gives 0.
     */
    fun findPasswordNodeIndex(nodes: List<ViewNode>): Int {
        nodes.forEachIndexed { index, node ->
            if (isPasswordNode(node)) {
                return index;
            }
        }

        return 0
    }

    /**
     * Autofill hints are checked first, with a case-sensitive "password" match. After that,
     * inputType must equal one of the listed class and variation combinations exactly, so a type
     * carrying any extra flag bits fails that test and falls through to the hint text check.
     */
    private fun isPasswordNode(node: ViewNode): Boolean {


        node.autofillHints?.forEach {
            if (it.contains("password")) {
                return true
            }
        }

        // 检查输入类型是否为密码，或提示中是否包含 "密码"/"password"
        if (node.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            || node.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
            || node.inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            || node.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            || node.hint?.contains("密码") == true
            || node.hint?.contains("password") == true
        ) {
            return true
        }

        return false
    }


    /**
     * Matches the exact host or any subdomain. For domain "example.com", "login.example.com"
     * matches through the ".example.com" suffix, but "badexample.com" does not, because the dot is
     * required. A null or empty host, or an empty domain, never matches.
     */
    private fun hostMatchesDomain(host: String?, domain: String): Boolean {
        if (host.isNullOrEmpty() || domain.isEmpty()) {
            return false
        }
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * Depth-first and pre-order. The domain is read before the input checks, so input nodes can
     * set it too. A collected node's children are not visited, and HTML inputs are taken on their
     * tag alone, whatever their type.
     */
    private fun traverseNode(node: ViewNode?, fields: ArrayList<ViewNode>) {
        if (node == null) {
            return
        }
        if(node.webDomain!=null && node.webDomain.isNotEmpty())
        {
            this.domain=node.webDomain.toString()
            Log.i("TAG", "traverseNode domain: $domain")
        }

        // 检查节点是否为输入字段
        if (node.className?.contains("EditText") == true) {
            fields.add(node)
            return
        }

        // 检查 Web 表单中的输入字段
        if (node.htmlInfo?.tag == "input") {
            fields.add(node)
            return
        }

        // 递归遍历子节点
        val childCount = node.childCount
        for (i in 0 until childCount) {
            traverseNode(node.getChildAt(i), fields)
        }
    }

    /**
     * Windows are visited in index order, so the order of `fields` follows window order and then
     * tree order, which is what findPasswordNodeIndex relies on.
     */
    private fun traverseStructure(structure: AssistStructure, fields: ArrayList<ViewNode>) {
        val windowCount = structure.windowNodeCount
        for (i in 0 until windowCount) {
            val rootNode = structure.getWindowNodeAt(i).rootViewNode
            traverseNode(rootNode, fields)
        }
    }


    override fun onConnected() {
        ViewUtils.log("SdpAutoFillService,onConnected")
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        ViewUtils.log("SdpAutoFillService,onDestroy")
    }

    override fun onDisconnected() {
        ViewUtils.log("SdpAutoFillService,onDisconnected")
    }


    override fun onFillRequest(
        request: FillRequest,
        cancellationSignal: CancellationSignal?,
        callback: FillCallback
    ) {
        // Clears the shared state so that nothing from an earlier request leaks into this one's
        // matching or into a later save.
        globalAutoFillInfo=null
        domain = ""
        // The last fill context holds the screen currently being filled.
        val structure =
            request.fillContexts[request.fillContexts.size - 1].structure

        val packageName = structure.activityComponent.packageName
        ViewUtils.log("SdpAutoFillService：onFillRequest,$packageName")
        val fields = ArrayList<ViewNode>()
        traverseStructure(structure, fields)
        // Fewer than two inputs cannot form a username and password pair. A null response means no
        // suggestions are shown.
        if (fields.size < 2) {
            callback.onSuccess(null)
            return
        }

        ViewUtils.log("SdpAutoFillService:${fields.size}")

        scope.launch {
            val isLogin= PasswordManagerApi.CheckIsLoginStatus()
            // The account list is only fetched for a logged-in user; otherwise the request gets no
            // suggestions.
            if(!isLogin)
            {
                ViewUtils.log("SdpAutoFillService:未登录}")
                callback.onSuccess(null)
                return@launch
            }
            // initProxy and the account query run off the main thread, as the API name requires,
            // and the coroutine then resumes on the main scope.
            val accounts= withContext(Dispatchers.IO) {
                initProxy()
                PasswordManagerApi.GetAccountGroupList__NotAllowedInMainThread("QueryAccountTypeAll")
            }
            ViewUtils.log("SdpAutoFillService Accounts:"+accounts.Accounts.size)
            val index = findPasswordNodeIndex(fields)
            // The username is assumed to be the input right before the password field. Index 0
            // falls through to the null response below.
            if (index > 0) {

                val userNode = fields[index - 1]
                val passField = fields[index]
                // 按包名或网页域名匹配账号
                fun filterByWebUrl(accounts: Array<PasswordManagerApi.UserPasswordInfo>):List<PasswordManagerApi.UserPasswordInfo> {
                    // An account matches on its Android package name, or when the host
                    // ViewUtils.getHostByUrl gives for its Url matches the domain captured during
                    // traversal.
                    return accounts.filter {
                        it.AndroidPackageName.equals(packageName)
                                || hostMatchesDomain(ViewUtils.getHostByUrl(it.Url), this@SdpAutoFillService.domain)
                    }
                }
                val filteredAccounts=filterByWebUrl(accounts.Accounts)
                val responseBuilder = FillResponse.Builder()
                // At most the first 20 matching accounts become datasets.
                for(account in filteredAccounts.take(20) )
                {
                    val remoteViews = RemoteViews(this@SdpAutoFillService.packageName, R.layout.list_item_password)
                    remoteViews.setTextViewText(R.id.tv_password_name, account.Name)
                    remoteViews.setTextViewText(
                        R.id.tv_password_id,
                        account.UserName
                    )
                    // Shows the icon file if it exists. Otherwise it shows the first character of
                    // the name on a background looked up by the account's BackgroundColor.
                    if(FileUtils.isFileExists(account.IconPath)) {
                        remoteViews.setViewVisibility(R.id.iv_autofill_icon, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.tv_icon_text, View.GONE)
                        remoteViews.setImageViewBitmap(
                            R.id.iv_autofill_icon,
                            ImageUtils.getBitmap(account.IconPath)
                        )
                    }
                    else{
                        remoteViews.setViewVisibility(R.id.iv_autofill_icon, View.GONE)
                        remoteViews.setViewVisibility(R.id.tv_icon_text,View.VISIBLE)
                        remoteViews.setTextViewText(R.id.tv_icon_text, ViewUtils.getFirstChar(account.Name))
                        remoteViews.setInt(R.id.tv_icon_text,"setBackgroundResource", PasswordRandomColorList[account.BackgroundColor]!!)
                    }
                    // Each dataset fills both the username and password nodes at once.
                    responseBuilder.addDataset(
                        Dataset.Builder(remoteViews)
                            .setValue(
                                userNode.autofillId!!,
                                AutofillValue.forText(account.UserName)
                            )
                            .setValue(
                                passField.autofillId!!,
                                AutofillValue.forText(account.PlaintextPassword),
                            )
                            .build()
                    )

                }

                // Save info is attached even when no account matched, so a save can still be
                // offered. The flag triggers it once both views become invisible.
                responseBuilder.setSaveInfo(
                    SaveInfo.Builder(
                        SaveInfo.SAVE_DATA_TYPE_USERNAME or SaveInfo.SAVE_DATA_TYPE_PASSWORD,
                        arrayOf(userNode.autofillId, passField.autofillId)
                    )
                        .setFlags(SaveInfo.FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE)
                        .build()
                )
                callback.onSuccess(responseBuilder.build())
                return@launch
            }
            callback.onSuccess(null)
        }
    }

    override fun onSaveRequest(request: SaveRequest, callback: SaveCallback) {
        // Reset so that the traversal below decides whether this save is for a web page or an app.
        domain = ""
        val structure =
            request.fillContexts[request.fillContexts.size - 1].structure
        val packageName = structure.activityComponent.packageName
        ViewUtils.log("SdpAutoFillService：onSaveRequest")
        val fields = ArrayList<ViewNode>()
        traverseStructure(structure, fields)
        // Unlike onFillRequest, there is no field-count check here. When index is 0, the username
        // and password are both read from fields[0].
        val index = findPasswordNodeIndex(fields)
        val userNode = fields[if (index > 0) index - 1 else 0]
        val passField = fields[index]
        // The password value is masked in the log.
        ViewUtils.log("SdpAutoFillService:username:" + userNode.autofillValue?.textValue + ",passField:******")
        scope.launch {
            val errMsg = withContext(Dispatchers.IO) {
                val passwordInfo=PasswordManagerApi.UserPasswordInfo()
                passwordInfo.UserName=userNode.autofillValue?.textValue?.toString() ?: ""
                passwordInfo.PlaintextPassword=passField.autofillValue?.textValue?.toString() ?: ""
                // globalAutoFillInfo, when set, supplies the name and URL and takes precedence
                // over the traversed domain and the package.
                if(globalAutoFillInfo!=null)
                {
                    passwordInfo.Name=globalAutoFillInfo?.title
                    passwordInfo.Url=globalAutoFillInfo?.action
                }
                else {
                    if(this@SdpAutoFillService.domain.isEmpty()) {
                        passwordInfo.Name =
                            ActivityUtils.getAppNameByPackageName(this@SdpAutoFillService, packageName)
                        passwordInfo.AndroidPackageName = packageName
                    }
                    if(this@SdpAutoFillService.domain.isNotEmpty()) {
                        passwordInfo.Url="https://"+ this@SdpAutoFillService.domain
                    }
                }
                // Cleared so that the info applies to a single save only.
                globalAutoFillInfo=null
                // Any URL marks the entry as coming from the web and stores its host as
                // AutoFillDomain, which the lookup below uses.
                if(passwordInfo.Url.isNullOrEmpty()==false){
                    val host= ViewUtils.getHostByUrl(passwordInfo.Url)
                    passwordInfo.AutoFillDomain=host
                    passwordInfo.IsFromWeb=true
                    ViewUtils.log("AutoFillDomain:"+host)
                }
                // 同域名同用户名的账号已存在时只更新密码，否则新建账号
                if(passwordInfo.AutoFillDomain.isNullOrEmpty()==false &&
                    passwordInfo.UserName.isNullOrEmpty()==false) {
                    // Only the first match has its password replaced. App entries have no
                    // AutoFillDomain, so they always take the create path.
                    var accounts = PasswordManagerApi.GetAccountByUrlAndUsername__NotAllowedInMainThread(passwordInfo.AutoFillDomain, passwordInfo.UserName).Accounts
                    if(accounts.isNullOrEmpty()==false) {
                        var account = accounts[0]
                        account.PlaintextPassword = passwordInfo.PlaintextPassword;
                        return@withContext PasswordManagerApi.UpdateAccount__NotAllowedInMainThread(account).ErrMsg
                    }
                }
                PasswordManagerApi.CreateAccountList__NotAllowedInMainThread(arrayOf(passwordInfo)).ErrMsg
            }
            // A null or empty ErrMsg counts as success; otherwise the message is passed to
            // onFailure.
            if (errMsg.isNullOrEmpty()) callback.onSuccess() else callback.onFailure(errMsg)
        }

    }
}
