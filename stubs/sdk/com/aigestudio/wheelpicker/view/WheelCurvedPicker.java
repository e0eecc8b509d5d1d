/*
 * Stand-in for the WheelPicker library's curved wheel (not served anywhere reachable), written from
 * the app's calls: the items sit on a turning drum, the middle one is the selection.
 */
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCurvedPicker extends AbstractWheelPicker {
    /** Items that fit on the visible half turn of the drum. */
    private static final int VISIBLE = 7;
    private final Rect rectCurrent = new Rect(), rectVisible = new Rect();

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float width = 0;
        for (String s : data) width = Math.max(width, paint.measureText(s));
        int height = (int) (2 * unit() * VISIBLE / Math.PI);
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int unit = unit();
        rectVisible.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        float cx = rectVisible.exactCenterX(), cy = rectVisible.exactCenterY();
        if (decor != null) {
            rectCurrent.set(ignorePadding ? 0 : rectVisible.left, (int) (cy - unit / 2f),
                    ignorePadding ? getWidth() : rectVisible.right, (int) (cy + unit / 2f));
            canvas.save();
            canvas.clipRect(rectCurrent);
            decor.drawDecor(canvas, rectCurrent, rectVisible, paint);
            canvas.restore();
        }
        double radius = unit * VISIBLE / Math.PI;
        int current = currentIndex();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < data.size(); i++) {
            double angle = ((i - itemIndex) * unit + offset) / radius;
            if (Math.abs(angle) >= Math.PI / 2) continue;
            canvas.save();
            canvas.translate(cx, cy + (float) (radius * Math.sin(angle)));
            canvas.scale(1, (float) Math.cos(angle));
            paint.setColor(i == current ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(data.get(i), 0, -(fm.ascent + fm.descent) / 2, paint);
            canvas.restore();
        }
    }
}
