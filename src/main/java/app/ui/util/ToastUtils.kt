/*
 * Shows short messages as a Snackbar or as toasts with custom views. Error toasts and success
 * toasts each keep a weak reference to the last one shown. A new toast of the same kind cancels
 * the previous one before it appears, while the two kinds do not cancel each other. The Activity
 * extensions below give shorter calls, using the default success color.
 */
package app.ui.util

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.noober.background.drawable.DrawableCreator
import com.zz.acnsdp.App
import java.lang.ref.WeakReference

object ToastUtils {

/**
 * 错误Toast
 */
var errorToastRef: WeakReference<Toast>? = null

/**
 * 成功Toast
 */
var successToastRef: WeakReference<Toast>? = null

fun snack(activity: Activity, s: String?) {
    // s.toString() turns a null message into the text "null". The bar stays until it is dismissed
    // or replaced, and Undo only shows a plain toast.
    val snackBar = Snackbar.make(ActivityUtils.getRootView(activity), s.toString(), Snackbar.LENGTH_INDEFINITE)
    snackBar.setAction("Undo") { toast("Undo") }
    snackBar.show()
}

fun toast(s: String) {
    Toast.makeText(App.appContext, s, Toast.LENGTH_SHORT).show()
}

fun toastError(activity: Activity, s: String) {
    errorToastRef?.let { toastRef ->
        toastRef.get()?.cancel()
        errorToastRef = null
    }//取消并清除上一个toast
    // The reference is stored before show, so the next toastError call can cancel this toast.
    val toast = Toast(App.appContext).also { errorToastRef = WeakReference(it) }
    val binding =
        app.ui.binding.SucceedResultBinding.inflate(LayoutInflater.from(App.appContext))
    toast.duration = Toast.LENGTH_LONG
    toast.view = binding.root
    // Placed at the top of the screen, offset 150 pixels down.
    toast.setGravity(Gravity.TOP, 0, 150)
    binding.tv.text = s
    toast.show()
}

/**
 * color is an ARGB value held as a Long. toInt keeps the low 32 bits, so values above Int.MAX_VALUE
 * become the matching negative Int.
 */
fun toastSuccess(activity: Activity, s: String, color: Long = 0xff006bf2L) {
    successToastRef?.let { toastRef ->
        toastRef.get()?.cancel()
        successToastRef = null
    }//取消并清除上一个toast
    val toast =
        Toast(App.appContext).also { successToastRef = WeakReference(it) }
    val binding =
        app.ui.binding.SucceedBinding.inflate(activity.layoutInflater)
    toast.duration = Toast.LENGTH_SHORT
    val drawable = DrawableCreator.Builder()
        .setCornersRadius(dp2px(20.0f))
        .setSolidColor(color.toInt())
        .build()
    binding.ll.setBackgroundDrawable(drawable)
    toast.view = binding.root
    toast.setGravity(Gravity.TOP, 0, 150)
    binding.tv.text = s
    toast.show()
}

fun toastSuccessGreen(activity: Activity, s: String) {
    // Same toast as toastSuccess, with a fixed alternative background color in place of the
    // default.
    toastSuccess(activity, s, 0xff48ba40L)
}
}

/**
 * Uses the default color of toastSuccess.
 */
fun Activity.toastSuccess(s: String) = ToastUtils.toastSuccess(this, s)

fun Activity.toastError(s: String) = ToastUtils.toastError(this, s)
