/*
 * Draws a small badge: a rounded outline square centred in the view, with the current text in bold
 * over its bottom-right corner on a filled patch that covers that part of the outline. The view
 * asks for 35dp in each direction unless the parent sets the size. onSizeChanged works out the
 * square's origin and rectangle from the measured size, and onDraw reuses them, so drawing needs a
 * layout pass to have run first. setText swaps the string and requests a redraw.
 */
package com.zz.acnsdp.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zz.acnsdp.R;

public class HomePageNumView
        extends View
{
    private int startX;
    private int startY;
    private int viewH;
    private int viewW;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converted to pixels once, when the object is built, from the system display metrics; stroke
     * width and the square's size in pixels.
     */
    private float lineW = dp2px(1.8F);
    private float rectW = dp2px(18.0F);
    private float rectH = dp2px(19.0F);
    private String text = "99";
    /**
     * Stays null until onSizeChanged builds it; onDraw passes it straight to drawRoundRect.
     */
    private RectF roundRect;

    public HomePageNumView(Context context)
    {
        super(context);
        init();
    }

    public HomePageNumView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public HomePageNumView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HomePageNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private static float dp2px(float value)
    {
        // Both dp and sp are scaled by system metrics, so field initialisers can
        // call these before any context exists.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Sets the text colour, a 14sp size and bold once; onDraw only measures and draws with
     * textPaint.
     */
    private void init()
    {
        this.textPaint.setColor(getResources().getColor(R.color.theme_color_2));
        this.textPaint.setTextSize(sp2px(14.0F));
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private static float sp2px(float value)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        this.paint.setColor(getResources().getColor(R.color.theme_color_2));
        this.paint.setStrokeWidth(this.lineW);
        this.paint.setStyle(Paint.Style.STROKE);
        // The corner radius of 10 is in raw pixels, not dp, so it looks smaller on denser screens.
        canvas.drawRoundRect(this.roundRect, 10.0F, 10.0F, this.paint);
        // The same paint is reused, switched from the outline stroke to a white fill for the patch
        // behind the text.
        this.paint.setColor(getResources().getColor(R.color.white));
        this.paint.setStyle(Paint.Style.FILL);
        float textWidth = this.textPaint.measureText(this.text);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // single-character text gets a slightly wider background
        int offset = this.text.length() < 2 ? 5 : 0;
        // The patch spans from the square's right edge plus the stroke width leftward by the text
        // width plus offset. Vertically it runs from half the font's top-to-bottom height plus
        // 10px above the square's bottom to lineW below it.
        canvas.drawRect(this.viewW / 2 + this.rectW / 2.0F + this.lineW - textWidth - offset, this.viewH / 2 + this.rectH / 2.0F - (fontMetrics.bottom - fontMetrics.top) / 2.0F - 10.0F, this.viewW / 2 + this.rectW / 2.0F + this.lineW, this.viewH / 2 + this.rectH / 2.0F + this.lineW, this.paint);
        // Text is right-aligned to the square's right edge plus lineW, with its baseline on the
        // square's bottom edge.
        canvas.drawText(this.text, this.startX + this.rectW - textWidth + this.lineW, this.startY + this.rectH, this.textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // resolveSize keeps 35dp under an AT_MOST limit only if it fits, and uses the parent's
        // size under EXACTLY.
        this.viewW = (int)dp2px(35.0F);
        this.viewH = (int)dp2px(35.0F);
        this.viewW = resolveSize(this.viewW, widthMeasureSpec);
        this.viewH = resolveSize(this.viewH, heightMeasureSpec);
        setMeasuredDimension(this.viewW, this.viewH);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses viewW and viewH from onMeasure and truncates to int; at density 2, viewW 70 and
        // rectW 36 give startX 35 - 18 = 17.
        this.startX = ((int)(this.viewW / 2 - this.rectW / 2.0F));
        this.startY = ((int)(this.viewH / 2 - this.rectH / 2.0F));
        this.roundRect = new RectF(this.startX, this.startY, this.startX + this.rectW, this.startY + this.rectH);
    }

    public void setText(String text)
    {
        // onDraw reads text.length(), so text must not be null.
        this.text = text;
        invalidate();
    }
}
