/*
 * Redraws from max, progress and nodes each time a setter invalidates it. onDraw maps each value v
 * to x = left + width·v/max. It uses half the bar's height, r, both as the inset at each end and
 * as the dot radius.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal bar of progress against max, with a dot at each node (the clip boundaries, in
 * the same unit as max). Passed nodes and the filled part are white.
 */
public class NodeProgressBar extends View {

    private int max = 100;
    private int progress;
    private int[] nodes = new int[0];
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NodeProgressBar(Context context) {
        this(context, null);
    }

    public NodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setNode(int[] nodes) {
        this.nodes = nodes;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec; resolveSize keeps the 8dp height unless an exact or
        // smaller limit applies.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize((int) (8 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A max of zero or less would divide by zero, so nothing is drawn.
        if (max <= 0) {
            return;
        }
        // Insetting both ends by r keeps a dot at 0 or max inside the view: 16px high and 200px
        // wide gives r 8 and a track from 8 to 192.
        float r = getHeight() / 2f;
        float left = getPaddingLeft() + r;
        float width = getWidth() - getPaddingRight() - r - left;
        paint.setStrokeWidth(r / 2);
        paint.setColor(0x66FFFFFF);
        canvas.drawLine(left, r, left + width, r, paint);
        paint.setColor(0xFFFFFFFF);
        // Progress is capped at max: with max 60, progress 30 fills half of that 184px track,
        // ending at x 100.
        canvas.drawLine(left, r, left + width * Math.min(progress, max) / max, r, paint);
        for (int node : nodes) {
            // A node counts as passed once progress reaches it, so a node at 30 turns white at
            // progress 30.
            paint.setColor(node <= progress ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(left + width * Math.min(node, max) / max, r, r, paint);
        }
    }
}
