/*
 * Wires each view of ModifydataActivity's layout into the activity's matching field and routes
 * clicks on six of those views to the activity's single onClick method. bind looks up each id with
 * findRequiredView and casts it with castView to the field's type. For the clickable rows it also
 * attaches a listener that forwards the click. unbind sets the same eleven fields back to null, so
 * the activity stops holding the views.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import com.ixmelio.everydaytaichi.R;

public class ModifydataActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity
		.aboutMe.ModifydataActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * The same local view is reused for every id. The description strings exist so that a missing
	 * id, or one of the wrong type, fails with a message naming the field and method involved,
	 * rather than leaving a null field behind.
	 */
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
	                           Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.modifydata_back, "field 'back' and " +
				"method 'onClick'");
		target.back = finder.castView(view, R.id.modifydata_back, "field 'back'");
		// The debouncing listener ignores a click that arrives right after another one. A quick
		// double tap on back or save therefore reaches target.onClick only once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.modifydata_preservation, "field " +
				"'preservation' and method 'onClick'");
		target.preservation = finder.castView(view, R.id.modifydata_preservation, "field " +
				"'preservation'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.modifydata_head_linear, "field " +
				"'headLinear' and method 'onClick'");
		target.headLinear = finder.castView(view, R.id.modifydata_head_linear, "field " +
				"'headLinear'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		// nickname and sex are bound as fields only, with no click handler. Their surrounding
		// rows, such as sexLinear below, are the views that take taps.
		view = finder.findRequiredView(source, R.id.modifydata_nickname, "field 'nickname'");
		target.nickname = finder.castView(view, R.id.modifydata_nickname, "field 'nickname'");
		view = finder.findRequiredView(source, R.id.modifydata_sex, "field 'sex'");
		target.sex = finder.castView(view, R.id.modifydata_sex, "field 'sex'");
		view = finder.findRequiredView(source, R.id.modifydata_sex_linear, "field " +
				"'sexLinear' and method 'onClick'");
		target.sexLinear = finder.castView(view, R.id.modifydata_sex_linear, "field " +
				"'sexLinear'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.modifydata_birthday, "field 'birthday'");
		target.birthday = finder.castView(view, R.id.modifydata_birthday, "field 'birthday'");
		view = finder.findRequiredView(source, R.id.modifydata_birthday_linear, "field " +
				"'birthdayLinear' and method 'onClick'");
		target.birthdayLinear = finder.castView(view, R.id.modifydata_birthday_linear,
				"field 'birthdayLinear'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.modifydata_city, "field 'city'");
		target.city = finder.castView(view, R.id.modifydata_city, "field 'city'");
		view = finder.findRequiredView(source, R.id.modifydata_city_linear, "field " +
				"'cityLinear' and method 'onClick'");
		target.cityLinear = finder.castView(view, R.id.modifydata_city_linear, "field " +
				"'cityLinear'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.modifydata_autograph, "field " +
				"'autograph'");
		target.autograph = finder.castView(view, R.id.modifydata_autograph, "field " +
				"'autograph'");
	}
	/**
	 * Clears exactly the eleven fields that bind filled. Any field added to bind must also be
	 * cleared here.
	 */
	@Override public void unbind(T target) {
		target.back = null;
		target.preservation = null;
		target.headLinear = null;
		target.nickname = null;
		target.sex = null;
		target.sexLinear = null;
		target.birthday = null;
		target.birthdayLinear = null;
		target.city = null;
		target.cityLinear = null;
		target.autograph = null;
	}
}
