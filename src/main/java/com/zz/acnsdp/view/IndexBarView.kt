/*
 * A vertical A–Z and "#" index strip. onMeasure sizes it from the widest glyph and one font-height
 * slot per entry. onDraw centres each entry in its slot and draws the selected one in a bold green
 * paint. onTouchEvent maps each touch y to a slot, stores it in lastIndex, redraws and calls
 * itemSelect. The shared state is viewW, itemHeight and lastIndex. onMeasure must run before
 * touches and drawing, because both use the sizes it computes.
 */
package com.zz.acnsdp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import app.ui.popup.DisplayUtils

/**
 * 字母索引条视图：按下或滑动时高亮并回调所选字符，抬起或取消时清除选中。
 */
class IndexBarView : View {
    private val TAG = "IndexBarView"
    private val CHAR_ARRAY = arrayOf<CharSequence>(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
        "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
        "U", "V", "W", "X", "Y", "Z", "#",
    )
    private var viewW = 0
    private var viewH = 0
    /**
     * Holds the slot index that is drawn highlighted; -1 means no slot is selected.
     */
    private var lastIndex = -1
    /**
     * Holds the pixel height of one slot, truncated to an Int. It stays 0 until onMeasure runs.
     */
    private var itemHeight = 0
    private var textCharSize = DisplayUtils.sp2px(12f)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = textCharSize
    }
    private val paintPress: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF48BA40.toInt()
        textSize = textCharSize
        typeface = Typeface.DEFAULT_BOLD
    }
    private var textArray: Array<CharSequence> = CHAR_ARRAY
    /**
     * Adds this many pixels of gap to each slot, on top of the font's descent minus ascent.
     */
    private var paddingV: Float = 10f
    /**
     * Called once for each new slot the finger enters. It defaults to doing nothing.
     */
    var itemSelect: (CharSequence) -> Unit = { _ -> }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        for ((i, s) in textArray.withIndex()) {
            // Passing i + 1 puts the baseline at the bottom of slot i. Slot 0 gets paddingTop +
            // one slot height.
            val pos = calcTextPosition(s, i + 1, paint)
            val x = pos.first
            val y = pos.second
            if (i == lastIndex) {
                canvas.drawText(s, 0, s.length, x, y, paintPress)
            } else {
                canvas.drawText(s, 0, s.length, x, y, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewH = 0
        viewW = 0
        for (s in textArray) {
            val w = paint.measureText(s.toString()).toInt()
            if (w > viewW) viewW = w
        }
        viewW += paddingLeft + paddingRight
        val metrics = paint.fontMetrics
        // For example, ascent -11, descent 3 and paddingV 10 give a slot of 24 px. Then 27 entries
        // need 648 px plus the vertical padding.
        itemHeight = (metrics.descent - metrics.ascent + paddingV).toInt()
        viewH = itemHeight * textArray.size + (paddingTop + paddingBottom)
        // resolveSize keeps the wanted size unless the parent gives an exact size or a smaller
        // limit. viewW then holds the final width, which calcTextPosition uses to centre each
        // glyph.
        viewW = View.resolveSize(viewW, widthMeasureSpec)
        viewH = View.resolveSize(viewH, heightMeasureSpec)
        setMeasuredDimension(viewW, viewH)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> selectText(event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> deselect()
        }
        // Always consuming the event keeps the MOVE, UP and CANCEL events of the gesture coming to
        // this view.
        return true
    }

    private fun selectText(y: Float) {
        // For example, y 110, paddingTop 10 and itemHeight 25 give index 4, which is "E".
        val index = ((y - paddingTop) / itemHeight).toInt()
        // Only a change of slot triggers a redraw and the callback. Dragging inside one slot fires
        // itemSelect once, and touches past either end are ignored.
        if (index != lastIndex && index >= 0 && index < textArray.size) {
            lastIndex = index
            println("$TAG,${textArray[index]}")
            invalidate()
            itemSelect.invoke(textArray[index])
        }
    }

    private fun deselect() {
        // After this reset, pressing the same letter again counts as a change and fires the
        // callback.
        lastIndex = -1
        invalidate()
    }

    private fun calcTextPosition(charSequence: CharSequence, i: Int, paint: Paint): Pair<Float, Float> {
        val charWidth = paint.measureText(charSequence.toString())
        val x = (viewW - charWidth) / 2f
        val metrics = paint.fontMetrics
        val y = paddingTop + (metrics.descent - metrics.ascent + paddingV) * i
        return Pair(x, y)
    }
}
