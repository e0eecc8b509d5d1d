/*
 * Binds each view field of PeopleHomepagerActivity to the view with the matching id in the
 * inflated layout, and clears those fields again. bind looks up every id through the finder, casts
 * the view to the field's declared type and stores it on target. Four views (the left and right
 * buttons, back and the follow icon) also get a click listener that forwards to target.onClick.
 * findRequiredView fails when an id is absent, so the layout holding these ids must be in place
 * before bind runs, and unbind only undoes what bind set.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class PeopleHomepagerActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field, and the method where there is
   * one, so that a failed lookup or cast reports which binding broke instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // statusBar is declared as a plain View, so the found view is stored directly with no castView
    // step, unlike every other field here.
    view = finder.findRequiredView(source, R.id.circle_status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.aboutme_name_rela, "field 'namerela'");
    // castView casts to the field's type on the activity, here LinearLayout; if the layout uses
    // another widget type under this id, binding fails with the field name in the message.
    target.namerela = finder.castView(view, R.id.aboutme_name_rela, "field 'namerela'");
    view = finder.findRequiredView(source, R.id.contentview_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.contentview_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.aboutme_dragtop, "field 'dragtop'");
    target.dragtop = finder.castView(view, R.id.aboutme_dragtop, "field 'dragtop'");
    view = finder.findRequiredView(source, R.id.zoomview_background, "field 'background'");
    target.background = finder.castView(view, R.id.zoomview_background, "field 'background'");
    view = finder.findRequiredView(source, R.id.zoomview_authorimg, "field 'authorimg'");
    target.authorimg = finder.castView(view, R.id.zoomview_authorimg, "field 'authorimg'");
    view = finder.findRequiredView(source, R.id.aboutme_authorname, "field 'authorname'");
    target.authorname = finder.castView(view, R.id.aboutme_authorname, "field 'authorname'");
    view = finder.findRequiredView(source, R.id.zoomview_fans_num, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.zoomview_fans_num, "field 'fansNum'");
    view = finder.findRequiredView(source, R.id.zoomview_fans, "field 'fans'");
    target.fans = finder.castView(view, R.id.zoomview_fans, "field 'fans'");
    view = finder.findRequiredView(source, R.id.zoomview_follow_num, "field 'followNum'");
    target.followNum = finder.castView(view, R.id.zoomview_follow_num, "field 'followNum'");
    view = finder.findRequiredView(source, R.id.zoomview_follow, "field 'follow'");
    target.follow = finder.castView(view, R.id.zoomview_follow, "field 'follow'");
    view = finder.findRequiredView(source, R.id.zoomview_fansandfollow, "field 'zoomviewFansandfollow'");
    target.zoomviewFansandfollow = finder.castView(view, R.id.zoomview_fansandfollow, "field 'zoomviewFansandfollow'");
    view = finder.findRequiredView(source, R.id.zoomview_address, "field 'address'");
    target.address = finder.castView(view, R.id.zoomview_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.zoomview_autograph, "field 'autograph'");
    target.autograph = finder.castView(view, R.id.zoomview_autograph, "field 'autograph'");
    view = finder.findRequiredView(source, R.id.contentview_left_button, "field 'leftButton' and method 'onClick'");
    target.leftButton = finder.castView(view, R.id.contentview_left_button, "field 'leftButton'");
    // DebouncingOnClickListener passes a click on to doClick and ignores further clicks until it
    // re-enables on a later main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All four clickable views share the activity's single onClick, which tells them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contentview_right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.contentview_right_button, "field 'rightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This container is only bound as a field; it gets no click listener.
    view = finder.findRequiredView(source, R.id.contentview_listandgrid_button_linear, "field 'contentviewListandgridButtonLinear'");
    target.contentviewListandgridButtonLinear = finder.castView(view, R.id.contentview_listandgrid_button_linear, "field 'contentviewListandgridButtonLinear'");
    view = finder.findRequiredView(source, R.id.aboutme_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.aboutme_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Each tap on the follow icon reaches onClick, which sends a follow or unfollow request.
    view = finder.findRequiredView(source, R.id.zoomview_isfollow, "field 'isfollow' and method 'onClick'");
    target.isfollow = finder.castView(view, R.id.zoomview_isfollow, "field 'isfollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contentview_left_andme, "field 'andme'");
    target.andme = finder.castView(view, R.id.contentview_left_andme, "field 'andme'");
    view = finder.findRequiredView(source, R.id.contentview_left_collection, "field 'collection'");
    target.collection = finder.castView(view, R.id.contentview_left_collection, "field 'collection'");
    view = finder.findRequiredView(source, R.id.practice_day, "field 'day'");
    target.day = finder.castView(view, R.id.practice_day, "field 'day'");
    view = finder.findRequiredView(source, R.id.practice_second, "field 'second'");
    target.second = finder.castView(view, R.id.practice_second, "field 'second'");
    view = finder.findRequiredView(source, R.id.practice_minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.practice_minute, "field 'minute'");
  }

  /**
   * Sets to null the same 24 fields that bind assigned; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.statusBar = null;
    target.namerela = null;
    target.viewPager = null;
    target.dragtop = null;
    target.background = null;
    target.authorimg = null;
    target.authorname = null;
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
    target.back = null;
    target.isfollow = null;
    target.andme = null;
    target.collection = null;
    target.day = null;
    target.second = null;
    target.minute = null;
  }
}
