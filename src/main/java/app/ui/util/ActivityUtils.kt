/*
 * Activities call these stateless helpers to write to the clipboard, find or launch installed
 * apps, read resources and version info, check network and autofill state, and show two
 * full-window popups. Several helpers read App.appContext instead of the context they are given.
 * Both popups are anchored at getRootView. showNoNetworkTips builds its prompt through
 * PromptConfig and PromptUtils. The accept paths of the autofill popup end in
 * startAutoFillSetting.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.autofill.AutofillManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.ui.binding.DialogAutofillSettingBinding
import com.blankj.utilcode.util.RomUtils
import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.ui.NetworkAnomalySolutionsActivity

object ActivityUtils {

fun clearClipboard(activity: Activity) {
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // 清空剪切板内容
    val emptyClip = if (RomUtils.isSamsung()) " " else ""
    val emptyClipData = ClipData.newPlainText("Label", emptyClip)
    clipboard.setPrimaryClip(emptyClipData)
}

/**
 * 复制文本到粘贴板
 * @param activity Activity
 * @param data String
 */
fun copyData(activity: Activity, data: String) {
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // 将数据存入剪切板
    val clipboardData = ClipData.newPlainText("Label", data)
    clipboard.setPrimaryClip(clipboardData)
}

fun getAppNameByPackageName(context: Context, packageName: String): String {
    // Scans every installed application and compares package names one at a time. Returns the
    // label of the first match, or an empty string when no installed package matches.
    val packages = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
    for (app in packages) {
        val appInfo = context.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        if (appInfo.packageName == packageName) {
            return context.packageManager.getApplicationLabel(appInfo).toString()
        }
    }
    return ""
}

fun getColorByID(context: Context, id: Int): Int {
    return ContextCompat.getColor(context, id)
}

fun getContentView(activity: Activity): ViewGroup {
    // Returns the framework container that holds the layout passed to setContentView.
    return activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
}

/**
 * 获取默认的浏览器信息
 */
@SuppressLint("WrongConstant")
fun getDefaultBrowserAppInfo(context: Context): ActivityInfo? {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    val uri = Uri.parse("http://")
    intent.setDataAndType(uri, null)
    // Finds activities that can view an http URI in the browsable category. Returns the
    // ActivityInfo of the first result, or null when nothing resolves.
    val queryIntentActivities = context.packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS)
    //没有获取到，设置为null
    return if (queryIntentActivities.size > 0) {
        queryIntentActivities[0].activityInfo
    } else {
        null
    }
}

fun getDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(App.appContext, id)
}

fun getRootView(activity: Activity): ViewGroup {
    // Returns the first child of the content container, which is the root of the inflated layout.
    // The cast throws if the container has no child or if that child is not a ViewGroup.
    return (activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT).getChildAt(0)) as ViewGroup
}

fun getStatusBarHeight(activity: Activity): Int {
    // Stays -1 when the platform has no status_bar_height dimension; otherwise the height is in
    // pixels.
    var height = -1
    val resourceID = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceID > 0) {
        height = activity.resources.getDimensionPixelSize(resourceID)
    }
    return height
}

fun getVersionCode(): String {
    var versionCode = ""
    // Reads this app's integer versionCode through App.appContext and returns it as text. If the
    // package lookup fails, it logs the error and returns an empty string.
    val packageManager = App.appContext.packageManager
    try {
        val packInfo = packageManager.getPackageInfo(App.appContext.packageName, 0)
        versionCode = packInfo.versionCode.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        log(e.toString())
    }
    return versionCode
}

fun getVersionName(): String {
    var versionName = ""
    // Same lookup as getVersionCode, but returns versionName. A failed lookup gives an empty
    // string.
    val packageManager = App.appContext.packageManager
    try {
        val packInfo = packageManager.getPackageInfo(App.appContext.packageName, 0)
        versionName = packInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        log(e.toString())
    }
    return versionName
}

fun hasEnabledAutofillServices(activity: Activity): Boolean {
    // AutofillManager exists only from Android O (API 26). On an older device, for example API 25,
    // the method reports true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return activity.getSystemService(AutofillManager::class.java).hasEnabledAutofillServices()
    }
    return true
}

fun isNetworkConnected(context: Context): Boolean {
    val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Only the active network is checked. The result is false when there is no active network or
    // it is not connected.
    val networkInfo: NetworkInfo? = cm.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}

/**
 * 判断是否竖屏
 */
fun isPortrait(activity: Activity): Boolean {
    val configuration = activity.resources.configuration //获取设置的配置信息
    val orientation = configuration.orientation //获取屏幕方向
    return orientation == Configuration.ORIENTATION_PORTRAIT
}

fun openAppByName(activity: Activity, name: String): Boolean {
    // Compares each installed app's label with name exactly, and the first match ends the search.
    // After a match the result is true unless starting the activity throws. The result is false
    // when no label matches.
    val packages = activity.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
    for (app in packages) {
        val appInfo = activity.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        val label = activity.packageManager.getApplicationLabel(appInfo)
        if (label.toString() == name) {
            log(appInfo.packageName)
            try {
                val resolveIntent =
                    activity.packageManager.getLaunchIntentForPackage(appInfo.packageName)
                if (resolveIntent != null) {
                    activity.startActivity(resolveIntent)
                } else {
                    log("没有该应用")
                }
                return true
            } catch (e: Exception) {
                return false
            }
        }
    }
    return false
}

fun showAutoFillWindow(activity: Activity) {
    val binding = DialogAutofillSettingBinding.inflate(activity.layoutInflater)
    // MATCH_PARENT for both sizes, so the popup covers the whole window.
    val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // The positive button and the cvSetting card both close the popup and open the system autofill
    // picker. tvNegative and ivClose only close it.
    binding.tvPositive.setOnClickListener {
        popupWindow.dismiss()
        startAutoFillSetting(activity)
    }
    binding.tvNegative.setOnClickListener {
        popupWindow.dismiss()
    }
    binding.ivClose.setOnClickListener {
        popupWindow.dismiss()
    }
    binding.cvSetting.setOnClickListener {
        popupWindow.dismiss()
        startAutoFillSetting(activity)
    }
    popupWindow.showAtLocation(getRootView(activity), Gravity.CENTER, 0, 0)
}

fun showNoNetworkTips(activity: Activity) {
    // Returns at once while a connection is active, so the prompt is built only when offline.
    if (isNetworkConnected(activity)) return

    // The other PromptConfig defaults are kept. Because closeWindow is true, the prompt closes
    // after the positive action, and the negative button only closes it.
    val config = PromptConfig().apply {
        titleText = "网络请求失败"
        contentText = "当前网络不可用，请检查您的网络状态。"
        iconRes = R.drawable.error
        positiveText = "查看提示"
        positiveClickFunc = {
            activity.startActivity(Intent(activity, NetworkAnomalySolutionsActivity::class.java))
            activity.overridePendingTransition(R.anim.forward_open1, R.anim.forward_open2)
        }
    }
    PromptUtils.createPromptWindow(activity, config).showAtLocation(getRootView(activity), Gravity.CENTER, 0, 0)
}

fun startAutoFillSetting(activity: Activity) {
    //创建跳转到系统默认AutoFill系统服务页的意图
    val intent = Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE, Uri.parse("package:" + App.appContext.packageName))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    activity.startActivity(intent)
}
}

/**
 * Lets any Context call getColorByID(id) without going through ActivityUtils.
 */
fun Context.getColorByID(id: Int): Int = ActivityUtils.getColorByID(this, id)
