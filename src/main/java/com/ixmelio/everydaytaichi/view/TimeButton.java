/*
 * Runs the countdown from an absolute end time on SystemClock.elapsedRealtime, which wall-clock
 * changes do not move. gotime and onCreate both go through start, which stores the end, disables
 * the button and runs tick at once; tick then reposts itself on the Handler until the end has
 * passed. The static ENDS map, keyed by view id, carries an end that is still running from
 * onDestroy to the next onCreate, so two buttons that share an id share that entry.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.Button;

/**
 * Button for requesting an SMS code. gotime(), called once the server accepted the request,
 * disables it and counts down the length in seconds ("59秒后重新获取"); at zero it shows the
 * before-text and is enabled again. Clicks are the activity's. onDestroy stops the countdown and
 * keeps its end per button id, so onCreate of the next screen with that button goes on with it.
 */
public class TimeButton extends Button {

    /**
     * End times (SystemClock.elapsedRealtime) of countdowns stopped by onDestroy, by button id.
     */
    private static final SparseArray<Long> ENDS = new SparseArray<Long>();
    /**
     * Default countdown length of 60000 ms, shown first as "60秒后重新获取".
     */
    private long length = 60000;
    private String textBefore = "";
    /**
     * Zero means no countdown is running; tick sets it back to zero at the end, and setTextBefore
     * and onDestroy test it.
     */
    private long end;
    private Handler handler = new Handler();
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = end - SystemClock.elapsedRealtime();
            if (left <= 0) {
                end = 0;
                setText(textBefore);
                setEnabled(true);
            } else {
                // Rounds the remaining milliseconds up to whole seconds: 59001 ms shows 60, and
                // 59000 shows 59.
                setText((left + 999) / 1000 + "秒后重新获取");
                // Waits only until the shown number would change: with 59500 ms left, (59499 %
                // 1000) + 1 = 500 ms, which lands on exactly 59000. An exact multiple such as
                // 59000 waits a full 1000.
                handler.postDelayed(this, (left - 1) % 1000 + 1);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Goes on with a countdown that an earlier screen's onDestroy stopped and that has not ended.
     */
    public void onCreate(Bundle savedInstanceState) {
        // The entry is removed whether or not it is used, so a saved end resumes at most once, and
        // an end that has already passed is dropped.
        Long saved = ENDS.get(getId());
        ENDS.remove(getId());
        if (saved != null && saved > SystemClock.elapsedRealtime()) {
            start(saved);
        }
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        // While a countdown runs, the text belongs to tick; the new before-text shows only when
        // the countdown ends.
        if (end == 0) {
            setText(textBefore);
        }
        return this;
    }

    /**
     * Countdown length in milliseconds.
     */
    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    public void gotime() {
        start(SystemClock.elapsedRealtime() + length);
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (end != 0) {
            // Only a running countdown is stored; one that has ended leaves no entry, so the next
            // onCreate leaves the button enabled.
            ENDS.put(getId(), end);
        }
    }

    private void start(long end) {
        this.end = end;
        setEnabled(false);
        // Clears any pending tick first, so calling gotime again restarts from one chain of posts
        // and never runs two of them.
        handler.removeCallbacks(tick);
        tick.run();
    }
}
