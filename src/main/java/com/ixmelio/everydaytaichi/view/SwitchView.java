/*
 * Keeps one boolean, opened, which onDraw renders and toggleSwitch sets. Taps reach performClick
 * because the constructor makes the view clickable. Which listener style runs depends on which is
 * set, and the asking OnStateChangedListener wins whenever it is non-null. The two setters share
 * one name and differ only in their parameter type.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track, green when on, with a white knob at the matching end. A tap
 * with an OnStateChangedListener set only asks it (toggleToOn/toggleToOff) and the listener
 * decides by calling toggleSwitch. Otherwise a tap flips the switch and then tells a
 * StateChangedListener the new state. toggleSwitch itself notifies no one.
 */
public class SwitchView extends View {

    private boolean opened;
    private OnStateChangedListener onStateChangedListener;
    private StateChangedListener stateChangedListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the view would not turn taps into performClick.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggleSwitch(boolean on) {
        opened = on;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    /**
     * Overload of the setter above; a bare null is ambiguous to the compiler, so clearing a
     * listener needs a cast to choose which one.
     */
    public void setOnStateChangedListener(StateChangedListener listener) {
        stateChangedListener = listener;
    }

    @Override
    public boolean performClick() {
        // The asking listener takes precedence, so with both set, a tap never reaches the
        // StateChangedListener.
        if (onStateChangedListener != null) {
            if (opened) {
                onStateChangedListener.toggleToOff(this);
            } else {
                onStateChangedListener.toggleToOn(this);
            }
        } else {
            // The state flips before the listener runs, so change receives the new value: a tap on
            // an off switch passes true.
            toggleSwitch(!opened);
            if (stateChangedListener != null) {
                stateChangedListener.change(this, opened);
            }
        }
        // The superclass call still runs a plain OnClickListener, if one is set, after the switch
        // logic.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 50×30 dp is the wanted size; resolveSize lets exact or smaller specs override it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a view 30px high, the track ends are 15px-radius semicircles and the knob has radius
        // 13, that is 15 minus a 2px gap.
        float h = getHeight(), r = h / 2, gap = h / 15;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(opened ? 0xFF4EBB7F : 0xFFE3E3E3);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is centred at x = r when off and at width − r when on, so on a 50×30 view it
        // sits at 15 or 35.
        canvas.drawCircle(opened ? getWidth() - r : r, r, r - gap, paint);
    }

    /**
     * Told of a tap; the switch keeps its state until the listener calls toggleSwitch.
     */
    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    /**
     * Told the new state after a tap flipped the switch.
     */
    public interface StateChangedListener {
        void change(SwitchView view, boolean isOpened);
    }
}
