/*
 * Draws one underline across the bottom of the visible area after the normal EditText rendering.
 */
package com.zz.acnsdp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

// 带下划线的验证码输入框，下划线颜色可改（错误时变红）
class SplitEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setUnderlineNormalColor(color: Int) {
        underlinePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Moving up half a stroke keeps the line inside the view: height 100 and stroke 6 give y
        // 97, so the line covers 94 to 100.
        val y = height - underlinePaint.strokeWidth / 2
        // Offsetting by scrollX cancels the canvas's scroll translation, so the line spans the
        // visible width.
        canvas.drawLine(scrollX.toFloat(), y, (scrollX + width).toFloat(), y, underlinePaint)
    }
}
