/*
 * Binds the eight views of BraceletsJiancePupopWindow from the popup's inflated layout and
 * attaches its click handlers. The three test-item texts all call onTextClick with the tapped
 * view, and the submit text calls onJianCe. unbind nulls every field that bind set.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class BraceletsJiancePupopWindow$$ViewBinder<T extends BraceletsJiancePupopWindow> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the id is missing from the inflated view, and the quoted
    // text names the field in the error message.
    view = finder.findRequiredView(source, R.id.jc_quxiao, "field 'quxiao'");
    target.quxiao = finder.castView(view, R.id.jc_quxiao, "field 'quxiao'");
    view = finder.findRequiredView(source, R.id.jc_xinlv, "field 'xinlv' and method 'onTextClick'");
    target.xinlv = finder.castView(view, R.id.jc_xinlv, "field 'xinlv'");
    // The three item listeners pass the clicked view p0, which lets onTextClick tell the items
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jc_xueya, "field 'xueya' and method 'onTextClick'");
    target.xueya = finder.castView(view, R.id.jc_xueya, "field 'xueya'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jc_xueyang, "field 'xueyang' and method 'onTextClick'");
    target.xueyang = finder.castView(view, R.id.jc_xueyang, "field 'xueyang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jc_fenlei, "field 'fenlei'");
    target.fenlei = finder.castView(view, R.id.jc_fenlei, "field 'fenlei'");
    view = finder.findRequiredView(source, R.id.jc_textBar, "field 'textBar'");
    target.textBar = finder.castView(view, R.id.jc_textBar, "field 'textBar'");
    view = finder.findRequiredView(source, R.id.jc_submit, "field 'submit' and method 'onJianCe'");
    target.submit = finder.castView(view, R.id.jc_submit, "field 'submit'");
    // Debouncing drops a second tap that arrives before the first is handled, in addition to
    // onJianCe's own isJianCe check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJianCe();
      }
    });
    view = finder.findRequiredView(source, R.id.jc_allrela, "field 'allrela'");
    target.allrela = finder.castView(view, R.id.jc_allrela, "field 'allrela'");
  }

  @Override public void unbind(T target) {
    target.quxiao = null;
    target.xinlv = null;
    target.xueya = null;
    target.xueyang = null;
    target.fenlei = null;
    target.textBar = null;
    target.submit = null;
    target.allrela = null;
  }
}
