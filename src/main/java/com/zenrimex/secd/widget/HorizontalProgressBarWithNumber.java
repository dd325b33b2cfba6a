/*
 * Draws a determinate 0 to 100 progress bar and paints the percentage in a strip reserved at its
 * right end. The constructor measures the widest text, "100%", plus a gap, and adds that width to
 * the right padding so the track stops short of the strip. onMeasure keeps the view at least as
 * tall as the text, and onDraw right-aligns the current percentage inside the strip.
 */
package com.zenrimex.secd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar (0-100) with the percentage drawn to the right of the bar.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextWidth;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passing progressBarStyleHorizontal as the default style attribute gives the horizontal
        // track instead of the spinning circle.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // Every shorter text fits in the width of "100%", so the strip never needs to grow as the
        // number rises.
        mTextWidth = (int) mTextPaint.measureText("100%") + gap;
        // The right padding keeps the bar clear of the number.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + mTextWidth, getPaddingBottom());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        // The height is the larger of the bar's own height and the text height plus vertical
        // padding, still bounded by the parent's spec through resolveSize.
        int height = resolveSize(Math.max(getMeasuredHeight(), textHeight + getPaddingTop() + getPaddingBottom()),
                heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the fixed max of 100, progress 37 gives 3700 / 100 = 37%; Math.max keeps a max of 0
        // from dividing by zero.
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        // The right padding already holds mTextWidth, so this right-aligns the text at the
        // layout's own padding: width 300, own padding 0, strip 40 and text 14 give 300 - 40 + 26
        // = 286.
        float x = getWidth() - getPaddingRight() + (mTextWidth - mTextPaint.measureText(text));
        // ascent is negative, so this moves the baseline to center the glyphs: height 40, ascent
        // -11 and descent 3 give 20 + 4 = 24.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, x, y, mTextPaint);
    }
}
