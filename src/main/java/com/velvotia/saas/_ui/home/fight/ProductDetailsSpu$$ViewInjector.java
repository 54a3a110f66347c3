/*
 * Looks up the views of the SKU selection screen inside a source and assigns them to the matching
 * fields of a ProductDetailsSpu. inject fetches each view by resource id through the ButterKnife
 * Finder, casts it to the field's type and stores it. For the close, reduce, plus and cart views
 * it also installs a click listener that forwards to the target's onClick. reset clears the same
 * fields again, so inject has to run after the layout is set and reset after the views are no
 * longer needed.
 */
package com.velvotia.saas._ui.home.fight;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.toolbox.NetworkImageView;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.SkuItemViews;

/**
 * The type parameter lets this injector fill a ProductDetailsSpu or any subclass of it, since
 * every assignment goes through the fields declared on ProductDetailsSpu.
 */
public class ProductDetailsSpu$$ViewInjector<T extends ProductDetailsSpu> implements ButterKnife.Injector<T> {
	/**
	 * source is the object searched for views, here the activity itself, reached through
	 * ButterKnife.inject(this). The single local view is reused for each lookup before it is cast
	 * and stored.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent from
		// source, and castView fails the same way when the view is not of the field's type, so a
		// layout that lacks any of these ids stops injection at that field.
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_image, "field 'product_details_sku_image'");
		target.product_details_sku_image = (NetworkImageView) finder.castView(view, R.id.product_details_sku_image, "field 'product_details_sku_image'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_old_price, "field 'product_details_sku_old_price'");
		target.product_details_sku_old_price = (TextView) finder.castView(view, R.id.product_details_sku_old_price, "field 'product_details_sku_old_price'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_price, "field 'product_details_sku_price'");
		target.product_details_sku_price = (TextView) finder.castView(view, R.id.product_details_sku_price, "field 'product_details_sku_price'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_amount, "field 'product_details_sku_amount'");
		target.product_details_sku_amount = (TextView) finder.castView(view, R.id.product_details_sku_amount, "field 'product_details_sku_amount'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_name, "field 'product_details_sku_name'");
		target.product_details_sku_name = (TextView) finder.castView(view, R.id.product_details_sku_name, "field 'product_details_sku_name'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku1_layout, "field 'product_details_sku1_layout'");
		target.product_details_sku1_layout = (LinearLayout) finder.castView(view, R.id.product_details_sku1_layout, "field 'product_details_sku1_layout'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku1_name, "field 'product_details_sku1_name'");
		target.product_details_sku1_name = (TextView) finder.castView(view, R.id.product_details_sku1_name, "field 'product_details_sku1_name'");
		view = (View) finder.findRequiredView(source, R.id.sku_item_view_1, "field 'sku_item_view_1'");
		target.sku_item_view_1 = (SkuItemViews) finder.castView(view, R.id.sku_item_view_1, "field 'sku_item_view_1'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku2_layout, "field 'product_details_sku2_layout'");
		target.product_details_sku2_layout = (LinearLayout) finder.castView(view, R.id.product_details_sku2_layout, "field 'product_details_sku2_layout'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku2_name, "field 'product_details_sku2_name'");
		target.product_details_sku2_name = (TextView) finder.castView(view, R.id.product_details_sku2_name, "field 'product_details_sku2_name'");
		view = (View) finder.findRequiredView(source, R.id.sku_item_view_2, "field 'sku_item_view_2'");
		target.sku_item_view_2 = (SkuItemViews) finder.castView(view, R.id.sku_item_view_2, "field 'sku_item_view_2'");
		// The close view is stored as a plain View, so it needs no castView step; its description
		// also names onClick because the same view receives a listener below.
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_close, "field 'product_details_sku_close' and method 'onClick'");
		target.product_details_sku_close = view;
		// DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
		// double tap reaches target.onClick only once; target is final so the anonymous listener
		// can capture it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Reduce, plus and cart all forward to the same target.onClick, which tells them apart by
		// view id.
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_reduce, "field 'product_details_sku_reduce' and method 'onClick'");
		target.product_details_sku_reduce = (Button) finder.castView(view, R.id.product_details_sku_reduce, "field 'product_details_sku_reduce'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_plus, "field 'product_details_sku_plus' and method 'onClick'");
		target.product_details_sku_plus = (Button) finder.castView(view, R.id.product_details_sku_plus, "field 'product_details_sku_plus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The quantity field gets no listener here; its text watcher is added later in initUI.
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_edt_amount, "field 'product_details_sku_edt_amount'");
		target.product_details_sku_edt_amount = (EditText) finder.castView(view, R.id.product_details_sku_edt_amount, "field 'product_details_sku_edt_amount'");
		view = (View) finder.findRequiredView(source, R.id.product_details_sku_btn_cart, "field 'product_details_sku_btn_cart' and method 'onClick'");
		target.product_details_sku_btn_cart = (Button) finder.castView(view, R.id.product_details_sku_btn_cart, "field 'product_details_sku_btn_cart'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the field references are cleared; listeners already set on the views stay attached.
	 * ProductDetailsSpu reaches this through ButterKnife.reset in onDestroy.
	 */
	@Override public void reset(T target) {
		target.product_details_sku_image = null;
		target.product_details_sku_old_price = null;
		target.product_details_sku_price = null;
		target.product_details_sku_amount = null;
		target.product_details_sku_name = null;
		target.product_details_sku1_layout = null;
		target.product_details_sku1_name = null;
		target.sku_item_view_1 = null;
		target.product_details_sku2_layout = null;
		target.product_details_sku2_name = null;
		target.sku_item_view_2 = null;
		target.product_details_sku_close = null;
		target.product_details_sku_reduce = null;
		target.product_details_sku_plus = null;
		target.product_details_sku_edt_amount = null;
		target.product_details_sku_btn_cart = null;
	}
}
