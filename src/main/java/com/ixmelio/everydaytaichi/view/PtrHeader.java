/*
 * Follows the pull-to-refresh frame through its PtrUIHandler callbacks. It keeps two fields for
 * onDraw: refreshing, which selects the spinning arc, and sweep, which sets the partly closed
 * ring. onUIPositionChange turns the pull into sweep, onUIRefreshBegin switches to spinning,
 * onUIRefreshComplete leaves a full ring, and onUIReset clears both. The view is 30dp plus padding
 * tall, with a 12dp-radius ring centred inside the padding.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a ring that closes as the list is pulled toward the refresh line, spins
 * while refreshing, and is gone again after the reset.
 */
public class PtrHeader extends View implements PtrUIHandler {

    private float sweep;
    private boolean refreshing;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float density;

    public PtrHeader(Context context) {
        this(context, null);
    }

    public PtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.5f * density);
        paint.setColor(0xFFE5473B);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 12 * density;
        float cx = getWidth() / 2f, cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (refreshing) {
            // The start angle goes once round per second (1000ms × 0.36 = 360°), so at 250ms it
            // starts at 90°. Posting the next invalidation keeps frames coming for as long as
            // refreshing stays true.
            canvas.drawArc(oval, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            // Starting at -90 grows the arc clockwise from 12 o'clock.
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        refreshing = false;
        sweep = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        refreshing = true;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        refreshing = false;
        // The closed ring stays shown until onUIReset sets sweep back to 0.
        sweep = 360;
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // While refreshing, position changes are ignored, so moving the list does not disturb the
        // spinner.
        if (!refreshing) {
            // The indicator's percentage is capped at 1, so a longer pull still draws one full
            // ring; 0.4 draws 144°.
            sweep = 360 * Math.min(1f, indicator.getCurrentPercent());
            invalidate();
        }
    }
}
