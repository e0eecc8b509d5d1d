/*
 * Connects CoursesActivity's view fields to the inflated layout and lets go of them again. bind
 * looks up each required view by ID in the given source, casts it to the field's declared type and
 * stores it straight into the target's field. Three of those views also get a debounced click
 * listener that forwards to the target's onClick. unbind sets the same fields back to null.
 * Because the fields are written directly from this class, they must stay visible within the
 * package and keep the types used here.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.MyListView;
import com.ixmelio.everydaytaichi.view.MyScrollView;

public class CoursesActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.practice.CoursesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how IDs are looked up in source. Each lookup passes a description naming
   * the field, and also the method where one is bound, and that text appears in the exception
   * thrown when the view is absent or has the wrong type. Binding therefore stops at the first
   * missing or mistyped view, and every field after it stays unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Only the listener calls depend on it, and each of
    // those acts on the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.courses_background, "field 'background'");
    target.background = finder.castView(view, R.id.courses_background, "field 'background'");
    view = finder.findRequiredView(source, R.id.courses_name, "field 'name'");
    target.name = finder.castView(view, R.id.courses_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.courses_courses, "field 'courses'");
    target.courses = finder.castView(view, R.id.courses_courses, "field 'courses'");
    view = finder.findRequiredView(source, R.id.courses_time, "field 'time'");
    target.time = finder.castView(view, R.id.courses_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.courses_action, "field 'action'");
    target.action = finder.castView(view, R.id.courses_action, "field 'action'");
    // The field name differs from its ID, so the lookup uses the ID exactly as it is written in
    // the layout resources.
    view = finder.findRequiredView(source, R.id.shophomepager_environmental_ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.shophomepager_environmental_ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.courses_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.courses_recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.courses_people, "field 'people'");
    target.people = finder.castView(view, R.id.courses_people, "field 'people'");
    view = finder.findRequiredView(source, R.id.courses_joined_text, "field 'joinedText'");
    target.joinedText = finder.castView(view, R.id.courses_joined_text, "field 'joinedText'");
    view = finder.findRequiredView(source, R.id.courses_progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.courses_progressbar, "field 'progressbar'");
    // The description names both the field and onClick because this one view serves as both. If
    // the view is missing, the error message reports both.
    view = finder.findRequiredView(source, R.id.courses_joined, "field 'joined' and method 'onClick'");
    target.joined = finder.castView(view, R.id.courses_joined, "field 'joined'");
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // main thread gets back to its queue after the current click. It then forwards the click to
    // target.onClick, which tells the three clickable views apart by their ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so that the anonymous listener can capture it. unbind clears the
          // fields but leaves this listener attached to the view.
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.courses_complete, "field 'complete'");
    target.complete = finder.castView(view, R.id.courses_complete, "field 'complete'");
    view = finder.findRequiredView(source, R.id.courses_complete_rela, "field 'completeRela'");
    target.completeRela = finder.castView(view, R.id.courses_complete_rela, "field 'completeRela'");
    view = finder.findRequiredView(source, R.id.courses_people_layout, "field 'peopleLayout'");
    target.peopleLayout = finder.castView(view, R.id.courses_people_layout, "field 'peopleLayout'");
    view = finder.findRequiredView(source, R.id.courses_heroall_layout, "field 'heroallLayout'");
    target.heroallLayout = finder.castView(view, R.id.courses_heroall_layout, "field 'heroallLayout'");
    view = finder.findRequiredView(source, R.id.courses_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.courses_listview, "field 'listview'");
    // Same forwarding as for joined. onClick's switch on the view ID sends this click to the back
    // handling, which may ask for confirmation first.
    view = finder.findRequiredView(source, R.id.courses_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.courses_back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.courses_title, "field 'title'");
    target.title = finder.castView(view, R.id.courses_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.courses_title_rela, "field 'titleRela'");
    target.titleRela = finder.castView(view, R.id.courses_title_rela, "field 'titleRela'");
    view = finder.findRequiredView(source, R.id.courses_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.courses_scrollview, "field 'scrollView'");
    // statusBar is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.circle_status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.courses_fit, "field 'fit'");
    target.fit = finder.castView(view, R.id.courses_fit, "field 'fit'");
    view = finder.findRequiredView(source, R.id.courses_mycourses_num, "field 'mycoursesNum'");
    target.mycoursesNum = finder.castView(view, R.id.courses_mycourses_num, "field 'mycoursesNum'");
    view = finder.findRequiredView(source, R.id.courses_mycourses_bag, "field 'mycoursesBag'");
    target.mycoursesBag = finder.castView(view, R.id.courses_mycourses_bag, "field 'mycoursesBag'");
    view = finder.findRequiredView(source, R.id.courses_mycourses_text, "field 'mycoursesText'");
    target.mycoursesText = finder.castView(view, R.id.courses_mycourses_text, "field 'mycoursesText'");
    view = finder.findRequiredView(source, R.id.courses_mycourses, "field 'mycourses'");
    target.mycourses = finder.castView(view, R.id.courses_mycourses, "field 'mycourses'");
    // Forwards to the same onClick, where this ID opens the list of completed practices.
    view = finder.findRequiredView(source, R.id.courses_complete_allrela, "field 'coursesCompleteAllrela' and method 'onClick'");
    target.coursesCompleteAllrela = finder.castView(view, R.id.courses_complete_allrela, "field 'coursesCompleteAllrela'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.courses_img_real, "field 'imgreal'");
    target.imgreal = finder.castView(view, R.id.courses_img_real, "field 'imgreal'");
  }

  /**
   * Clears all 28 fields that bind assigns, one for one. Any activity code that runs afterwards
   * sees null in these fields.
   */
  @Override public void unbind(T target) {
    target.background = null;
    target.name = null;
    target.courses = null;
    target.time = null;
    target.action = null;
    target.ratingBar = null;
    target.recyclerview = null;
    target.people = null;
    target.joinedText = null;
    target.progressbar = null;
    target.joined = null;
    target.complete = null;
    target.completeRela = null;
    target.peopleLayout = null;
    target.heroallLayout = null;
    target.listview = null;
    target.back = null;
    target.title = null;
    target.titleRela = null;
    target.scrollView = null;
    target.statusBar = null;
    target.fit = null;
    target.mycoursesNum = null;
    target.mycoursesBag = null;
    target.mycoursesText = null;
    target.mycourses = null;
    target.coursesCompleteAllrela = null;
    target.imgreal = null;
  }
}
