/*
 * Binds the invitation screen's back icon, search text box, search icon and two lists into the
 * activity's fields by view id. Taps on the back and search icons are routed to the activity's
 * onClick, and unbind clears the same five fields.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class InvitaionActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.group.InvitaionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each of these ids must exist in the bound view tree.
    view = finder.findRequiredView(source, R.id.invitation_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.invitation_back, "field 'back'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invitation_edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.invitation_edittext, "field 'edittext'");
    // The search icon shares the activity's single onClick with the back icon; the activity tells
    // the two apart by view id.
    view = finder.findRequiredView(source, R.id.invitation_search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.invitation_search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invitation_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.invitation_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.invitation_search_listview, "field 'searchlistview'");
    target.searchlistview = finder.castView(view, R.id.invitation_search_listview, "field 'searchlistview'");
  }

  /**
   * Only the fields assigned in bind are cleared here; the click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.edittext = null;
    target.search = null;
    target.listview = null;
    target.searchlistview = null;
  }
}
