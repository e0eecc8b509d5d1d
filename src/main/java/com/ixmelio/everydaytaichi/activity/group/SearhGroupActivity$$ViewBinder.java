/*
 * Connects a SearhGroupActivity to its layout: bind finds each required view by id, casts it into
 * the matching target field, and sends clicks on the back and search icons to the activity's
 * onClick. unbind clears those same four fields.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class SearhGroupActivity$$ViewBinder<T extends SearhGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.search_back, "field 'back'");
    // Both listeners pass the clicked view through, so the one onClick must tell back from search
    // by the view's id. The debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.search_edittext, "field 'edittext'");
    view = finder.findRequiredView(source, R.id.search_search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.search_search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.search_listview, "field 'listview'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.edittext = null;
    target.search = null;
    target.listview = null;
  }
}
