/*
 * Wires the checkout activity's view fields to its inflated layout. inject looks up each view by
 * resource ID in the given source, casts it to the field's declared type and assigns it to the
 * target. reset sets the same fields back to null. Clearing calls ButterKnife.inject right after
 * setContentView, so every ID listed here must exist in that layout, and calls ButterKnife.reset
 * from onDestroy.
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
 * The type bound lets this injector serve Clearing or any subclass, because it only touches fields
 * declared on Clearing, which must not be private for these direct assignments to compile.
 */
public class Clearing$$ViewInjector<T extends com.velvotia.saas._ui.cart.Clearing> implements ButterKnife.Injector<T> {
    /**
     * Each field gets the same two steps. findRequiredView fails with the quoted description when
     * the ID is absent from the source. castView fails with that description when the found view
     * is not of the field's type. The view local is simply reused between fields, so their order
     * does not change the result.
     */
    @Override public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cart_clearing, "field 'cart_clearing'");
        target.cart_clearing = (Button) finder.castView(view, R.id.cart_clearing, "field 'cart_clearing'");
        view = finder.findRequiredView(source, R.id.clearing_shop_list, "field 'clearing_shop_list'");
        target.clearing_shop_list = (MeasureListView) finder.castView(view, R.id.clearing_shop_list, "field 'clearing_shop_list'");
        view = finder.findRequiredView(source, R.id.clearing_edit_address, "field 'clearing_edit_address'");
        target.clearing_edit_address = (LinearLayout) finder.castView(view, R.id.clearing_edit_address, "field 'clearing_edit_address'");
        view = finder.findRequiredView(source, R.id.clearing_address_layout, "field 'clearing_address_layout'");
        target.clearing_address_layout = (LinearLayout) finder.castView(view, R.id.clearing_address_layout, "field 'clearing_address_layout'");
        view = finder.findRequiredView(source, R.id.clearing_noAddress_layout, "field 'clearing_noAddress_layout'");
        target.clearing_noAddress_layout = (RelativeLayout) finder.castView(view, R.id.clearing_noAddress_layout, "field 'clearing_noAddress_layout'");
        view = finder.findRequiredView(source, R.id.clearing_address_name, "field 'clearing_address_name'");
        target.clearing_address_name = (TextView) finder.castView(view, R.id.clearing_address_name, "field 'clearing_address_name'");
        view = finder.findRequiredView(source, R.id.clearing_address_phone, "field 'clearing_address_phone'");
        target.clearing_address_phone = (TextView) finder.castView(view, R.id.clearing_address_phone, "field 'clearing_address_phone'");
        view = finder.findRequiredView(source, R.id.clearing_invoice, "field 'clearing_invoice'");
        target.clearing_invoice = (TextView) finder.castView(view, R.id.clearing_invoice, "field 'clearing_invoice'");
        view = finder.findRequiredView(source, R.id.clearing_address_fulladdress, "field 'clearing_address_fulladdress'");
        target.clearing_address_fulladdress = (TextView) finder.castView(view, R.id.clearing_address_fulladdress, "field 'clearing_address_fulladdress'");
        view = finder.findRequiredView(source, R.id.clearing_invoice_layout, "field 'clearing_invoice_layout'");
        target.clearing_invoice_layout = (LinearLayout) finder.castView(view, R.id.clearing_invoice_layout, "field 'clearing_invoice_layout'");
        view = finder.findRequiredView(source, R.id.clearing_total, "field 'clearing_total'");
        target.clearing_total = (TextView) finder.castView(view, R.id.clearing_total, "field 'clearing_total'");
        // The resource ID my_welfare is bound to the field named mywelfare, and the quoted
        // description uses the field name, so an error message points at the Java field rather
        // than the layout ID.
        view = finder.findRequiredView(source, R.id.my_welfare, "field 'mywelfare'");
        target.mywelfare = (LinearLayout) finder.castView(view, R.id.my_welfare, "field 'mywelfare'");
        view = finder.findRequiredView(source, R.id.tv_welfare, "field 'tv_welfare'");
        target.tv_welfare = (TextView) finder.castView(view, R.id.tv_welfare, "field 'tv_welfare'");
        view = finder.findRequiredView(source, R.id.tv_isuse, "field 'tv_isuse'");
        target.tv_isuse = (TextView) finder.castView(view, R.id.tv_isuse, "field 'tv_isuse'");
    }

    /**
     * Clears exactly the fourteen fields that inject assigns, releasing the activity's references
     * to those views; any field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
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
        target.tv_isuse=null;
    }
}
