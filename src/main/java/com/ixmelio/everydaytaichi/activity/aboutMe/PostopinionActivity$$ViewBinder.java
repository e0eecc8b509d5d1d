/*
 * Binds PostopinionActivity's back icon, post button and text field to their layout views by id,
 * and routes taps on both buttons to target.onClick; unbind drops all three references again.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class PostopinionActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.aboutMe.PostopinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.postopinion_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.postopinion_back, "field 'back'");
    // Both listeners forward to the one onClick, which tells back from post by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.postopinion_post, "field 'post' and method 'onClick'");
    target.post = finder.castView(view, R.id.postopinion_post, "field 'post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.postopinion_edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.postopinion_edittext, "field 'edittext'");
  }

  /**
   * The fields are set to null, but the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.post = null;
    target.edittext = null;
  }
}
