/*
 * Binds the checkout screen's views into a ClearingFight instance and clears them again. inject
 * looks up each view in source through the ButterKnife Finder, casts it to the type of the
 * matching field and stores it on the target. reset sets the same fourteen fields back to null.
 * Every lookup and cast passes a description such as "field 'cart_clearing'", so ButterKnife can
 * name the field when a view is missing or has the wrong type. ButterKnife.inject(this) in
 * ClearingFight runs inject, and ButterKnife.reset(this) in its onDestroy runs reset.
 */
package com.velvotia.saas._ui.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.MeasureListView;

/**
 * The bound fields are package-private in ClearingFight, so this injector must stay in the same
 * package to assign them directly.
 */
public class ClearingFight$$ViewInjector<T extends ClearingFight> implements ButterKnife.Injector<T> {
    /**
     * Runs once per injection, after setContentView, and fills the fields in layout-id order; a
     * missing id stops injection at that field, so later fields stay unset.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, holding each found view only until castView
        // assigns it to its field.
        View view;
        // findRequiredView fails rather than returning null, so each field is non-null once inject
        // finishes.
        view = (View) finder.findRequiredView(source, R.id.cart_clearing_fight, "field 'cart_clearing'");
        target.cart_clearing = (Button) finder.castView(view, R.id.cart_clearing_fight, "field 'cart_clearing'");
        view = (View) finder.findRequiredView(source, R.id.clearing_shop_list_fight, "field 'clearing_shop_list'");
        target.clearing_shop_list = (MeasureListView) finder.castView(view, R.id.clearing_shop_list_fight, "field 'clearing_shop_list'");
        view = (View) finder.findRequiredView(source, R.id.clearing_edit_address_fight, "field 'clearing_edit_address'");
        target.clearing_edit_address = (LinearLayout) finder.castView(view, R.id.clearing_edit_address_fight, "field 'clearing_edit_address'");
        view = (View) finder.findRequiredView(source, R.id.clearing_address_layout_fight, "field 'clearing_address_layout'");
        target.clearing_address_layout = (LinearLayout) finder.castView(view, R.id.clearing_address_layout_fight, "field 'clearing_address_layout'");
        view = (View) finder.findRequiredView(source, R.id.clearing_noAddress_layout_fight, "field 'clearing_noAddress_layout'");
        target.clearing_noAddress_layout = (RelativeLayout) finder.castView(view, R.id.clearing_noAddress_layout_fight, "field 'clearing_noAddress_layout'");
        view = (View) finder.findRequiredView(source, R.id.clearing_address_name_fight, "field 'clearing_address_name'");
        target.clearing_address_name = (TextView) finder.castView(view, R.id.clearing_address_name_fight, "field 'clearing_address_name'");
        view = (View) finder.findRequiredView(source, R.id.clearing_address_phone_fight, "field 'clearing_address_phone'");
        target.clearing_address_phone = (TextView) finder.castView(view, R.id.clearing_address_phone_fight, "field 'clearing_address_phone'");
        view = (View) finder.findRequiredView(source, R.id.clearing_invoice_fight, "field 'clearing_invoice'");
        target.clearing_invoice = (TextView) finder.castView(view, R.id.clearing_invoice_fight, "field 'clearing_invoice'");
        view = (View) finder.findRequiredView(source, R.id.clearing_address_fulladdress_fight, "field 'clearing_address_fulladdress'");
        target.clearing_address_fulladdress = (TextView) finder.castView(view, R.id.clearing_address_fulladdress_fight, "field 'clearing_address_fulladdress'");
        view = (View) finder.findRequiredView(source, R.id.clearing_invoice_layout_fight, "field 'clearing_invoice_layout'");
        target.clearing_invoice_layout = (LinearLayout) finder.castView(view, R.id.clearing_invoice_layout_fight, "field 'clearing_invoice_layout'");
        view = (View) finder.findRequiredView(source, R.id.clearing_total_fight, "field 'clearing_total'");
        target.clearing_total = (TextView) finder.castView(view, R.id.clearing_total_fight, "field 'clearing_total'");
        view = (View) finder.findRequiredView(source, R.id.my_welfare_fight, "field 'mywelfare'");
        target.mywelfare = (LinearLayout) finder.castView(view, R.id.my_welfare_fight, "field 'mywelfare'");
        view = (View) finder.findRequiredView(source, R.id.tv_welfare_fight, "field 'tv_welfare'");
        target.tv_welfare = (TextView) finder.castView(view, R.id.tv_welfare_fight, "field 'tv_welfare'");
        view = (View) finder.findRequiredView(source, R.id.tv_isuse_fight, "field 'tv_isuse'");
        target.tv_isuse = (TextView) finder.castView(view, R.id.tv_isuse_fight, "field 'tv_isuse'");
    }

    /**
     * Nulls exactly the fields that inject filled, so the activity's view references can be
     * released once it is destroyed.
     */
    @Override
    public void reset(T target) {
        target.cart_clearing = null;
        target.clearing_shop_list = null;
        target.clearing_edit_address = null;
        target.clearing_address_layout = null;
        target.clearing_noAddress_layout = null;
        target.clearing_address_name = null;
        target.clearing_address_phone = null;
        target.clearing_invoice = null;
        target.clearing_address_fulladdress = null;
        target.clearing_invoice_layout = null;
        target.clearing_total = null;
        target.mywelfare = null;
        target.tv_welfare = null;
        target.tv_isuse = null;
    }
}
