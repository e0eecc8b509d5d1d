/*
 * Connects the post-detail screen's views to the target activity's fields and tap handlers. bind
 * takes each id in turn, finds that view in source through finder, casts it into the matching
 * field, and gives four views (back, head, likeLayout, posted) a click listener that calls the
 * target's back, head, like or publishComment. unbind later clears every field it set.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

/**
 * T is the activity type, or a subclass of it, whose package-visible view fields are written
 * directly.
 */
public class ActivityCircleDetailes$$ViewBinder<T extends ActivityCircleDetailes> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs before any code that reads the fields. Once bind returns, all 24 fields hold views,
   * because findRequiredView does not hand back an absent view; the quoted text names the field
   * and method for the error it reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener is attached right after its own
    // lookup, before view is reassigned, so it lands on the right widget.
    View view;
    view = finder.findRequiredView(source, R.id.acd_back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.acd_back, "field 'back'");
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap on back runs finish only once. doClick calls into the target captured when
    // bind ran.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.acd_title, "field 'title'");
    target.title = finder.castView(view, R.id.acd_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.acd_head, "field 'head' and method 'head'");
    target.head = finder.castView(view, R.id.acd_head, "field 'head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.head();
      }
    });
    view = finder.findRequiredView(source, R.id.acd_username, "field 'username'");
    target.username = finder.castView(view, R.id.acd_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.acd_createtime, "field 'createtime'");
    target.createtime = finder.castView(view, R.id.acd_createtime, "field 'createtime'");
    view = finder.findRequiredView(source, R.id.acd_author_info, "field 'authorInfo'");
    target.authorInfo = finder.castView(view, R.id.acd_author_info, "field 'authorInfo'");
    view = finder.findRequiredView(source, R.id.acd_default, "field 'imgDefault'");
    target.imgDefault = finder.castView(view, R.id.acd_default, "field 'imgDefault'");
    view = finder.findRequiredView(source, R.id.acd_context_text, "field 'contextText'");
    target.contextText = finder.castView(view, R.id.acd_context_text, "field 'contextText'");
    view = finder.findRequiredView(source, R.id.acd_context_layout, "field 'contextLayout'");
    target.contextLayout = finder.castView(view, R.id.acd_context_layout, "field 'contextLayout'");
    view = finder.findRequiredView(source, R.id.acd_context, "field 'context'");
    target.context = finder.castView(view, R.id.acd_context, "field 'context'");
    view = finder.findRequiredView(source, R.id.acd_view, "field 'view'");
    target.view = finder.castView(view, R.id.acd_view, "field 'view'");
    view = finder.findRequiredView(source, R.id.acd_pingluns, "field 'pingluns'");
    target.pingluns = finder.castView(view, R.id.acd_pingluns, "field 'pingluns'");
    view = finder.findRequiredView(source, R.id.acd_like, "field 'like'");
    target.like = finder.castView(view, R.id.acd_like, "field 'like'");
    // The like field is the count text, while the tap listener sits on the enclosing likeLayout. A
    // tap anywhere in that row therefore triggers the like toggle.
    view = finder.findRequiredView(source, R.id.acd_likeLayout, "field 'likeLayout' and method 'like'");
    target.likeLayout = finder.castView(view, R.id.acd_likeLayout, "field 'likeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.like();
      }
    });
    view = finder.findRequiredView(source, R.id.acd_love_people_layout, "field 'lovePeopleLayout'");
    target.lovePeopleLayout = finder.castView(view, R.id.acd_love_people_layout, "field 'lovePeopleLayout'");
    view = finder.findRequiredView(source, R.id.acd_love_more, "field 'loveMore'");
    target.loveMore = finder.castView(view, R.id.acd_love_more, "field 'loveMore'");
    view = finder.findRequiredView(source, R.id.acd_love_layout, "field 'loveLayout'");
    target.loveLayout = finder.castView(view, R.id.acd_love_layout, "field 'loveLayout'");
    view = finder.findRequiredView(source, R.id.acd_pinglun, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.acd_pinglun, "field 'pinglun'");
    view = finder.findRequiredView(source, R.id.acd_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.acd_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.acd_scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.acd_scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.acd_edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.acd_edit, "field 'edit'");
    // The posted button starts a comment upload. The activity keeps its own flag against double
    // posts, on top of the debounce here.
    view = finder.findRequiredView(source, R.id.acd_posted, "field 'posted' and method 'publishComment'");
    target.posted = finder.castView(view, R.id.acd_posted, "field 'posted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.publishComment();
      }
    });
    // This id has a different prefix from the others but is still looked up in the same source as
    // the rest.
    view = finder.findRequiredView(source, R.id.pdd_comment_lnear, "field 'commentLnear'");
    target.commentLnear = finder.castView(view, R.id.pdd_comment_lnear, "field 'commentLnear'");
    view = finder.findRequiredView(source, R.id.acd_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.acd_layout, "field 'layout'");
  }

  /**
   * Nulls every field that bind assigned so the target stops holding the view tree. The click
   * listeners stay on the views themselves and still point at the target until those views are
   * released.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.head = null;
    target.username = null;
    target.createtime = null;
    target.authorInfo = null;
    target.imgDefault = null;
    target.contextText = null;
    target.contextLayout = null;
    target.context = null;
    target.view = null;
    target.pingluns = null;
    target.like = null;
    target.likeLayout = null;
    target.lovePeopleLayout = null;
    target.loveMore = null;
    target.loveLayout = null;
    target.pinglun = null;
    target.listview = null;
    target.scroll = null;
    target.edit = null;
    target.posted = null;
    target.commentLnear = null;
    target.layout = null;
  }
}
