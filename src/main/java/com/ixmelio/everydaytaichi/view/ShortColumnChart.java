/*
 * Draws list each time setList or setMax invalidates it. onDraw makes two passes over the list:
 * the first finds the tallest h, and the second places the columns side by side, each starting
 * where the previous one ended.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of adjoining columns from left to right, standing on the bottom edge. A column is w/max of
 * the width wide (charts given one max share one scale; what passes the right edge is cut off),
 * h/(largest h) of the height tall, and coloured c.
 */
public class ShortColumnChart extends View {

    private List<ShortColumnBean> list = new ArrayList<ShortColumnBean>();
    private int max = 100;
    private Paint paint = new Paint();

    public ShortColumnChart(Context context) {
        this(context, null);
    }

    public ShortColumnChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is kept as given and read again on every draw, so later changes to it show at the
     * next redraw.
     */
    public void setList(List<ShortColumnBean> list) {
        this.list = list;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starting at 1 keeps the divisor positive for an empty list or all-zero levels, where the
        // columns are drawn with no height.
        int maxH = 1;
        for (ShortColumnBean bean : list) {
            maxH = Math.max(maxH, bean.h);
        }
        float x = 0;
        for (ShortColumnBean bean : list) {
            // With max 100 on a 300px view, a column of w 10 is 30px wide, and five such columns
            // fill half the chart.
            float w = (float) getWidth() * bean.w / max;
            paint.setColor(bean.c);
            // A column with h equal to maxH reaches the top; h 2 of maxH 4 on a 200px view rises
            // from 200 to 100.
            canvas.drawRect(x, getHeight() - (float) getHeight() * bean.h / maxH, x + w, getHeight(), paint);
            x += w;
        }
    }

    /**
     * One column: w its width against the chart's max, h its level, c its colour.
     */
    public static class ShortColumnBean {
        /**
         * Defaults used by the no-argument constructor: 10 wide, level 1, green.
         */
        private int w = 10;
        private int h = 1;
        private int c = Color.GREEN;

        public ShortColumnBean() {
        }

        public ShortColumnBean(int w, int h, int c) {
            this.w = w;
            this.h = h;
            this.c = c;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setC(int c) {
            this.c = c;
        }
    }
}
