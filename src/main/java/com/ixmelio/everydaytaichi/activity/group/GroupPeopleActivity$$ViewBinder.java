/*
 * Connects the activity's four view fields to the views in its layout and sends taps on the back
 * and search images to its onClick method. bind must run after the layout is set, since every
 * lookup is required and fails when the id is absent; unbind clears the fields afterwards.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class GroupPeopleActivity$$ViewBinder<T extends GroupPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grouppeople_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.grouppeople_back, "field 'back'");
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grouppeople_search_edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.grouppeople_search_edittext, "field 'edittext'");
    view = finder.findRequiredView(source, R.id.grouppeople_search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.grouppeople_search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grouppeople_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.grouppeople_recyclerView, "field 'recyclerView'");
  }

  /**
   * Only the four field references are cleared; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.edittext = null;
    target.search = null;
    target.recyclerView = null;
  }
}
