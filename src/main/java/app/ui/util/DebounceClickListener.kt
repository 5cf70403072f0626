/*
 * Base click listener that forwards a click to click only when more than 500 ms have passed since
 * the last forwarded click.
 */
package app.ui.util

import android.view.View

abstract class DebounceClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    /**
     * 设置两次点击之间的间隔时间（毫秒）
     */
    companion object {
        const val MIN_CLICK_DELAY_TIME: Long = 500
    }

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()

        // The comparison is strict: after a click forwarded at 1000 ms, a click at 1500 is dropped
        // and one at 1501 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            click(view)
        }
    }

    abstract fun click(view: View)
    }
