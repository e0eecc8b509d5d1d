/*
 * Connects a BindPhoneActivity's layout views to its fields and its click handler. bind looks up
 * each of the five views by id in the source and casts it into the matching target field. For
 * back, timebutton and bind it also attaches a debouncing listener that forwards to
 * target.onClick. unbind nulls the same five fields so the activity stops holding the views, and
 * bind must run before any field is read.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class BindPhoneActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.aboutMe.BindPhoneActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The string names the field and method so a missing view produces a readable error from
		// findRequiredView.
		view = finder.findRequiredView(source, R.id.bindphone_back, "field 'back' and method 'onClick'");
		target.back = finder.castView(view, R.id.bindphone_back, "field 'back'");
		// All three clickable views forward to the one target.onClick, which switches on the view
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.bindphone_phone, "field 'phone'");
		target.phone = finder.castView(view, R.id.bindphone_phone, "field 'phone'");
		view = finder.findRequiredView(source, R.id.bindphone_code, "field 'code'");
		target.code = finder.castView(view, R.id.bindphone_code, "field 'code'");
		view = finder.findRequiredView(source, R.id.bindphone_timebutton, "field 'timebutton' and method 'onClick'");
		target.timebutton = finder.castView(view, R.id.bindphone_timebutton, "field 'timebutton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.bindphone_bind, "field 'bind' and method 'onClick'");
		target.bind = finder.castView(view, R.id.bindphone_bind, "field 'bind'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears exactly the fields set in bind; no listener is removed here.
	 */
	@Override
	public void unbind(T target) {
		target.back = null;
		target.phone = null;
		target.code = null;
		target.timebutton = null;
		target.bind = null;
	}
}
