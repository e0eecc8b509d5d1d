/*
 * Binds GroupLevelActivity's layout views to its fields. bind finds each view by id, casts it to
 * the field's type and assigns it, and only the back view gets a click listener. unbind clears the
 * fields it set.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class GroupLevelActivity$$ViewBinder<T extends GroupLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView throw if an id is missing from the layout or a view has an
   * unexpected class; the quoted strings name the field in that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grouppeople_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.grouppeople_back, "field 'back'");
    // The debouncing listener ignores a click that arrives before the previous one has been reset
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's handler takes no arguments, so the clicked view is dropped.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.grouplevel_peoplenum_textview, "field 'peoplenum'");
    target.peoplenum = finder.castView(view, R.id.grouplevel_peoplenum_textview, "field 'peoplenum'");
    view = finder.findRequiredView(source, R.id.daytrain_progressbar, "field 'daytrainProgressbar'");
    target.daytrainProgressbar = finder.castView(view, R.id.daytrain_progressbar, "field 'daytrainProgressbar'");
    view = finder.findRequiredView(source, R.id.grouplevel_peoplenum_ratio, "field 'peoplenumRatio'");
    target.peoplenumRatio = finder.castView(view, R.id.grouplevel_peoplenum_ratio, "field 'peoplenumRatio'");
    view = finder.findRequiredView(source, R.id.grouplevel_practice_textview, "field 'levelPracticeTextview'");
    target.levelPracticeTextview = finder.castView(view, R.id.grouplevel_practice_textview, "field 'levelPracticeTextview'");
    view = finder.findRequiredView(source, R.id.practice_progressbar, "field 'practiceProgressbar'");
    target.practiceProgressbar = finder.castView(view, R.id.practice_progressbar, "field 'practiceProgressbar'");
    view = finder.findRequiredView(source, R.id.grouplevel_practice_ratio, "field 'practiceRatio'");
    target.practiceRatio = finder.castView(view, R.id.grouplevel_practice_ratio, "field 'practiceRatio'");
    view = finder.findRequiredView(source, R.id.grouplevel_leval, "field 'levaltext'");
    target.levaltext = finder.castView(view, R.id.grouplevel_leval, "field 'levaltext'");
  }

  /**
   * The fields are nulled, but the back view keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.peoplenum = null;
    target.daytrainProgressbar = null;
    target.peoplenumRatio = null;
    target.levelPracticeTextview = null;
    target.practiceProgressbar = null;
    target.practiceRatio = null;
    target.levaltext = null;
  }
}
