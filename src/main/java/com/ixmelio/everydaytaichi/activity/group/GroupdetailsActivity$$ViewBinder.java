/*
 * Generated binder for the group-details screen: bind looks up each of the screen's views in
 * source, casts it to its target field's type and stores it, and on seven of them installs a click
 * listener that forwards to target.onClick. Every lookup is required, so bind can only run once
 * the layout holding all these ids has been inflated. unbind reverses the field assignments by
 * nulling each one.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

/**
 * The generic bound lets bind and unbind write the activity's package-private view fields
 * directly, with no reflection.
 */
public class GroupdetailsActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.group.GroupdetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // statusBar is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.circle_status_bar, "field 'statusBar'");
    target.statusBar = view;
    // findRequiredView throws, quoting the description string, when the id is absent; a missing
    // view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.groupdetails_top_back, "field 'back' and method 'onClick'");
    // castView converts the found view to the field's declared type and reports the field name if
    // the layout's widget has a different type.
    target.back = finder.castView(view, R.id.groupdetails_top_back, "field 'back'");
    // view still refers to the widget just cast, so the listener is attached to the same object
    // that was stored in back.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a quick repeated tap, so a double tap yields a single
        // onClick.
        @Override
        public void doClick(View p0) {
          // Every clickable view routes to the one onClick method, which picks its action from the
          // clicked view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupdetails_top_head, "field 'head'");
    target.head = finder.castView(view, R.id.groupdetails_top_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.mygroup_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.mygroup_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.groupdetails_top_people, "field 'people'");
    target.people = finder.castView(view, R.id.groupdetails_top_people, "field 'people'");
    view = finder.findRequiredView(source, R.id.groupdetails_top_dynamic, "field 'dynamic'");
    target.dynamic = finder.castView(view, R.id.groupdetails_top_dynamic, "field 'dynamic'");
    view = finder.findRequiredView(source, R.id.groupdetails_top_introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.groupdetails_top_introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.groupdetails_top_day, "field 'day'");
    target.day = finder.castView(view, R.id.groupdetails_top_day, "field 'day'");
    view = finder.findRequiredView(source, R.id.groupdetails_top_second, "field 'second'");
    target.second = finder.castView(view, R.id.groupdetails_top_second, "field 'second'");
    view = finder.findRequiredView(source, R.id.groupdetails_top_minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.groupdetails_top_minute, "field 'minute'");
    view = finder.findRequiredView(source, R.id.groupdetails_top_linear, "field 'topLinear'");
    target.topLinear = finder.castView(view, R.id.groupdetails_top_linear, "field 'topLinear'");
    view = finder.findRequiredView(source, R.id.practice_heroimg, "field 'heroimg'");
    target.heroimg = finder.castView(view, R.id.practice_heroimg, "field 'heroimg'");
    view = finder.findRequiredView(source, R.id.practice_moth, "field 'moth'");
    target.moth = finder.castView(view, R.id.practice_moth, "field 'moth'");
    view = finder.findRequiredView(source, R.id.groupdetails_top_hero_layout, "field 'heroLayout'");
    target.heroLayout = finder.castView(view, R.id.groupdetails_top_hero_layout, "field 'heroLayout'");
    // heroallLayout is both stored and clickable, which is why this description names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.groupdetails_top_heroall_layout, "field 'heroallLayout' and method 'onClick'");
    target.heroallLayout = finder.castView(view, R.id.groupdetails_top_heroall_layout, "field 'heroallLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.practice_moth_rela, "field 'mothRela'");
    target.mothRela = finder.castView(view, R.id.practice_moth_rela, "field 'mothRela'");
    view = finder.findRequiredView(source, R.id.groupdetails_buttom_left_button, "field 'leftButton' and method 'onClick'");
    target.leftButton = finder.castView(view, R.id.groupdetails_buttom_left_button, "field 'leftButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupdetails_buttom_right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.groupdetails_buttom_right_button, "field 'rightButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupdetails_buttom_listandgrid_button_linear, "field 'groupdetailsButtomListandgridButtonLinear'");
    target.groupdetailsButtomListandgridButtonLinear = finder.castView(view, R.id.groupdetails_buttom_listandgrid_button_linear, "field 'groupdetailsButtomListandgridButtonLinear'");
    // The pager's type is the custom HackyViewPager, so the cast must match that class and not a
    // plain ViewPager.
    view = finder.findRequiredView(source, R.id.groupdetails_buttom_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.groupdetails_buttom_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.groupdetails_dragtop, "field 'dragtop'");
    target.dragtop = finder.castView(view, R.id.groupdetails_dragtop, "field 'dragtop'");
    view = finder.findRequiredView(source, R.id.groupdetails_alllinear, "field 'alllinear'");
    target.alllinear = finder.castView(view, R.id.groupdetails_alllinear, "field 'alllinear'");
    // allrela is clickable as well as bound; its clicks reach the same onClick as the buttons.
    view = finder.findRequiredView(source, R.id.groupdetails_top_allrela, "field 'allrela' and method 'onClick'");
    target.allrela = finder.castView(view, R.id.groupdetails_top_allrela, "field 'allrela'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupdetails_buttom_left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.groupdetails_buttom_left_text, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.groupdetails_buttom_right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.groupdetails_buttom_right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.groupdetails_apply, "field 'apply' and method 'onClick'");
    target.apply = finder.castView(view, R.id.groupdetails_apply, "field 'apply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // fab is the last view bound here, so any required id missing earlier in this method stops
    // binding before this point.
    view = finder.findRequiredView(source, R.id.groupdetails_fab, "field 'fab' and method 'onClick'");
    target.fab = finder.castView(view, R.id.groupdetails_fab, "field 'fab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views, and any use of them after
    // unbind then fails with a NullPointerException.
    target.statusBar = null;
    target.back = null;
    target.head = null;
    target.name = null;
    target.people = null;
    target.dynamic = null;
    target.introduce = null;
    target.day = null;
    target.second = null;
    target.minute = null;
    target.topLinear = null;
    target.heroimg = null;
    target.moth = null;
    target.heroLayout = null;
    target.heroallLayout = null;
    target.mothRela = null;
    target.leftButton = null;
    target.rightButton = null;
    target.groupdetailsButtomListandgridButtonLinear = null;
    target.viewpager = null;
    target.dragtop = null;
    target.alllinear = null;
    target.allrela = null;
    target.leftText = null;
    target.rightText = null;
    target.apply = null;
    target.fab = null;
  }
}
