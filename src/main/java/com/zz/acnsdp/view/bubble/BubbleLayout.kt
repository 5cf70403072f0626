/*
 * Paints a white rounded rectangle with an arrow sticking out of its right edge behind the
 * children, whose content is kept clear of the arrow by extra right padding.
 */
package com.zz.acnsdp.view.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

// 气泡背景，箭头在右侧，arrowPosition为箭头距顶部的距离
class BubbleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val density = resources.displayMetrics.density
    private var arrowWidth = 8 * density
    private var arrowHeight = 16 * density
    private var arrowPosition = 12 * density
    private val radius = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()

    init {
        // Without this call a FrameLayout skips onDraw, and no bubble appears.
        setWillNotDraw(false)
        // Padding grows by arrowWidth once here; later height or position changes leave it alone.
        setPadding(paddingLeft, paddingTop, paddingRight + arrowWidth.toInt(), paddingBottom)
    }

    fun setArrowHeight(height: Float) {
        arrowHeight = height
        invalidate()
    }

    fun getArrowHeight(): Float = arrowHeight

    fun setArrowPosition(position: Float) {
        arrowPosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val right = width - arrowWidth
        path.reset()
        path.addRoundRect(RectF(0f, 0f, right, height.toFloat()), radius, radius, Path.Direction.CW)
        if (arrowHeight > 0) {
            // Example at density 2: position 24 and height 32 give a base from y 24 to 56, with
            // the tip at y 40 on the right edge.
            path.moveTo(right, arrowPosition)
            path.lineTo(width.toFloat(), arrowPosition + arrowHeight / 2)
            path.lineTo(right, arrowPosition + arrowHeight)
            path.close()
        }
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
