/*
 * Binds the eleven view fields of ViewHolder_daifukuan to views found under a source object, and
 * clears them again in reset. inject looks up each view by its R.id through the given Finder,
 * casts it to the field's declared type and stores it on the holder. reset sets the same eleven
 * fields to null. ButterKnife finds this class by the holder's binary name plus $$ViewInjector, so
 * the two names must change together.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * The type bound lets inject write the holder's fields directly, so each of those fields must be
 * non-private and declared on ViewHolder_daifukuan or a supertype.
 */
public class P_Center_B2C_OrderListAdapter$ViewHolder_daifukuan$$ViewInjector<T extends P_Center_B2C_OrderListAdapter.ViewHolder_daifukuan> implements ButterKnife.Injector<T> {
    /**
     * The Finder decides how source is searched. Each step is a required lookup followed by a
     * cast, and the first step that fails throws and stops the rest.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; it only carries a found view from findRequiredView
        // to castView.
        View view;
        // If no view with this id exists under source, findRequiredView throws
        // IllegalStateException and the message names the field from the quoted text, so a layout
        // missing this id fails at bind time rather than with a null field later.
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_orderNum, "field 'p_center_b2c_orderlist_item_daifukuan_orderNum'");
        // The cast target is inferred from the field's declared type, so changing the field or the
        // layout to an incompatible view class makes this step fail.
        target.p_center_b2c_orderlist_item_daifukuan_orderNum = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_orderNum, "field 'p_center_b2c_orderlist_item_daifukuan_orderNum'");
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_orderTotal, "field 'p_center_b2c_orderlist_item_daifukuan_orderTotal'");
        target.p_center_b2c_orderlist_item_daifukuan_orderTotal = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_orderTotal, "field 'p_center_b2c_orderlist_item_daifukuan_orderTotal'");
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_time, "field 'p_center_b2c_orderlist_item_daifukuan_time'");
        target.p_center_b2c_orderlist_item_daifukuan_time = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_time, "field 'p_center_b2c_orderlist_item_daifukuan_time'");
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_orderState, "field 'p_center_b2c_orderlist_item_daifukuan_orderState'");
        target.p_center_b2c_orderlist_item_daifukuan_orderState = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_orderState, "field 'p_center_b2c_orderlist_item_daifukuan_orderState'");
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_brand, "field 'p_center_b2c_orderlist_item_daifukuan_brand'");
        target.p_center_b2c_orderlist_item_daifukuan_brand = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_brand, "field 'p_center_b2c_orderlist_item_daifukuan_brand'");
        // A failure here, for example a layout missing the freight id, leaves the five fields
        // above already bound and the five below unchanged, because the steps run in order with no
        // rollback.
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_freight, "field 'p_center_b2c_orderlist_item_daifukuan_freight'");
        target.p_center_b2c_orderlist_item_daifukuan_freight = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_freight, "field 'p_center_b2c_orderlist_item_daifukuan_freight'");
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_goodsList, "field 'p_center_b2c_orderlist_item_daifukuan_goodsList'");
        target.p_center_b2c_orderlist_item_daifukuan_goodsList = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_goodsList, "field 'p_center_b2c_orderlist_item_daifukuan_goodsList'");
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_orderDetail, "field 'p_center_b2c_orderlist_item_daifukuan_orderDetail'");
        target.p_center_b2c_orderlist_item_daifukuan_orderDetail = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_orderDetail, "field 'p_center_b2c_orderlist_item_daifukuan_orderDetail'");
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_imBtn, "field 'p_center_b2c_orderlist_item_daifukuan_imBtn'");
        target.p_center_b2c_orderlist_item_daifukuan_imBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_imBtn, "field 'p_center_b2c_orderlist_item_daifukuan_imBtn'");
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn, "field 'p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn'");
        target.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn, "field 'p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn'");
        // This is the last binding; a new field needs its own lookup-and-cast pair here and a
        // matching null assignment in reset.
        view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daifukuan_payBtn, "field 'p_center_b2c_orderlist_item_daifukuan_payBtn'");
        target.p_center_b2c_orderlist_item_daifukuan_payBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_daifukuan_payBtn, "field 'p_center_b2c_orderlist_item_daifukuan_payBtn'");
    }

    /**
     * Drops the holder's references to the bound views without touching the views themselves; a
     * second call is harmless since it only stores null.
     */
    @Override
    public void reset(T target) {
        // Every field assigned in inject is cleared here, eleven in both places; a field left out
        // would keep its old view after reset.
        target.p_center_b2c_orderlist_item_daifukuan_orderNum = null;
        target.p_center_b2c_orderlist_item_daifukuan_orderTotal = null;
        target.p_center_b2c_orderlist_item_daifukuan_time = null;
        target.p_center_b2c_orderlist_item_daifukuan_orderState = null;
        target.p_center_b2c_orderlist_item_daifukuan_brand = null;
        target.p_center_b2c_orderlist_item_daifukuan_freight = null;
        target.p_center_b2c_orderlist_item_daifukuan_goodsList = null;
        target.p_center_b2c_orderlist_item_daifukuan_orderDetail = null;
        target.p_center_b2c_orderlist_item_daifukuan_imBtn = null;
        target.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn = null;
        target.p_center_b2c_orderlist_item_daifukuan_payBtn = null;
    }
}
