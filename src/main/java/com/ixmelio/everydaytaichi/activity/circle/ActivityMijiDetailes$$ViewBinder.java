package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.ListViewForScrollView;
import com.ixmelio.everydaytaichi.view.ObservableScrollView;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class ActivityMijiDetailes$$ViewBinder<T extends ActivityMijiDetailes> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.amd_scrollView, "field 'scroll'");
    target.scroll = (ObservableScrollView) finder.castView(view, R.id.amd_scrollView, "field 'scroll'");
    view = (View) finder.findRequiredView(source, R.id.amd_web, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.amd_web, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.amd_collect, "field 'collect' and method 'collet'");
    target.collect = (TextView) finder.castView(view, R.id.amd_collect, "field 'collect'");
    // Debounced: a second tap arriving before the first click has been handed back to the main
    // loop is dropped, so a double tap toggles collection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collet();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amd_share, "field 'share' and method 'share'");
    target.share = (TextView) finder.castView(view, R.id.amd_share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amd_function, "field 'function'");
    target.function = (RelativeLayout) finder.castView(view, R.id.amd_function, "field 'function'");
    view = (View) finder.findRequiredView(source, R.id.amd_like, "field 'lovenum' and method 'like'");
    target.lovenum = (TextView) finder.castView(view, R.id.amd_like, "field 'lovenum'");
    // The same debounce keeps a double tap from liking and unliking in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.acd_love_people_layout, "field 'lovePeopleLayout'");
    target.lovePeopleLayout = (LinearLayout) finder.castView(view, R.id.acd_love_people_layout, "field 'lovePeopleLayout'");
    view = (View) finder.findRequiredView(source, R.id.acd_love_more, "field 'loveMore'");
    target.loveMore = (RoundImageView) finder.castView(view, R.id.acd_love_more, "field 'loveMore'");
    view = (View) finder.findRequiredView(source, R.id.acd_love_layout, "field 'loveLayout'");
    target.loveLayout = (LinearLayout) finder.castView(view, R.id.acd_love_layout, "field 'loveLayout'");
    view = (View) finder.findRequiredView(source, R.id.acd_listview, "field 'listview'");
    target.listview = (ListViewForScrollView) finder.castView(view, R.id.acd_listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.acd_edit, "field 'edit'");
    target.edit = (EditText) finder.castView(view, R.id.acd_edit, "field 'edit'");
    view = (View) finder.findRequiredView(source, R.id.acd_posted, "field 'posted' and method 'publishComment'");
    target.posted = (TextView) finder.castView(view, R.id.acd_posted, "field 'posted'");
    // Debounced so a double tap does not post the same comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishComment();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pdd_comment_lnear, "field 'commentLnear'");
    target.commentLnear = (LinearLayout) finder.castView(view, R.id.pdd_comment_lnear, "field 'commentLnear'");
    // Only the black back and more icons get click listeners. The white variants are bound as
    // fields only.
    view = (View) finder.findRequiredView(source, R.id.amd_title_back_b, "field 'backB' and method 'back'");
    target.backB = (ImageView) finder.castView(view, R.id.amd_title_back_b, "field 'backB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amd_title_back_w, "field 'backW'");
    target.backW = (ImageView) finder.castView(view, R.id.amd_title_back_w, "field 'backW'");
    // more() is empty, so this tap currently has no effect.
    view = (View) finder.findRequiredView(source, R.id.amd_title_more_b, "field 'moreB' and method 'more'");
    target.moreB = (ImageView) finder.castView(view, R.id.amd_title_more_b, "field 'moreB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amd_title_more_w, "field 'moreW'");
    target.moreW = (ImageView) finder.castView(view, R.id.amd_title_more_w, "field 'moreW'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_pinglun_b, "field 'pinglunB'");
    target.pinglunB = (ImageView) finder.castView(view, R.id.amd_title_pinglun_b, "field 'pinglunB'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_pingluan_w, "field 'pinglunW'");
    target.pinglunW = (ImageView) finder.castView(view, R.id.amd_title_pingluan_w, "field 'pinglunW'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_pinglunLayotu, "field 'pinglunLayotu'");
    target.pinglunLayotu = (RelativeLayout) finder.castView(view, R.id.amd_title_pinglunLayotu, "field 'pinglunLayotu'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_view_b, "field 'viewB'");
    target.viewB = (ImageView) finder.castView(view, R.id.amd_title_view_b, "field 'viewB'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_view_w, "field 'viewW'");
    target.viewW = (ImageView) finder.castView(view, R.id.amd_title_view_w, "field 'viewW'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_viewLayotu, "field 'viewLayotu'");
    target.viewLayotu = (RelativeLayout) finder.castView(view, R.id.amd_title_viewLayotu, "field 'viewLayotu'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.amd_title_layout, "field 'titleLayout'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_viewNum, "field 'viewNum'");
    target.viewNum = (TextView) finder.castView(view, R.id.amd_title_viewNum, "field 'viewNum'");
    view = (View) finder.findRequiredView(source, R.id.amd_title_pinglunNum, "field 'pinglunNum'");
    target.pinglunNum = (TextView) finder.castView(view, R.id.amd_title_pinglunNum, "field 'pinglunNum'");
    view = (View) finder.findRequiredView(source, R.id.acd_pinglun, "field 'pinglun'");
    target.pinglun = (TextView) finder.castView(view, R.id.acd_pinglun, "field 'pinglun'");
    view = (View) finder.findRequiredView(source, R.id.amd_img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.amd_img, "field 'img'");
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
