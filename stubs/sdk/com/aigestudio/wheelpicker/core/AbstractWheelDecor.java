/*
 * Stand-in for the WheelPicker library's wheel decoration (not served anywhere reachable), written
 * from the app's calls. The wheel clips the canvas to the current item's band before drawDecor.
 */
package com.aigestudio.wheelpicker.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class AbstractWheelDecor {
    /** Draws over the band of the middle item (rectCurrent) inside the wheel's area (rectVisible). */
    public abstract void drawDecor(Canvas canvas, Rect rectCurrent, Rect rectVisible, Paint paint);
}
