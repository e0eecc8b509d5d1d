/*
 * Holds the intro page for a fixed time or until it is tapped, then hands control back to
 * ActivityStartPage. The runnable end serves as both the delayed task and the tap action. It
 * removes its own pending run and the tap listener, so the message to the start page goes out
 * once.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.BaseFragment;

/**
 * Intro page shown over the splash. When the intro ends, or on a tap, it sends what 1 to
 * ActivityStartPage's handler, which opens the main screen. It is sent once only.
 */
public class FragmentShiPing extends BaseFragment {
    /**
     * How long the intro shows when it is not tapped.
     */
    private static final long INTRO_TIME = 3000;
    private View view;

    private Runnable end = new Runnable() {
        @Override
        public void run() {
            // Removing itself stops the timed run after a tap, and clearing the listener stops a
            // second tap from sending again.
            view.removeCallbacks(this);
            view.setOnClickListener(null);
            ((ActivityStartPage) getActivity()).handler.sendEmptyMessage(1);
        }
    };

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view = inflater.inflate(R.layout.fragment_shiping, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end.run();
            }
        });
        // Posted on the view, so the delayed run happens on the UI thread and can be cancelled
        // through the same view.
        view.postDelayed(end, INTRO_TIME);
    }

    @Override
    public void onDestroyView() {
        // The intro left before its end sends nothing to the closed page.
        view.removeCallbacks(end);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
    }
}
