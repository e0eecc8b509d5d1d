/*
 * Connects the search screen's four views to a SearchMovieActivity. bind finds each view by id,
 * stores it in the matching field, and routes clicks on the back and search buttons to
 * target.onClick. unbind clears the same four fields. Each description string names the field or
 * method, so ButterKnife can report which one a missing view breaks.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class SearchMovieActivity$$ViewBinder<T extends SearchMovieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.search_back, "field 'back'");
    // The debouncing listener filters out rapid repeat taps, so one tap on search sends one
    // request.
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

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners stay on the views themselves.
    target.back = null;
    target.edittext = null;
    target.search = null;
    target.listview = null;
  }
}
