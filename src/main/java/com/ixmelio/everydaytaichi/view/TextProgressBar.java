/*
 * Draws a pill-shaped track over the whole view, then a second pill of the same height over the
 * filled share of the width, then the whole-number percentage centred on top. setMax and setIndex
 * only store the value and invalidate, so onDraw works everything out again on each pass.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar filled to index of max, with the percentage written in its middle.
 */
public class TextProgressBar extends View {

    private int max = 100;
    private int index;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever the parent offers. Height asks for 20dp, e.g. 40 px at density 2;
        // resolveSize lowers that under a smaller AT_MOST spec and replaces it under EXACTLY.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize((int) (20 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        // Index is clamped to 0..max, and the integer division rounds down: index 33 of max 200
        // gives 3300 / 200 = 16%. A max of zero or less always shows 0% and draws no visible fill.
        int percent = max > 0 ? Math.max(0, Math.min(index, max)) * 100 / max : 0;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(0xFFE3E3E3);
        canvas.drawRoundRect(rect, r, r, paint);
        rect.right = getWidth() * percent / 100f;
        paint.setColor(0xFF4EBB7F);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFF333333);
        paint.setTextSize(h * 0.7f);
        // Ascent is negative, so subtracting half of descent plus ascent from the mid-height puts
        // the text's vertical centre on the bar's centre.
        canvas.drawText(percent + "%", getWidth() / 2f, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
