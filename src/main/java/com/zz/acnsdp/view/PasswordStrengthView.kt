/*
 * Draws a password-strength bar in three parts: a small arrow-shaped segment on the left, the
 * level's text in the middle, and a long arrow-tipped segment to the right, all in the current
 * level's color. Both segments are filled with horizontal gradients that fade from about 90%
 * opacity next to the text to about 10% at the outer ends. onMeasure fixes viewW and viewH,
 * onSizeChanged rebuilds both paths from them, and onDraw paints them with curColor. setLevel
 * switches level at once, while changeLevel animates curColor from the old level's color to the
 * new one.
 */
package com.zz.acnsdp.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import app.ui.popup.DisplayUtils
import app.ui.popup.PasswordStrength

/**
 * 密码强度
 */
class PasswordStrengthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var curLevel: PasswordStrength = PasswordStrength.Bad

    // 由 ObjectAnimator 通过 "curColor" 反射调用，setter 需为 public
    @Suppress("unused")
    var curColor: Int = curLevel.color
        set(value) {
            field = value
            invalidate()
        }

    private var text: String
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DisplayUtils.sp2px(8f)
        textAlign = Paint.Align.CENTER
    }

    private val firstPath = Path()
    private val secondPath = Path()

    private var viewH = DisplayUtils.dp2px(8f).toInt()
    private var firstPathW = DisplayUtils.dp2px(10f)
    private var offset = DisplayUtils.dp2px(2f)
    private var viewW = DisplayUtils.dp2px(130f).toInt()
    private var textRectW = DisplayUtils.dp2px(20f)
    /**
     * Slot for the level text between the two segments, from 10dp to 30dp. Only its centerX (20dp)
     * is read, in onDraw.
     */
    private val textRectF = RectF(firstPathW, 0f, firstPathW + textRectW, viewH.toFloat())
    /**
     * Left edge of the second segment. onSizeChanged sets it to firstPathW + textRectW, which is
     * 30dp.
     */
    private var secondPathXStart: Float = 0f

    init {
        text = curLevel.text
    }

    @Suppress("unused")
    private var firstGradient: LinearGradient? = null

    @Suppress("unused")
    private var secondGradient: LinearGradient? = null

    /**
     * Both gradients are rebuilt on every draw so they pick up curColor while it animates. Alpha
     * 26 and 230 are about 10% and 90% of 255.
     */
    override fun onDraw(canvas: Canvas) {
        //绘制第一部分
        firstGradient = LinearGradient(
            0f,
            viewH / 2f,
            firstPathW,
            viewH / 2f,
            Color.argb(26, Color.red(curColor), Color.green(curColor), Color.blue(curColor)),
            Color.argb(230, Color.red(curColor), Color.green(curColor), Color.blue(curColor)),
            Shader.TileMode.CLAMP
        )
        paint.shader = firstGradient
        canvas.drawPath(firstPath, paint)
        //绘制文字
        val fontMetrics = textPaint.fontMetrics
        textPaint.color = curColor
        // The baseline is viewH - descent + 1, so descenders end about one pixel below the bottom
        // edge.
        canvas.drawText(
            text,
            textRectF.centerX(),
            viewH - fontMetrics.descent + 1f,
            textPaint
        )
        //绘制第二部分
        secondGradient = LinearGradient(
            secondPathXStart,
            viewH / 2f,
            viewW.toFloat(),
            viewH / 2f,
            Color.argb(230, Color.red(curColor), Color.green(curColor), Color.blue(curColor)),
            Color.argb(26, Color.red(curColor), Color.green(curColor), Color.blue(curColor)),
            Shader.TileMode.CLAMP
        )
        paint.shader = secondGradient
        canvas.drawPath(secondPath, paint)
    }

    /**
     * resolveSize keeps the 130dp by 8dp defaults for wrap_content, capped by an AT_MOST limit,
     * and takes an EXACTLY size as given. The results overwrite viewW and viewH, which
     * onSizeChanged and onDraw then use.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewW = resolveSize(viewW, widthMeasureSpec)
        viewH = resolveSize(viewH, heightMeasureSpec)
        setMeasuredDimension(viewW, viewH)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val hF = viewH.toFloat()
        // Both paths are reset first, so a later size change replaces the outlines instead of
        // adding more contours.
        firstPath.reset()
        secondPath.reset()
        // Left segment is an arrow pointing left: tip at (0, h/2), top and bottom edges from
        // offset to firstPathW (2dp to 10dp), and a notch cut back to firstPathW - offset at
        // mid-height.
        firstPath.moveTo(0f, hF / 2)
        firstPath.lineTo(offset, 0f)
        firstPath.lineTo(firstPathW, 0f)
        firstPath.lineTo(firstPathW - offset, hF / 2)
        firstPath.lineTo(firstPathW, hF)
        firstPath.lineTo(offset, hF)
        firstPath.lineTo(0f, hF / 2)

        secondPathXStart = firstPathW + textRectW
        // Right segment runs from the text slot's right edge to a tip at (viewW, h/2), with a
        // notch at secondPathXStart + offset. The path is left open, but FILL style closes it when
        // drawn.
        secondPath.moveTo(secondPathXStart, 0f)
        secondPath.lineTo(viewW - offset, 0f)
        secondPath.lineTo(viewW.toFloat(), hF / 2)
        secondPath.lineTo(viewW - offset, hF)
        secondPath.lineTo(secondPathXStart, hF)
        secondPath.lineTo(secondPathXStart + offset, hF / 2)
    }

    /**
     * Switches level, text and color at once; the curColor setter triggers the redraw.
     */
    fun setLevel(level: PasswordStrength) {
        curLevel = level
        text = curLevel.text
        curColor = curLevel.color
    }

    /**
     * ArgbEvaluator blends each color channel over 200 ms; without it, ofInt would interpolate the
     * packed int and pass through unrelated colors. curLevel and text change as soon as the
     * animation starts. The start color is the old level's color, not the current curColor.
     */
    fun changeLevel(level: PasswordStrength) {
        val animator = ObjectAnimator.ofInt(this, "curColor", curLevel.color, level.color).apply {
            setEvaluator(ArgbEvaluator())
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    curLevel = level
                    text = curLevel.text
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
            })
        }
        animator.start()
    }
}
