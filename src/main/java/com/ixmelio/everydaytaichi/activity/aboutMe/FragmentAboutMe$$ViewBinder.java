/*
 * Connects FragmentAboutMe's annotated fields and its click handler to the views of an inflated
 * layout. bind finds each view by id in source, casts it to the field's declared type and stores
 * it on the target. For nine ids it also installs a listener that forwards clicks to
 * target.onClick. unbind drops all 22 field references so the fragment no longer holds that view
 * hierarchy, but it leaves the click listeners on the views.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class FragmentAboutMe$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.aboutMe.FragmentAboutMe> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail with an error naming the
   * quoted field; the layout and these fields must stay in step. One local view variable is reused
   * for each step, and the order of lookups carries no meaning.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // statusBar is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.circle_status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.aboutme_name_rela, "field 'namerela'");
    // castView checks the found view against the field's declared type. It fails with the quoted
    // description if they differ, for example if aboutme_name_rela stops being a LinearLayout in
    // the layout.
    target.namerela = finder.castView(view, R.id.aboutme_name_rela, "field 'namerela'");
    view = finder.findRequiredView(source, R.id.contentview_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.contentview_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.aboutme_dragtop, "field 'dragtop'");
    target.dragtop = finder.castView(view, R.id.aboutme_dragtop, "field 'dragtop'");
    // A description naming both a field and a method means the view is stored and also given a
    // listener. ButterKnife's DebouncingOnClickListener ignores further clicks until the main
    // thread has run once more, so a quick double tap calls onClick once.
    view = finder.findRequiredView(source, R.id.zoomview_background, "field 'background' and method 'onClick'");
    target.background = finder.castView(view, R.id.zoomview_background, "field 'background'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener passes the clicked view to the same onClick, and the fragment chooses
          // the action by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zoomview_authorimg, "field 'authorimg' and method 'onClick'");
    target.authorimg = finder.castView(view, R.id.zoomview_authorimg, "field 'authorimg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aboutme_authorname, "field 'authorname'");
    target.authorname = finder.castView(view, R.id.aboutme_authorname, "field 'authorname'");
    view = finder.findRequiredView(source, R.id.aboutme_systemstting, "field 'systemstting' and method 'onClick'");
    target.systemstting = finder.castView(view, R.id.aboutme_systemstting, "field 'systemstting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zoomview_fans_num, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.zoomview_fans_num, "field 'fansNum'");
    // fans and follow are containers rather than the number text views, so a tap anywhere in the
    // block reaches onClick.
    view = finder.findRequiredView(source, R.id.zoomview_fans, "field 'fans' and method 'onClick'");
    target.fans = finder.castView(view, R.id.zoomview_fans, "field 'fans'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zoomview_follow_num, "field 'followNum'");
    target.followNum = finder.castView(view, R.id.zoomview_follow_num, "field 'followNum'");
    view = finder.findRequiredView(source, R.id.zoomview_follow, "field 'follow' and method 'onClick'");
    target.follow = finder.castView(view, R.id.zoomview_follow, "field 'follow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zoomview_fansandfollow, "field 'zoomviewFansandfollow'");
    target.zoomviewFansandfollow = finder.castView(view, R.id.zoomview_fansandfollow, "field 'zoomviewFansandfollow'");
    view = finder.findRequiredView(source, R.id.zoomview_address, "field 'address'");
    target.address = finder.castView(view, R.id.zoomview_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.zoomview_autograph, "field 'autograph'");
    target.autograph = finder.castView(view, R.id.zoomview_autograph, "field 'autograph'");
    view = finder.findRequiredView(source, R.id.contentview_left_button, "field 'leftButton' and method 'onClick'");
    target.leftButton = finder.castView(view, R.id.contentview_left_button, "field 'leftButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contentview_right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.contentview_right_button, "field 'rightButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contentview_listandgrid_button_linear, "field 'contentviewListandgridButtonLinear'");
    target.contentviewListandgridButtonLinear = finder.castView(view, R.id.contentview_listandgrid_button_linear, "field 'contentviewListandgridButtonLinear'");
    // The fab is bound both as a field, which the fragment animates and hides, and as a click
    // source.
    view = finder.findRequiredView(source, R.id.circle_fab, "field 'fab' and method 'onClick'");
    target.fab = finder.castView(view, R.id.circle_fab, "field 'fab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contentview_left_andme, "field 'andme'");
    target.andme = finder.castView(view, R.id.contentview_left_andme, "field 'andme'");
    view = finder.findRequiredView(source, R.id.contentview_left_collection, "field 'collection'");
    target.collection = finder.castView(view, R.id.contentview_left_collection, "field 'collection'");
    view = finder.findRequiredView(source, R.id.zoomview_background_real, "field 'backgroundreal'");
    target.backgroundreal = finder.castView(view, R.id.zoomview_background_real, "field 'backgroundreal'");
    // aboutme_scanqr has no field; it is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.aboutme_scanqr, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each bound field back to null after the layout is gone. Any use of these fields before
   * the next bind sees null, while listeners still attached to the old views keep a reference to
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.statusBar = null;
    target.namerela = null;
    target.viewPager = null;
    target.dragtop = null;
    target.background = null;
    target.authorimg = null;
    target.authorname = null;
    target.systemstting = null;
    target.fansNum = null;
    target.fans = null;
    target.followNum = null;
    target.follow = null;
    target.zoomviewFansandfollow = null;
    target.address = null;
    target.autograph = null;
    target.leftButton = null;
    target.rightButton = null;
    target.contentviewListandgridButtonLinear = null;
    target.fab = null;
    target.andme = null;
    target.collection = null;
    target.backgroundreal = null;
  }
}
