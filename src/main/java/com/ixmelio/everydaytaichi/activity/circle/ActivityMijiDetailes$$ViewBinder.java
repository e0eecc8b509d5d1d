/*
 * Attaches the detail screen's views to the fields of ActivityMijiDetailes and wires their click
 * handlers, then clears those fields on unbind. bind looks up each id in source, casts the view to
 * the field's declared type and assigns it. For six of the views (collect, share, lovenum, posted,
 * backB and moreB) it also installs a click listener that calls the matching activity method.
 * unbind nulls the same 28 fields, so the activity must not read them after it runs, and bind must
 * run before any activity code touches them.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

/**
 * The bound T extends ActivityMijiDetailes so bind can assign the activity's package-visible
 * fields directly.
 */
public class ActivityMijiDetailes$$ViewBinder<T extends ActivityMijiDetailes> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to assign
    // it and, where needed, attach its listener.
    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // field, and the method where there is one, so the failure says which binding broke.
    view = finder.findRequiredView(source, R.id.amd_scrollView, "field 'scroll'");
    // castView checks the view against the field's type, so a layout that uses a different widget
    // class for this id fails here rather than later in the activity.
    target.scroll = finder.castView(view, R.id.amd_scrollView, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.amd_web, "field 'webView'");
    target.webView = finder.castView(view, R.id.amd_web, "field 'webView'");
    // This view serves as both a field and a click target, so the listener is set on the same
    // looked-up view right after the field is assigned.
    view = finder.findRequiredView(source, R.id.amd_collect, "field 'collect' and method 'collet'");
    target.collect = finder.castView(view, R.id.amd_collect, "field 'collect'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before its
    // re-enable posted to the main thread has run. A quick double tap therefore sends only one
    // collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collet();
      }
    });
    view = finder.findRequiredView(source, R.id.amd_share, "field 'share' and method 'share'");
    target.share = finder.castView(view, R.id.amd_share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.amd_function, "field 'function'");
    target.function = finder.castView(view, R.id.amd_function, "field 'function'");
    // lovenum is both the like-count label and the like button; the activity's like() updates its
    // text and icon.
    view = finder.findRequiredView(source, R.id.amd_like, "field 'lovenum' and method 'like'");
    target.lovenum = finder.castView(view, R.id.amd_like, "field 'lovenum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = finder.findRequiredView(source, R.id.acd_love_people_layout, "field 'lovePeopleLayout'");
    target.lovePeopleLayout = finder.castView(view, R.id.acd_love_people_layout, "field 'lovePeopleLayout'");
    view = finder.findRequiredView(source, R.id.acd_love_more, "field 'loveMore'");
    target.loveMore = finder.castView(view, R.id.acd_love_more, "field 'loveMore'");
    view = finder.findRequiredView(source, R.id.acd_love_layout, "field 'loveLayout'");
    target.loveLayout = finder.castView(view, R.id.acd_love_layout, "field 'loveLayout'");
    view = finder.findRequiredView(source, R.id.acd_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.acd_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.acd_edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.acd_edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.acd_posted, "field 'posted' and method 'publishComment'");
    target.posted = finder.castView(view, R.id.acd_posted, "field 'posted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishComment();
      }
    });
    view = finder.findRequiredView(source, R.id.pdd_comment_lnear, "field 'commentLnear'");
    target.commentLnear = finder.castView(view, R.id.pdd_comment_lnear, "field 'commentLnear'");
    // Only the darker "b" back and more icons get handlers. The "w" icons below are bound as plain
    // fields, and the activity cross-fades between the two sets while scrolling.
    view = finder.findRequiredView(source, R.id.amd_title_back_b, "field 'backB' and method 'back'");
    target.backB = finder.castView(view, R.id.amd_title_back_b, "field 'backB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.amd_title_back_w, "field 'backW'");
    target.backW = finder.castView(view, R.id.amd_title_back_w, "field 'backW'");
    view = finder.findRequiredView(source, R.id.amd_title_more_b, "field 'moreB' and method 'more'");
    target.moreB = finder.castView(view, R.id.amd_title_more_b, "field 'moreB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = finder.findRequiredView(source, R.id.amd_title_more_w, "field 'moreW'");
    target.moreW = finder.castView(view, R.id.amd_title_more_w, "field 'moreW'");
    view = finder.findRequiredView(source, R.id.amd_title_pinglun_b, "field 'pinglunB'");
    target.pinglunB = finder.castView(view, R.id.amd_title_pinglun_b, "field 'pinglunB'");
    view = finder.findRequiredView(source, R.id.amd_title_pingluan_w, "field 'pinglunW'");
    target.pinglunW = finder.castView(view, R.id.amd_title_pingluan_w, "field 'pinglunW'");
    view = finder.findRequiredView(source, R.id.amd_title_pinglunLayotu, "field 'pinglunLayotu'");
    target.pinglunLayotu = finder.castView(view, R.id.amd_title_pinglunLayotu, "field 'pinglunLayotu'");
    view = finder.findRequiredView(source, R.id.amd_title_view_b, "field 'viewB'");
    target.viewB = finder.castView(view, R.id.amd_title_view_b, "field 'viewB'");
    view = finder.findRequiredView(source, R.id.amd_title_view_w, "field 'viewW'");
    target.viewW = finder.castView(view, R.id.amd_title_view_w, "field 'viewW'");
    view = finder.findRequiredView(source, R.id.amd_title_viewLayotu, "field 'viewLayotu'");
    target.viewLayotu = finder.castView(view, R.id.amd_title_viewLayotu, "field 'viewLayotu'");
    view = finder.findRequiredView(source, R.id.amd_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.amd_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.amd_title_viewNum, "field 'viewNum'");
    target.viewNum = finder.castView(view, R.id.amd_title_viewNum, "field 'viewNum'");
    view = finder.findRequiredView(source, R.id.amd_title_pinglunNum, "field 'pinglunNum'");
    target.pinglunNum = finder.castView(view, R.id.amd_title_pinglunNum, "field 'pinglunNum'");
    view = finder.findRequiredView(source, R.id.acd_pinglun, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.acd_pinglun, "field 'pinglun'");
    view = finder.findRequiredView(source, R.id.amd_img, "field 'img'");
    target.img = finder.castView(view, R.id.amd_img, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    target.scroll = null;
    target.webView = null;
    target.collect = null;
    target.share = null;
    target.function = null;
    target.lovenum = null;
    target.lovePeopleLayout = null;
    target.loveMore = null;
    target.loveLayout = null;
    target.listview = null;
    target.edit = null;
    target.posted = null;
    target.commentLnear = null;
    target.backB = null;
    target.backW = null;
    target.moreB = null;
    target.moreW = null;
    target.pinglunB = null;
    target.pinglunW = null;
    target.pinglunLayotu = null;
    target.viewB = null;
    target.viewW = null;
    target.viewLayotu = null;
    target.titleLayout = null;
    target.viewNum = null;
    target.pinglunNum = null;
    target.pinglun = null;
    target.img = null;
  }
}
