/*
 * Shows a count of one or two digits as digit images over a decorative frame. The frame is the
 * long frame for one digit and the short one for two. Two ImageViews sit in a horizontal
 * LinearLayout pinned to the frame's bottom-end corner. ivNum2 holds the last digit and ivNum1 the
 * first digit of a two-digit value. Until setText is called, the view shows the digit 1 on the
 * long frame.
 */
package com.zz.acnsdp.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zz.acnsdp.R

class HomePageNumView2 : FrameLayout {
    private val longFrame: Drawable? = context.getDrawable(R.drawable.img_home_word_bg2)
    private val shortFrame: Drawable? = context.getDrawable(R.drawable.img_home_word_bg4)

    /**
     * Only the characters 0 to 9 have entries. Any other character makes the lookup in setText
     * return null, and the !! there then throws.
     */
    private val numMap = mapOf(
        '0' to R.drawable.img_home_word_0,
        '1' to R.drawable.img_home_word_1,
        '2' to R.drawable.img_home_word_2,
        '3' to R.drawable.img_home_word_3,
        '4' to R.drawable.img_home_word_4,
        '5' to R.drawable.img_home_word_5,
        '6' to R.drawable.img_home_word_6,
        '7' to R.drawable.img_home_word_7,
        '8' to R.drawable.img_home_word_8,
        '9' to R.drawable.img_home_word_9,
    )

    private lateinit var llContainer: LinearLayout
    private lateinit var ivNum1: ImageView
    private lateinit var ivNum2: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        background = longFrame

        llContainer = LinearLayout(context)
        llContainer.orientation = LinearLayout.HORIZONTAL
        // END or BOTTOM places the digits in the lower trailing corner of the frame. A single
        // digit therefore sits where the second of two would be.
        llContainer.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.END or Gravity.BOTTOM
        }

        ivNum1 = ImageView(context)
        ivNum2 = ImageView(context)

        ivNum2.setImageResource(R.drawable.img_home_word_1)
        ivNum1.visibility = View.GONE

        llContainer.addView(ivNum1)
        llContainer.addView(ivNum2)
        addView(llContainer)
    }

    fun setText(txt: String) {
        // An empty string returns early and leaves the previous digits and frame on screen.
        if (txt.isEmpty()) return
        when (txt.length) {
            // For "7", ivNum1 is hidden and ivNum2 shows 7 on the long frame.
            1 -> {
                background = longFrame
                ivNum1.visibility = View.GONE
                ivNum2.visibility = View.VISIBLE
                ivNum2.setImageResource(numMap[txt[0]]!!)
            }
            // For "42", ivNum1 shows 4 and ivNum2 shows 2 on the short frame.
            2 -> {
                background = shortFrame
                ivNum1.visibility = View.VISIBLE
                ivNum2.visibility = View.VISIBLE
                ivNum1.setImageResource(numMap[txt[0]]!!)
                ivNum2.setImageResource(numMap[txt[1]]!!)
            }
            else -> {
                background = longFrame
                ivNum1.visibility = View.GONE
                ivNum2.visibility = View.GONE
            }
        }
    }

}
