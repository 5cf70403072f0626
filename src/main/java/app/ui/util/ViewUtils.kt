/*
 * View helpers for logging, dp conversion, initials, URL hosts, account emptiness, scaled
 * snapshots and drop-down measure specs.
 */
package app.ui.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.bridge.PasswordManagerApi

fun log(msg: Any?) {
    Log.d("Security", msg.toString())
}

fun dp2px(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

object ViewUtils {
    fun log(msg: Any?) = app.ui.util.log(msg)

    fun dp2px(dp: Float): Float = app.ui.util.dp2px(dp)

    // 头像上显示的首字母
    fun getFirstChar(name: String?): String {
        // Example: "  bob" gives "B"; null or blank input gives an empty string.
        return name?.trim()?.take(1)?.uppercase() ?: ""
    }

    // 没有可复制的内容
    fun isInvalid(info: PasswordManagerApi.UserPasswordInfo): Boolean {
        // True only when all four are empty; a null AuthInfo counts as an empty secret.
        return info.UserName.isNullOrEmpty() && info.PlaintextPassword.isNullOrEmpty() &&
                info.Url.isNullOrEmpty() && info.AuthInfo?.Secret.isNullOrEmpty()
    }

    fun getHostByUrl(url: String?): String? {
        // Null input returns null without parsing; text without a scheme parses as relative, so
        // its host is null too.
        return Uri.parse(url ?: return null).host
    }

    // 把View缩放画进w*h的图片
    fun getViewBitmapByWH(view: View, w: Int, h: Int): Bitmap {
        // Clamped to 1 because createBitmap rejects zero or negative sizes.
        val bitmap = Bitmap.createBitmap(w.coerceAtLeast(1), h.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (view.width > 0) {
            // Width alone sets the factor: a 400-pixel view drawn into w 200 is scaled by 0.5 both
            // ways, so scaled content taller than h is cut off.
            val scale = w.toFloat() / view.width
            canvas.scale(scale, scale)
        }
        view.draw(canvas)
        return bitmap
    }

    fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }
}
