/*
 * Binds the nine views of the personal-information screen onto InformationActivity's fields and
 * routes clicks on six of them to its onClick. For each id the finder looks up the required view
 * and casts it to the field type. Clickable views also get a debouncing listener that forwards the
 * clicked view, so onClick can switch on the view's id. reset nulls all nine fields.
 */
package com.velvotia.saas._ui.p_center.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class InformationActivity$$ViewInjector<T extends InformationActivity>
		implements ButterKnife.Injector<T> {

	/**
	 * target is final so that the anonymous listeners below can call target.onClick.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.header_back,
				"field 'headerBack' and method 'onClick'");
		target.headerBack = finder.castView(view, R.id.header_back,
				"field 'headerBack'");
		// DebouncingOnClickListener ignores clicks that follow the first one until it re-enables
		// itself on the main thread, so a rapid double tap runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_information_out,
				"field 'll_out' and method 'onClick'");
		target.ll_out = finder.castView(view, R.id.ll_information_out,
				"field 'll_out'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Text views are bound for display only and get no click listener.
		view = (View) finder.findRequiredView(source,
				R.id.tv_information_username, "field 'tv_Username'");
		target.tv_Username = finder.castView(view,
				R.id.tv_information_username, "field 'tv_Username'");
		view = (View) finder.findRequiredView(source,
				R.id.ll_information_username,
				"field 'll_Username' and method 'onClick'");
		target.ll_Username = finder.castView(view,
				R.id.ll_information_username, "field 'll_Username'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source,
				R.id.tv_information_phone, "field 'tv_Phone'");
		target.tv_Phone = finder.castView(view, R.id.tv_information_phone,
				"field 'tv_Phone'");
		view = (View) finder.findRequiredView(source,
				R.id.ll_information_phone,
				"field 'll_Phone' and method 'onClick'");
		target.ll_Phone = finder.castView(view, R.id.ll_information_phone,
				"field 'll_Phone'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source,
				R.id.tv_information_email, "field 'tv_Email'");
		target.tv_Email = finder.castView(view, R.id.tv_information_email,
				"field 'tv_Email'");
		view = (View) finder.findRequiredView(source,
				R.id.ll_information_email,
				"field 'll_Email' and method 'onClick'");
		target.ll_Email = finder.castView(view, R.id.ll_information_email,
				"field 'll_Email'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source,
				R.id.ll_information_order_address,
				"field 'll_OrderAddress' and method 'onClick'");
		target.ll_OrderAddress = finder.castView(view,
				R.id.ll_information_order_address, "field 'll_OrderAddress'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void reset(T t) {
		t.headerBack = null;
		t.ll_out = null;
		t.tv_Username = null;
		t.ll_Username = null;
		t.tv_Phone = null;
		t.ll_Phone = null;
		t.tv_Email = null;
		t.ll_Email = null;
		t.ll_OrderAddress = null;
	}

}
