/*
 * Binds the three view fields of FansorFollowActivity by their layout ids and sends clicks on the
 * back view to the activity's onClick. bind runs once the activity's layout is in place, and
 * unbind nulls the same three fields so the activity no longer points at those views.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class FansorFollowActivity$$ViewBinder<T extends FansorFollowActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.fansorfollow_back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.fansorfollow_back, "field 'back'");
        // The back view is both a field and the click source; the debouncing listener drops rapid
        // repeat taps before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        view = finder.findRequiredView(source, R.id.fansorfollow_title, "field 'title'");
        target.title = finder.castView(view, R.id.fansorfollow_title, "field 'title'");

        view = finder.findRequiredView(source, R.id.fansorfollow_listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.fansorfollow_listview, "field 'listview'");

    }

    @Override
    public void unbind(T target) {

        target.back = null;
        target.title = null;
        target.listview = null;

    }

}
