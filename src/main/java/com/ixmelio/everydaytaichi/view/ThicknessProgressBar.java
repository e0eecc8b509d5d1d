/*
 * Paints a rounded track the size of the view, then a rounded fill in the progress colour over
 * progress/max of the width, clamped at max, but only when both values are positive. The setters
 * only store the value and invalidate, so a progress set before max is scaled against whatever max
 * holds at the next draw.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thick rounded bar, as tall as the view, filled with the progress colour to progress of max.
 * Progress may be set before max.
 */
public class ThicknessProgressBar extends View {

    private int max = 100;
    private int progress;
    private int progressColor = 0xFF4EBB7F;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public ThicknessProgressBar(Context context) {
        this(context, null);
    }

    public ThicknessProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgressW(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(rect, r, r, paint);
        if (max > 0 && progress > 0) {
            // The fill is never narrower than the bar is tall (2r), so a small share still draws
            // as a full round cap: width 300, height 20, progress 1 of 100 gives 3 px, which is
            // widened to 20.
            rect.right = Math.max(2 * r, getWidth() * (float) Math.min(progress, max) / max);
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
