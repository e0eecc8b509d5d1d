/*
 * Stand-in for the WheelPicker library's wheel base (not served anywhere reachable), written from
 * the app's calls: a list of strings scrolled by dragging; the item that settles in the middle is
 * reported to the listener, as is the preset item on the first layout.
 */
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Releasing a drag selects the item where the wheel comes to rest at once, with no scroll
 * animation, unlike the WheelPicker library's wheel, which animates the fling and the settling.
 */
public abstract class AbstractWheelPicker extends View {
    /** Scroll states passed to onWheelScrollStateChanged. */
    private static final int STATE_IDLE = 0, STATE_DRAGGING = 1;

    /** What a wheel reports while it is dragged and once an item settles. */
    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    protected List<String> data = new ArrayList<>();
    protected int itemIndex, itemSpace;
    /** Distance in px the items were dragged down from itemIndex's place. */
    protected float offset;
    protected AbstractWheelDecor decor;
    protected boolean ignorePadding;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelChangeListener listener;
    private VelocityTracker tracker;
    private float lastY;
    private boolean dragging;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        paint.setTextAlign(Paint.Align.CENTER);
        itemSpace = (int) (8 * dm.density);
    }

    public void setData(List<String> data) {
        this.data = data;
        itemIndex = Math.max(0, Math.min(itemIndex, data.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    /** Out-of-range indexes go to the nearest end. */
    public void setItemIndex(int index) {
        itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
        invalidate();
    }

    public void setWheelDecor(boolean ignorePadding, AbstractWheelDecor decor) {
        this.ignorePadding = ignorePadding;
        this.decor = decor;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /** Height of one item: a line of text plus the item space. */
    protected int unit() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent) + itemSpace;
    }

    /** The item nearest the middle while dragging. */
    protected int currentIndex() {
        return itemIndex - Math.round(offset / unit());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (oldw == 0 && oldh == 0) select(itemIndex);
    }

    private void select(int index) {
        itemIndex = index;
        offset = 0;
        invalidate();
        if (listener != null && index < data.size()) listener.onWheelSelected(index, data.get(index));
    }

    /** Keeps the middle between the first and the last item. */
    private float clamp(float o) {
        int unit = unit();
        return Math.max((itemIndex - data.size() + 1) * unit, Math.min(itemIndex * unit, o));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data.isEmpty()) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (!dragging && listener != null) listener.onWheelScrollStateChanged(STATE_DRAGGING);
                dragging = true;
                if (listener != null) listener.onWheelScrolling(0, dy);
                offset = clamp(offset + dy);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // A fling runs on for a tenth of a second at its release speed, then settles.
                float end = clamp(offset + tracker.getYVelocity() / 10);
                tracker.recycle();
                tracker = null;
                if (dragging) {
                    dragging = false;
                    if (listener != null) listener.onWheelScrollStateChanged(STATE_IDLE);
                    select(itemIndex - Math.round(end / unit()));
                }
                break;
        }
        return true;
    }
}
