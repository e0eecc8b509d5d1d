/*
 * Binds the back image, name field, cover image, introduction field and create button of
 * CreatGroupActivity to its fields. It fails if any required view is missing. The back, cover and
 * create views also get click listeners that forward to target.onClick, where the view id decides
 * what happens. unbind sets all five fields to null, but the click listeners stay on the views.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class CreatGroupActivity$$ViewBinder<T extends CreatGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charts_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.charts_back, "field 'back'");
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
    // been handled, then calls target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.creatgroup_name, "field 'name'");
    target.name = finder.castView(view, R.id.creatgroup_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.creatgroup_cover, "field 'cover' and method 'onClick'");
    target.cover = finder.castView(view, R.id.creatgroup_cover, "field 'cover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.creatgroup_introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.creatgroup_introduce, "field 'introduce'");
    // The create button's id is creatgroup_creay, and it is bound to the field creat.
    view = finder.findRequiredView(source, R.id.creatgroup_creay, "field 'creat' and method 'onClick'");
    target.creat = finder.castView(view, R.id.creatgroup_creay, "field 'creat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.name = null;
    target.cover = null;
    target.introduce = null;
    target.creat = null;
  }
}
