/*
 * Converts dp and sp to pixels with the system display metrics; both dp entry points, the object
 * method and the Float extension, end in app.ui.util.dp2px.
 */
package app.ui.popup

import android.content.res.Resources
import android.util.TypedValue
import app.ui.util.dp2px

object DisplayUtils {
    fun dp2px(dp: Float): Float = app.ui.util.dp2px(dp)

    fun sp2px(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
    }
}

fun Float.dp2px(): Float = dp2px(this)
