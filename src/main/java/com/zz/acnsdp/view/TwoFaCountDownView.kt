/*
 * Shows how many seconds remain in the current 30-second wall-clock window, as a number inside a
 * ring split into two arcs. When the window becomes visible, start() computes the remaining
 * seconds and builds two ObjectAnimators that drive selectAngel and unSelectAngel. It also starts
 * the CountDownHandler loop, which refreshes curTime every 500 ms. Each angle setter invalidates,
 * so every animation frame repaints through onDraw. Any other window visibility stops the loop and
 * the animators.
 */
package com.zz.acnsdp.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.ui.popup.DisplayUtils
import app.ui.util.ViewUtils
import com.zz.acnsdp.R
import java.util.Calendar

class TwoFaCountDownView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    /**
     * Window length in seconds; the degrees per second and the prompt threshold are both derived
     * from it.
     */
    private val timeStep: Int = 30

     /** 描边宽度 */
    private var circleStrokeWidth: Float = DisplayUtils.dp2px(2f)

    /** 文字大小 */
    private var textNumSize: Float = DisplayUtils.sp2px(10f)
    private var viewW: Int = 0
    private var viewH: Int = 0
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = textNumSize
        }
    }
    private var arcSelectColor: Int = 0xFFFF0000.toInt()
    private var arcUnselectColor: Int = 0xFF000000.toInt()
    private var promptColor = 0XFFFF0000.toInt()


    /**
     * With a 30-second window this is 10, so the last 10 seconds switch the arc and the number to
     * promptColor.
     */
    private var promptTime: Int = timeStep / 3

    private val arcPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = circleStrokeWidth
        }
    }


    private var rect: RectF = RectF()

    /**
     * Degrees per second: 360 / 30 = 12.
     */
    private val angel = 360 / timeStep.toFloat()


    private var selectAnimator: ObjectAnimator? = null
    private var unSelectAnimator: ObjectAnimator? = null


    /**
     * The property name must match the string passed to ObjectAnimator.ofFloat, which finds this
     * setter by name.
     */
    var selectAngel = 0f
        set(value) {
            field = value
            invalidate()
        }

    var unSelectAngel = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Always in 1..30, because second % 30 is in 0..29.
     */
    private var curTime = 0


    private val handler = CountDownHandler(this, Looper.getMainLooper())

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TwoFaCountDownView)
        arcSelectColor = typedArray.getColor(R.styleable.TwoFaCountDownView_arcSelectColor, 0xFF006BF2.toInt())
        arcUnselectColor = typedArray.getColor(R.styleable.TwoFaCountDownView_arcUnSelectColor, 0xFFF1F5FF.toInt())
        promptColor = typedArray.getColor(R.styleable.TwoFaCountDownView_promptColor, 0xFFF56C6C.toInt())
        typedArray.recycle()
    }

    /**
     * At second 47, 47 % 30 = 17, so curTime is 13. At second 0 or 30, it is 30, never 0.
     */
    internal fun calcCurTime() {
        val second = Calendar.getInstance().get(Calendar.SECOND)
        curTime = timeStep - second % timeStep
    }

    private fun initAnimator() {
        ViewUtils.log("curTime：$curTime")
        // With curTime 13, the unselected arc grows from 17 × 12 = 204° to 360° in 13 s. After
        // that first run, it repeats 0→360 every 30 s.
        unSelectAnimator = ObjectAnimator.ofFloat(this, "unSelectAngel", (timeStep - curTime) * angel, 360f).apply {
            duration = (curTime * 1000).toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    unSelectAnimator?.setFloatValues(0f, 360f)
                    unSelectAnimator?.duration = 1000L * timeStep
                    unSelectAnimator?.repeatCount = ValueAnimator.INFINITE
                    unSelectAnimator?.start()
                }
            })
        }
        // The selected arc shrinks from 13 × 12 = 156° to 0 in the same 13 s, then repeats 360→0.
        selectAnimator = ObjectAnimator.ofFloat(this, "selectAngel", curTime * angel, 0f).apply {
            duration = (curTime * 1000).toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    selectAnimator?.setFloatValues(360f, 0f)
                    selectAnimator?.duration = 1000L * timeStep
                    selectAnimator?.repeatCount = ValueAnimator.INFINITE
                    selectAnimator?.start()
                }
            })
        }
    }


    /**
     * calcCurTime must run before initAnimator, because the start angles and durations come from
     * curTime.
     */
    private fun start() {
        calcCurTime()
        initAnimator()
        unSelectAnimator?.start()
        selectAnimator?.start()
        handler.sendEmptyMessage(1)
    }

    private fun stop() {
        // Dropping the pending message ends the CountDownHandler loop.
        handler.removeCallbacksAndMessages(null)
        // Listeners are removed before cancel, because cancel fires onAnimationEnd, which would
        // otherwise restart the animators.
        unSelectAnimator?.removeAllListeners()
        selectAnimator?.removeAllListeners()
        unSelectAnimator?.cancel()
        selectAnimator?.cancel()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The color is chosen on every frame from the current remaining seconds.
        if (curTime > promptTime) {
            arcPaint.color = arcSelectColor
            textPaint.color = arcSelectColor
        } else {
            arcPaint.color = promptColor
            textPaint.color = promptColor
        }
        // 已绘制的
        canvas.drawArc(
            rect, 360 - (selectAngel) + (-90f),
            selectAngel, false, arcPaint
        )
        // 未绘制的
        arcPaint.color = arcUnselectColor
        // The selected arc above ends at 12 o'clock, and this one starts there clockwise. Both
        // animators share the same duration and interpolator, so the two sweeps sum to 360 (e.g.
        // 156 + 204).
        canvas.drawArc(
            rect, -90f,
            unSelectAngel, false, arcPaint
        )
        // 去drawText 居中问题
        val measureWidth = textPaint.measureText(curTime.toString())

        // The text is centered horizontally by its measured width. The baseline sits half the text
        // height below the middle of the height minus both strokes.
        canvas.drawText(
            curTime.toString(),
            width.div(2).toFloat() - measureWidth.div(2), height.minus(circleStrokeWidth * 2).div(2)
                .plus((textPaint.descent() - textPaint.ascent()).div(2)), textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred size is 26 dp square. resolveSize lets an exact or at-most parent spec
        // override it.
        viewW = DisplayUtils.dp2px(26f).toInt()
        viewH = DisplayUtils.dp2px(26f).toInt()
        viewW =
            View.resolveSize(viewW, widthMeasureSpec)
        viewH =
            View.resolveSize(viewH, heightMeasureSpec)
        setMeasuredDimension(viewW, viewH)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The ring is inset by the stroke width on each side, and it uses the measured viewW and
        // viewH.
        rect = RectF(
            circleStrokeWidth, circleStrokeWidth, viewW - circleStrokeWidth,
            viewH - circleStrokeWidth
        )
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Every visible notification calls start, and any other visibility value calls stop.
        if (visibility == View.VISIBLE) {
            start()
        } else {
            stop()
        }
    }


    /**
     * promptColor is left unchanged; the new colors take effect on the next draw.
     */
    fun setColor(selectColor: Int, unSelectColor: Int) {
        arcSelectColor = selectColor
        arcUnselectColor = unSelectColor
        invalidate()
    }

}
