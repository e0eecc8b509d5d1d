/*
 * Subclass of the wheel library's WheelCurvedPicker that only forwards the two-argument
 * constructor, so it can be inflated from XML but not created from a Context alone.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

/**
 * The second wheel of the birthday/city dialog, whose data is replaced while it is shown (the
 * cities of a newly picked province). The wheel's own setData already clamps the index and
 * redraws, so it adds nothing.
 */
public class MyWheelCurvedPicker extends WheelCurvedPicker {

    public MyWheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
