/*
 * Redraws from maxProgress and progress each time a setter invalidates it. onDraw first paints the
 * faint full ring, then the bright arc for progress over max. Both use one oval, inset by the
 * padding and by half the stroke width.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing progress of max as a clockwise arc from 12 o'clock over a faint full ring. The
 * player gives both in seconds of the current clip.
 */
public class CircleProgressView extends View {

    private int maxProgress = 100;
    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The constructor gives a 3dp default ring, which setStrokeWidth converts to pixels.
        setStrokeWidth(3);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Ring width in dp.
     */
    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view: a 6px stroke on a
        // 100px view with no padding gives an oval from 3 to 97.
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        // A zero or negative max skips the bright arc, so no division by zero happens.
        if (maxProgress > 0) {
            paint.setColor(0xFFFFFFFF);
            // Progress is capped at max; 30 of 120 sweeps 90°, from 12 to 3 o'clock.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, paint);
        }
    }
}
