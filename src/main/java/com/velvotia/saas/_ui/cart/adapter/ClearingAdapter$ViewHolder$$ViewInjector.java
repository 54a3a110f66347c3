/*
 * Binds each view field of ClearingAdapter.ViewHolder to the view with the matching id inside the
 * given source, and clears those fields again. The ViewHolder constructor calls
 * ButterKnife.inject, which reaches inject here; reset is the counterpart that drops the
 * references. Every field is looked up through the ButterKnife Finder as a required view, so the
 * row layout must contain all of these ids.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas.utils.timecount.TimeView;

/**
 * The type parameter lets one injector serve ViewHolder or any subclass, because it only writes
 * fields that ViewHolder declares.
 */
public class ClearingAdapter$ViewHolder$$ViewInjector<T extends ClearingAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {
	/**
	 * For each id, findRequiredView throws when the view is missing from source, and the quoted
	 * text names the field in that error. castView then converts the view to the field's declared
	 * type (for example TimeView for tv_order_time_fight) and reports a type mismatch with the
	 * same text.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// The one local is reused for every lookup, and each assignment directly follows its own
		// lookup, so the pairs can be reordered freely.
		View view;
		view = finder.findRequiredView(source, R.id.clearing_shop_name, "field 'clearing_shop_name'");
		target.clearing_shop_name = finder.castView(view, R.id.clearing_shop_name, "field 'clearing_shop_name'");
		view = finder.findRequiredView(source, R.id.clearing_logistics, "field 'clearing_logistics'");
		target.clearing_logistics = finder.castView(view, R.id.clearing_logistics, "field 'clearing_logistics'");
		view = finder.findRequiredView(source, R.id.clearing_goods_listview, "field 'clearing_goods_listview'");
		target.clearing_goods_listview = finder.castView(view, R.id.clearing_goods_listview, "field 'clearing_goods_listview'");
		view = finder.findRequiredView(source, R.id.clearing_logistics_layout, "field 'clearing_logistics_layout'");
		target.clearing_logistics_layout = finder.castView(view, R.id.clearing_logistics_layout, "field 'clearing_logistics_layout'");
		view = finder.findRequiredView(source, R.id.clearing_remark, "field 'clearing_remark'");
		target.clearing_remark = finder.castView(view, R.id.clearing_remark, "field 'clearing_remark'");
		view = finder.findRequiredView(source, R.id.clearing_logistics_total, "field 'clearing_logistics_total'");
		target.clearing_logistics_total = finder.castView(view, R.id.clearing_logistics_total, "field 'clearing_logistics_total'");
		view = finder.findRequiredView(source, R.id.clearing_total, "field 'clearing_total'");
		target.clearing_total = finder.castView(view, R.id.clearing_total, "field 'clearing_total'");

		// The six order views are required too, so the layout must hold them even for shop rows,
		// where the adapter never touches them.
		view = finder.findRequiredView(source, R.id.tv_order_time_fight, "field 'tv_order_time_fight'");
		target.tv_order_time_fight = finder.castView(view, R.id.tv_order_time_fight, "field 'tv_order_time_fight'");
		view = finder.findRequiredView(source, R.id.tv_order_timeTitle_fight, "field 'tv_order_timeTitle_fight'");
		target.tv_order_timeTitle_fight = finder.castView(view, R.id.tv_order_timeTitle_fight, "field 'tv_order_timeTitle_fight'");
		view = finder.findRequiredView(source, R.id.tv_order_price_fight, "field 'tv_order_price_fight'");
		target.tv_order_price_fight = finder.castView(view, R.id.tv_order_price_fight, "field 'tv_order_price_fight'");
		view = finder.findRequiredView(source, R.id.tv_order_freight_fight, "field 'tv_order_freight_fight'");
		target.tv_order_freight_fight = finder.castView(view, R.id.tv_order_freight_fight, "field 'tv_order_freight_fight'");
		view = finder.findRequiredView(source, R.id.tv_order_price_step1_fight, "field 'tv_order_price_step1_fight'");
		target.tv_order_price_step1_fight = finder.castView(view, R.id.tv_order_price_step1_fight, "field 'tv_order_price_step1_fight'");
		view = finder.findRequiredView(source, R.id.tv_order_price_step2_fight, "field 'tv_order_price_step2_fight'");
		target.tv_order_price_step2_fight = finder.castView(view, R.id.tv_order_price_step2_fight, "field 'tv_order_price_step2_fight'");
	}

	/**
	 * Nulls exactly the fields inject sets, so the holder stops referencing the row's views; any
	 * field added to inject needs a matching line here.
	 */
	@Override
	public void reset(T target) {
		target.clearing_shop_name = null;
		target.clearing_logistics = null;
		target.clearing_goods_listview = null;
		target.clearing_logistics_layout = null;
		target.clearing_remark = null;
		target.clearing_logistics_total = null;
		target.clearing_total = null;

		target.tv_order_time_fight = null;
		target.tv_order_timeTitle_fight = null;
		target.tv_order_price_fight = null;
		target.tv_order_freight_fight = null;
		target.tv_order_price_step1_fight = null;
		target.tv_order_price_step2_fight = null;
	}
}
