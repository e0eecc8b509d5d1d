/*
 * Binds InvisibleActivity's back image and its switch by layout id and sends clicks on the back
 * view to the activity's onClick. unbind nulls both fields again once the activity is done with
 * its views.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.SwitchView;

public class InvisibleActivity$$ViewBinder<T extends InvisibleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.invisible_back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.invisible_back, "field 'back'");
        // The same view found for the back field gets the click handler; the debouncing listener
        // drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        view = finder.findRequiredView(source, R.id.invisible_fujin, "field 'invisible'");
        target.invisible = finder.castView(view, R.id.invisible_fujin, "field 'invisible'");

    }

    @Override
    public void unbind(T target) {

        target.back = null;
        target.invisible = null;

    }

}
