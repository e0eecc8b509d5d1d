/*
 * Connects FragmentCircle's layout views to its fields and click handlers. bind finds each view by
 * id in source and casts it where the field needs a specific type. It then attaches debounced
 * click listeners to the message icon, the search icon and the floating button, plus a long-click
 * listener on search. unbind nulls all seven fields again.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.HackyViewPager;
import com.ixmelio.everydaytaichi.view.NavigationView;

public class FragmentCircle$$ViewBinder<T extends FragmentCircle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // statusBar is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source,R.id.circle_status_bar,"field 'statusBar'");
        target.statusBar=view;
        // Each findRequiredView fails if the id is missing from the layout, naming the field in
        // its message.
        view = finder.findRequiredView(source,R.id.circle_message,"field 'message' and method 'message'");
        target.message=finder.castView(view,R.id.circle_message,"field 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.message();
            }
        });
        // The badge gets no listener; FragmentCircle only changes its text and visibility.
        view=finder.findRequiredView(source,R.id.circle_messageNum,"field 'messageNum'");
        target.messageNum=finder.castView(view,R.id.circle_messageNum,"field 'messageNum'");
        view = finder.findRequiredView(source, R.id.circle_search, "field 'search', method 'search', and method 'testBluetooth'");
        target.search = finder.castView(view, R.id.circle_search, "field 'search'");
        // One view carries both listeners. search() runs on a short tap and testBluetooth() on a
        // long press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passing testBluetooth()'s result through tells the view whether the long press was
                // consumed. True stops a click from following.
                return target.testBluetooth();
            }
        });
        view = finder.findRequiredView(source, R.id.circle_navigationView, "field 'navigationView'");
        target.navigationView = finder.castView(view, R.id.circle_navigationView, "field 'navigationView'");
        view = finder.findRequiredView(source, R.id.circle_hackyViewPager, "field 'hackyViewPager'");
        target.hackyViewPager = finder.castView(view, R.id.circle_hackyViewPager, "field 'hackyViewPager'");
        // The floating button's click runs fab(), which checks visibility before opening the
        // editor.
        view = finder.findRequiredView(source, R.id.circle_fab, "field 'fab' and method 'fab'");
        target.fab = finder.castView(view, R.id.circle_fab, "field 'fab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fab();
            }
        });
    }

    /**
     * Nulls every field that bind set; a binding added there needs its own line here.
     */
    @Override
    public void unbind(T target) {
        target.statusBar=null;
        target.message=null;
        target.messageNum=null;
        target.search = null;
        target.navigationView = null;
        target.hackyViewPager = null;
        target.fab = null;
    }
}
