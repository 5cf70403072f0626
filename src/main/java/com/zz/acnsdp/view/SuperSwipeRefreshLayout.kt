/*
 * A downward drag starts only when no content child can scroll up and the finger has moved past
 * touch slop; the layout then takes the gesture from the children. While dragging, it shows the
 * header and reports each crossing of a 64 dp threshold through onPullEnable. Releasing past the
 * threshold sets isRefreshing and calls onRefresh. Setting isRefreshing false hides the header
 * again.
 */
package com.zz.acnsdp.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

// 下拉刷新：内容在顶部时下拉超过头部高度，松开即刷新
class SuperSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    interface OnPullRefreshListener {
        fun onRefresh()
        fun onPullEnable(enable: Boolean)
    }

    private var headerView: View? = null
    private var listener: OnPullRefreshListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Example: density 2 gives a 128-pixel pull before a release triggers a refresh.
     */
    private val refreshDistance = 64 * resources.displayMetrics.density
    private var downY = 0f
    private var pulling = false
    private var pullEnable = false

    var isRefreshing = false
        set(value) {
            field = value
            headerView?.visibility = if (value) View.VISIBLE else View.GONE
        }

    fun setHeaderView(view: View) {
        headerView?.let { removeView(it) }
        headerView = view
        view.visibility = View.GONE
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnPullRefreshListener(listener: OnPullRefreshListener) {
        this.listener = listener
    }

    private fun contentAtTop(): Boolean {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The header is skipped. canScrollVertically(-1) returns true when a child can still
            // scroll up, and in that case the drag is left to it.
            if (child != headerView && child.canScrollVertically(-1)) return false
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> if (!isRefreshing && contentAtTop() && ev.y - downY > touchSlop) pulling = true
        }
        // Returning true hands the rest of the gesture to onTouchEvent and sends the children a
        // cancel.
        return pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                headerView?.visibility = View.VISIBLE
                val enable = event.y - downY > refreshDistance
                // onPullEnable fires only when the state flips, so dragging past 128 pixels and
                // back gives two calls, not one per move.
                if (enable != pullEnable) {
                    pullEnable = enable
                    listener?.onPullEnable(enable)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                if (pullEnable) {
                    pullEnable = false
                    isRefreshing = true
                    listener?.onRefresh()
                } else {
                    isRefreshing = false
                }
            }
        }
        return true
    }
}
