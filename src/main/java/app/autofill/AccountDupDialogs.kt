/*
 * Extension functions on BaseActivity that show centred prompt windows when an authenticator
 * account being added clashes with an existing one. Each one fills a PromptConfig, builds the
 * window with PromptUtils.createPromptWindow and shows it at the centre of the activity's root
 * view. The rename dialog stays open with an editable name and retries creation through
 * AuthenticatorClient.NewAuthenticateInfo on each confirm. When that call reports errTypeCodeDup,
 * it hands over to the overwrite dialog, which renames the existing entry on confirm.
 */
package app.autofill

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.bridge.AuthenticatorClient
import app.ui.util.ActivityUtils
import app.ui.util.PromptConfig
import app.ui.util.PromptUtils
import com.blankj.utilcode.util.RomUtils
import com.zz.acnsdp.base.BaseActivity

/**
 * Only informs the user: confirming runs positiveFunc and changes no stored data.
 */
fun BaseActivity.showAllDupWindow(
    positiveFunc: () -> Unit,
    dismissFunc: () -> Unit = {}
) {
    val config = PromptConfig()
    config.titleText = "该账号已存在，您无需重复添加。"
    config.positiveText = "确定"
    config.iconRes = R.drawable.ic_success
    config.positiveClickFunc = positiveFunc
    config.dismissFunc = dismissFunc
    val promptWindow = PromptUtils.createPromptWindow(this, config)
    promptWindow.showAtLocation(
        ActivityUtils.getRootView(this),
        Gravity.CENTER,
        0,
        0
    )
}

//账号重复
fun BaseActivity.showCodeDupWindow(
    id: String,
    accountName: String,
    positiveFunc: () -> Unit,
    dismissFunc: () -> Unit = {}
) {
    val config = PromptConfig()
    config.titleText = "该账号已存在，请确定是否覆盖。"
    config.iconRes = R.drawable.ic_fail
    config.positiveText = "确定"
    // Overwriting means renaming: the entry whose Id equals id gets accountName as its Title and
    // is saved with UpdateAuthInfo before positiveFunc runs.
    config.positiveClickFunc = {
        val list = AuthenticatorClient.GetAuthenticateInfoList()
        val authInfo = list.firstOrNull {
            it.Id == id
        }
        authInfo?.Title = accountName
        AuthenticatorClient.UpdateAuthInfo(authInfo)
        positiveFunc()
    }
    config.dismissFunc = dismissFunc
    val promptWindow = PromptUtils.createPromptWindow(this, config)
    promptWindow.showAtLocation(
        ActivityUtils.getRootView(this),
        Gravity.CENTER,
        0,
        0
    )
}

/**
 * 该名称与已有账号名称重复，请重命名以便区分。
 **/
fun BaseActivity.showTitleDupWindow(
    name: String,
    password: String,
    positiveFunc: () -> Unit,
    dismissFunc: () -> Unit = {},
    codeDupFunc: () -> Unit = {}
) {
    val config = PromptConfig()
    config.titleText = "该名称与已有账号名称重复，请重命名以便区分。"
    config.iconRes = R.drawable.ic_fail
    // A confirm does not close this window by itself; the handler below dismisses it only on
    // success or on a code clash, so a rejected name leaves it open.
    config.closeWindow = false
    config.isFocusable = true
    config.positiveText = "确认"
    config.showInput = true
    config.dismissFunc = dismissFunc
    val promptWindow = PromptUtils.createPromptWindow(this, config)
    // The input starts with the clashing name, so the user edits it rather than typing from
    // scratch.
    val etTitle = promptWindow.contentView.findViewById<TextView>(R.id.et_title)
    etTitle.text = name
    // The cursor is hidden only on Xiaomi devices running Android 10 (API 29).
    if (RomUtils.isXiaomi()) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            etTitle.isCursorVisible = false
        }
    }
    // Set after the window exists because the handler reads et_title from it and dismisses it.
    // Each confirm tries to create the entry with the typed title; a non-empty ErrMsg means it was
    // refused.
    config.positiveClickFunc = {
        val title = promptWindow.contentView.findViewById<TextView>(R.id.et_title).text.toString()
        val itemInfo = AuthenticatorClient.NewAuthenticateInfo(title, password)
        val errMsg = itemInfo.ErrMsg
        if (!errMsg.isNullOrEmpty()) {
            // On a code clash this window closes, codeDupFunc runs, and the overwrite dialog opens
            // for DupId with the newly typed title, passing positiveFunc and dismissFunc through.
            if (itemInfo.ErrType.toInt() == errTypeCodeDup) {
                promptWindow.dismiss()
                codeDupFunc()
                showCodeDupWindow(itemInfo.DupId, title, {
                    positiveFunc()
                }, {
                    dismissFunc()
                })
            } else {
                // Any other refusal reveals the hint row with ErrMsg and keeps the window open for
                // another attempt.
                promptWindow.contentView.findViewById<LinearLayout>(R.id.layout_hint).visibility =
                    View.VISIBLE
                promptWindow.contentView.findViewById<TextView>(R.id.tv_hint).text = itemInfo.ErrMsg
            }

        } else {
            promptWindow.dismiss()
            positiveFunc()
        }
    }
    promptWindow.showAtLocation(
        ActivityUtils.getRootView(this),
        Gravity.CENTER,
        0,
        0
    )
}





const val errTypeCodeDup = 1
const val errTypeTitleDup = 2
const val errTypeAllDup = 3
const val errTypeSecretInvalid = 12
